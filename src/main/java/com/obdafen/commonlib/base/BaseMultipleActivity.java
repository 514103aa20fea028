/*
 * Wraps each subclass layout in a shared shell that has a title bar and a MultipleStatusView. When
 * a subclass calls setContentView with a layout id, the shell is inflated and installed first.
 * initTitleBar then finds the shell views, makes the back icon finish the activity and calls
 * initContent. Only after that is the subclass layout inflated and placed in the status view, or
 * installed directly if the shell has no status view.
 */
package com.obdafen.commonlib.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdafen.commonlib.R;
import com.obdafen.commonlib.uiutils.view.MultipleStatusView;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseMultipleActivity extends BaseFuncActivity {
    protected LinearLayout rootLayout;
    protected FrameLayout flRoot;
    protected ConstraintLayout titleBar;
    protected ImageView titleBackIv;
    protected TextView titleNameTv, titleRightTv;
    protected ImageView titleRightIv;
    protected MultipleStatusView multipleStatusView;

    /**
     * Each field is null if its id is absent from the shell layout, and any later use of it would
     * then throw.
     */
    private void findTitleViews() {
        titleBackIv = findViewById(R.id.common_title_back_iv);
        titleNameTv = findViewById(R.id.common_title_name_tv);
        titleRightTv = findViewById(R.id.common_title_right_tv);
        titleRightIv = findViewById(R.id.common_title_right_iv);
        multipleStatusView = findViewById(R.id.multiple_state_view);
        rootLayout = findViewById(R.id.ll_root);
        flRoot = findViewById(R.id.fl_root);
        titleBar = findViewById(R.id.title_bar);
    }

    /**
     * Runs from setContentView, before the subclass layout is added, so initContent can reach only
     * the shell views.
     */
    protected void initTitleBar() {
        findTitleViews();
        titleBackIv.setOnClickListener(view -> {
            finish();
        });
        initContent();
    }

    protected abstract void initContent();

    protected void setTitleText(String title) {
        titleNameTv.setText(title);
    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root's layout parameters, which is why the child
        // below is given MATCH_PARENT explicitly.
        View mineBgView = inflater.inflate(R.layout.common_view_title_multiple, null);
        setContentView(mineBgView);
        initTitleBar();

        View childView = inflater.inflate(layoutResID, null);
        childView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CompositeDisposable mCompositeDisposable = new CompositeDisposable();
        // Without a status view, the shell is replaced by the plain subclass layout.
        if (multipleStatusView != null) {
            multipleStatusView.addView(childView);
            multipleStatusView.setContentView(childView);
        } else {
            super.setContentView(layoutResID);
        }
    }
}
