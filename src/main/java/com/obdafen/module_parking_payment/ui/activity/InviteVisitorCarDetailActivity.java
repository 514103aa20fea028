/*
 * Shows one invited visitor car passed in as the serialized "recordsBean" extra: a header styled
 * by its in/out status, the plate, car type, owner, phone, visit time range and reason. The revise
 * button can only become visible for a car that has not yet entered. It opens the add-invite
 * screen in revise mode with the same record.
 */
package com.obdafen.module_parking_payment.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.uiutils.DateUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.bean.InviteVisitorCarBean;
import com.obdafen.module_parking_payment.view.itemview.LinearItemView;

/**
 * 受邀（访）车辆详情控制器
 */
public class InviteVisitorCarDetailActivity extends BaseTitleActivity {
    private ConstraintLayout headerLayout;
    private ImageView comingTypeIcon;
    private TextView carNumberText, carTypeText;
    private LinearItemView ownerNameView, mobileView, visitTimeView;
    private TextView reviseButton, reasonText;

    /**
     * Read from the intent in initData and passed on unchanged when revising.
     */
    private InviteVisitorCarBean.RecordsBean recordsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.parking_activity_invitated_visitor_car_detail;
    }

    @Override
    protected void initView() {
        topTitle.setText(App.getResString(R.string.parking_invitated_visitor_car_detail));

        headerLayout = findViewById(R.id.cl_header);
        carNumberText = findViewById(R.id.tv_car_number);
        carTypeText = findViewById(R.id.tv_car_type);
        comingTypeIcon = findViewById(R.id.iv_coming_type);

        ownerNameView = findViewById(R.id.view_car_owner_name);
        mobileView = findViewById(R.id.view_car_owner_telephone);
        visitTimeView = findViewById(R.id.view_visitor_time);
        reasonText = findViewById(R.id.tv_visitor_reason);

        reviseButton = findViewById(R.id.tv_revise);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            recordsBean = (InviteVisitorCarBean.RecordsBean) intent.getSerializableExtra("recordsBean");

            // Maps the server status to a display case: "1" to '0' not yet entered, "2" to '1'
            // entered, "3" to '2' left. Any other value leaves c as '\0', so no case below runs
            // and the header, icon and revise button keep their layout defaults.
            String inOutStatus = recordsBean.getInOutStatus();
            char c = '\0';
            switch (inOutStatus) {
                case "1":
                    c = '0';
                    break;
                case "3":
                    c = '2';
                    break;
                case "2":
                    c = '1';
                    break;
                default:
                    break;
            }
            switch (c) {
                case '0'://未驶入
                    headerLayout.setBackground(App.getResDrawable(R.drawable.parking_bg_invitated_visitor_car_header_no_coming));
                    comingTypeIcon.setImageResource(R.drawable.parking_icon_visitor_detail_not_coming);
                    // The current time and the visit end time use the same common_date_rule
                    // pattern; the revise button is hidden when DateUtils.isAfter returns true and
                    // shown otherwise.
                    String nowTime = DateUtils.formatNowWithPattern(App.getResString(R.string.common_date_rule));
                    boolean isAfter = DateUtils.isAfter(recordsBean.getVisitEndTime(), nowTime, App.getResString(R.string.common_date_rule));
                    if (isAfter) {
                        reviseButton.setVisibility(View.GONE);
                    } else {
                        reviseButton.setVisibility(View.VISIBLE);
                    }
                    break;
                case '1'://已驶入
                    headerLayout.setBackground(App.getResDrawable(R.drawable.parking_bg_invitated_visitor_car_header_coming_already));
                    comingTypeIcon.setImageResource(R.drawable.parking_icon_visitor_detail_coming_already);
                    reviseButton.setVisibility(View.GONE);
                    break;
                case '2'://已离开
                    headerLayout.setBackground(App.getResDrawable(R.drawable.parking_bg_invitated_visitor_car_header_leaving));
                    comingTypeIcon.setImageResource(R.drawable.parking_icon_visitor_detail_leaving);
                    reviseButton.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // The plate is shown after StringUtils.formatPlateNumber rather than as stored.
            carNumberText.setText(StringUtils.formatPlateNumber(recordsBean.getPlateNumber()));

            carTypeText.setText(recordsBean.getCarTypeName());
            // The car type line is hidden when the name is null or empty.
            carTypeText.setVisibility(TextUtils.isEmpty(recordsBean.getCarTypeName()) ? View.GONE : View.VISIBLE);

            ownerNameView.setPropertyText(recordsBean.getOwnerName());
            mobileView.setPropertyText(recordsBean.getMobile());
            // The begin and end times fill the parking_visitor_car_time_2 format string in that
            // order.
            visitTimeView.setPropertyText(String.format(App.getResString(R.string.parking_visitor_car_time_2),
                    recordsBean.getVisitBeginTime(), recordsBean.getVisitEndTime()));

            reasonText.setText(recordsBean.getVisitReason());
        }
    }

    @Override
    protected void afterInit() {
        // Only the revise button is registered here; it can be visible only in the not-yet-entered
        // case.
        reviseButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == topBackLayout) {
            finish();
        } else if (v == reviseButton) {
            // type 1 opens the add-invite screen in revise mode, and the record carries the
            // current values.
            Intent intent = new Intent(this, AddInviteVisitorCarDetailActivity.class);
            intent.putExtra("recordsBean", recordsBean);
            intent.putExtra("type", 1);//修改
            startActivity(intent);
        }
    }

}
