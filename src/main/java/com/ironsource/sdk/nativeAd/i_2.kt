package com.ironsource.sdk.nativeAd

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ironsource.sdk.utils.loaders.d_2

class i_2 private constructor() {
    companion object a_2 {

        /**
         * Create a placeholder TextView.
         * @param context used to create views
         * @return TextView
         */
        private fun b(context: Context): TextView {
            val placeholderView = TextView(context)

            placeholderView.text = "i"
            placeholderView.typeface = Typeface.DEFAULT_BOLD
            placeholderView.textSize = 15f

            // The oval background with padding makes the "i" read as a round badge; alpha 0.2
            // fades both the circle and the white text together.
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            shape.setColor(Color.parseColor("#000000"))
            placeholderView.background = shape
            placeholderView.alpha = 0.2f

            // Padding is in raw pixels, not dp, so the badge's width varies with screen density.
            placeholderView.setPadding(21, 0, 21, 0)
            placeholderView.setTextColor(Color.parseColor("#FFFFFF"))

            return placeholderView
        }

        /**
         * Create a view by converting the URL link to a drawable.
         * If there is an exception, placeholder view is returned
         * @param context used to create views
         * @param urlLink logo url link to create drawable from
         * @param imageLoader Strategy for different methods of image loading
         * @return View (ImageView or TextView)
         */
        fun a(context: Context, urlLink: String?, imageLoader: d_2): View {
            // A null URL, a failed load or a non-Drawable result all fall back to the placeholder,
            // so this never throws for a missing logo.
            return urlLink?.let { link ->
                when (val response = imageLoader.a(link).getOrNull()) {
                    is Drawable -> {
                        // The drawable is shown at its intrinsic size; no scale type or bounds are
                        // set here.
                        ImageView(context).apply {
                            setImageDrawable(response)
                        }
                    }
                    else -> {
                        b(context)
                    }
                }
            } ?: b(context)
        }
    }
}
