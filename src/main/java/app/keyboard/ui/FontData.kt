/*
 * Holds one font style's settings as a Serializable value object: flags such as pro, favorite and
 * reverse, prefix and postfix text, a scale and a supported version number. toString lists every
 * field except scale, favorite and visible.
 */
package app.keyboard.ui

import org.json.JSONArray
import java.io.Serializable

class FontData : Serializable {
    @Transient
    var charactersArray: JSONArray? = null
        set(jSONArray) {
            field = jSONArray
        }

    var isDefault: Boolean = false
        set(z) {
            field = z
        }

    @JvmField
    var reverse: Boolean = false
    var pro: Boolean = false
    var supportedVersion = 0
    var scale: Float = 0f
    var favorite: Boolean = false
    @JvmField
    var languageSupport: Boolean = false
    var visible: Boolean = false
    @JvmField
    var prefix: String? = null
    @JvmField
    var postfix: String? = null
    var keyboardFlag: Boolean = false
    var name: String? = null

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("FontsDataNew{charactersArray=")
        sb.append(charactersArray)
        sb.append(", isDefault=")
        sb.append(isDefault)
        sb.append(", reverse=")
        sb.append(reverse)
        sb.append(", pro=")
        sb.append(pro)
        sb.append(", supported_ver=")
        sb.append(supportedVersion)
        sb.append(", language_support=")
        sb.append(languageSupport)
        sb.append(", prefix='")
        sb.append(prefix)
        sb.append("', postfix='")
        sb.append(postfix)
        sb.append("', keyboard=")
        sb.append(keyboardFlag)
        sb.append(", name='")
        sb.append(name)
        sb.append("'}")
        return sb.toString()
    }
}
