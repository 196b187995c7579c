/*
 * Pair of callbacks for applying or resetting erase edits.
 */
package app.erase.listeners

interface EraseEventListener {
    fun onApply()
    fun onReset()
}
