/*
 * Looks up the nine NoticeDetailsActivity view fields in a root view and wires the back view to
 * onViewClicked. unbind clears the fields and the listener and may run only once. The back view is
 * kept in its own field here, because the activity has no field for it and the listener must be
 * removed on unbind.
 */
package com.obdafen.module_message_center.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdafen.commonlib.uiutils.textview.JustifyTextView;
import com.obdafen.module_message_center.R;

public class NoticeDetailsActivity_ViewBinding implements Unbinder {
    private NoticeDetailsActivity target;

    private View topBackView;

    @UiThread
    public NoticeDetailsActivity_ViewBinding(NoticeDetailsActivity target, View source) {
        this.target = target;

        // The title line is used only as a plain View, so it is looked up without a type check.
        // The other fields use the typed lookup, which throws on a wrong type.
        target.mTitleLine = Utils.findRequiredView(source, R.id.title_line, "field 'mTitleLine'");
        target.mDetailsTitle = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'mDetailsTitle'", JustifyTextView.class);
        target.mDetailsTime = Utils.findRequiredViewAsType(source, R.id.details_time, "field 'mDetailsTime'", TextView.class);
        target.mDetailsContextText = Utils.findRequiredViewAsType(source, R.id.details_context_text, "field 'mDetailsContextText'", JustifyTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", FrameLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitle'", TextView.class);
        target.mTopBtn = Utils.findRequiredViewAsType(source, R.id.top_btn, "field 'mTopBtn'", TextView.class);

        // The error text names the method to be bound, so a missing top_back view is reported
        // against onViewClicked.
        topBackView = Utils.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
        // ButterKnife's debouncing listener ignores repeated clicks that come in quick succession,
        // so a double tap runs finish only once.
        topBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NoticeDetailsActivity target = this.target;
        // Clearing target first makes a second unbind fail here, before it could reach the
        // already-null topBackView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleLine = null;
        target.mDetailsTitle = null;
        target.mDetailsTime = null;
        target.mDetailsContextText = null;
        target.recyclerView = null;
        target.contentLayout = null;
        target.nestedScrollView = null;
        target.mTopTitle = null;
        target.mTopBtn = null;

        // The listener is removed so the back view no longer holds the anonymous class, which
        // refers to the activity.
        topBackView.setOnClickListener(null);
        topBackView = null;
    }
}
