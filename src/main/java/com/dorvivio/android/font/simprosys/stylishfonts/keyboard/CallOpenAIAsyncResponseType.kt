/*
 * Gson TypeToken subclass carrying the Response type for JSON deserialization.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import app.model.Response
import com.google.gson.reflect.TypeToken

class CallOpenAIAsyncResponseType: TypeToken<Response>()
