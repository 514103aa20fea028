package com.obdafen.commonlib.uiutils.helper;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obdafen.commonlib.bean.SingleBean;
import com.obdafen.commonlib.uiutils.picker.model.PickerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows option pickers: a list of entries, the chosen one goes to the listener.
 */
public class PickerManager {

    private static final PickerManager INSTANCE = new PickerManager();

    public static PickerManager getInstance() {
        return INSTANCE;
    }

    public List<SingleBean> convertToSingleBeans(List<String> names) {
        List<SingleBean> beans = new ArrayList<>();
        for (String name : names) {
            beans.add(new SingleBean(name));
        }
        return beans;
    }

    public <T extends PickerItem> void showOptionsPicker(Activity activity, List<T> items, OptionSelectListener<T> listener) {
        if (items == null || items.isEmpty()) {
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items.get(i).getPickerViewText();
        }
        new AlertDialog.Builder(activity)
                .setItems(texts, (dialog, which) -> listener.onOptionSelected(items.get(which)))
                .show();
    }

    /** The same picker, opened from a view of the form. */
    public <T extends PickerItem> void showOptionsPickerInView(Activity activity, View view, List<T> items, OptionSelectListener<T> listener) {
        showOptionsPicker(activity, items, listener);
    }

    public interface OptionSelectListener<T extends PickerItem> {
        void onOptionSelected(T item);
    }
}
