/*
 * Connects FeedBackActivity's fields to its layout. The constructor finds each view by id, assigns
 * it to the activity's matching field, and routes clicks on top_back and feed_back_submit to
 * onViewClicked through debouncing listeners. unbind reverses this: it clears every field, removes
 * both click listeners and marks the binding as cleared, so it may be called only once.
 */
package com.obdafen.module_main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdafen.module_main.R;
import com.zhy.autolayout.AutoLinearLayout;

/***
 * 意见反馈
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in; unbind sets it to null, and that null marks the binding as
     * already cleared.
     */
    private FeedBackActivity target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View topBackView, submitView;

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.top_back, "field 'mTopBack' and method 'onViewClicked'");
        target.mTopBack = Utils.castView(view, R.id.top_back, "field 'mTopBack'", AutoLinearLayout.class);
        topBackView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitle'", TextView.class);
        target.mProdectRecommendLinear = Utils.findRequiredViewAsType(source, R.id.prodect_recommend_linear, "field 'mProdectRecommendLinear'", LinearLayout.class);
        target.mProblemsOfUseLinear = Utils.findRequiredViewAsType(source, R.id.problems_of_use_linear, "field 'mProblemsOfUseLinear'", LinearLayout.class);
        target.mAbnormalLoginLinear = Utils.findRequiredViewAsType(source, R.id.abnormal_login_linear, "field 'mAbnormalLoginLinear'", LinearLayout.class);
        target.mOtherLinear = Utils.findRequiredViewAsType(source, R.id.other_linear, "field 'mOtherLinear'", LinearLayout.class);
        target.mFeedBackAddInfoEdit = Utils.findRequiredViewAsType(source, R.id.feed_back_add_info_edit, "field 'mFeedBackAddInfoEdit'", EditText.class);
        target.mFeedBackAddImgRv = Utils.findRequiredViewAsType(source, R.id.feed_back_add_img_rv, "field 'mFeedBackAddImgRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.feed_back_submit, "field 'mFeedBackSubmit' and method 'onViewClicked'");
        target.mFeedBackSubmit = Utils.castView(view, R.id.feed_back_submit, "field 'mFeedBackSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mProdectRecommend = Utils.findRequiredViewAsType(source, R.id.prodect_recommend, "field 'mProdectRecommend'", CheckBox.class);
        target.mProblemsOfUse = Utils.findRequiredViewAsType(source, R.id.problems_of_use, "field 'mProblemsOfUse'", CheckBox.class);
        target.mAbnormalLogin = Utils.findRequiredViewAsType(source, R.id.abnormal_login, "field 'mAbnormalLogin'", CheckBox.class);
        target.mOther = Utils.findRequiredViewAsType(source, R.id.other, "field 'mOther'", CheckBox.class);
        target.mInputWordNumber = Utils.findRequiredViewAsType(source, R.id.input_word_number, "field 'mInputWordNumber'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second call to unbind throws IllegalStateException, because the first call set target
        // to null.
        FeedBackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopBack = null;
        target.mTopTitle = null;
        target.mProdectRecommendLinear = null;
        target.mProblemsOfUseLinear = null;
        target.mAbnormalLoginLinear = null;
        target.mOtherLinear = null;
        target.mFeedBackAddInfoEdit = null;
        target.mFeedBackAddImgRv = null;
        target.mFeedBackSubmit = null;
        target.mProdectRecommend = null;
        target.mProblemsOfUse = null;
        target.mAbnormalLogin = null;
        target.mOther = null;
        target.mInputWordNumber = null;

        // Removing the listeners drops their references to the activity along with the stored
        // views.
        topBackView.setOnClickListener(null);
        topBackView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
