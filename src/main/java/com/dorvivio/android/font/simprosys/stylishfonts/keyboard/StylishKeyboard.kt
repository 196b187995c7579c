/*
 * Subclasses NewStylishKeyboard without adding or overriding anything.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

class StylishKeyboard : NewStylishKeyboard() {


}
