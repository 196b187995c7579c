package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import com.theokanning.openai.client.OpenAiApi
import com.theokanning.openai.completion.chat.ChatCompletionRequest
import com.theokanning.openai.completion.chat.ChatCompletionResult
import com.theokanning.openai.service.OpenAiService
import java.time.Duration

/**
 * Sends the AI writer's chat request through the OpenAI client. The server's base URL is a
 * setting: the system property "stylishfonts.openai" (default http://127.0.0.1:8766/).
 */
object OpenAiHelper {

    /**
     * Retrofit rejects a base URL whose path does not end in "/", so a value set through the
     * property needs the trailing slash.
     */
    @JvmStatic
    fun baseUrl(): String = System.getProperty("stylishfonts.openai", "http://127.0.0.1:8766/")

    /** The key is the one the stored server reply holds (buildRegisterKey). */
    @JvmStatic
    fun requestChatCompletion(keyboard: NewStylishKeyboard, request: ChatCompletionRequest): ChatCompletionResult? {
        // The key and the 60-second timeout live on this client. The Retrofit below is rebuilt
        // from it, keeping the client and mapper and changing only the base URL.
        val client = OpenAiService.defaultClient(keyboard.buildRegisterKey(keyboard), Duration.ofSeconds(60))
        val retrofit = OpenAiService.defaultRetrofit(client, OpenAiService.defaultObjectMapper())
            .newBuilder()
            .baseUrl(baseUrl())
            .build()
        // The service reuses the client's dispatcher executor, so no second thread pool is
        // created.
        val service = OpenAiService(retrofit.create(OpenAiApi::class.java), client.dispatcher().executorService())
        return service.createChatCompletion(request)
    }
}
