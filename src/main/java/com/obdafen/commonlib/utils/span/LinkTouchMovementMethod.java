/*
 * Finds the ClickableSpan under each touch and remembers the one pressed on down. It clicks on up
 * only if the same span is still under the finger. The pressed span is the only state kept between
 * the events of a gesture.
 */
package com.obdafen.commonlib.utils.span;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener for a TextView with ClickableSpans: a tap that starts and ends on the same span
 * clicks it; touches elsewhere are left to the view.
 */
public class LinkTouchMovementMethod implements View.OnTouchListener {

    /**
     * Set on down, cleared on up or cancel.
     */
    private ClickableSpan pressedSpan;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Other views, or text without spans, are not handled here.
        if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spanned)) {
            return false;
        }
        TextView textView = (TextView) v;
        ClickableSpan span = spanAt(textView, event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedSpan = span;
                // Returning true over a span claims the gesture so that later events reach this
                // listener. A down elsewhere returns false and leaves the touch to the view.
                return span != null;
            case MotionEvent.ACTION_UP:
                // Compared by identity, so sliding from one link onto another and lifting clicks
                // neither.
                boolean clicked = span != null && span == pressedSpan;
                pressedSpan = null;
                if (clicked) {
                    span.onClick(textView);
                }
                return clicked;
            case MotionEvent.ACTION_CANCEL:
                pressedSpan = null;
                return false;
            default:
                // While a span is pressed, moves are consumed so the view does not act on them.
                return pressedSpan != null;
        }
    }

    private ClickableSpan spanAt(TextView textView, MotionEvent event) {
        Layout layout = textView.getLayout();
        if (layout == null) {
            return null;
        }
        // Turns view coordinates into layout coordinates by taking off the padding and adding the
        // scroll offset.
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) textView.getText()).getSpans(offset, offset, ClickableSpan.class);
        // Where spans overlap, only the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }
}
