/*
 * Builds an Android Keyboard from an XML layout in which every key is a HitAreaKey, whose touch
 * area reaches into the horizontal gap on its left and the vertical gap above it. While keys are
 * parsed, the key whose first code is 10 is kept in enterKey. A caller can then set imeAction from
 * the editor's EditorInfo and pass that key to updateKeyIcon, which replaces the key's label with
 * an icon for that action. imeAction must be set before updateKeyIcon runs, because the icon is
 * picked from its current value.
 */
package app.keyboard.ui

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Rect
import android.inputmethodservice.Keyboard
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.dorvivio.android.font.simprosys.stylishfonts.R

class ImeKeyboard(val context: Context, layoutTemplateResId: Int) :
    Keyboard(context, layoutTemplateResId) {
    var imeAction: Int = 0
    /**
     * Stays null until a key with first code 10 is parsed; if the layout has several, the last one
     * parsed is kept.
     */
    var enterKey: HitAreaKey? = null

    override fun createKeyFromXml(
        res: Resources,
        parent: Row,
        x: Int,
        y: Int,
        parser: XmlResourceParser
    ): Key {
        val key = HitAreaKey(res, parent, x, y, parser,verticalGap)
        when (key.codes[0]) {
            10 -> { enterKey = key }

            -2 -> { HitAreaKey(res, parent, x, y, parser,verticalGap) }

            32 -> { }
            -101 -> { HitAreaKey(res, parent, x, y, parser,verticalGap) }
        }

        return key
    }

    fun updateKeyIcon(key: Key?) {
        key?.let {
            // Because IME_FLAG_NO_ENTER_ACTION is kept in the mask, an action that carries that
            // flag matches no case and gets the plain enter icon; e.g. IME_ACTION_SEARCH (3) with
            // the flag gives 3 | 0x40000000, which falls to else.
            it.icon = when (imeAction and (EditorInfo.IME_MASK_ACTION or EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
                EditorInfo.IME_ACTION_GO -> ContextCompat.getDrawable(context, R.drawable.ic_ime_go)
                EditorInfo.IME_ACTION_SEARCH -> ContextCompat.getDrawable(context, R.drawable.ic_ime_search)
                EditorInfo.IME_ACTION_SEND -> ContextCompat.getDrawable(context, R.drawable.ic_ime_send)
                EditorInfo.IME_ACTION_NEXT -> ContextCompat.getDrawable(context, R.drawable.ic_ime_next)
                EditorInfo.IME_ACTION_DONE -> ContextCompat.getDrawable(context, R.drawable.ic_ime_done)
                else -> ContextCompat.getDrawable(context, R.drawable.ic_ime_enter)
            }
            // Clearing the preview and label leaves only the icon to be drawn on the key.
            it.iconPreview = null
            it.label = null
        }
    }

    class HitAreaKey(
        resources: Resources,
        parent: Row,
        x: Int,
        y: Int,
        parser: XmlResourceParser,
        private val verticalGap: Int
    ) : Key(resources, parent, x, y, parser) {

        /**
         * The hit rectangle runs from x - gap to x + width and from y - verticalGap to y + height;
         * e.g. x=100, gap=10, width=50 gives left 90 and right 150. Rect.contains includes the
         * left and top edges but not the right and bottom ones.
         */
        override fun isInside(px: Int, py: Int): Boolean {
            val left = this.x - this.gap
            val top = this.y - verticalGap
            val right = left + this.width + this.gap
            val bottom = top + this.height + verticalGap
            val bounds=Rect(left, top, right, bottom)
         return bounds.contains(px, py)

        }
    }
}
