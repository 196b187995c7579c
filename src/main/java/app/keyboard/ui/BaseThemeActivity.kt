/*
 * Base activity that, once created, keeps itself as the activity reference, initialises PrefKeys
 * with it, replaces the VM StrictMode policy and creates the activity-result helper. Subclasses
 * must call super.onCreate before touching mActivity or resultLauncher, because both are lateinit
 * and unset until then.
 */
package app.keyboard.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import androidx.appcompat.app.AppCompatActivity
import com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.ActivityResultHelper
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts

open class BaseThemeActivity : AppCompatActivity() {

    lateinit var mActivity: Activity

    lateinit var resultLauncher: ActivityResultHelper<Intent, ActivityResult>

    fun getActivity(): Activity = mActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        PrefKeys.init(mActivity)

        // A builder with no detect calls yields a policy that checks nothing, and it replaces any
        // VM policy set earlier in the process.
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder().build()
        )
        resultLauncher = ActivityResultHelper(this, ActivityResultContracts.StartActivityForResult())
    }
}
