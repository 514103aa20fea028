/*
 * Connects FaceLibraryActivity's @BindView fields to views in the inflated layout and sends clicks
 * on three of them to onViewClicked. The constructor looks up each view by id; the lookup fails
 * when the view is missing or has the wrong type. The three clickable views are also kept here so
 * unbind can remove their listeners. unbind clears the activity's fields and the listeners and may
 * run only once.
 */
package com.obdafen.module_face_info_login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdafen.module_face_info_login.R;
import com.zhy.autolayout.AutoLinearLayout;

public class FaceLibraryActivity_ViewBinding implements Unbinder {
    private FaceLibraryActivity target;

    /**
     * Kept only so unbind can detach the click listeners set in the constructor.
     */
    private View viewFaceLibraryBtn;
    private View viewTopBack;
    private View viewTopBtn;

    @UiThread
    public FaceLibraryActivity_ViewBinding(final FaceLibraryActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.face_library_btn, "field 'mFaceLibraryBtn' and method 'onViewClicked'");
        target.mFaceLibraryBtn = Utils.castView(view, R.id.face_library_btn, "field 'mFaceLibraryBtn'", Button.class);
        viewFaceLibraryBtn = view;
        // DebouncingOnClickListener ignores extra clicks that arrive right after one it has
        // handled, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFaceLibraryRv = Utils.findRequiredViewAsType(source, R.id.face_library_rv, "field 'mFaceLibraryRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.top_back, "field 'mTopBack' and method 'onViewClicked'");
        target.mTopBack = Utils.castView(view, R.id.top_back, "field 'mTopBack'", AutoLinearLayout.class);
        viewTopBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.top_btn, "field 'mTopBtn' and method 'onViewClicked'");
        target.mTopBtn = Utils.castView(view, R.id.top_btn, "field 'mTopBtn'", TextView.class);
        viewTopBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Looked up as a plain View, so no cast is needed.
        target.mTitleLine = Utils.findRequiredView(source, R.id.title_line, "field 'mTitleLine'");
    }

    @CallSuper
    @Override
    public void unbind() {
        FaceLibraryActivity target = this.target;
        // A second unbind call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFaceLibraryBtn = null;
        target.mFaceLibraryRv = null;
        target.mTopBack = null;
        target.mTopTitle = null;
        target.mTopBtn = null;
        target.mTitleLine = null;

        // Listeners are removed so the views stop holding a reference to the activity through the
        // click handlers.
        viewFaceLibraryBtn.setOnClickListener(null);
        viewFaceLibraryBtn = null;
        viewTopBack.setOnClickListener(null);
        viewTopBack = null;
        viewTopBtn.setOnClickListener(null);
        viewTopBtn = null;
    }
}
