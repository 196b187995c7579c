package com.dorvivio.android.font.simprosys.stylishfonts.stylishtext

/**
 * The symbol pages of the keyboard's emoji panel and the bio composer: each page is a run of
 * code points taken from one Unicode block.
 */
object CodePointTables {

    /**
     * Both ends are included: range(0x2190, 0x21FF) has 112 entries. A last below first gives a
     * negative size and throws. The tables are built once and shared, so callers must not write
     * into them.
     */
    @JvmStatic
    fun range(first: Int, last: Int): IntArray = IntArray(last - first + 1) { first + it }

    /** Emoticons. */
    @JvmField
    val faces: IntArray = range(0x1F600, 0x1F64F)

    /** Animal pictographs. */
    @JvmField
    val animalsAndNature: IntArray = range(0x1F400, 0x1F43E)

    /** Object pictographs. */
    @JvmField
    val objects: IntArray = range(0x1F4A0, 0x1F4FC)

    /** Transport and map symbols. */
    @JvmField
    val placesAndTransport: IntArray = range(0x1F680, 0x1F6C5)

    /** Arrows. */
    @JvmField
    val arrowsAndSigns: IntArray = range(0x2190, 0x21FF)

    /** Mathematical operators. */
    @JvmField
    val mathSymbols: IntArray = range(0x2200, 0x22FF)

    /** General punctuation. */
    @JvmField
    val punctuationMarks: IntArray = range(0x2010, 0x2027) + range(0x2030, 0x205E)

    /** Unified Canadian Aboriginal syllabics. */
    @JvmField
    val canadianSyllabics: IntArray = range(0x1401, 0x14FF)

    /** Vedic extensions. */
    @JvmField
    val vedicAccents: IntArray = range(0x1CD0, 0x1CF9)

    /** Ogham. */
    @JvmField
    val firstSyllabicCodes: IntArray = range(0x1680, 0x169C)

    /** Runic. */
    @JvmField
    val secondSyllabicCodes: IntArray = range(0x16A0, 0x16F8)

    /** Miscellaneous symbols. */
    @JvmField
    val symbolCodePoints: IntArray = range(0x2600, 0x26FF)

    /** Dingbats. */
    @JvmField
    val symbolCodes: IntArray = range(0x2700, 0x27BF)

    /** Miscellaneous symbols and pictographs. */
    @JvmField
    val codePoints: IntArray = range(0x1F300, 0x1F3FA)

    /** Yijing hexagram symbols. */
    @JvmField
    val hexagramCodes: IntArray = range(0x4DC0, 0x4DFF)

    /** Latin Extended-A. */
    @JvmField
    val latinExtendedCodes: IntArray = range(0x0100, 0x017F)
}
