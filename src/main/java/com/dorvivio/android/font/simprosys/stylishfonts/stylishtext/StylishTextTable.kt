package com.dorvivio.android.font.simprosys.stylishfonts.stylishtext

/**
 * A symbol page of the keyboard's emoji panel: geometric shapes and box drawing.
 */
object StylishTextTable {

    /**
     * The shapes block comes first, then box drawing; the page lists them in this order.
     */
    @JvmField
    val codePoints: IntArray = CodePointTables.range(0x25A0, 0x25FF) + CodePointTables.range(0x2500, 0x257F)
}
