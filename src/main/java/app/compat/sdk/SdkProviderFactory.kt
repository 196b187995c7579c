/*
 * Picks one of two implementations by the platform API level. Level 34 or above, or an unreadable
 * level, gets the first.
 */
package app.compat.sdk

import uf.b_2
import uf.c_2

open class SdkProviderFactory : qf.a_2() {
    final override fun b(): c_2 {
        return if (SdkVersion.sdkInt.let { it == null || it >= 34 }) {
            vf.a_2()
        } else {
            b_2()
        }
    }

    object SdkVersion {
        /**
         * Null when the Build class or field is missing, or the value is not a positive Int.
         */
        val sdkInt = runCatching {
            val buildVersion = Class.forName("android.os.Build\$VERSION")
            (buildVersion.getField("SDK_INT").get(null) as? Int)
        }.getOrNull().takeIf { it != null && it > 0 }
    }
}
