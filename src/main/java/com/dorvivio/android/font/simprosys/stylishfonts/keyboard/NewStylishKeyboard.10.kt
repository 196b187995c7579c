package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import android.inputmethodservice.InputMethodService
import android.inputmethodservice.KeyboardView
import android.os.AsyncTask
import android.os.Build
import android.view.View
import com.applovin.impl.adview.i0_2
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorvivio.android.font.simprosys.stylishfonts.R
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility
import com.dorvivio.android.font.simprosys.stylishfonts.retrofit.ApiClient
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.TextKeys
import com.theokanning.openai.completion.chat.ChatCompletionChoice
import com.theokanning.openai.completion.chat.ChatCompletionRequest
import com.theokanning.openai.completion.chat.ChatMessage
import com.theokanning.openai.service.OpenAiService
import app.keyboard.ui.FontData
import app.model.Response

class NewStylishKeyboard : InputMethodService(), KeyboardView.OnKeyboardActionListener {

    /**
     * Runs one chat request off the main thread and commits the styled answer. Expects two
     * arguments: the Response JSON first, then the prompt text.
     */
    inner class OpenAiTask(private val fontsData: FontData) :
        AsyncTask<String?, String?, String>() {
        private var modelName: String = ""
        private var translatedText: String = ""
        private var totalTokens: Long = 0
        private var invalidKey = 0

        public override fun doInBackground(vararg response: String?): String {
            val sourceText = response[0]
            val keys = response[1]
            return try {

                val data = Gson().fromJson<Response>(sourceText, object : TypeToken<Response?>() {}.type)
                val service: OpenAiService

                service = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    OpenAiService(buildRegisterKey(this@NewStylishKeyboard), i0_2.d())
                } else {
                    OpenAiService(buildRegisterKey(this@NewStylishKeyboard))
                }
                // A quarter of the prompt length is taken off the plan's token limit, e.g.
                // maxTokens 500 with a 200-character prompt gives 450. A null prompt throws here
                // and ends in the failure branch.
                val counter = (keys?.length)?.div(4)
                val messages: MutableList<ChatMessage> =
                    ArrayList()
                val message = ChatMessage()
                message.content = keys
                message.role = "user"
                messages.add(message)

                val completionRequest = ChatCompletionRequest.builder().messages(messages).model(
                    data.aiModel
                )
                    .frequencyPenalty(data.data.requestPlans.free.frequencyPenalty.toDouble())
                    .presencePenalty(data.data.requestPlans.free.presencePenalty.toDouble()).topP(
                        data.data.requestPlans
                            .free.topP.toDouble()
                    )
                    .temperature(data.data.requestPlans.free.temperature.toDouble())
                    .maxTokens(
                        data.data.requestPlans.free.maxTokens.toInt() - counter!!
                    )
                    .user(Utility.getMyPrivateID(this@NewStylishKeyboard)).build()

                val result = OpenAiHelper.requestChatCompletion(
                    this@NewStylishKeyboard, response[0]!!,
                    response[1].toString()
                )
                // A null result leaves translatedText empty, so onPostExecute shows the failure
                // message instead of committing text.
                if (result != null) {
                    for (choice: ChatCompletionChoice in result.choices) {
                        // Empty answers leave the collected text unchanged
                        if (!choice.message.content.trim { it <= ' ' }.equals("")) {
                            if ("".equals(translatedText)) {
                                translatedText = choice.message.content.trim { it <= ' ' }
                            } else {
                                // trimIndent strips the shared five-space indent and the blank
                                // first and last lines, so single-line answers end up joined by
                                // one newline, e.g. "A\nB".
                                translatedText =
                                    ("\n     " + translatedText + "\n     " + choice.message.content.trim { it <= ' ' } + "\n     ").trimIndent()
                            }
                        }
                    }
                    modelName = result.model
                    totalTokens = result.usage.totalTokens
                }
                resources.getString(R.string.text_downloading_completed)
            } catch (e: Exception) {
                e.printStackTrace()
                if (e.message != null) {
                    // This flag is only reported to the server in onPostExecute. It does not stop
                    // the request counting.
                    if (e.message!!.contains("Incorrect API key provided")) {
                        invalidKey = 1
                    }
                }
                resources.getString(R.string.text_downloading_failed)
            }
        }

        public override fun onProgressUpdate(vararg progress: String?) {
        }

        public override fun onPreExecute() {
            super.onPreExecute()
            binding.textLabel5.text = resources.getString(R.string.textRequesting)
        }

        /**
         * AsyncTask calls this on the main thread, so the view updates here are allowed.
         */
        public override fun onPostExecute(message: String) {
            try {
                binding.loader.visibility = View.GONE
                binding.textLabel5.visibility = View.VISIBLE
                binding.searchInput.isEnabled = true
                binding.textLabel5.text = resources.getString(R.string.textAskMeButton)
                binding.searchInput.setText("")
                composeEngine.requestState.setActive(false)
                binding.layoutPreview.visibility = View.GONE
                if ("".equals(translatedText)) {
                    Snackbar.make(
                        binding.searchInput,
                        resources.getString(R.string.textGPTFailed), Snackbar.LENGTH_SHORT
                    ).i()
                } else {
                    // The daily counter only moves when the response reported token usage. Failed
                    // or empty calls are not counted.
                    if (totalTokens != 0L) {
                        PrefsHelper.setString(
                            this@NewStylishKeyboard,
                            "counterDate",
                            Utility.getCurrentDate()
                        )
                        // The count is read and written back as two separate calls, and it is
                        // incremented no matter what date was stored before.
                        PrefsHelper.setInt(
                            this@NewStylishKeyboard, PrefsHelper.getInt(this@NewStylishKeyboard,
                                0,
                                "todayRequest") + 1,
                            "todayRequest"
                        )
                    }
                    val inputConnection = currentInputConnection
                    // With no bound editor the connection is null and the answer is dropped.
                    inputConnection?.commitText(stylize(translatedText, fontsData), 1)
                }
                // The usage report is sent on success and on failure alike, carrying the model,
                // the token total and the invalid-key flag.
                val apiInterface = ApiClient.getService()
                val call = apiInterface.sendRequest(
                    appSignature,
                    packageName,
                    "sendRequest",
                    modelName,
                    Utility.getMyPrivateID(this@NewStylishKeyboard),
                    Utility.getOsVersion(),
                    Utility.getDeviceBrand(),
                    Build.MODEL,
                    Utility.getAppVersion(this@NewStylishKeyboard),
                    Utility.getCountryCode(this@NewStylishKeyboard),
                    "" + totalTokens,
                    "" + PrefsHelper.getInt(this@NewStylishKeyboard,
                        0,
                        "isGPTPremium"),
                    "" + invalidKey
                )
                call.I(RegisterResponseCallback(this@NewStylishKeyboard))
            } catch (e: Exception) {
            }
        }
    }

    object TextFormatter {
        // Wraps each character, together with the combining marks that follow it, in the font's prefix and postfix
        @JvmStatic
        fun formatText(text: String, fontData: FontData?): String {
            var finalString = ""
            var index = 0
            while (index < text.length) {
                var keyFounded = false
                var keyString = ""
                val nthKey = "" + text[index]
                // Only a plain space is copied without styling. Every other character, newline
                // included, gets the prefix and postfix.
                if (!" ".equals(nthKey) || "\n"
                        .equals(nthKey)
                ) {
                    for (key in TextKeys.COMBINING_KEYS) {
                        // The bounds check keeps the one-character lookahead at index + key.length
                        // inside the text.
                        if (index + key.length < text.length) {
                            val stringToCheckKey = text.substring(
                                index + key.length,
                                index + 1 + key.length
                            )
                            if (key == stringToCheckKey) {
                                // After a Devanagari or Gujarati virama the next consonant belongs
                                // to the same cluster. It is therefore wrapped together with the
                                // base letter rather than split off.
                                if (key == "\u094d" || key == "\u0acd") {
                                    if (index + key.length + 2 < text.length) {
                                        var isfoundedOtherKey = false
                                        for (otherKey in TextKeys.COMBINING_KEYS) {
                                            val stringToCheckKey1 = text.substring(
                                                index + 2 + otherKey.length,
                                                index + 3 + otherKey.length
                                            )
                                            if (otherKey == stringToCheckKey1) {
                                                keyFounded = true
                                                // Takes the virama, the consonant and the mark after
                                                // it. For "क्षि" starting at क, keyString is "्षि".
                                                keyString = text.substring(
                                                    index + otherKey.length,
                                                    index + 3 + otherKey.length
                                                )
                                                isfoundedOtherKey = true
                                                break
                                            }
                                        }
                                        if (!isfoundedOtherKey) {
                                            // With no further mark, only the virama and its
                                            // consonant are taken, e.g. "्ष".
                                            keyString =
                                                text.substring(index + key.length, index + 2 + key.length)
                                            keyFounded = true
                                            break
                                        }
                                    } else {
                                        keyFounded = true
                                        if (index + key.length + 1 < text.length) {
                                            keyString =
                                                text.substring(index + key.length, index + 2 + key.length)
                                        } else {
                                            // A virama at the very end of the text is taken alone.
                                            keyString =
                                                text.substring(index + key.length, index + 1 + key.length)
                                        }
                                        break
                                    }
                                } else {
                                    keyFounded = true
                                    keyString =
                                        text.substring(index + key.length, index + key.length + 1)
                                    break
                                }
                            }
                        }
                    }
                    if (keyFounded) {
                        // fontData must be non-null whenever the text contains anything but
                        // spaces. Otherwise this throws.
                        finalString =
                            (finalString + fontData!!.prefix
                                    + text[index] + keyString + fontData.postfix)
                        // Skips the marks already placed inside this wrap. The index++ below then
                        // moves past the base character.
                        index += keyString.length
                    } else {
                        finalString = finalString + fontData!!.prefix + text[index] + fontData.postfix
                    }
                } else {
                    finalString = finalString + text[index]
                }
                index++
            }
            return finalString
        }
    }
}
