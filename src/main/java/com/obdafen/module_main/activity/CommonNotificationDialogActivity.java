/*
 * Shows a pushed notice as a dialog built entirely from the NotificationDialogBean passed in the
 * intent. onCreate keeps the bean in a field, fills the title and text, picks either the
 * two-button row or the single confirm button, and wires the clicks. open() later reads the same
 * field, plus this activity's own intent, to start the next screen.
 */
package com.obdafen.module_main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.commonlib.entity.eventbus.notifation.NotificationDialogBean;
import com.obdafen.module_main.R;

/**
 * A pushed notice shown as a dialog over whatever screen is open (questionnaire, community
 * activity, forced logout), as NotificationDialogBean describes it. The confirming button opens
 * the bean's route or class (with this intent's page extras); "close" just closes.
 */
public class CommonNotificationDialogActivity extends AppCompatActivity {

    private NotificationDialogBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_common_notification_dialog);
        // Taps outside the dialog do not close it, so the buttons close it instead.
        setFinishOnTouchOutside(false);
        // The extra must be present: without it bean is null and the next line throws.
        bean = (NotificationDialogBean) getIntent().getSerializableExtra("notificationDialogBean");

        ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.tv_content)).setText(bean.getPushMsg());
        TextView left = findViewById(R.id.tv_left);
        TextView right = findViewById(R.id.tv_right);
        TextView confirm = findViewById(R.id.tv_confirm);
        // Two buttons, or the single confirming one.
        findViewById(R.id.ll_buttons).setVisibility(bean.isBtnVisible() ? View.VISIBLE : View.GONE);
        // The two layouts exclude each other. btnVisible true shows the row, each side then
        // governed by its own flag, and hides confirm; false shows only confirm.
        confirm.setVisibility(bean.isBtnVisible() ? View.GONE : View.VISIBLE);
        left.setVisibility(bean.isLeftBtnVisible() ? View.VISIBLE : View.GONE);
        right.setVisibility(bean.isRightBtnVisible() ? View.VISIBLE : View.GONE);
        left.setText(bean.getLeftBtnText());
        // The bean's colour values are passed to getColor, so they must be colour resource ids,
        // not ARGB values.
        left.setTextColor(getResources().getColor(bean.getLeftBtnColor()));
        right.setText(bean.getRightBtnText());
        right.setTextColor(getResources().getColor(bean.getRightBtnColor()));
        // The single button reuses the right button's text and colour, since both lead to open().
        confirm.setText(bean.getRightBtnText());
        confirm.setTextColor(getResources().getColor(bean.getRightBtnColor()));

        left.setOnClickListener(v -> finish());
        right.setOnClickListener(v -> open());
        confirm.setOnClickListener(v -> open());
    }

    private void open() {
        // The route takes precedence over the class name. Example: a route and a class both set
        // opens only the route. When both are empty nothing is started and the dialog just closes.
        if (!TextUtils.isEmpty(bean.getRouter())) {
            ARouter.getInstance().build(bean.getRouter()).navigation();
        } else if (!TextUtils.isEmpty(bean.getClazz())) {
            Intent intent = new Intent().setClassName(this, bean.getClazz());
            intent.putExtra("key.url", getIntent().getStringExtra("key.url"));
            // These extras are copied whether or not the incoming intent has them: a missing
            // string becomes null and a missing page becomes 0.
            intent.putExtra("key.page", getIntent().getByteExtra("key.page", (byte) 0));
            intent.putExtra("title", getIntent().getStringExtra("title"));
            intent.putExtra("satisfactionId", getIntent().getStringExtra("satisfactionId"));
            intent.putExtra("itemCodes", getIntent().getStringExtra("itemCodes"));
            intent.putExtra("image", getIntent().getStringExtra("image"));
            intent.putExtra("historyType", getIntent().getStringExtra("historyType"));
            startActivity(intent);
        }
        finish();
    }
}
