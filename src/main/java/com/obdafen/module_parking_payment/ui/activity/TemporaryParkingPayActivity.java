/*
 * Screen where the user enters or picks a plate number to pay for temporary parking. The plate
 * input is owned by PayTypeManager, which is bound to mInputView. The header LabelsView lists the
 * user's cars and the adapter rows list previously paid cars; choosing from either pushes that
 * plate into the manager's selector. A single location fix maps the current province to a plate
 * prefix and preselects it. The presenter loads the car lists, and the confirm button hands the
 * typed number to the presenter's parking check. The public methods showCars, buildStatusView,
 * openCarCardPayment and showServerTip feed results back into the screen.
 */
package com.obdafen.module_parking_payment.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.helper.SoftKeyBoardWatcher;
import com.obdafen.commonlib.uiutils.labelsview.LabelsView;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.adapter.LastPayAdapter;
import com.obdafen.module_parking_payment.bean.CarsBean;
import com.obdafen.module_parking_payment.widget.dialog.ServerTipDialog;
import com.obdafen.module_parking_payment.widget.paytype.PayTypeManager;
import com.obdafen.module_parking_payment.widget.paytype.PayTypeSelector;
import com.obdafen.module_parking_payment.widget.paytype.PaySelectListener;
import com.obdafen.module_parking_payment.util.car.plate.PlateProvinceMapper;
import com.obdafen.module_parking_payment.presenter.TemporaryParkingPayPresenter;
import com.obdafen.module_parking_payment.view.keyboard.view.InputView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the listener for label clicks, adapter row clicks and plain view clicks, all
 * dispatched by which view or source fired.
 */
public class TemporaryParkingPayActivity extends BaseTitleActivity implements LabelsView.OnLabelClickListener, BaseQuickAdapter.OnItemClickListener {

    private ConstraintLayout mRootLayout;
    private InputView mInputView;
    private PayTypeManager mPayTypeManager;
    private RecyclerView mRecyclerView;
    private LabelsView mLabelsView;
    private Button mConfirmButton;
    private TextView mNoCarsView;
    private TextView mNoPayCarsView;
    private LastPayAdapter mLastPayAdapter;
    /**
     * The adapter is created around this list. showCars later replaces the adapter's data with
     * setNewData.
     */
    private List<String> mLastPayData = new ArrayList<>();
    private TemporaryParkingPayPresenter mTemporaryPayPresenter;
    public LocationClient mLocationClient = null;
    /**
     * The listener is created once with the activity. The same instance is registered in
     * initLocation and unregistered in onDestroy.
     */
    public com.obdafen.module_parking_payment.ui.activity.TemporaryParkingPayActivity.MyLocationListener mLocationListener = new com.obdafen.module_parking_payment.ui.activity.TemporaryParkingPayActivity.MyLocationListener();
    private ServerTipDialog mServerTipDialog;

    private String mProvince;
    public String mUserPhone;
    public String mUserName;
    /**
     * Converts the province name from the location result into the plate prefix selected in the
     * input.
     */
    private PlateProvinceMapper mProvinceMapper;

    @Override
    protected int getLayoutId() {
        return R.layout.parking_activity_temporary_parking_pay;
    }


    @Override
    protected void initView() {
        initTitleBar();
        topTitle.setText(App.getResString(R.string.parking_temporary_parking_pay));

        mInputView = findViewById(R.id.view_input);
        mRootLayout = findViewById(R.id.view_cl);
        mRecyclerView = findViewById(R.id.recycler_view);
        // Must run after mInputView is found, because bindInput attaches the manager to it.
        initPayTypeManager();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLastPayAdapter = new LastPayAdapter(mLastPayData);

        // Header and footer are inflated without a parent and added to the adapter, so the labels,
        // placeholders and confirm button scroll with the list rows.
        View headerView = View.inflate(this, R.layout.parking_view_header_temporary_parking_pay, null);
        mLabelsView = headerView.findViewById(R.id.labels);
        mNoCarsView = headerView.findViewById(R.id.tv_no_cars);
        mNoPayCarsView = headerView.findViewById(R.id.tv_no_pay_cars);
        View footerView = View.inflate(this, R.layout.parking_view_footer_temporary_parking_pay, null);
        mConfirmButton = footerView.findViewById(R.id.btn_confirm_s);

        mLastPayAdapter.addHeaderView(headerView);
        mLastPayAdapter.addFooterView(footerView);

        // The adapter is attached only after its header and footer are added.
        mRecyclerView.setAdapter(mLastPayAdapter);
        mTemporaryPayPresenter = new TemporaryParkingPayPresenter(this);

        mServerTipDialog = new ServerTipDialog(this);

        // Location starts last, once mPayTypeManager exists, because the location callback selects
        // a prefix through it.
        initLocation();
    }

    @Override
    protected void initData() {
        mUserPhone = App.getUserInfo().getPhone();
        mUserName = App.getUserInfo().getName();
        // Starts loading the user's cars. showCars fills the header labels and the rows.
        mTemporaryPayPresenter.loadCars();
    }

    @Override
    protected void afterInit() {
        // Taps on the blank root layout and on the footer's confirm button both go to onClick.
        mRootLayout.setOnClickListener(this);
        mConfirmButton.setOnClickListener(this);
        mLabelsView.setOnLabelClickListener(this);
        mLastPayAdapter.setOnItemClickListener(this);
    }

    private void initPayTypeManager() {
        mPayTypeManager = new PayTypeManager(this);
        mPayTypeManager.bindInput(mInputView, this);
        PayTypeSelector selector = mPayTypeManager.getSelector();
        // The first and second parts of the selector are disabled before init() runs, so the
        // setting is in place when the selector sets itself up.
        selector.setFirstEnabled(false);
        selector.setSecondEnabled(false);
        selector.init();
        mPayTypeManager.getSelector().setPaySelectListener(new PaySelectListener() {
            @Override
            public void onPaySelected(String label, boolean isMale) {
                // After any selection the pay type panel is shown again, so the user can keep
                // typing.
                mPayTypeManager.showPayTypes(TemporaryParkingPayActivity.this);
            }

            @Override
            public void onPayDeselected(String label, boolean isMale) {
                // When the flag is true the panel is reopened. Otherwise any highlighted car label
                // is cleared, so a label no longer matching the input does not stay selected.
                if (isMale) {
                    mPayTypeManager.showPayTypes(TemporaryParkingPayActivity.this);
                } else {
                    if (!StringUtils.isEmpty(mLabelsView.getSelectLabels())) {
                        mLabelsView.clearAllSelect();
                    }
                }
            }
        });
        // The keyboard-shown callback is empty. When the soft keyboard hides, the pay type panel
        // is brought back.
        SoftKeyBoardWatcher.attach(this, new SoftKeyBoardWatcher.SoftKeyBoardListener() {
            @Override
            public void onKeyboardShown(int height) {

            }

            @Override
            public void onKeyboardHidden(int height) {
                mPayTypeManager.showPayTypes(TemporaryParkingPayActivity.this);
            }
        });
    }

    private void initLocation() {
        mProvinceMapper = new PlateProvinceMapper();
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(mLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // The address is needed because the province is read from the location result.
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");
        option.setLocationNotify(false); //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setScanSpan(0); //设置单次定位
        mLocationClient.setLocOption(option);
        // With a scan span of 0 this asks for one fix, delivered to onReceiveLocation.
        mLocationClient.start();
    }

    @Override
    public void onDestroy() {
        // The listener is unregistered before stopping, so no location callback reaches the
        // activity after it is destroyed.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Shows both empty placeholders together, for the "no own cars" and "no paid cars" states.
     */
    public void buildStatusView() {
        mNoCarsView.setVisibility(View.VISIBLE);
        mNoPayCarsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == topBackLayout) {
            finish();
        } else if (v == mRootLayout) {
            // Tapping empty space reopens the pay type panel.
            mPayTypeManager.showPayTypes(this);
        } else if (v == mConfirmButton) {
            LogUtils.error("aaa","number:"+mInputView.getNumber());
            // The parking check runs on whatever number the input currently holds.
            mTemporaryPayPresenter.checkParking(mInputView.getNumber());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String label = (String) adapter.getItem(position);
        // A row's plate is pushed into the input. Any header label selection is then cleared, so
        // only one source appears chosen.
        mPayTypeManager.getSelector().select(label, true);
        mLabelsView.clearAllSelect();
    }

    public void showCars(CarsBean carsBean) {
        // Each section sets its own placeholder. A non-empty list hides it and fills the view, and
        // an empty or missing list shows it.
        if (!StringUtils.isEmpty(carsBean.getMyCars())) {
            mNoCarsView.setVisibility(View.GONE);
            List<String> myCars = carsBean.getMyCars();
            mLabelsView.setLabels(myCars, new LabelsView.LabelTextProvider<String>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, String data) {
                    return data;
                }
            });
        }else {
            mNoCarsView.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(carsBean.getRechargeCar())) {
            mNoPayCarsView.setVisibility(View.GONE);
            List<String> rechargeCar = carsBean.getRechargeCar();
            // setNewData replaces the row data but keeps the header and footer.
            mLastPayAdapter.setNewData(rechargeCar);
        }else {
            mNoPayCarsView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        // data is the String item passed to setLabels in showCars.
        String label_text = (String) data;
        mPayTypeManager.getSelector().select(label_text, true);
    }


    public void openCarCardPayment(String carNumber, String parkingId) {
        Intent intent = new Intent(this, CarCardPaymentActivity.class);
        intent.putExtra("carNumber", carNumber);
        intent.putExtra("parkingId", parkingId);
        // Besides the plate and parking id, the payment screen receives a fixed type value of 2.
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    public void showServerTip(ServerTip serverTip) {
        mServerTipDialog.show();
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onLocDiagnosticMessage(int i, int i1, String s) {
            super.onLocDiagnosticMessage(i, i1, s);
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // The province comes from the address, which is enabled in initLocation. The mapper
            // turns it into the plate prefix preselected in the input.
            mProvince = bdLocation.getProvince();
            String prefix = mProvinceMapper.toPlatePrefix(mProvince);
            mPayTypeManager.getSelector().select(prefix, true);
        }

    }
}
