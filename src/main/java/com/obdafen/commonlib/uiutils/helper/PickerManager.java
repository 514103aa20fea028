package com.obdafen.commonlib.uiutils.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obdafen.commonlib.uiutils.picker.model.PickerItem;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The app's pickers: a list to choose one item from, and a date within a range.
 */
public class PickerManager {

    private static final PickerManager INSTANCE = new PickerManager();

    public static PickerManager getInstance() {
        return INSTANCE;
    }

    /** Receives the chosen item. */
    public interface ProjectSelectListener<T extends PickerItem> {
        void onProjectSelected(T item);
    }

    /** Receives the chosen day. */
    public interface DateRangeSelectListener {
        void onDateSelected(Date date);
    }

    /** A titled list of the items' texts; the keyboard of the tapped view is closed first. */
    public <T extends PickerItem> void showProjectPicker(Activity activity, View view, String title, List<T> items,
                                                          ProjectSelectListener<T> listener) {
        hideKeyboard(activity, view);
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items.get(i).getPickerViewText();
        }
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
        Calendar shown = Calendar.getInstance();
        if (shown.before(min)) {
            shown = min;
        } else if (shown.after(max)) {
            shown = max;
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            listener.onDateSelected(picked.getTime());
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        dialog.setTitle(title);
        dialog.show();
    }

    private static Calendar parseDay(String day) {
        String[] parts = day.split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        return calendar;
    }

    private static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
