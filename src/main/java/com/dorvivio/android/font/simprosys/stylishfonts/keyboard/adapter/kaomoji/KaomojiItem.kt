package com.dorvivio.android.font.simprosys.stylishfonts.keyboard.adapter.kaomoji

import kb.b_2

/**
 * Every field is nullable with a default, so a record missing any key still builds. A missing id
 * defaults to 1, not null.
 */
data class KaomojiItem(
    @b_2("id")
    val id : Int? = 1,
    @b_2("type")
    val type : String? = null,
    @b_2("items")
    val items: List<String>? = null
)
