/*
 * Runs the recharge or payment screen for a parked car, in one of three modes chosen by the "type"
 * extra: 0 for a month card, 1 for a deposit card, 2 for temporary parking. initData fills the
 * header for the mode and adds the matching fragment under a tag; the pay button later finds that
 * fragment by the same tag and has it build a PayOrderBean. submitPayOrder stamps the chosen
 * payment way, serializes the order to JSON and passes it to the presenter. handlePayResult then
 * starts either the in-app pay SDK or the Alipay app. A pay-result event, or resuming after Alipay
 * was opened, makes the presenter submit the payment.
 */
package com.obdafen.module_parking_payment.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.bean.PayOrderBean;
import com.obdafen.commonlib.bean.PayResultBean;
import com.obdafen.commonlib.entity.eventbus.home.CommonEvent;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.helper.PayManager;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.presenter.CarCardPaymentPresenter;
import com.obdafen.module_parking_payment.adapter.PayTypeAdapter;
import com.obdafen.module_parking_payment.bean.ParkingPayBean;
import com.obdafen.module_parking_payment.bean.PayTypeBean;
import com.obdafen.module_parking_payment.ui.fragment.DepositCardRechargeFragment;
import com.obdafen.module_parking_payment.ui.fragment.MonthCardRechargeFragment;
import com.obdafen.module_parking_payment.ui.fragment.TemporaryParkingRechargeFragment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarCardPaymentActivity extends BaseTitleActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private TextView carNumberView;
    private TextView rechargeView;
    private TextView carTypeView;
    private TextView validityView;
    private FrameLayout fragmentContainer;
    private RecyclerView payTypeList;
    private Button payButton;
    private List<PayTypeBean> payTypes = new ArrayList<>();
    /**
     * The order of these icons fixes what each list index means: index 0 is the WeChat option and
     * every other index is the Alipay option, in both submitPayOrder and handlePayResult.
     */
    private Integer[] payTypeImages = {R.drawable.parking_icon_wechat_pay, R.drawable.parking_icon_ali_pay};
    /**
     * Screen mode from the "type" extra; it defaults to 0 (month card) when the extra is missing.
     */
    private int type;
    /**
     * Replaced in initData by the "recordsBean" extra, which is null when the extra is absent;
     * modes 0 and 1 read its plate, dates and balance.
     */
    private ParkingPayBean.RecordsBean recordsBean = new ParkingPayBean.RecordsBean();
    private PayTypeAdapter payTypeAdapter;
    private String carNumber;
    private String parkingId;
    private String userId;
    private String userToken;
    public String communityId;
    /**
     * Matches the option initPayTypes preselects (index 0), so paying without tapping a pay type
     * uses the first option.
     */
    private int selectedPayIndex = 0;
    public String payWay;
    private ConstraintLayout rootLayout;
    private CarCardPaymentPresenter presenter;
    public String outTradeNo;
    /**
     * Set only after the Alipay scheme intent starts; while it is true, onResume asks the
     * presenter to submit the payment, because returning from the external app sends no pay event.
     */
    private boolean awaitingAlipayReturn;

    @Override
    protected int getLayoutId() {
        return R.layout.parking_activity_car_card_payment;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            recordsBean = (ParkingPayBean.RecordsBean) intent.getSerializableExtra("recordsBean");
            carNumber = intent.getStringExtra("carNumber");
            parkingId = intent.getStringExtra("parkingId");
        }

        userId = App.getUserInfo().getUserId();
        userToken = App.getUserInfo().getUserToken();
        communityId = App.getUserInfo().getCommunityId();

        Bundle bundle = new Bundle();
        if (type == 0) {
            topTitle.setText(App.getResString(R.string.parking_month_card_recharge));
            payButton.setText(App.getResString(R.string.parking_confirm_pay));
            carNumberView.setText(StringUtils.formatPlateNumber(recordsBean.getPlateNumber()));

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(App.getResString(R.string.parking_car_type))
                    .append(StringUtils.getColoredText(App.getResString(R.string.parking_car_month_card),
                            R.color.color_87FFFFFF));
            carTypeView.setText(spannableStringBuilder);

            SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder();
            spannableStringBuilder1.append(App.getResString(R.string.parking_car_valid_period))
                    .append(StringUtils.getColoredText(recordsBean.getEndDate(), R.color.common_white));
            validityView.setText(spannableStringBuilder1);

            rootLayout.setBackground(App.getResDrawable(R.drawable.parking_bg_month_card));

            // The month-card fragment gets the record in its arguments; the deposit-card fragment
            // gets no arguments, and the record's fields go straight into its buildPayOrder call
            // instead.
            MonthCardRechargeFragment monthCardRechargeFragment = new MonthCardRechargeFragment();
            bundle.putSerializable("recordsBean", recordsBean);
            monthCardRechargeFragment.setArguments(bundle);
            // The fragment's simple class name is its tag; onClick looks the fragment up by this
            // same tag, so the two must stay in step.
            addFragment(R.id.fl_container, monthCardRechargeFragment, MonthCardRechargeFragment.class.getSimpleName());
        } else if (type == 1) {
            topTitle.setText(App.getResString(R.string.parking_deposit_card_recharge));
            payButton.setText(App.getResString(R.string.parking_confirm_pay));
            carNumberView.setText(StringUtils.formatPlateNumber(recordsBean.getPlateNumber()));

            SpannableStringBuilder carType = new SpannableStringBuilder();
            carType.append(App.getResString(R.string.parking_car_type))
                    .append(StringUtils.getColoredText(App.getResString(R.string.parking_car_deposit_card),
                            R.color.color_87FFFFFF));
            carTypeView.setText(carType);

            SpannableStringBuilder carMoney = new SpannableStringBuilder();
            carMoney.append(App.getResString(R.string.parking_car_balance))
                    .append(StringUtils.getColoredText(recordsBean.getBalance(), R.color.color_F1DE32))
                    .append(StringUtils.getColoredText(App.getResString(R.string.parking_car_yuan), R.color.color_F1DE32));
            validityView.setText(carMoney);

            rootLayout.setBackground(App.getResDrawable(R.drawable.parking_bg_deposit_card));

            DepositCardRechargeFragment depositCardRechargeFragment = new DepositCardRechargeFragment();
            addFragment(R.id.fl_container, depositCardRechargeFragment, DepositCardRechargeFragment.class.getSimpleName());
        } else if (type == 2) {
            topTitle.setText(App.getResString(R.string.parking_temporary_parking_pay));
            payButton.setText(App.getResString(R.string.parking_confirm_pay2));
            // The card header is hidden in temporary-parking mode. Only the plate number and
            // parking id given in the intent are passed on to the fragment.
            rootLayout.setVisibility(View.GONE);

            TemporaryParkingRechargeFragment temporaryParkingRechargeFragment = new TemporaryParkingRechargeFragment();
            bundle.putString("carNumber", carNumber);
            bundle.putString("parkingId", parkingId);
            temporaryParkingRechargeFragment.setArguments(bundle);
            addFragment(R.id.fl_container, temporaryParkingRechargeFragment, TemporaryParkingRechargeFragment.class.getSimpleName());
        }

        // Pay types are built last and in every mode, including an unknown type that shows no
        // fragment.
        initPayTypes();
    }

    @Override
    protected void initView() {
        carNumberView = findViewById(R.id.tv_car_number);
        rechargeView = findViewById(R.id.tv_recharge);
        carTypeView = findViewById(R.id.tv_car_type);
        validityView = findViewById(R.id.tv_period_of_validity);
        fragmentContainer = findViewById(R.id.fl_container);
        payTypeList = findViewById(R.id.recycler_view);
        payButton = findViewById(R.id.btn_pay);
        rootLayout = findViewById(R.id.cl_root);

        rechargeView.setVisibility(View.GONE);

        payTypeList.setLayoutManager(new LinearLayoutManager(this));
        payTypeAdapter = new PayTypeAdapter(payTypes);
        payTypeList.setAdapter(payTypeAdapter);

        presenter = new CarCardPaymentPresenter(this);
    }

    @Override
    protected void afterInit() {
        payTypeAdapter.setOnItemChildClickListener(this);
        payButton.setOnClickListener(this);
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }


    /**
     * 初始化支付方式
     */
    private void initPayTypes() {
        for (int i = 0; i < payTypeImages.length; i++) {
            PayTypeBean payTypeBean = new PayTypeBean();
            payTypeBean.isSelected = false;
            payTypeBean.payTypeImage = payTypeImages[i];
            if (i == 0) {
                payTypeBean.isSelected = true;
                payTypeBean.payTypeName = App.getResString(R.string.parking_wechat);
            } else if (i == 1) {
                payTypeBean.payTypeName = App.getResString(R.string.parking_ali);
            }
            payTypes.add(payTypeBean);
        }
        // payTypes is the same list the adapter was built with in initView, so this passes the
        // filled list back to the adapter.
        payTypeAdapter.setNewData(payTypes);
    }

    @Override
    public void onClick(View views) {
        // topBackLayout comes from the base title activity; tapping it simply closes the screen.
        if (views == topBackLayout) {
            finish();
        } else if (views == payButton) {
            PayOrderBean payOrderBean;
            // Each mode asks its own fragment to check the input and build the order. The
            // deposit-card branch runs no check, and a missing fragment ends the click silently.
            if (type == 0) {
                MonthCardRechargeFragment fragment = (MonthCardRechargeFragment) findFragment(MonthCardRechargeFragment.class.getSimpleName());
                if (fragment == null) {
                    return;
                }
                if (fragment.checkMonthSelected()) {
                    payOrderBean = fragment.buildPayOrder(userId, userToken, recordsBean.getPlateNumber());
                    submitPayOrder(payOrderBean);
                }
            } else if (type == 1) {
                DepositCardRechargeFragment fragment = (DepositCardRechargeFragment) findFragment(DepositCardRechargeFragment.class.getSimpleName());
                if (fragment == null) {
                    return;
                }
                payOrderBean = fragment.buildPayOrder(recordsBean.getItemCode(), userId, userToken, recordsBean.getPlateNumber(), recordsBean.getGrantID());
                submitPayOrder(payOrderBean);
            } else if (type == 2) {
                TemporaryParkingRechargeFragment fragment = (TemporaryParkingRechargeFragment) findFragment(TemporaryParkingRechargeFragment.class.getSimpleName());
                if (fragment == null) {
                    return;
                }
                if (fragment.checkOrder()) {
                    payOrderBean = fragment.buildPayOrder(communityId, userId, userToken, carNumber);
                    submitPayOrder(payOrderBean);
                }
            }
        }
    }

    /**
     * Maps the selected list index to the payWay code sent to the server: index 0 gives "1", any
     * other index gives "2". The code is also kept in the public payWay field.
     */
    private void submitPayOrder(PayOrderBean payOrderBean) {
        if (selectedPayIndex == 0) {
            payWay = "1";
        } else {
            payWay = "2";
        }
        payOrderBean.setPayWay(payWay);
        String monthJson = JSON.toJSONString(payOrderBean);
        LogUtils.debug("aaa", "monthJson:" + monthJson);

        presenter.queryPayResult(monthJson);
    }

    /**
     * Only an unselected entry is marked and the others cleared, so tapping the current choice
     * changes nothing. The index is recorded either way, and it is what later decides payWay and
     * which payment path runs.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PayTypeBean payTypeBean = (PayTypeBean) adapter.getItem(position);
        if (!payTypeBean.isSelected) {
            payTypeBean.isSelected = true;
            payTypeAdapter.deselectOthers(position);
        }

        selectedPayIndex = position;
    }

    /**
     * Delivered on the main thread. Both result kinds lead to the same presenter call, and no
     * other event type reaches the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(CommonEvent payEvent) {
        if (payEvent.getActionType() == CommonEvent.WECHAT_PAY_RESULT ||
                payEvent.getActionType() == CommonEvent.ALI_PAY_RESULT) {
            presenter.submitPayment();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (awaitingAlipayReturn) {
            presenter.submitPayment();
        }
    }

    /**
     * This and the other public methods from here down are never called inside this class; they
     * are entry points for code holding this activity, such as the presenter built with this in
     * initView.
     */
    public void buildStatusView() {
        startSuccessActivity();
    }

    private void startSuccessActivity() {
        Intent intent = new Intent(this, SuccessActivity.class);
        String tips = "";
        // Temporary-parking mode sends the payment-success tip and both card modes send the
        // recharge-success tip, as the "tips" extra.
        if (type == 2) {
            tips = "缴费成功";
        } else {
            tips = "充值成功";
        }
        intent.putExtra("tips", tips);
        startActivity(intent);
    }

    /**
     * Keeps the trade number in the public outTradeNo field. Index 0 hands the whole result to
     * PayManager and clears the Alipay flag; any other index opens Alipay with the result's
     * payInfo.
     */
    public void handlePayResult(PayResultBean payResultBean) {
        outTradeNo = payResultBean.getOutTradeNo();
        if (selectedPayIndex == 0) {
            PayManager.getInstance().pay(payResultBean);
            awaitingAlipayReturn = false;
        } else {
            openAlipay(payResultBean.getPayInfo());
        }
    }

    public void showServerError(ServerTip serverTip) {
        // Error code 1400 shows no toast; every other server tip is shown as a message.
        if (serverTip.errorCode != 1400) {
            ToastUtils.showMessage(serverTip.message);
        }
    }

    public void setPayButtonEnabled(boolean enabled) {
        payButton.setEnabled(enabled);
        // The background switches together with the enabled state, so a disabled button also looks
        // grey.
        payButton.setBackgroundResource(enabled ? R.drawable.common_bg_common_btn : R.drawable.common_bg_base_gray_btn2);
    }

    /**
     * First tries the Alipay app scheme with payInfo URL-encoded as the qrcode parameter. If
     * building or starting that intent throws, it opens payInfo itself as a plain VIEW URI and
     * leaves the return flag false. An error in the fallback is only printed.
     */
    public void openAlipay(String payInfo) {
        try {
            String scheme = "alipays://platformapi/startapp?saId=10000007" + "&qrcode=" +
                    URLEncoder.encode(payInfo, "UTF-8");
            // URI_INTENT_SCHEME parses the string as a full intent URI. The BROWSABLE category is
            // added and the component cleared, so the system picks the target by the intent's data
            // and category, not by a component named in the string.
            Intent intent = Intent.parseUri(scheme, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
            awaitingAlipayReturn = true;
        } catch (Exception e) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payInfo));
                startActivity(intent);
                awaitingAlipayReturn = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }
    }
}
