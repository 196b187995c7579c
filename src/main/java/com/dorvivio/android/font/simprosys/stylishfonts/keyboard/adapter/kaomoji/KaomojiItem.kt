/*
 * Holds one kaomoji group from Gson-parsed JSON: a nullable id, a type label and a list of kaomoji
 * strings.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard.adapter.kaomoji

import com.google.gson.annotations.SerializedName

data class KaomojiItem(
    @SerializedName("id")
    val id : Int? = 1,
    @SerializedName("type")
    val type : String? = null,
    @SerializedName("items")
    val items: List<String>? = null
)
