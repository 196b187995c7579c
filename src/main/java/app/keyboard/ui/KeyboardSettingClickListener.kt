/*
 * Handles clicks for the rows of the keyboard settings screen, using the activity's view binding
 * to tell which row was tapped. Rows item1, item4, item6 and item8 flip their paired switch, item3
 * and item7 open the language and theme screens, and item5 opens the Play Store subscriptions page
 * for this app. Any click that AdsHelper.isRapidClick reports as too fast is dropped before any
 * branch runs.
 */
package app.keyboard.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.KeyboardSettingActivity
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.LanguageActivity
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.ThemeActivity

class KeyboardSettingClickListener(private val activity: KeyboardSettingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AdsHelper.isRapidClick()) return

        // The view is compared by equality with each bound view, so a null view or one not listed
        // here does nothing.
        when (v) {
            activity.binding.item4 -> activity.binding.switch2.isChecked = !activity.binding.switch2.isChecked
            activity.binding.item8 -> activity.binding.switch4.isChecked = !activity.binding.switch4.isChecked
            activity.binding.item6 -> activity.binding.switch3.isChecked = !activity.binding.switch3.isChecked
            activity.binding.item1 -> activity.binding.switch1.isChecked = !activity.binding.switch1.isChecked

            activity.binding.item3 -> {
                activity.startActivity(Intent(activity.getActivity(), LanguageActivity::class.java))
            }

            activity.binding.item7 -> {
                activity.startActivity(Intent(activity.getActivity(), ThemeActivity::class.java))
            }

            activity.binding.item2 -> {
            }

            activity.binding.item5 -> {
                try {
                    // The URL is built from the sku "basic_membership" and the running app's
                    // package name. If no activity can handle the ACTION_VIEW intent,
                    // startActivity throws and the catch shows the textAppNotFound toast instead.
                    val uriString = String.format(
                        "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                        "basic_membership",
                        activity.applicationContext.packageName
                    )
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(uriString)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(
                        activity.getActivity(),
                        activity.resources.getString(R.string.textAppNotFound),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
