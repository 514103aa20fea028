/*
 * A stateless singleton that builds picker dialogs: plain lists through AlertDialog, a six-wheel
 * date and time picker made of NumberPickers, and a day picker through DatePickerDialog. Each
 * picker maps the user's choice back to the caller's object or to a Date and hands it to the
 * listener. The date pickers clamp both the opening value and the result to the given range.
 */
package com.obdafen.commonlib.uiutils.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obdafen.commonlib.R;
import com.obdafen.commonlib.bean.SingleBean;
import com.obdafen.commonlib.uiutils.picker.model.PickerItem;
import com.obdafen.commonlib.user.App;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Pickers shown as dialogs: a list of options, or wheels for a date and time.
 */
public class PickerManager {

    private static final PickerManager INSTANCE = new PickerManager();

    public static PickerManager getInstance() {
        return INSTANCE;
    }

    /** Typed by the entries it picks from; the raw form hands a PickerItem. */
    public interface OptionSelectListener<T extends PickerItem> {
        void onOptionSelected(T item);
    }

    public interface DateRangeSelectListener {
        void onDateSelected(Date date);
    }

    /** Receives the chosen item, as its own type. */
    public interface ProjectSelectListener<T extends PickerItem> {
        void onProjectSelected(T item);
    }

    /**
     * Wraps each string in a SingleBean in the same order; an empty list gives an empty list.
     */
    public List<SingleBean> convertToSingleBeans(List<String> texts) {
        List<SingleBean> beans = new ArrayList<>();
        for (String text : texts) {
            beans.add(new SingleBean(text));
        }
        return beans;
    }

    /** The options for a form row (the view it was opened from); nothing shows without options. */
    public <T extends PickerItem> void showOptionsPickerInView(Activity activity, View anchor, List<T> items, OptionSelectListener<T> listener) {
        showOptionsPicker(activity, items, listener);
    }

    public <T extends PickerItem> void showOptionsPicker(Activity activity, List<T> items, OptionSelectListener<T> listener) {
        // A null or empty list shows nothing and never calls the listener.
        if (items == null || items.isEmpty()) {
            return;
        }
        // The texts keep the items' order, so the tapped index which maps straight back to
        // items.get(which).
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items.get(i).getPickerViewText();
        }
        new AlertDialog.Builder(activity)
                .setItems(texts, (dialog, which) -> listener.onOptionSelected(items.get(which)))
                .setNegativeButton(App.getResString(R.string.common_cancel), null)
                .show();
    }

    /**
     * Wheels for year, month, day, hour, minute and second between the two dates (months from 0);
     * labels name the columns in that order, a blank label leaves its column out. It starts at
     * the current time, kept within the range.
     */
    public void showDateRangePicker(Activity activity, int startYear, int startMonth, int startDay,
                                    int endYear, int endMonth, int endDay, String[] labels,
                                    DateRangeSelectListener listener) {
        Calendar min = Calendar.getInstance();
        // The range spans from midnight of the start day to 23:59:59 of the end day.
        min.set(startYear, startMonth, startDay, 0, 0, 0);
        Calendar max = Calendar.getInstance();
        max.set(endYear, endMonth, endDay, 23, 59, 59);
        Calendar now = Calendar.getInstance();
        // The wheels open on the current time, or on min or max when now falls outside the range.
        if (now.before(min)) {
            now = min;
        } else if (now.after(max)) {
            now = max;
        }
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        // The month and day wheels cover 1..12 and 1..31 whatever the month; impossible days such
        // as 31 April are corrected on confirm.
        int[] lows = {startYear, 1, 1, 0, 0, 0};
        int[] highs = {endYear, 12, 31, 23, 59, 59};
        int[] ids = {R.id.picker_year, R.id.picker_month, R.id.picker_day, R.id.picker_hour, R.id.picker_minute, R.id.picker_second};
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        NumberPicker[] pickers = new NumberPicker[fields.length];
        for (int i = 0; i < fields.length; i++) {
            NumberPicker picker = new NumberPicker(activity);
            picker.setId(ids[i]);
            picker.setMinValue(lows[i]);
            picker.setMaxValue(highs[i]);
            // Calendar counts months from 0, so the month wheel shows one more: March (2) appears
            // as 3.
            picker.setValue(now.get(fields[i]) + (fields[i] == Calendar.MONTH ? 1 : 0));
            pickers[i] = picker;
            String label = labels != null && i < labels.length ? labels[i] : "";
            // A column with a blank label is still built and read on confirm, but it is never
            // added to the layout, so it keeps its opening value taken from now.
            if (label == null || label.isEmpty()) {
                continue;
            }
            TextView unit = new TextView(activity);
            unit.setText(label);
            wheels.addView(picker);
            wheels.addView(unit);
        }
        new AlertDialog.Builder(activity)
                .setView(wheels)
                .setNegativeButton(App.getResString(R.string.common_cancel), null)
                .setPositiveButton(App.getResString(R.string.common_confirm), (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    // clear() drops the current time fields, and day 1 is set first so that a
                    // large day cannot roll the date into the next month.
                    picked.clear();
                    picked.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1,
                            pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue());
                    // The day is cut to the month's length: year 2023, month wheel 2, day 31
                    // becomes 28 February 2023.
                    picked.set(Calendar.DAY_OF_MONTH, Math.min(pickers[2].getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    // A result outside the range is replaced by the nearer bound itself.
                    if (picked.before(min)) {
                        picked = min;
                    } else if (picked.after(max)) {
                        picked = max;
                    }
                    listener.onDateSelected(picked.getTime());
                })
                .show();
    }
    /** A titled list of the items' texts; the keyboard of the tapped view is closed first. */
    public <T extends PickerItem> void showProjectPicker(Activity activity, View view, String title, List<T> items,
                                                          ProjectSelectListener<T> listener) {
        // The keyboard of view is closed before the list appears.
        hideKeyboard(activity, view);
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items.get(i).getPickerViewText();
        }
        // Unlike showOptionsPicker there is no cancel button, and an empty list still opens a
        // dialog with only the title.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(texts, (dialog, which) -> listener.onProjectSelected(items.get(which)))
                .show();
    }

    /**
     * A day between start and end, both written year-month-day with the month counted from 0
     * ("2010-0-1" is 1 January 2010); it opens on today, kept within the range.
     */
    public void showDatePicker(Activity activity, String start, String end, String title,
                               DateRangeSelectListener listener) {
        Calendar min = parseDay(start);
        Calendar max = parseDay(end);
        // Opens on today, clamped to the range in the same way as the time picker.
        Calendar shown = Calendar.getInstance();
        if (shown.before(min)) {
            shown = min;
        } else if (shown.after(max)) {
            shown = max;
        }
        // DatePickerDialog also counts months from 0, so year, month and day go into Calendar
        // unchanged; the resulting Date is midnight of the picked day.
        DatePickerDialog dialog = new DatePickerDialog(activity, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            listener.onDateSelected(picked.getTime());
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        // Limits the selectable days to the parsed bounds.
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        dialog.setTitle(title);
        dialog.show();
    }

    /**
     * Splits on '-' and sets year, month and day after clear(), giving midnight: "2010-0-1" is 1
     * January 2010 at 00:00. Fewer than three parts or a part that is not a number throws.
     */
    private static Calendar parseDay(String day) {
        String[] parts = day.split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        return calendar;
    }

    private static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing without the input method service or without a view to take the window token
        // from.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
