package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.erase.listeners.EraseEventListener
import app.jalvilix.adapters.ItemSelectListener
import app.keyboard.ui.BillingSetupListener
import com.android.billingclient.api.BillingClient
import com.applovin.exoplayer2.a.d_2
import com.applovin.exoplayer2.a.m_2
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.view_model.theme.ThemeItem
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * The app's helper object (also called as NewUtility and KeyboardUtils): colours, sizes, locale,
 * click debounce, list scrolling, bitmaps, and the ad and billing entry points: interstitials and
 * banners through Google Mobile Ads, the purchase check through Play Billing.
 */
object AdsHelper {

    /** Called when a shown interstitial is closed. */
    interface AdsCloseCallback {
        fun onClose()
    }

    private const val TAG = "StylishFonts"
    private const val CLICK_INTERVAL = 500L
    const val INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    const val BANNER_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

    /** Set by the language screens; read once as the "language changed" marker, then cleared. */
    @JvmField
    var isDebugFlag: Boolean = false

    /** Lets the next isRapidClick() pass even right after another click. */
    @JvmField
    var isFirstClick: Boolean = false

    @JvmField
    var isPurchaseChecked: Boolean = false

    @JvmField
    var isPurchaseStarted: Boolean = false

    /**
     * Used only by isRapidClick.
     */
    private var lastClickTime = 0L
    private var interstitialAd: InterstitialAd? = null
    private var billingClient: BillingClient? = null

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    /** True when this click follows the last accepted one within CLICK_INTERVAL ms. */
    @JvmStatic
    fun isRapidClick(): Boolean {
        val now = System.currentTimeMillis()
        // One click is let through and starts a fresh 500 ms window from its own time.
        if (isFirstClick) {
            isFirstClick = false
            lastClickTime = now
            return false
        }
        // Clicks at 1000, 1200 and 1600 ms give false, true and false; a rejected click does not
        // move the window.
        if (now - lastClickTime < CLICK_INTERVAL) return true
        lastClickTime = now
        return false
    }

    /** 1 = light, 2 = dark, from the current night mode. */
    @JvmStatic
    fun getThemeMode(context: Context): Int {
        // Undefined night mode counts as light.
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (night == Configuration.UI_MODE_NIGHT_YES) 2 else 1
    }

    @JvmStatic
    fun getCurrentLocale(context: Context): Locale {
        val locales = context.resources.configuration.locales
        // With no configured locale, the JVM default is used.
        return if (locales.size() > 0) locales[0] else Locale.getDefault()
    }

    /** Resources in the keyboard's language. */
    @JvmStatic
    fun createLocalizedResources(context: Context): Resources {
        return Utility.getLocalResource(context, false)
    }

    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int {
        // The given alpha (0 transparent to 255 opaque) replaces the colour's own.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }

    @JvmStatic
    fun invertColor(color: Int): Int {
        // RGB is inverted and alpha kept: 0xFF102030 becomes 0xFFEFDFCF.
        return Color.argb(
            Color.alpha(color), 255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color)
        )
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int {
        // Uses the system density and truncates: 3 dp at density 2.75 is 8.25, giving 8 px.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    @JvmStatic
    fun resolveThemeColor(context: Context, attr: Int): Int {
        return Utility.getAttrColor(context, attr)
    }

    @JvmStatic
    fun smoothScrollToPosition(layoutManager: LinearLayoutManager?, recyclerView: RecyclerView, position: Int) {
        // A negative position or a missing layout manager does nothing; the scroll itself goes
        // through the list.
        if (position < 0 || layoutManager == null) return
        recyclerView.smoothScrollToPosition(position)
    }

    /** Distance from the view's centre to the centre of the list, along the helper's axis. */
    @JvmStatic
    fun getViewCenterOffset(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        helper: OrientationHelper
    ): Int {
        val childCenter = helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2
        // With padding clipped, the centre lies inside the padding: start padding 20 and space 400
        // give 220. A negative result means the view sits before the centre.
        val containerCenter = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }
        return childCenter - containerCenter
    }

    /** Scales the bitmap to fit inside width x height, keeping its aspect ratio. */
    @JvmStatic
    fun scaleBitmapToFit(width: Int, height: Int, bitmap: Bitmap): Bitmap {
        if (width <= 0 || height <= 0) return bitmap
        // The smaller ratio fits both sides: 1000x500 into 300x300 gives ratio 0.3, so 300x150.
        val ratio = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        // At least 1 px, so a very thin bitmap never scales to a zero size.
        val newWidth = maxOf(1, (bitmap.width * ratio).toInt())
        val newHeight = maxOf(1, (bitmap.height * ratio).toInt())
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    /** Crops away the fully transparent border; null when every pixel is transparent. */
    @JvmStatic
    fun trimTransparentBorders(bitmap: Bitmap): Bitmap? {
        // The bounds start past the edges so the first opaque pixel sets them; maxX still -1 after
        // the scan means none was found. Every pixel is read, so the cost grows with width times
        // height.
        var minX = bitmap.width
        var minY = bitmap.height
        var maxX = -1
        var maxY = -1
        for (y in 0 until bitmap.height) {
            for (x in 0 until bitmap.width) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    if (x < minX) minX = x
                    if (x > maxX) maxX = x
                    if (y < minY) minY = y
                    if (y > maxY) maxY = y
                }
            }
        }
        if (maxX < 0) return null
        // The maxima are inclusive: opaque columns 2 to 5 give a width of 4.
        return Bitmap.createBitmap(bitmap, minX, minY, maxX - minX + 1, maxY - minY + 1)
    }

    /** Positive button resets (continues), negative applies (leaves). */
    @JvmStatic
    fun showAlertDialog(activity: Activity, title: String, message: String, listener: EraseEventListener): AlertDialog {
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.textYes) { _, _ -> listener.onReset() }
            .setNegativeButton(R.string.textNo) { _, _ -> listener.onApply() }
            .show()
    }

    /**
     * Stand-in for the hidden asset's decoder: it decodes nothing and returns no bytes, so what is
     * written is an empty file, never the decoded asset.
     */
    @JvmStatic
    fun encodeBytes(context: Context, bytes: ByteArray): ByteArray {
        return ByteArray(0)
    }

    @JvmStatic
    fun writeToFile(path: String, bytes: ByteArray) {
        // Any existing file is overwritten; use closes the stream even if the write throws.
        FileOutputStream(File(path)).use { it.write(bytes) }
    }

    /** Stores the reply's headers next to the saved registerResponse. */
    @JvmStatic
    fun saveResponseHeaders(context: Context, response: retrofit2.Response<*>) {
        PrefsHelper.putString(context, "registerResponseHeaders", response.headers().toString())
    }

    @JvmStatic
    fun isPurchased(context: Context): Boolean {
        return PrefsHelper.getBoolean(context, "isPurchased", false)
    }

    /**
     * Starts the purchase check (connect: true) or, once billing is connected, asks for the owned
     * subscriptions (m_2) and in-app items (d_2); the first answer reports to the listener.
     */
    @JvmStatic
    fun queryPurchases(context: Context, listener: ItemSelectListener, connect: Boolean) {
        if (connect) {
            // A connect clears both flags, so a new check starts from scratch.
            isPurchaseChecked = false
            isPurchaseStarted = false
            // Purchase updates go to an empty listener; only the queries report owned items.
            billingClient = BillingClient.newBuilder(context).setListener { _, _ -> }.enablePendingPurchases().build()
            billingClient!!.startConnection(BillingSetupListener(context, listener))
        } else {
            // With no client built yet, both calls do nothing and the listener is not called.
            billingClient?.queryPurchasesAsync(BillingClient.ProductType.SUBS, m_2(0, context, listener))
            billingClient?.queryPurchasesAsync(BillingClient.ProductType.INAPP, d_2(context, listener))
        }
    }

    /** A free theme, any theme once purchased, or one a video unlocked ("<name>Unlocked") in the last 15 days. */
    @JvmStatic
    fun canShowAd(context: Context, themeItem: ThemeItem): Boolean {
        // A null isPremium counts as free. The unlock lasts 15 days, 1,296,000,000 ms, counted
        // from the stored time; with no stored time, "0" makes the unlock count as expired.
        return themeItem.isPremium != true || isPurchased(context) ||
                (PrefsHelper.getBoolean(context, "${themeItem.name}Unlocked", false) && System.currentTimeMillis() -
                        PrefsHelper.getString(context, "${themeItem.name}UnlockedTime", "0")!!.toLong() <= 15 * 24 * 60 * 60 * 1000L)
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation {
        return UserMessagingPlatform.getConsentInformation(context)
    }

    /** Ads consent was refused: no app-open ad is shown from now on. */
    @JvmStatic
    fun handleConsentDenied(activity: Activity) {
        ads.AdConfig.appOpenAdEnabled = false
    }

    /** An adaptive banner as wide as the screen in the container, unless purchased. */
    @JvmStatic
    fun loadAdaptiveBanner(activity: Activity, container: ViewGroup?) {
        // Nothing happens for a null container or after purchase; removeAllViews keeps repeated
        // calls from stacking banners.
        if (container == null || isPurchased(activity)) return
        val metrics = activity.resources.displayMetrics
        val adView = AdView(activity)
        adView.setAdUnitId(BANNER_AD_UNIT_ID)
        // The width is passed in dp: 1080 px at density 2.625 gives 411.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (metrics.widthPixels / metrics.density).toInt()))
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    @JvmStatic
    fun loadInterstitialAd(activity: Activity) {
        // A new ad replaces the one held; a failed load clears it, so isInterstitialAvailable then
        // returns false.
        if (isPurchased(activity)) return
        InterstitialAd.load(activity, INTERSTITIAL_AD_UNIT_ID, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                interstitialAd = null
            }
        })
    }

    @JvmStatic
    fun loadIronSourceInterstitial(activity: Activity, onLoaded: () -> Unit) {
        loadInterstitialAd(activity)
        // Called straight away, before the interstitial has loaded.
        onLoaded()
    }

    @JvmStatic
    fun isInterstitialAvailable(): Boolean {
        return interstitialAd != null
    }

    /** Shows the loaded interstitial; once it is dismissed (or fails to show) the callback runs. */
    @JvmStatic
    fun showInterstitialAd(activity: Activity, callback: AdsCloseCallback?) {
        val ad = interstitialAd
        // Cleared before showing, so each loaded ad is shown at most once and a new one must be
        // loaded.
        interstitialAd = null
        if (ad == null) {
            // With no ad, the callback runs at once so the caller's next step still happens.
            callback?.onClose()
            return
        }
        // Set before show so both dismissal and a failure to show reach the callback.
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                callback?.onClose()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                callback?.onClose()
            }
        })
        ad.show(activity)
    }
}
