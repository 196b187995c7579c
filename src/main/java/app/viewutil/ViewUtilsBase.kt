/*
 * Provides a shared ViewUtilsBase, obtained through getInstance. It builds ViewTransitionImpl
 * objects from transition parameters and changes a View's frame and flags through reflection on
 * View's non-public members. The reflected Method and Field are looked up on first use and cached
 * in companion fields, so every instance shares them, and a failed lookup is not tried again. The
 * companion also holds arrays of attribute ids, named Symbol markers, and casts from serialization
 * Decoder and Encoder to their JSON forms.
 */
package app.viewutil

import android.util.Log
import android.view.View
import com.giphy.sdk.ui.R as GiphyR
import com.dorvivio.android.font.simprosys.stylishfonts.R
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import v4.ViewUtilsApi
import symbols.Symbol
import transition.Transition
import transitionimpl.ViewTransitionImpl
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

open class ViewUtilsBase : ViewUtilsHook , ViewUtilsApi , Transition.TransitionListener{

    override fun create(params: Transition.TransitionParams): Transition {
        // The five fields of params are passed to ViewTransitionImpl in this order.
        return ViewTransitionImpl(params.context, params.name, params.callback, params.useNoBackupDirectory, params.allowDataLossOnRecovery)
    }

    open fun setLayoutSuppressed(suppressed: Boolean) { /* Nothing to do by default */ }

    open fun setLayoutFrozen(frozen: Boolean) { /* Nothing to do by default */ }

    override fun get(): Any {
        return 3
    }

    open fun setViewFrame(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // The lookup runs only until the checked flag is set, so when setFrame is absent every
        // later call does nothing.
        if (!setFrameMethodChecked) {
            try {
                setFrameMethod = View::class.java.getDeclaredMethod("setFrame", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                setFrameMethod!!.setAccessible(true)
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }

            setFrameMethodChecked = true
        }
        if (setFrameMethod != null) {
            try {
                // If the call fails for lack of access, the frame is left unchanged.
                setFrameMethod!!.invoke(view, left, top, right, bottom)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                // An exception thrown by setFrame itself reaches the caller as a RuntimeException
                // that carries the original cause.
                throw RuntimeException(e.cause)
            }

        }
    }

    open fun setViewFlags(viewFlags: Int, view: View) {
        // Same lookup-once pattern as setViewFrame, applied to the mViewFlags field.
        if (!viewFlagsFieldChecked) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.setAccessible(true)
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }

            viewFlagsFieldChecked = true
        }
        if (viewFlagsField != null) {
            try {
                // Old bits outside the mask are kept and viewFlags is OR-ed in. With old flags
                // 0x0D and viewFlags 0x4, the result is (0x0D and 0x...F3) = 0x01, then 0x01 or
                // 0x4 = 0x05.
                val oldFlags = viewFlagsField!!.getInt(view)
                // 0xC covers the visibility bits of the view flags
                viewFlagsField!!.setInt(view, viewFlags or (oldFlags and 0xC.inv()))
            } catch (ignored: IllegalAccessException) {
            }

        }
    }

    public fun release() {
        throw NullPointerException()
    }

    public fun clearState() {
        throw NullPointerException()
    }

    public companion object {
        /**
         * Named marker values, each made once and held by the companion.
         */
        val removedTask = Symbol("REMOVED_TASK")
        val closedEmpty = Symbol("CLOSED_EMPTY")
        /**
         * Attribute id arrays in a fixed order. If passed to obtainStyledAttributes, each value
         * comes back at the same index as its id here.
         */
        public val dotIndicatorAttrs: IntArray = intArrayOf(
            R.attr.auto_start, R.attr.dot_animator, R.attr.dot_animator_reverse, R.attr.dot_background, R.attr.dot_blinkingColor,
            R.attr.dot_gravity, R.attr.dot_height, R.attr.dot_margin, R.attr.dot_neutralColor, R.attr.dot_num_dots,
            R.attr.dot_orientation, R.attr.dot_width
        )
        public val pageIndicatorAttrs: IntArray = intArrayOf(
            android.R.attr.orientation, android.R.attr.background, R.attr.centered, R.attr.fillColor, R.attr.pageColor,
            R.attr.radius, R.attr.snap, GiphyR.attr.strokeColor, GiphyR.attr.strokeWidth
        )
        public val cropImageAttrs: IntArray = intArrayOf(
            R.attr.aspectRatioX, R.attr.aspectRatioY, R.attr.fixAspectRatio, R.attr.guidelines
        )
        public val stickerViewAttrs: IntArray = intArrayOf(
            R.attr.borderAlpha, R.attr.borderColor, R.attr.bringToFrontCurrentSticker, R.attr.showBorder, R.attr.showIcons
        )

        private var instance: ViewUtilsBase? = null

        /**
         * Synchronized on the companion, so concurrent first calls create only one instance. That
         * instance is then returned on every call.
         */
        @Synchronized
        public fun getInstance(): ViewUtilsBase {
            if (instance == null) {
                instance = ViewUtilsBase()
            }

            return instance!!
        }

        /**
         * Shared by all instances, so the reflection lookups run once per class, not once per
         * object.
         */
        private var setFrameMethodChecked: Boolean = false
        private var setFrameMethod: Method? = null

        private var viewFlagsFieldChecked: Boolean = false
        private var viewFlagsField: Field? = null
        val NULL = Symbol("NULL")
        /**
         * Returns the same decoder when it is a JsonDecoder. Otherwise error() throws
         * IllegalStateException naming the decoder's actual class.
         */
        internal fun Decoder.asJsonDecoder(): JsonDecoder =
            this as? JsonDecoder
                ?: error("This serializer can be used only with Json format." +
                        "Expected Decoder to be JsonDecoder, got ${this::class}")

        /**
         * This function requires [Encoder] to be [JsonEncoder] and will fail otherwise.
         */
        internal fun Encoder.asJsonEncoder(): JsonEncoder =
            this as? JsonEncoder
                ?: error("This serializer can be used only with Json format." +
                        "Expected Encoder to be JsonEncoder, got ${this::class}")


    }

}
