/*
 * Passes each click, long-click and touch callback, with its position, to a lambda held in the
 * matching property, so callers can supply lambdas where these interfaces are expected.
 */
package app.view.listener

import android.view.MotionEvent

// Helper class for listener
class ListenerHub : ClickListener, LongClickListener, TouchListener {

    /**
     * Each lambda must be assigned before its event fires, or reading the lateinit property
     * throws.
     */
    lateinit var clickListener: (Int) -> Unit
    lateinit var longClickListener: (Int) -> Unit

    lateinit var touchListener: (MotionEvent?, Int) -> Unit

    ///////////////////////////////////////////////////////////////////////////
    // call into listener
    ///////////////////////////////////////////////////////////////////////////
    override fun onLongClick(position: Int) {
        longClickListener(position)
    }


    override fun onClick(position: Int) {
        clickListener(position)
    }

    override fun onTouch(event: MotionEvent?, position: Int) {
        touchListener(event, position)
    }
}
