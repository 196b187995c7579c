package app.billing2

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.NewStylishKeyboard
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.model.Words

// Runs one of several small tasks on [target] with [arg1], selected by [kind].
class BinaryDispatchRunnable(val kind: Int, val target: Any, val arg1: Any) : Runnable {
    override fun run() {
        when (kind) {
            5->{
                val newStylishKeyboard = target as NewStylishKeyboard
                val dataList = arg1 as MutableList<Words>
                // The list is handed to the adapter as it is; it is not copied here.
                newStylishKeyboard.candidateList.submitList(dataList)
            }
        }
    }
}
