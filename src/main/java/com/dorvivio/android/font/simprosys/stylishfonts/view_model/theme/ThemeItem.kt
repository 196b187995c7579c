package com.dorvivio.android.font.simprosys.stylishfonts.view_model.theme

import kb.b_2

/**
 * All fields are nullable and default to null, so callers must handle absent colors, opacities and
 * flags. Each property maps to the JSON key given in its b_2 annotation.
 */
data class ThemeItem(
    @b_2("keyShadowColor")
    val keyShadowColor: String? = null,
    @b_2("bg")
    val bg: String? = null,
    @b_2("thumb")
    val thumb: String? = null,
    @b_2("keyBgOpacity")
    val keyBgOpacity: Int? = null,
    @b_2("keyTextColor")
    val keyTextColor: String? = null,
    @b_2("isShadowBlur")
    val isShadowBlur: Boolean? = null,
    @b_2("keyBgColor")
    val keyBgColor: String? = null,
    @b_2("keyShadowOpacity")
    val keyShadowOpacity: Int? = null,
    @b_2("isPremium")
    val isPremium: Boolean? = null,
    @b_2("name")
    val name: String? = null
)
