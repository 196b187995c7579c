/*
 * Gson TypeToken capturing List<KaomojiItem>, a generic type a plain class literal cannot express.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.adapter.kaomoji.KaomojiItem
import com.google.gson.reflect.TypeToken

class KaomojiListType : TypeToken<List<KaomojiItem>>()
