package com.dorvivio.android.font.simprosys.stylishfonts.canvastext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.TypedValue
import androidx.core.app.ActivityCompat
import app.model.Response
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.retrofit.ApiClient
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import com.google.gson.Gson
import models.GradientBackground
import retrofit2.Call
import retrofit2.Callback
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Device facts sent to the server, theme colours, sizes, bitmaps, the keyboard-language
 * resources, and the stored server reply that turns the AI writer on.
 */
object Utility {

    private const val CLICK_INTERVAL = 500L
    /**
     * Separate from AdsHelper's, so the two click checks keep their own timing.
     */
    private var lastClickTime = 0L

    /** The colour at half its alpha: the unselected shade of a selected colour. */
    @JvmStatic
    fun getDimColor(color: Int): Int {
        // The alpha is halved with integer division: 0xFF336699 becomes 0x7F336699, with RGB
        // unchanged.
        return Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color))
    }

    @JvmStatic
    fun getAttrColor(context: Context, attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        // A theme attribute that points to a colour resource is resolved through it; otherwise the
        // value itself is the colour.
        return if (typedValue.resourceId != 0) context.getColor(typedValue.resourceId) else typedValue.data
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int {
        return AdsHelper.dpToPx(dp)
    }

    /** Resources in English, or in the keyboard's language (the chosen one, else the system's). */
    @JvmStatic
    fun getLocalResource(context: Context, english: Boolean): Resources {
        // The stored language is used only while "isKeyboardLanguageChanged" is set; otherwise it
        // is the system's first locale, not the app's.
        val language = if (english) "en"
        else if (PrefsHelper.getBoolean(context, "isKeyboardLanguageChanged", false))
            PrefsHelper.getString(context, "whichLanguageKeyboard", "en")!!
        else Resources.getSystem().configuration.locales[0].language
        // A copy is changed, so the context's own configuration keeps its locale.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(language))
        return context.createConfigurationContext(configuration).resources
    }

    /** True when at least CLICK_INTERVAL ms passed since the last allowed click. */
    @JvmStatic
    fun isClickAllowed(): Boolean {
        val now = System.currentTimeMillis()
        // With a 500 ms interval, clicks at 1000, 1300 and 1500 ms are allowed, refused and
        // allowed; a refused click does not restart the wait.
        if (now - lastClickTime < CLICK_INTERVAL) return false
        lastClickTime = now
        return true
    }

    /** Scales the bitmap to exactly width x height. */
    @JvmStatic
    fun scaleBitmap(width: Int, height: Int, bitmap: Bitmap): Bitmap {
        // A zero or negative size returns the same bitmap unscaled.
        if (width <= 0 || height <= 0) return bitmap
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /** Angles as in a gradient shape: 0 left to right, 90 bottom to top, and so on by 45. */
    @JvmStatic
    fun getGradientDrawable(gradient: GradientBackground): GradientDrawable {
        // Negative and large angles are normalised first: -90 and 270 both give TOP_BOTTOM. Any
        // angle that is not a multiple of 45, such as 30, falls back to LEFT_RIGHT.
        val orientation = when (((gradient.angle % 360) + 360) % 360) {
            45 -> GradientDrawable.Orientation.BL_TR
            90 -> GradientDrawable.Orientation.BOTTOM_TOP
            135 -> GradientDrawable.Orientation.BR_TL
            180 -> GradientDrawable.Orientation.RIGHT_LEFT
            225 -> GradientDrawable.Orientation.TR_BL
            270 -> GradientDrawable.Orientation.TOP_BOTTOM
            315 -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
        return GradientDrawable(orientation, gradient.colors)
    }

    /** Deletes the folder's files (and sub-folders), keeping the folder. */
    @JvmStatic
    fun deleteFiles(folder: File?) {
        // A null folder, or one that can't be listed, deletes nothing.
        val files = folder?.listFiles() ?: return
        for (file in files) {
            // A sub-folder is emptied first, because a directory that still has files is not
            // deleted; failed deletes are ignored.
            if (file.isDirectory) deleteFiles(file)
            file.delete()
        }
    }

    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getMyPrivateID(context: Context): String {
        // Empty string when the setting has no value.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    @JvmStatic
    fun getOsVersion(): String {
        // The API level as text, for example "33", not the release name.
        return "" + Build.VERSION.SDK_INT
    }

    @JvmStatic
    fun getDeviceBrand(): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        // Only the first letter is raised: "samsung" becomes "Samsung".
        return if (manufacturer.isEmpty()) manufacturer
        else manufacturer.substring(0, 1).uppercase() + manufacturer.substring(1)
    }

    @JvmStatic
    fun getCurrentDate(): String {
        // Locale.US keeps ASCII digits whatever the device language; the date is in the device's
        // time zone.
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    }

    @JvmStatic
    fun getCountryCode(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val country = telephony?.networkCountryIso
        // The network country comes back lower case ("in" becomes "IN"); without one, the locale's
        // country is used as it is and may be empty.
        return if (!country.isNullOrEmpty()) country.uppercase()
        else context.resources.configuration.locales[0].country
    }

    @JvmStatic
    fun getAppVersion(context: Context): String {
        return try {
            // Any failure, or a missing version name, gives "".
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /** The AI writer is on when the stored server reply enables it. */
    @JvmStatic
    fun isFeatureEnabled(context: Context): Boolean {
        val registerResponse = PrefsHelper.getString(context, "registerResponse", "")
        // No stored reply, unreadable JSON, or any enableFunction other than exactly 1 all mean
        // off.
        if (registerResponse.isNullOrEmpty()) return false
        return try {
            Gson().fromJson(registerResponse, Response::class.java).enableFunction == 1
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Registers this device with the app's server under the app signature and stores a reply
     * with status 1 as "registerResponse" (the data the AI writer reads).
     */
    @JvmStatic
    fun verifySignature(context: Context, signature: String) {
        // The application context keeps the network callback from holding on to an activity.
        val appContext = context.applicationContext ?: context
        try {
            // The premium flag is stored as an int (0 when absent) and sent as text.
            ApiClient.getService().registerDevice(
                signature,
                appContext.packageName,
                "registerDevice",
                getMyPrivateID(appContext),
                getOsVersion(),
                getDeviceBrand(),
                Build.MODEL,
                getAppVersion(appContext),
                getCountryCode(appContext),
                "" + PrefsHelper.getInt(appContext, 0, "isGPTPremium")
            ).enqueue(object : Callback<Response> {
                override fun onResponse(call: Call<Response>, response: retrofit2.Response<Response>) {
                    // Only successful replies with status 1 are stored; any other reply or a
                    // failure keeps the reply stored before.
                    if (response.isSuccessful && response.body()?.status == 1) {
                        PrefsHelper.putString(appContext, "registerResponse", Gson().toJson(response.body()))
                    }
                }

                override fun onFailure(call: Call<Response>, t: Throwable) {
                }
            })
        } catch (e: Exception) {
        }
    }
}
