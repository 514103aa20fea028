package com.obdafen.module_parking_payment.widget.paytype;

import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.module_parking_payment.view.keyboard.view.InputView;

import java.util.regex.Pattern;

/**
 * The plate keyboard's controller: it puts keys into the InputView and tells the listener.
 */
public class PayTypeSelector {

    /** A whole plate: province, city letter, then 5 (plain) or 6 (new energy) letters or digits. */
    private static final Pattern PLATE = Pattern.compile("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}$");

    private final InputView inputView;
    private boolean logEnabled;
    private boolean verifyOnDone;
    private boolean showMessages;
    private PaySelectListener listener;

    PayTypeSelector(InputView inputView) {
        this.inputView = inputView;
    }

    /** Logs every change of the number. */
    public void setFirstEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Checks the plate when the done key ends typing. */
    public void setSecondEnabled(boolean enabled) {
        verifyOnDone = enabled;
    }

    /** Shows the keyboard's messages (a refused plate) as toasts. */
    public void init() {
        showMessages = true;
    }

    public void setPaySelectListener(PaySelectListener listener) {
        this.listener = listener;
    }

    /** Puts a number in the input; notify tells the listener as if it had been typed. */
    public void select(String number, boolean notify) {
        inputView.setNumber(number == null ? "" : number);
        if (notify) {
            changed();
            if (isComplete()) {
                ended(true);
            }
        }
    }

    boolean isComplete() {
        return PLATE.matcher(inputView.getNumber()).matches();
    }

    void input(String key) {
        if (inputView.getNumber().length() < InputView.MAX_LENGTH) {
            inputView.setNumber(inputView.getNumber() + key);
            changed();
        }
    }

    void delete() {
        String number = inputView.getNumber();
        if (!number.isEmpty()) {
            inputView.setNumber(number.substring(0, number.length() - 1));
            changed();
        }
    }

    void done() {
        if (verifyOnDone && !isComplete() && showMessages) {
            ToastUtils.showMessage("车牌号格式不正确");
        }
        ended(false);
    }

    private void changed() {
        if (logEnabled) {
            LogUtils.debug("plate", inputView.getNumber());
        }
        if (listener != null) {
            listener.onPaySelected(inputView.getNumber(), isComplete());
        }
    }

    private void ended(boolean auto) {
        if (listener != null) {
            listener.onPayDeselected(inputView.getNumber(), auto);
        }
    }
}
