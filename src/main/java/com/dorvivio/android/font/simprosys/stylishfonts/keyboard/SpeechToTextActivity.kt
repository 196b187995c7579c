/*
 * Chooses a recognition language, launches the system speech recognizer and sends the first
 * recognized phrase back to the keyboard. The phrase goes out as a local broadcast with action
 * "refreshKeyboard" and extra "speechToText", and then the activity closes. The language comes
 * from the "isEnglishOnly" extra first, then from a stored keyboard language, then from the device
 * language checked against a fixed list. If the recognizer cannot be launched, a toast is shown
 * and an empty string is broadcast instead.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.ActivityResultHelper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ads.AdConfig
import app.keyboard.ui.BaseThemeActivity
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import java.util.Locale

class SpeechToTextActivity : BaseThemeActivity() {

    /**
     * Only receivers in this app's process see the broadcast. The text may be empty, and the
     * activity finishes straight after sending it.
     */
    fun sendResult(txt: String?) {

        val intent = Intent("refreshKeyboard")
        intent.putExtra("speechToText", txt)
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Example: with isEnglishOnly false, no stored language change and a device language of
        // "de", the locale becomes Locale("de"). A device language of "ja" is not in the list, so
        // it falls back to "en".
        val gOssLocale: Locale? = if (intent.getBooleanExtra("isEnglishOnly", false))
            Locale("en")
        else {


            // The stored language code is paired with the device's country, so a stored "fr" on a
            // device set to CA gives fr_CA.
            if (PrefsHelper.getBoolean(getActivity(), "isKeyboardLanguageChanged", false)) {

                Locale(
                    PrefsHelper.getString(
                        getActivity(),
                        "whichLanguageKeyboard",
                        "en"
                    )!!, AdsHelper.getCurrentLocale(getActivity()).country
                )
            } else {
                var language = AdsHelper.getCurrentLocale(getActivity()).language
                val tarrayList = listOf(
                    "es", "pt", "fa", "in", "ms", "de", "it", "ru", "hi", "tr", "ar", "fr"
                )

                language = if (language != null && language in tarrayList)
                    language
                else
                    "en"


                Locale(language)

            }

        }


        val speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        speechRecognizerIntent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )

        // Only the language part of the chosen locale is passed, so the country picked above has
        // no effect on recognition.
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, gOssLocale!!.language)
        speechRecognizerIntent.putExtra(
            RecognizerIntent.EXTRA_PROMPT,
            getString(R.string.textSpeakToText)
        )

        // A failure to launch lands in the outer catch, which still broadcasts "" so the keyboard
        // always gets a reply.
        try {
            // the recognized text is handed back to the keyboard from the result callback
            resultLauncher.launch(speechRecognizerIntent, ActivityResultHelper.ResultCallback<ActivityResult> { result ->
                try {
                    // A cancelled result, or one with no data, finishes without broadcasting. A
                    // successful result with no phrases broadcasts "".
                    if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                        val strlArr = result.data!!
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                        if (!strlArr.isNullOrEmpty()) {
                            // Only the first candidate phrase is sent.
                            sendResult(strlArr[0])
                        } else {
                            sendResult("")
                        }
                    } else
                        finish()
                } catch (_: Throwable) {

                }
            })
        } catch (_: Throwable) {
            Toast.makeText(
                getActivity(),
                R.string.msgSpeekToTextNotSupported,
                Toast.LENGTH_SHORT
            ).show()

            sendResult("")
        }


    }

    override fun onDestroy() {


        super.onDestroy()

        // The flag is set after super.onDestroy however the activity closes, including through the
        // finish calls above.
        AdConfig.IS_KEYBOARD_ADAPPLICABLE = true


    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
