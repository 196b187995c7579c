/*
 * Copies a picker color into the shared Ref.IntRef only when isFlingOver is true, ignoring
 * intermediate values.
 */
package app.colorpicker.pager

import top.defaults.colorpicker.ColorObserver
import kotlin.jvm.internal.Ref

class ColorChangeListener(private val selectedColor: Ref.IntRef) : ColorObserver {
    override fun onColor(color: Int, isFlingOver: Boolean, isFromAlphaSlider: Boolean) {
        if (isFlingOver) {
            selectedColor.element = color
        }
    }
}
