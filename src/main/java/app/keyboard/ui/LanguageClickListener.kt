/*
 * Applies a keyboard language picked on the language screen. The tapped view's tag is stored as
 * the chosen language, and the screen refreshes its selection. Two local broadcasts then tell
 * listeners in this process to reload the keyboard and the app language.
 */
package app.keyboard.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.LanguageActivity
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper

class LanguageClickListener(private val activity: LanguageActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AdsHelper.isRapidClick()) return

        AdsHelper.isDebugFlag = true
        // The view must be non-null and have a tag; a null view makes the !! throw before anything
        // is saved.
        PrefsHelper.putString(activity.getActivity(), "whichLanguageKeyboard", v!!.tag.toString())
        PrefsHelper.putBoolean(activity.getActivity(), "isKeyboardLanguageChanged", true)
        activity.updateLanguageSelection()
        // Stores 0 under defaultKeyboardStyle, resetting the style after every language change.
        PrefsHelper.putInt(activity.getActivity(), 0, "defaultKeyboardStyle")

        // Broadcast to refresh keyboard
        val refreshIntent = Intent()
        refreshIntent.setAction("refreshKeyboard")
        refreshIntent.putExtra("isLanguageChanged", true)
        LocalBroadcastManager.getInstance(activity.getActivity())
            .sendBroadcast(refreshIntent)
        val broadcastIntent = Intent()
        broadcastIntent.setAction("changeAppLanguage")
        LocalBroadcastManager.getInstance(activity.getActivity())
            .sendBroadcast(broadcastIntent)

        // Set result
        activity.setResult(Activity.RESULT_OK)
    }
}
