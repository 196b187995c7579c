/*
 * Gson TypeToken subclass carrying Response as the target of JSON parsing.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard

import app.model.Response
import com.google.gson.reflect.TypeToken

class OnClickResponseType: TypeToken<Response>()
