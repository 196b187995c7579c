package com.dorvivio.android.font.simprosys.stylishfonts.stylishtext

/**
 * Combining marks: a character followed by one of these is styled as one unit with it.
 * Built from the Unicode blocks of the keyboard's Indic and Arabic-script languages.
 */
object TextKeys {

    /**
     * Both ends are included; each code point becomes one string.
     */
    private fun range(first: Int, last: Int): List<String> = (first..last).map { String(Character.toChars(it)) }

    /**
     * 49 strings: 20 Devanagari, 20 Gujarati and 9 Arabic-script marks.
     */
    @JvmField
    val COMBINING_KEYS: Array<String> = (
        // Devanagari: candrabindu, anusvara, visarga, nukta, vowel signs, virama
        range(0x0901, 0x0903) + range(0x093C, 0x093C) + range(0x093E, 0x094D) +
            // Gujarati: the same signs
            range(0x0A81, 0x0A83) + range(0x0ABC, 0x0ABC) + range(0x0ABE, 0x0ACD) +
            // Arabic and Persian: harakat, shadda, sukun, superscript alef
            range(0x064B, 0x0652) + range(0x0670, 0x0670)
        ).toTypedArray()
}
