package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import com.google.gson.reflect.TypeToken

/**
 * Keeps the List element type at runtime, which a plain class literal would erase.
 */
class KaomojiListType : TypeToken<List<kaomoji.Kaomoji>>()
