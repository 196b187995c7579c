/*
 * Reports the code point at the position captured when the row was bound; without a listener
 * nothing happens.
 */
package app.colorpicker.pager

import android.view.View

class SymbolClickListener(private val adapter: SymbolAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener?.onSymbolClick(adapter.symbols[position])
    }
}
