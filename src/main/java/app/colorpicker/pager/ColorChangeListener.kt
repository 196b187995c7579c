package app.colorpicker.pager

import colorwidget.ColorPickListener
import kotlin.jvm.internal.Ref

class ColorChangeListener(private val selectedColor: Ref.IntRef) : ColorPickListener {
    override fun onValueChanged(color: Int, isFlingOver: Boolean, isFromAlphaSlider: Boolean) {
        // Only final values are kept, so intermediate drag values never replace the stored color.
        if (isFlingOver) {
            selectedColor.element = color
        }
    }
}
