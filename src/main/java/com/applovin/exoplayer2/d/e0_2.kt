/*
 * Runnable that does work only when a is 9, treating b as the ImeKeyboard layout and c as the
 * NewStylishKeyboard to update; any other a does nothing. It first refreshes the icon of the
 * newline key. It then rebuilds fontCache so each labelled key's label, rendered in the current
 * font, maps to that key plus its nearby labelled keys and the side each one lies on.
 */
package com.applovin.exoplayer2.d

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import app.keyboard.ui.ImeKeyboard

class e0_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {
    override fun run() {
        when (a) {
            9 -> {
                val imeKeyboard = b as ImeKeyboard
                val stylishKeyboard = c as NewStylishKeyboard
                val keys = imeKeyboard.keys
                // Last key with code 10 (newline)
                var i = keys.size - 1
                // Scanning from the end finds only the last match, and the break limits it to one
                // icon update; if no key has code 10, nothing is updated.
                while (i >= 0) {
                    if (keys[i].codes[0] == 10) {
                        stylishKeyboard.currentKeyboard!!.updateKeyIcon(keys[i])
                        break
                    }
                    i--
                }
                val currentFontData = stylishKeyboard.getCurrentFontData()
                // A fresh map replaces the old cache, so entries from an earlier layout or font do
                // not survive the rebuild.
                stylishKeyboard.fontCache = HashMap()
                // For every labelled key, collect the labelled keys close to it and the side they lie on
                for (nearbyKey in keys) {
                    if (nearbyKey.label != null) {
                        var key = nearbyKey.width
                        val height: Int = nearbyKey.height
                        if (key > height) {
                            key = height
                        }
                        // The reach is 1.2 times the key's shorter side: a 100 by 80 key gives 96,
                        // squared to 9216, so distances are compared without a square root.
                        val threshold = key.toDouble() * 1.2
                        val threshold_2 = threshold * threshold
                        val keyList: MutableList<Any?> = ArrayList()
                        for (key2 in keys) {
                            if (key2.label != null) {
                                var startX = nearbyKey.x
                                var startY = nearbyKey.y
                                val width = nearbyKey.width
                                val height1 = nearbyKey.height
                                val endX = width + startX
                                val endY = height1 + startY
                                val keyCenterX = key2.x + key2.width / 2
                                val keyCenterY = key2.y + key2.height / 2
                                var keyPos = 0
                                // startX and startY end as the point of the key's rectangle
                                // nearest the neighbour's center; a center within the rectangle's
                                // span on an axis keeps its own coordinate, giving zero difference
                                // there.
                                if (keyCenterX < startX) {
                                    keyPos = stylishKeyboard.modeFirst
                                } else if (keyCenterX > endX) {
                                    keyPos = stylishKeyboard.modeSecond
                                    startX = endX
                                } else {
                                    startX = keyCenterX
                                }
                                // The vertical test runs second, so a diagonal neighbour ends with
                                // modeThird or modeFourth rather than a horizontal mode.
                                if (keyCenterY < startY) {
                                    keyPos = stylishKeyboard.modeThird
                                } else if (keyCenterY > endY) {
                                    keyPos = stylishKeyboard.modeFourth
                                    startY = endY
                                } else {
                                    startY = keyCenterY
                                }
                                val keyDiffX = keyCenterX - startX
                                val keyDiffY = keyCenterY - startY
                                val map: MutableMap<String?, Any> = HashMap()
                                map["threshold"] = keyDiffX * keyDiffX + keyDiffY * keyDiffY
                                map["keyPos"] = keyPos
                                // Example: a key at 0,0 sized 100 by 80 and a neighbour centered
                                // at 150,40 give modeSecond, nearest point 100,40 and squared
                                // distance 2500, under 9216, so it is kept if modeSecond is
                                // nonzero. A center inside the rectangle, as for the key itself,
                                // leaves keyPos 0 and is dropped.
                                if ((map["keyPos"] as Int) != 0 && (map["threshold"] as Int) < threshold_2) {
                                    val map2: MutableMap<String?, Any> = HashMap()
                                    map2["key"] = key2
                                    map2["label"] = stylishKeyboard.getKeyLabel(key2.codes[0], currentFontData)
                                    map2["keyPos"] = map["keyPos"]!!
                                    keyList.add(map2)
                                }
                            }
                        }
                        val currentKeyInfo: HashMap<String, Any?> = HashMap()
                        currentKeyInfo["key"] = nearbyKey
                        currentKeyInfo["list"] = keyList
                        // Keys whose labels render to the same text overwrite earlier entries, so
                        // the last such key wins.
                        stylishKeyboard.fontCache[stylishKeyboard.getKeyLabel(nearbyKey.codes[0], currentFontData)] = currentKeyInfo
                    }
                }
            }
        }
    }
}
