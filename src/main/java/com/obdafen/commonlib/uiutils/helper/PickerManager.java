package com.obdafen.commonlib.uiutils.helper;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obdafen.commonlib.bean.Project;

import java.util.List;

/**
 * Pickers shown over a screen: the user taps one entry and the listener gets it.
 */
public class PickerManager {

    private static final PickerManager INSTANCE = new PickerManager();

    public static PickerManager getInstance() {
        return INSTANCE;
    }

    public interface ProjectSelectListener {
        void onSelect(Project project);
    }

    /** The user's projects by name; the anchor is the view the picker was opened from. */
    public void showProjectPicker(Activity activity, View anchor, String title, List<Project> projects,
                                  ProjectSelectListener listener) {
        String[] names = new String[projects.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = projects.get(i).getProName();
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(names, (dialog, which) -> listener.onSelect(projects.get(which)))
                .show();
    }
}
