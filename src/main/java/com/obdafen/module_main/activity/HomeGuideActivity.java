/*
 * Runs a four-step first-launch guide. Four overlay layouts are tapped through one at a time, and
 * finishing the last step saves a preference flag that the home screen checks before opening this
 * guide.
 */
package com.obdafen.module_main.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.module_main.R;

public class HomeGuideActivity extends BaseFuncActivity implements View.OnClickListener {

    private ConstraintLayout bgOne;
    private ConstraintLayout bgTwo;
    private ConstraintLayout bgThree;
    private ConstraintLayout bgFour;
    private Button btnLayoutFour;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_home_guide;
    }

    @Override
    protected void initViews() {
        bgOne = findViewById(R.id.layout_guide_bg_one);
        bgTwo = findViewById(R.id.layout_guide_bg_two);
        bgThree = findViewById(R.id.layout_guide_bg_three);
        bgFour = findViewById(R.id.layout_guide_bg_four);

        btnLayoutFour = findViewById(R.id.tv_btn_layout_four);

        // Only the first overlay is shown here; each later one is made visible by a tap on the one
        // before it.
        bgOne.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListeners() {
        bgOne.setOnClickListener(this);
        bgTwo.setOnClickListener(this);
        bgThree.setOnClickListener(this);
        bgFour.setOnClickListener(this);

        btnLayoutFour.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each tap hides the current overlay and shows the next, so the order one, two, three,
        // four is fixed; a tap on the fourth overlay or its button ends the guide.
        if (v == bgOne) {
            bgOne.setVisibility(View.GONE);
            bgTwo.setVisibility(View.VISIBLE);
        } else if (v == bgTwo) {
            bgTwo.setVisibility(View.GONE);
            bgThree.setVisibility(View.VISIBLE);
        } else if (v == bgThree) {
            bgThree.setVisibility(View.GONE);
            bgFour.setVisibility(View.VISIBLE);
        } else if (v == bgFour || v == btnLayoutFour) {
            // The flag is set to true before finishing, and that is what stops the home screen
            // from launching the guide on later visits.
            SpUtils.put(this, "isFirstEnterHomeGuide", true);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 引导页屏蔽返回键
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so back cannot close the guide part-way
            // through.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
