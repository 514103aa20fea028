package com.obdafen.module_parking_payment.widget.paytype;

/**
 * Hears the plate typed on the plate keyboard.
 */
public interface PaySelectListener {

    /** The number changed; complete once it is a whole plate (7 or 8 characters). */
    void onPaySelected(String number, boolean complete);

    /** Typing ended: by the done key (auto false), or by a whole plate set from code (auto true). */
    void onPayDeselected(String number, boolean auto);
}
