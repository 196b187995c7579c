package com.dorvivio.android.font.simprosys.stylishfonts.view_model.theme

import kb.b_2

/**
 * Only the "Abstract" key is read; backticks are needed because abstract is a Kotlin keyword.
 */
data class ThemeResponse(
    @b_2("Abstract")
    val `abstract`: List<ThemeItem>? = null
)
