/*
 * Groups helpers for media metadata, logging, date patterns, byte arrays, cursors and ranges in
 * the companion, while the class itself implements several small interfaces. getInstance keeps one
 * lazily created instance in the public instance field, and DEFAULT is a separate instance made
 * when the companion loads. The instance methods turn a binder into an update-service interface,
 * start lifecycle listeners as soon as they are added, and create a fresh helper or listener on
 * each call. The media helpers read and write string entries in a Media object's userDictionary.
 */
package app.media.ui

import android.database.Cursor
import android.os.Build
import android.os.IBinder
import android.os.IInterface
import android.util.Log
import app.viewutil.ViewUtil
import appupdate.AppUpdateService
import appupdate.AppUpdateServiceProxy
import appupdate.AppUpdateServiceStub
import appupdate.ListenerFactory
import appupdate.ServiceConnector
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.MediaType
import com.dorvivio.android.font.simprosys.stylishfonts.R
import common.Logging
import java.text.SimpleDateFormat
import java.util.Locale
import listener.UpdateListener
import supply.DefaultHelper
import supply.Supplier

class DataUtils: BinderAdapter, Lifecycle, ServiceConnector, ListenerFactory, Supplier {

    companion object {
        @Synchronized
        fun getInstance(): DataUtils {
            var acsLocationHelperInstance = instance
            if (acsLocationHelperInstance == null) {
                acsLocationHelperInstance = DataUtils()
            }
            instance = acsLocationHelperInstance
            return acsLocationHelperInstance
        }

        /**
         * Style numbers 0 to 3 pick patterns from longest to shortest, and time styles 0 and 1
         * give the same pattern. createDateFormat(2, 3) yields the pattern MMM d, yyyy h:mm a.
         * Locale.US keeps month and day names in English whatever the device locale.
         */
        fun createDateFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
            val dateStylePattern: String
            val timeStylePattern: String
            when (dateStyle) {
                0 -> dateStylePattern = "EEEE, MMMM d, yyyy"
                1 -> dateStylePattern = "MMMM d, yyyy"
                2 -> dateStylePattern = "MMM d, yyyy"
                3 -> dateStylePattern = "M/d/yy"
                else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
            }
            when (timeStyle) {
                0 -> timeStylePattern = "h:mm:ss a z"
                1 -> timeStylePattern = "h:mm:ss a z"
                2 -> timeStylePattern = "h:mm:ss a"
                3 -> timeStylePattern = "h:mm a"
                else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
            }
            val pattern = "$dateStylePattern $timeStylePattern"
            return SimpleDateFormat(pattern, Locale.US)
        }

        fun parseIekFlag(media: Media): Boolean? {
            // Yields null when the dictionary or the key is missing. A present value maps to true
            // only when it reads true in any letter case.
            return media.userDictionary?.get("iek")?.toBoolean()
        }

        var instance: DataUtils? = null

        fun parseItkFlag(media: Media): Boolean? {
            return media.userDictionary?.get("itk")?.toBoolean()
        }

        fun isVideo(media: Media): Boolean {
            return MediaType.video == media.type
        }

        fun wrapArray(array: Array<Any?>): Iterator<Any?> = array.iterator()


        fun setNckKey(media: Media, nck: String) {
            // Creates the dictionary on first use; an existing value under the key is replaced.
            media.userDictionary = media.userDictionary ?: HashMap()
            val dic = media.userDictionary

            dic?.put("nck", nck)
        }

        /**
         * An IntRange always has step 1, so the given step is used as is. (0..10).withStep(3) runs
         * 0, 3, 6, 9, because fromClosedRange trims the last element to 9.
         */
        fun IntRange.withStep(step: Int): IntProgression {
            if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
            val positiveStep = if (this.step > 0) step else -step
            return IntProgression.fromClosedRange(first, last, positiveStep)
        }

        fun rangeTo(i1: Int, i2: Int): IntRange {
            // Returns a half-open range ending before i2, so rangeTo(2, 5) is 2..4. When i2 is
            // Int.MIN_VALUE no smaller end exists, so the empty range is returned.
            return if (i2 > Integer.MIN_VALUE) i1 until i2 else IntRange.EMPTY
        }

        fun isWarnEnabled(level: Int): Boolean {
            // True only for level 5 and above, whatever the tag or device setting.
            return 5 <= level
        }

        fun logVerbose(message: String, arg1: Any?, arg2: Any?, arg3: Any?) {
            if (isWarnEnabled(2)) {
                message.format(null as Locale?, arg1, arg2, arg3)
            }
        }

        fun logException(c: Class<*>, msg: String, e: Exception) {
            // Passes priority 5, with the class's simple name as tag, to Logging.log.
            Logging.log(e, 5, c.simpleName, msg)
        }

        fun logWarning(e: Exception, format: String, vararg param: Any?) {
            // A null locale makes format apply no localization to the arguments.
            if (isWarnEnabled(5)) logException(ViewUtil::class.java, format.format(null as Locale?, *param), e)
        }

        fun logWarning(tag: String, format: String, vararg param: Any?) {
            // Tags get the prefix unknown: and are written at priority 5, the platform's warning
            // level; the logError variants below use 6.
            Log.println(5, "unknown:$tag", format.format(null as Locale?, *param))
        }

        fun logWarning(tag: Class<*>, format: String, vararg param: Any?) {
            Log.println(5, "unknown:${tag.simpleName}", format.format(null as Locale?, *param))
        }

        fun logError(tag: String, format: String, vararg param: Any?) {
            Log.println(6, "unknown:$tag", format.format(null as Locale?, *param))
        }

        fun logError(c: Class<*>, msg: String) {
            Log.println(6, "unknown:${c.simpleName}", msg)
        }

        fun logError(c: Class<*>, s: String, vararg args: Any?) {
            Log.println(6, "unknown:${c.simpleName}", s.format(null as Locale?, *args))
        }

        val lottieAttrsNames = intArrayOf(
            R.attr.lottie_asyncUpdates,
            com.giphy.sdk.ui.R.attr.lottie_autoPlay,
            com.giphy.sdk.ui.R.attr.lottie_cacheComposition,
            R.attr.lottie_clipToCompositionBounds,
            com.giphy.sdk.ui.R.attr.lottie_colorFilter,
            R.attr.lottie_defaultFontFileExtension,
            com.giphy.sdk.ui.R.attr.lottie_enableMergePathsForKitKatAndAbove,
            com.giphy.sdk.ui.R.attr.lottie_fallbackRes,
            com.giphy.sdk.ui.R.attr.lottie_fileName,
            R.attr.lottie_ignoreDisabledSystemAnimations,
            com.giphy.sdk.ui.R.attr.lottie_imageAssetsFolder,
            com.giphy.sdk.ui.R.attr.lottie_loop,
            com.giphy.sdk.ui.R.attr.lottie_progress,
            com.giphy.sdk.ui.R.attr.lottie_rawRes,
            com.giphy.sdk.ui.R.attr.lottie_renderMode,
            com.giphy.sdk.ui.R.attr.lottie_repeatCount,
            com.giphy.sdk.ui.R.attr.lottie_repeatMode,
            com.giphy.sdk.ui.R.attr.lottie_speed,
            com.giphy.sdk.ui.R.attr.lottie_url,
            R.attr.lottie_useCompositionFrameRate
        )

        /**
         * Reads little-endian: byte i is the low half and byte i + 1 the high half. Masking with
         * 255 drops sign extension, so bytes 0x34, 0x12 give 0x1234 (4660), and a byte of -1
         * counts as 255.
         */
        fun readUnsignedShortLe(i: Int, byteArray: ByteArray): Int {
            val i2 = i + 1
            val low = byteArray[i].toInt() and 255
            return ((byteArray[i2].toInt() and 255).shl(8)) or low
        }

        fun rangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
            var i = 0
            // Compares byteCount bytes pairwise and stops at the first mismatch. A byteCount of 0
            // returns true without touching either array.
            while (i < byteCount) {
                val index = i + 1
                if (a[i + aOffset] != b[i + bOffset]) {
                    return false
                }
                i = index
            }
            return true
        }

        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // offset or byteCount is a bitwise OR, which is negative exactly when either operand's
            // sign bit is set, so one comparison rejects a negative offset or count. Checking size
            // - offset rather than offset + byteCount avoids overflow. Size 10, offset 4 and
            // byteCount 7 throws because only 6 bytes remain.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        private val MAX_SIZE = 4611686018427387903L

        val NONE = 0

        /**
         * Clamps a size into the range from -MAX_SIZE to MAX_SIZE; values inside that range pass
         * unchanged.
         */
        fun clampSize(size: Long): Long = when {
            size < -MAX_SIZE -> -MAX_SIZE
            size > MAX_SIZE -> MAX_SIZE
            else -> size
        }

        /**
         * A separate object from the one getInstance returns.
         */
        val DEFAULT = DataUtils()

        /**
         * Returns the first match among the exact name, the backtick-quoted name and, on older
         * platforms, a suffix match. Returns -1 when none fits.
         */
        fun findColumnIndex(c: Cursor, name: String): Int {
            var index = c.getColumnIndex(name)
            if (index >= 0) {
                return index
            }
            index = c.getColumnIndex("`$name`")
            if (index >= 0) {
                return index
            }
            // On API 25 and below, also match columns whose names end with ".name" or ".name`"
            if (Build.VERSION.SDK_INT <= 25 && name.isNotEmpty()) {
                val columnNames = c.columnNames
                val dotSuffix = ".$name"
                val backtickSuffix = ".$name`"
                for ((columnIndex, columnName) in columnNames.withIndex()) {
                    // The length bound needs at least one character before the dot. For name id,
                    // the column t.id (length 4) qualifies but .id does not. A backtick-suffixed
                    // name also needs a leading backtick.
                    if (columnName.length >= name.length + 2 &&
                        (columnName.endsWith(dotSuffix) || columnName[0] == '`' && columnName.endsWith(backtickSuffix))
                    ) {
                        return columnIndex
                    }
                }
            }
            return -1
        }

        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            val index = findColumnIndex(c, name)
            if (index >= 0) {
                return index
            }
            // The column list only feeds the message. If collecting it fails, the error is still
            // thrown, with unknown in place of the list.
            val columnNames: String = try {
                c.columnNames.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException(
                "column '$name' does not exist. Available columns: $columnNames"
            )
        }

    }

    override fun asInterface(iBinder: IBinder?): Any? {
        // Reading this static field initializes the stub class
        val marker = AppUpdateServiceStub.marker
        // A null binder yields null.
        if (iBinder == null) {
            return null
        }
        val localInterface: IInterface? =
            iBinder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService")
        // A binder in the same process can return its local object, which is used directly when it
        // implements AppUpdateService. Otherwise calls go through an AppUpdateServiceProxy
        // wrapping the binder.
        return if (localInterface is AppUpdateService) localInterface else AppUpdateServiceProxy(iBinder)
    }

    /**
     * addListener calls onStart at once and keeps no reference, and removeListener does nothing,
     * so listeners get no later lifecycle calls from this object.
     */
    override fun removeListener(listener: LifecycleListener) {}
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    /**
     * Each call returns a new DefaultHelper, and createListener likewise returns a new
     * UpdateListener.
     */
    override fun get() = DefaultHelper()
    override fun createListener(): Any = UpdateListener()
}
