/*
 * Shows the active keyboard options (sound, vibration, suggestions and auto-capitalization) as
 * switches, and hands clicks, checks and back presses to separate listener classes. From creation
 * until destruction it listens for the local "changeAppLanguage" broadcast and recreates itself
 * when one arrives. A banner ad is loaded on create and again on every resume.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import app.binding.LanguageToggleBinding
import app.keyboard.ui.BaseThemeActivity
import app.keyboard.ui.KeyboardSettingBackCallback
import app.keyboard.ui.KeyboardSettingClickListener
import app.keyboard.ui.KeyboardSettingCheckListener
import com.applovin.impl.a.a.b.a.d_2
import com.google.android.material.appbar.MaterialToolbar
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class KeyboardSettingActivity : BaseThemeActivity() {

    companion object {

        const val SETTING_FLAG = 0

    }

    lateinit var binding: LanguageToggleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT < 23) {
            getWindow().setStatusBarColor(Color.BLACK)
        }


        binding = LanguageToggleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back presses are handled by KeyboardSettingBackCallback instead of the default behavior.
        onBackPressedDispatcher.addCallback(this, KeyboardSettingBackCallback(this) )
        val toolbar: MaterialToolbar = findViewById<MaterialToolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        toolbar.title = resources.getString(R.string.textKeyboardSetting)
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white)
        toolbar.setNavigationOnClickListener(d_2(this, 5))
        val intentFilter = IntentFilter("changeAppLanguage")

        // Registered here and removed in onDestroy, so a recreate() triggered by the receiver
        // registers it again on the new instance.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(languageChangeReceiver, intentFilter)


        // Reads the active keys, not the working copies ending in "1" that CustomThemeActivity
        // edits.
        binding.switch2.setChecked(
            PrefsHelper.getBoolean(
                getActivity(),
                "isSoundOn",
                true
            )
        )
        binding.switch4.setChecked(
            PrefsHelper.getBoolean(
                getActivity(), "isVibrationOn", false
            )
        )
        binding.switch3.setChecked(
            PrefsHelper.getBoolean(
                getActivity(),
                "isSuggestionOn",
                true
            )
        )
        binding.switch1.setChecked(
            PrefsHelper.getBoolean(
                getActivity(),
                "isAutoCapitalization",
                true
            )
        )

        binding.setClickListener(KeyboardSettingClickListener(this))
        binding.setCheckedListener(KeyboardSettingCheckListener(this))
        AdsHelper.loadAdaptiveBanner(getActivity(), binding.container)
        // The item is shown only when AdsHelper reports a purchase.
        binding.item5.visibility =  if(AdsHelper.isPurchased(getActivity())) View.VISIBLE else View.GONE

    }


    /**
     * Initialized when the activity object is constructed, so it already exists when onCreate
     * registers it, even though it is declared below onCreate.
     */
    private val languageChangeReceiver: LanguageChangeReceiver = LanguageChangeReceiver()

    inner class LanguageChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Skips recreate() when the activity is already finishing or destroyed.
            if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                recreate()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(languageChangeReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the banner each time the screen returns to the foreground.
        AdsHelper.loadAdaptiveBanner(getActivity(), binding.container)

    }
}
