/*
 * Callback receiving a touch event, possibly null, and its item position.
 */
package app.view.listener

import android.view.MotionEvent

interface TouchListener {
    fun onTouch(event: MotionEvent?, position: Int)
}
