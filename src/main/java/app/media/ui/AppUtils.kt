/*
 * Gathers small stand-alone helpers in the companion object of a class that also gates log output
 * and implements an empty response listener. The instance methods send messages to Android's Log
 * under one fixed tag, and isLoggable decides which levels get through. The companion offers
 * sorted-array searches, bounds and null checks, string joining, and a walk up the view tree to
 * fill an editor hint. It also offers serializerFor, which finds a kotlinx.serialization
 * serializer for a class by reflection. Alongside these it holds shared instances, fixed-order
 * value arrays, a pool and zero-length arrays.
 */
package app.media.ui

import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.WithHint
import checks.Conditions
import com.giphy.sdk.ui.R
import common.Provider
import holder.Holder
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.math.sqrt
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.EnumSerializer
import network.Request
import network.Response
import network.ResponseListener
import pool.ObjectPool

class AppUtils: CallbackHolder, ResponseListener {
    override fun onResponse(request: Request?, response: Response) {
    }

    fun isLoggable(level: Int): Boolean {
        // Levels 4 (INFO) and above always pass, so logWarning always writes. Lower levels pass
        // only when the platform reports the tag as loggable, so debug and verbose output depend
        // on the device setting.
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }

    fun logDebug(message: String) {
        if (isLoggable(3)) Log.d("FirebaseCrashlytics", message, null)
    }

    fun logVerbose(message: String) {
        if (isLoggable(2)) Log.v("FirebaseCrashlytics", message, null)
    }

    fun logWarning(message: String, throwable: Exception) {
        if (isLoggable(5)) Log.w("FirebaseCrashlytics", message, throwable)
    }

    companion object {
        /**
         * Each vararg item is read as a pair: element 0, turned into a string, becomes the key,
         * and element 1 becomes the value. A null item, or one with fewer than two elements,
         * throws; the catch swallows it and the map keeps only entries added before that item. A
         * repeated key keeps the later value.
         */
        fun toMap(vararg loginInfo: Array<out Any>?): HashMap<String, Any?> = HashMap<String, Any?>().apply {
                try {
                    for (item in loginInfo) {
                        put(item!![0].toString(), item[1])
                    }
                } catch (e: Exception) {
                }
            }


        /**
         * Returns end minus first, floored at 0 and capped at last. For first 10, end 12 and last
         * 5 the result is 2; with end 3 it is 0.
         */
        fun clampInt(first: Int, last: Int, end: Int): Int = Math.min(Math.max(0, end - first), last)
        fun createHolder(provider: Provider<*>): Holder<*> = Holder(provider)

        /**
         * Searches only the first size entries, which must be sorted ascending. Returns the index
         * of a match, or else the bitwise inverse of the insertion point, which is always
         * negative. For [1, 3, 5] and value 4 the loop ends with lo at 2, so the result is -3.
         */
        fun binarySearchInt(size: Int, value: Int, array: IntArray): Int {
            var lo = 0
            var hi = size - 1

            while (lo <= hi) {
                // The unsigned shift halves the sum as if it were unsigned, so the midpoint stays
                // correct even when lo plus hi passes Int.MAX_VALUE.
                val mid = (lo + hi).ushr(1)
                val midVal = array[mid]
                when {
                    midVal < value -> lo = mid + 1
                    midVal > value -> hi = mid - 1
                    else -> return mid
                }
            }
            return lo.inv();
        }

        /**
         * Same search as binarySearchInt over a LongArray, with the same negative insertion-point
         * result when the value is absent.
         */
        fun binarySearchLong(longArray: LongArray, size: Int, value: Long): Int {
            var lo = 0
            var hi = size - 1
            while (lo <= hi) {
                val mid = (lo + hi).ushr(1)
                val midVal = longArray[mid].toLong()
                when {
                    midVal < value -> lo = mid + 1
                    midVal > value -> hi = mid - 1
                    else -> return mid
                }
            }
            return lo.inv()
        }

        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            val dx: Float = x2 - x1
            val dy: Float = y2 - y1
            // Euclidean length, squared in Float and rooted in Double; from (0, 0) to (3, 4) it
            // gives 5.
            return sqrt((dx * dx + dy * dy).toDouble()).toFloat()
        }

        fun checkArgument(message: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * Requires count elements starting at offset to fit within memorySize, and the same count
         * starting at otherOffset to fit within otherLength, with no negative inputs. For
         * memorySize 8, offset 6 and count 3, the fourth check fails.
         */
        fun checkBounds(offset: Int, otherLength: Int, otherOffset: Int, count: Int, memorySize: Int) {
            Conditions.checkArgument(count >= 0)
            Conditions.checkArgument(offset >= 0)
            Conditions.checkArgument(otherOffset >= 0)
            Conditions.checkArgument(offset + count <= memorySize)
            Conditions.checkArgument(otherOffset + count <= otherLength)
        }

        fun checkNotNull(obj: Any?) {
            if (obj == null) {
                throw NullPointerException("Argument must not be null")
            }
        }

        /**
         * Tries each source in turn and returns the first serializer found. The order is: an
         * EnumSerializer for a plain enum, a PolymorphicSerializer for an interface, the
         * companion's serializer method, the serializer method of a singleton INSTANCE, the
         * INSTANCE of a nested $serializer class, and finally a PolymorphicSerializer when the
         * class asks for polymorphism. Returns null when none of these applies.
         */
        fun serializerFor(kClass: KClass<*>, vararg args: KSerializer<*>): KSerializer<*>? {
            val jClass = kClass.java
            val argsCopy = args.copyOf()

            var result: KSerializer<*>? = null
            // Only enums carrying neither annotation get the generic enum serializer; annotated
            // enums go on to the lookups below.
            if (jClass.isEnum && jClass.getAnnotation(Serializable::class.java) == null && jClass.getAnnotation(Polymorphic::class.java) == null) {
                return EnumSerializer(jClass.canonicalName, jClass.enumConstants as Array<Enum<*>>)
            }

            if (jClass.isInterface) {
                val annotation = jClass.getAnnotation(Serializable::class.java)
                // An interface whose @Serializable names a serializer other than
                // PolymorphicSerializer gets null here and falls through to the companion and
                // nested-class lookups.
                result = if (annotation != null && annotation.with != PolymorphicSerializer::class) {
                    null
                } else {
                    PolymorphicSerializer(jClass.kotlin)
                }
                if (result != null) return result
            }
            val argArray = argsCopy.copyOf()
            var companionSerializer: KSerializer<*>? = null

            var companionField: Any? = null

            // A class without a companion throws here; any Throwable is swallowed and
            // companionField stays null.
            try {
                val it = jClass.getDeclaredField("Companion")
                it.isAccessible = true
                companionField = it.get(null)
            } catch (t: Throwable) {
            }

            if (companionField != null) {
                try {
                    companionSerializer = companionField.javaClass
                        .getDeclaredMethod("serializer", *if (argArray.isEmpty()) {
                            emptyArray<Class<*>>()
                        } else {
                            Array(argArray.size) { KSerializer::class.java }
                        }).invoke(
                            companionField, *argArray
                        ) as? KSerializer<*>
                } catch (e: NoSuchMethodException) {
                } catch (e: InvocationTargetException) {
                    // The companion's own exception is rethrown inside a new
                    // InvocationTargetException carrying the cause's message, or the wrapper's
                    // message if the cause has none. Without a cause, the original exception is
                    // rethrown.
                    throw e.cause?.let {
                        InvocationTargetException(
                            it, it.message ?: e.message
                        )
                    } ?: e
                }
            }
            if (companionSerializer != null) {
                result = companionSerializer
            }
            if (result == null) {
                // Looks for a static field named INSTANCE of the class's own type, the shape of a
                // Kotlin object declaration.
                val filter = jClass.declaredFields.filter {
                    it.name == "INSTANCE" && it.type == jClass && Modifier.isStatic(it.modifiers)
                }.serializableSingleOrNull()

                result = if (filter != null) {
                    val jClass2 = filter.get(null)

                    // Calls the public no-argument serializer method returning KSerializer on that
                    // singleton.
                    jClass.methods.filter {
                        it.name == "serializer" && it.parameterTypes.isEmpty() && KSerializer::class.java == it.returnType
                    }.serializableSingleOrNull()?.invoke(jClass2) as? KSerializer<*>
                } else {
                    null
                }
                if (result == null) {
                    result = try {
                        // A nested class named $serializer must expose a static INSTANCE field; if
                        // it has none, NoSuchFieldException yields null.
                        jClass.declaredClasses.filter {
                            it.simpleName == "\$serializer"
                        }.serializableSingleOrNull()?.getField("INSTANCE")?.get(null) as? KSerializer<*>
                    } catch (e: NoSuchFieldException) {
                        null
                    }
                    if (result == null) {
                        val polymorphicAnnotation = jClass.getAnnotation(Polymorphic::class.java)
                        // Last resort: a class marked @Polymorphic, or whose @Serializable names
                        // PolymorphicSerializer, gets a polymorphic serializer. Otherwise the
                        // lookup ends with null.
                        return if (polymorphicAnnotation != null || jClass.getAnnotation(Serializable::class.java)?.with == PolymorphicSerializer::class) PolymorphicSerializer(
                            jClass.kotlin
                        ) else null
                    }
                }
            }
            return result
        }

        /**
         * Returns the element only when the list holds exactly one. Zero matches and ambiguous
         * multiple matches both count as not found.
         */
        internal fun <T : Any> List<T>.serializableSingleOrNull(): T? {
            return when (size) {
                0 -> null
                1 -> get(0)
                else -> null
            }
        }


        /**
         * Fills the editor's hint from the nearest ancestor implementing WithHint, but only when a
         * connection exists and no hint is set yet. The loop climbs one parent at a time and
         * stops, leaving the hint null, at the first parent that is not a View, such as the root
         * of the window.
         */
        fun updateEditorHint(inputView: View, editorInfo: EditorInfo, inputConnection: InputConnection?) {
            if (inputConnection != null && editorInfo.hintText == null) {
                var next: ViewParent? = inputView.parent
                while (next is View) {
                    if (next !is WithHint) {
                        next = next.parent
                        continue
                    }

                    editorInfo.hintText = next.hint
                    return
                }
            }
        }


        /**
         * The builder's capacity is sized up front. A null str2 is appended as the text null, and
         * toString on it gives the same four letters, so the estimate still matches.
         * joinWithColon("a", "b") gives a:b with capacity 3.
         */
        fun joinWithColon(str1: String, str2: String?): String = StringBuilder(str1.length + 1 + str2.toString().length).apply {
            append(str1)
            append(":")
            append(str2)
        }.toString()


        /**
         * Same as joinWithColon with a third part and two colons; joinWithColons("a", null, "c")
         * gives a:null:c.
         */
        fun joinWithColons(str1: String, str2: String?, str3: String?): String = StringBuilder(str1.length + 2 + str2.toString().length + str3.toString().length).apply {
            append(str1)
            append(":")
            append(str2)
            append(":")
            append(str3)
        }.toString()


        val lazyInstance = AppUtils()

        var sharedInstance: AppUtils? = null
        val defaultInstance = AppUtils()

        /**
         * Order matters here. imageAttrsNames below starts with actualImageResource and
         * actualImageUri and lacks actualImageScaleType, so shared entries sit at different
         * indices: backgroundImage is index 1 here and index 2 there.
         */
        val placeholderAttrsNames = intArrayOf(
            R.attr.actualImageScaleType,
            R.attr.backgroundImage,
            R.attr.fadeDuration,
            R.attr.failureImage,
            R.attr.failureImageScaleType,
            R.attr.overlayImage,
            R.attr.placeholderImage,
            R.attr.placeholderImageScaleType,
            R.attr.pressedStateOverlayImage,
            R.attr.progressBarAutoRotateInterval,
            R.attr.progressBarImage,
            R.attr.progressBarImageScaleType,
            R.attr.retryImage,
            R.attr.retryImageScaleType,
            R.attr.roundAsCircle,
            R.attr.roundBottomEnd,
            R.attr.roundBottomLeft,
            R.attr.roundBottomRight,
            R.attr.roundBottomStart,
            R.attr.roundTopEnd,
            R.attr.roundTopLeft,
            R.attr.roundTopRight,
            R.attr.roundTopStart,
            R.attr.roundWithOverlayColor,
            R.attr.roundedCornerRadius,
            R.attr.roundingBorderColor,
            R.attr.roundingBorderPadding,
            R.attr.roundingBorderWidth,
            R.attr.viewAspectRatio
        )

        val imageAttrsNames = intArrayOf(
            R.attr.actualImageResource,
            R.attr.actualImageUri,
            R.attr.backgroundImage,
            R.attr.fadeDuration,
            R.attr.failureImage,
            R.attr.failureImageScaleType,
            R.attr.overlayImage,
            R.attr.placeholderImage,
            R.attr.placeholderImageScaleType,
            R.attr.pressedStateOverlayImage,
            R.attr.progressBarAutoRotateInterval,
            R.attr.progressBarImage,
            R.attr.progressBarImageScaleType,
            R.attr.retryImage,
            R.attr.retryImageScaleType,
            R.attr.roundAsCircle,
            R.attr.roundBottomEnd,
            R.attr.roundBottomLeft,
            R.attr.roundBottomRight,
            R.attr.roundBottomStart,
            R.attr.roundTopEnd,
            R.attr.roundTopLeft,
            R.attr.roundTopRight,
            R.attr.roundTopStart,
            R.attr.roundWithOverlayColor,
            R.attr.roundedCornerRadius,
            R.attr.roundingBorderColor,
            R.attr.roundingBorderPadding,
            R.attr.roundingBorderWidth,
            R.attr.viewAspectRatio
        )

        val pool: ObjectPool = ObjectPool(3)
        /**
         * A zero-length array has no slots to write, so one instance can be handed out wherever an
         * empty array is needed.
         */
        val INT_EMPTY = IntArray(0)
        val LONG_EMPTY = LongArray(0)
        val OBJECT_EMPTY = arrayOfNulls<Any>(0)
    }
}
