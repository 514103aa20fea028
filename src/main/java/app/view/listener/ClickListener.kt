/*
 * Callback that receives the adapter position of a clicked item.
 */
package app.view.listener

interface ClickListener {
    fun onClick(position: Int)
}
