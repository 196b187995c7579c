package com.applovin.exoplayer2.a

import android.database.Cursor
import android.net.Uri

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.applovin.exoplayer2.l.p_2
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.CustomThemeActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.ActivityResultHelper
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.JalviLixEditorActivity
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper
import com.yalantis.ucrop.UCrop

import db.DeferredEventProxy
import gb.DisabledEventSource
import gb.EventHandler
import gb.EventSource
import w8.EventStore

import java.io.File
import java.util.HashSet

import zf.StringSearch

/**
 * Shared callback whose behaviour is selected by [kind].
 */
class o_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : p_2.a_2, EventStore.Transform, EventSource, ActivityResultHelper.Callback, ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            4 -> {
                val activity = target as CustomThemeActivity
                val output = result as ActivityResult
                if (output.resultCode == -1) {
                    try {
                        val intent = output.data!!
                        val data = intent.data!!
                        val themeKey = PrefKeys.THEME_KEY + "_Custom"
                        val themeType = PrefsHelper.getInt(activity.getActivity(), PrefKeys.DEFAULT_THEME, themeKey)
                        var fileName = "stylishfonts_ck.jpg"
                        // Switch to the second file name when the saved custom image already uses the first one.
                        if (themeType == PrefKeys.CUSTOM_IMAGE_THEME) {
                            val savedName = PrefsHelper.getString(
                                activity.getActivity(),
                                PrefKeys.IMAGE_NAME_KEY + "_Custom",
                                "0"
                            )!!
                            if (StringSearch.contains(savedName, "stylishfonts_ck.jpg")) {
                                fileName = "stylishfonts_ck_2.jpg"
                            }
                        }
                        UCrop.of(data, Uri.fromFile(File(activity.cacheDir, fileName)))
                            .withAspectRatio(16.0f, 9.0f).withMaxResultSize(800, 1200).start(activity.getActivity())
                        activity.pendingImagePick = false
                    } catch (e: Exception) {
                    }
                }
            }
            5 -> {
                val callback = (target as ActivityResultHelper).callback
                callback?.onActivityResult(result)
            }
            else -> {
                val activity = target as JalviLixEditorActivity
                val output = result as ActivityResult
                activity.handleActivityResult(104, output.resultCode, output.data)
            }
        }
    }

    /** Groups the metadata rows of the cursor by event id. */
    override fun apply(input: Any?): Any? {
        val map = target as MutableMap<Long, MutableSet<EventStore.Entry>>
        val cursor = input as Cursor
        while (cursor.moveToNext()) {
            val eventId = cursor.getLong(0)
            map.getOrPut(eventId) { HashSet() }
                .add(EventStore.Entry(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun register(listener: EventHandler) {
        val h = target as DeferredEventProxy
        synchronized(h) {
            if (h.source is DisabledEventSource) {
                h.pendingHandlers.add(listener)
            }
            h.source.register(listener)
        }
    }

    override fun invoke(event: Any?) {
        a_2.r(target as b_2.a_2?, event as b_2?)
    }
}
