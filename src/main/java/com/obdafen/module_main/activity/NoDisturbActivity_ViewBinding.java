/*
 * Wires NoDisturbActivity's annotated fields to views in its layout and routes top_back clicks to
 * onViewClicked through a debouncing listener. The constructor looks up each view and fails if one
 * is missing. unbind clears the fields and the click listener, and a second unbind throws
 * IllegalStateException.
 */
package com.obdafen.module_main.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdafen.module_main.R;

public class NoDisturbActivity_ViewBinding implements Unbinder {
    private NoDisturbActivity target;

    private View topBackView;

    @UiThread
    public NoDisturbActivity_ViewBinding(final NoDisturbActivity target, View source) {
        this.target = target;

        View view;
        // The description string becomes part of the error raised when the view is absent or of
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.top_back, "field 'mTopBack' and method 'onViewClicked'");
        target.mTopBack = Utils.castView(view, R.id.top_back, "field 'mTopBack'", LinearLayout.class);
        // Kept so that unbind can remove the click listener.
        topBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mExpandableListView'", ExpandableListView.class);
        target.mTitleLine = Utils.findRequiredView(source, R.id.title_line, "field 'mTitleLine'");
        target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoDisturbActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind fail the check above.
        this.target = null;

        target.mTopBack = null;
        target.mExpandableListView = null;
        target.mTitleLine = null;
        target.mTopTitle = null;

        topBackView.setOnClickListener(null);
        topBackView = null;
    }
}
