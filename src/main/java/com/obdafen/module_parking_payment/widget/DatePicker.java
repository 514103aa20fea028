/*
 * Shows a dialog of number wheels from one shared instance. show clamps today into the allowed
 * span to seed the wheels, and switches between a month mode that hides the day and end wheels and
 * a range mode that shows them. On confirm it formats the wheels into strings for the callback.
 * Nothing is kept between calls; all state lives in the dialog's closures.
 */
package com.obdafen.module_parking_payment.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obdafen.commonlib.user.App;
import com.obdafen.module_parking_payment.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a month, or a range of days, between two dates (months from 0). Dates are answered in
 * the pattern common_date_rule_3; a month as its first day.
 */
public class DatePicker {

    /**
     * On confirm the date callbacks fire before onDateTypeSelected, so a caller can treat the type
     * callback as the sign that its dates are ready.
     */
    public interface Callback {
        void onMonthSelected(String month);

        /** 1 a month was picked, 2 a range of days. */
        void onDateTypeSelected(int type);

        void onStartDateSelected(String startTime);

        void onEndDateSelected(String endTime);
    }

    private static final DatePicker INSTANCE = new DatePicker();

    public static DatePicker getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, int startYear, int startMonth, int startDay,
                     int endYear, int endMonth, int endDay, Callback callback) {
        Calendar min = Calendar.getInstance();
        min.set(startYear, startMonth, startDay, 0, 0, 0);
        Calendar max = Calendar.getInstance();
        max.set(endYear, endMonth, endDay, 0, 0, 0);
        Calendar initial = Calendar.getInstance();
        // Today is moved into the span; if it falls after max, both the start and end wheels open
        // on max's year, month and day.
        if (initial.before(min)) {
            initial = min;
        } else if (initial.after(max)) {
            initial = max;
        }
        View view = View.inflate(activity, R.layout.parking_dialog_date_picker, null);
        NumberPicker[] start = wheels(view, new int[]{R.id.dp_year, R.id.dp_month, R.id.dp_day}, startYear, endYear, initial);
        // The end wheels start at the same values as the start wheels, so a range left untouched
        // picks a single day.
        NumberPicker[] end = wheels(view, new int[]{R.id.dp_end_year, R.id.dp_end_month, R.id.dp_end_day}, startYear, endYear, initial);
        TextView byMonth = view.findViewById(R.id.tv_by_month);
        TextView byRange = view.findViewById(R.id.tv_by_range);
        LinearLayout endRow = view.findViewById(R.id.ll_end_date);
        // A one-slot array lets the click lambda switch the mode, since a lambda cannot assign a
        // captured local; the dialog opens in month mode.
        boolean[] range = {false};
        View.OnClickListener mode = v -> {
            range[0] = v == byRange;
            byMonth.setSelected(!range[0]);
            byRange.setSelected(range[0]);
            start[2].setVisibility(range[0] ? View.VISIBLE : View.GONE);
            endRow.setVisibility(range[0] ? View.VISIBLE : View.GONE);
        };
        byMonth.setOnClickListener(mode);
        byRange.setOnClickListener(mode);
        mode.onClick(byMonth);
        String pattern = App.getResString(R.string.common_date_rule_3);
        new AlertDialog.Builder(activity)
                .setView(view)
                .setNegativeButton(App.getResString(R.string.common_cancel), null)
                .setPositiveButton(App.getResString(R.string.common_confirm), (dialog, which) -> {
                    if (range[0]) {
                        callback.onStartDateSelected(format(start, pattern, min, max));
                        callback.onEndDateSelected(format(end, pattern, min, max));
                        callback.onDateTypeSelected(2);
                    } else {
                        // Forces the hidden day wheel to 1 so month mode answers the first day.
                        // min and max are not passed, so the month is not clamped.
                        start[2].setValue(1);
                        callback.onMonthSelected(format(start, pattern, null, null));
                        callback.onDateTypeSelected(1);
                    }
                })
                .show();
    }

    private static NumberPicker[] wheels(View view, int[] ids, int startYear, int endYear, Calendar initial) {
        int[] lows = {startYear, 1, 1};
        // Day wheels run from 1 to 31 whatever the month, and format caps the day to the month's
        // length.
        int[] highs = {endYear, 12, 31};
        // Calendar months run from 0 and the wheels from 1, hence the +1 here and the -1 in
        // format.
        int[] values = {initial.get(Calendar.YEAR), initial.get(Calendar.MONTH) + 1, initial.get(Calendar.DAY_OF_MONTH)};
        NumberPicker[] pickers = new NumberPicker[3];
        for (int i = 0; i < 3; i++) {
            pickers[i] = view.findViewById(ids[i]);
            pickers[i].setMinValue(lows[i]);
            pickers[i].setMaxValue(highs[i]);
            pickers[i].setValue(values[i]);
        }
        return pickers;
    }

    /** The picked day, kept within the month and (when given) within min and max. */
    private static String format(NumberPicker[] wheels, String pattern, Calendar min, Calendar max) {
        Calendar day = Calendar.getInstance();
        // clear drops the current time of day, so the result is midnight of the picked day.
        day.clear();
        day.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        // For example, day wheel 31 with month wheel 2 in a non-leap year: the actual maximum is
        // 28, so the day becomes the 28th.
        day.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), day.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // A day outside the span is replaced by the min or max Calendar itself.
        if (min != null && day.before(min)) {
            day = min;
        } else if (max != null && day.after(max)) {
            day = max;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(day.getTime());
    }
}
