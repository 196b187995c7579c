/*
 * Gson maps the JSON key Abstract to this nullable list of themes.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.view_model.theme

import com.google.gson.annotations.SerializedName

data class ThemeResponse(
    @SerializedName("Abstract")
    val `abstract`: List<ThemeItem>? = null
)
