/*
 * Shows the success message passed in the "tips" extra. Both the top back area and the hardware
 * back key open ParkingPaymentActivity and close this screen, instead of returning to the screen
 * that started it. initViews binds the views, initData reads the extra and fills the text, and
 * initListeners wires the back area.
 */
package com.obdafen.module_parking_payment.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.module_parking_payment.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 停车支付成功页面
 */
public class SuccessActivity extends BaseFuncActivity implements View.OnClickListener {


    private AutoLinearLayout mTopBackLayout;
    private TextView mTopTitleView;
    private TextView mTvTips;
    private String mTips;


    @Override
    protected void initViews() {
        mTopBackLayout = findViewById(R.id.top_back);
        mTopTitleView = findViewById(R.id.top_title);
        // The title bar is reused for its back area only, so its title is hidden.
        mTopTitleView.setVisibility(View.GONE);
        mTvTips = findViewById(R.id.tv_tips);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.parking_activity_parking_pay_success;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mTips = intent.getStringExtra("tips");
        }
        // If there is no intent or no "tips" extra, mTips stays null and the text view shows
        // nothing.
        mTvTips.setText(mTips);
    }

    @Override
    protected void initListeners() {
        mTopBackLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mTopBackLayout) {
            // The payment screen is started before finishing, so the user lands there rather than
            // on whatever lies below in the back stack.
            startActivity(new Intent(this, ParkingPaymentActivity.class));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is intercepted. Other keys and actions go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            startActivity(new Intent(this, ParkingPaymentActivity.class));
            finish();
            // super is skipped for this case, so the activity's default back handling does not
            // also run.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
