/*
 * Relays a symbol tap from a page grid to the owning EmojiAdapter's listener, if one is set.
 */
package app.colorpicker.pager

class EmojiSymbolForwarder(private val adapter: EmojiAdapter) :
    SymbolAdapter.OnSymbolClickListener {
    override fun onSymbolClick(symbol: Int) {
        adapter.listener?.onEmojiClick(symbol)
    }
}
