/*
 * Shows the keyboard language choices with the current one marked, binding a LanguagePickerState
 * of per-language flags to the layout and sending clicks and back presses to separate listener
 * classes. The current language is the stored keyboard language once the changed-flag is set,
 * otherwise the device locale's language.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import app.binding.CardsBinding
import app.keyboard.ui.BaseThemeActivity
import app.keyboard.ui.LanguageBackCallback
import app.keyboard.ui.LanguageClickListener
import com.applovin.impl.mediation.debugger.ui.a.m_2
import com.google.android.material.appbar.MaterialToolbar
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import ui.LanguagePickerState

class LanguageActivity : BaseThemeActivity() {
    companion object {
        const val LANGUAGE_FLAG = 0

    }

    lateinit var binding: CardsBinding
    /**
     * Holds one observable flag per language. updateLanguageSelection sets them, and the layout
     * receives the object as its selection listener.
     */
    val languageItems = LanguagePickerState()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT < 23) {
            getWindow().setStatusBarColor(Color.BLACK)
        }
        binding = CardsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, LanguageBackCallback(this))
        val toolbar: MaterialToolbar = findViewById<MaterialToolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        toolbar.title = resources.getString(R.string.text_language)
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white)
        toolbar.setNavigationOnClickListener(m_2(this, 4))

        binding.setSelectionListener(languageItems)
        binding.setClickListener(LanguageClickListener(this))
        // Marks the current language as soon as the screen is built.
        updateLanguageSelection()
    }

    /**
     * Unlike CustomThemeActivity.updateLanguageFlags, this reads the active keys rather than the
     * working copies ending in "1". At most one flag ends up true, none for a code outside the
     * thirteen listed, and Indonesian matches "in".
     */
    fun updateLanguageSelection() {
        var language: String = ""
        if (PrefsHelper.getBoolean(
                getActivity(),
                "isKeyboardLanguageChanged",
                false
            ) == true
        ) {
            language = PrefsHelper.getString(getActivity(), "whichLanguageKeyboard", "en")
        } else {
            language = AdsHelper.getCurrentLocale(getActivity()).language
        }
        languageItems.english.setValue(language == "en")
        languageItems.hindi.setValue(language == "hi")
        languageItems.german.setValue(language == "de")
        languageItems.russian.setValue(language == "ru")
        languageItems.portuguese.setValue(language == "pt")
        languageItems.french.setValue(language == "fr")
        languageItems.spanish.setValue(language == "es")
        languageItems.arabic.setValue(language == "ar")
        languageItems.indonesian.setValue(language == "in")
        languageItems.persian.setValue(language == "fa")
        languageItems.italian.setValue(language == "it")
        languageItems.malay.setValue(language == "ms")
        languageItems.turkish.setValue(language == "tr")
    }
}
