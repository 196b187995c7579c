/*
 * Static helpers that style views from theme attributes and drawables. Two of them set ripple
 * backgrounds resolved from the current theme, except on the listed manufacturers. The others tint
 * icons or swap them between selected and unselected drawables for font items, radio buttons and
 * checkboxes.
 */
package app.keyboard.ui

import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import androidx.appcompat.R as SdkR

internal object ViewStyler {
    // HUAWEI and infinix devices get no ripple background
    @JvmStatic
    fun setSelectableBackground(view: View) {
        view.setBackgroundResource(
            if (Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true) || Build.MANUFACTURER.equals("infinix", ignoreCase = true)) {
                // A resource id of 0 clears any existing background instead of loading a drawable.
                0
            } else {
                val outValue = TypedValue()
                // With resolveRefs true, the lookup follows the attribute to its drawable, so
                // resourceId is the ripple's id. If the theme lacks the attribute, the fresh
                // TypedValue keeps resourceId 0 and the background is cleared.
                view.context.theme.resolveAttribute(SdkR.attr.selectableItemBackground, outValue, true)
                outValue.resourceId
            }
        )
    }

    @JvmStatic
    fun setBorderlessBackground(view: View) {
        view.setBackgroundResource(
            if (Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true) || Build.MANUFACTURER.equals("infinix", ignoreCase = true)) {
                0
            } else {
                val outValue = TypedValue()
                // This is the same lookup as in setSelectableBackground but with the borderless
                // ripple, which can draw outside the view's bounds.
                view.context.theme.resolveAttribute(SdkR.attr.selectableItemBackgroundBorderless, outValue, true)
                outValue.resourceId
            }
        )
    }

    @JvmStatic
    fun applyFontTint(imageView: AppCompatImageView, selected: Boolean) {
        // The tint is read from the theme attribute for the selected or deselected font state, so
        // it follows the active keyboard theme.
        val color = AdsHelper.resolveThemeColor(
            imageView.context,
            if (selected) R.attr.fontSelect else R.attr.fontDeselect
        )
        imageView.setColorFilter(color)
    }

    @JvmStatic
    fun setRadioImage(imageView: AppCompatImageView, selected: Boolean) {
        imageView.setImageResource(
            if (selected) R.drawable.ic_radio_enable else R.drawable.ic_radio_disable
        )
    }

    @JvmStatic
    fun applyRadioState(imageView: AppCompatImageView, selected: Boolean) {
        // Unlike setRadioImage, this sets the tint and swaps the drawable together, using the
        // accent colour when selected and the disabled-text colour otherwise.
        val color = AdsHelper.resolveThemeColor(
            imageView.context,
            if (selected) SdkR.attr.colorAccent else R.attr.disableKeyboardText
        )
        imageView.setColorFilter(color)
        imageView.setImageResource(
            if (selected) R.drawable.ic_radio_enable else R.drawable.ic_radio_disable
        )
    }

    @JvmStatic
    fun setCheckboxImage(imageView: ImageView, selected: Boolean) {
        // This uses its own pair of drawables, separate from the radio helpers, applies no tint
        // and accepts any ImageView.
        imageView.setImageResource(
            if (selected) R.drawable.ic_radio_button_checked_black_24dp else R.drawable.ic_radio_button_unchecked_24px
        )
    }
}
