/*
 * Callback that receives the adapter position of a long-pressed item.
 */
package app.view.listener

interface LongClickListener {
    fun onLongClick(position: Int)
}
