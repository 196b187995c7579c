package com.dorvivio.android.font.simprosys.stylishfonts.view_model.theme

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable and default to null, so callers must handle absent colors, opacities and
 * flags. Each property maps to the JSON key given in its SerializedName annotation.
 */
data class ThemeItem(
    @SerializedName("keyShadowColor")
    val keyShadowColor: String? = null,
    @SerializedName("bg")
    val bg: String? = null,
    @SerializedName("thumb")
    val thumb: String? = null,
    @SerializedName("keyBgOpacity")
    val keyBgOpacity: Int? = null,
    @SerializedName("keyTextColor")
    val keyTextColor: String? = null,
    @SerializedName("isShadowBlur")
    val isShadowBlur: Boolean? = null,
    @SerializedName("keyBgColor")
    val keyBgColor: String? = null,
    @SerializedName("keyShadowOpacity")
    val keyShadowOpacity: Int? = null,
    @SerializedName("isPremium")
    val isPremium: Boolean? = null,
    @SerializedName("name")
    val name: String? = null
)
