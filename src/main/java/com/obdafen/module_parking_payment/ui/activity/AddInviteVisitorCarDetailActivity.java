/*
 * Collects a visitor car's owner name, phone, visit start and end, reason, plate and car type,
 * then submits them as JSON through AddInviteVisitorCarDetailPresenter, either as a new invitation
 * or as an edit of an existing record. The "type" extra picks the mode: 1 means edit, and any
 * other value means add. initView finds the views, creates the presenter and starts a one-shot
 * Baidu location request whose callback fills the plate prefix from the province. initData reads
 * user data and the intent and asks for car types, and afterInit wires the listeners. Public
 * fields such as requestJson and plateNumberText are filled right before the presenter calls that
 * follow them, and results come back through the on… callbacks at the end.
 */
package com.obdafen.module_parking_payment.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.entity.eventbus.home.CommonEvent;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.helper.PickerManager;
import com.obdafen.commonlib.uiutils.DateUtils;
import com.obdafen.commonlib.uiutils.KeyboardUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.picker.model.PickerItem;
import com.obdafen.commonlib.uiutils.view.SelectItemView;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.presenter.AddInviteVisitorCarDetailPresenter;
import com.obdafen.module_parking_payment.bean.AddOrReviseVisitorBean;
import com.obdafen.module_parking_payment.bean.CarTypeSelectBean;
import com.obdafen.module_parking_payment.bean.InviteVisitorCarBean;
import com.obdafen.module_parking_payment.bean.ParkingLotBean;
import com.obdafen.module_parking_payment.util.car.plate.PlateProvinceMapper;
import com.obdafen.module_parking_payment.view.itemview.SelectCarNumberItemView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own listener for container clicks on the picker rows and for focus changes
 * on the plate edit field.
 */
public class AddInviteVisitorCarDetailActivity extends BaseTitleActivity implements SelectItemView.OnContainerClickListener, View.OnFocusChangeListener {
    /**
     * Read from the "type" extra, defaulting to 0. Value 1 means recordBean is being edited; any
     * other value means a new entry built from parkingLot.
     */
    public int actionType;
    private Button submitButton;

    private AddInviteVisitorCarDetailPresenter presenter;
    /**
     * Project code of the logged-in user, sent as itemCode when a new entry is added.
     */
    public String communityId;
    /**
     * Overwritten by whichever runs last: a car type pick or onParkingLotLoaded.
     */
    public String parkingId;
    /**
     * Stays null until a car type is picked. In edit mode a null value falls back to the record's
     * own car type id.
     */
    public String carTypeId;
    /**
     * Snapshot of the plate field, taken each time it loses focus, just before presenter.submit().
     */
    public String plateNumberText;
    public String userPhone;
    /**
     * Serialized visitorBean, rebuilt on every submit before presenter.save() is called.
     */
    public String requestJson;
    private String province;
    private PlateProvinceMapper addressResolver;
    // Once set, losing focus on the plate field no longer triggers a lookup
    private boolean plateChanged;
    private String userName;
    /**
     * Given to both date pickers. initData blanks index 5, so the resource array must have at
     * least six entries.
     */
    private String[] dateOptions;
    public String projectName;
    /**
     * One instance is reused across submits; submitVisitor overwrites every field it sends each
     * time.
     */
    public AddOrReviseVisitorBean visitorBean = new AddOrReviseVisitorBean();
    private InviteVisitorCarBean.RecordsBean recordBean;
    private ParkingLotBean parkingLot;
    private SelectItemView ownerNameView;
    private SelectItemView telephoneView;
    private SelectItemView startTimeView;
    private SelectItemView endTimeView;
    private SelectItemView reasonView;
    private SelectCarNumberItemView carNumberView;
    private SelectItemView carTypeView;
    /**
     * The options picker receives this same list object, so it shows whatever onCarTypesLoaded
     * last put into it.
     */
    private List<CarTypeSelectBean> carTypes = new ArrayList<>();
    public LocationClient locationClient = null;
    public LocationListener locationListener = new LocationListener();

    /**
     * Receives the result of the single location request started in startLocation.
     */
    public class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bDLocation) {
            AddInviteVisitorCarDetailActivity.this.province = bDLocation.getProvince();
            // The located province is mapped to a plate prefix and written into the prefix part of
            // the plate field, replacing whatever it held, except when an existing record is edited.
            String platePrefix = AddInviteVisitorCarDetailActivity.this.addressResolver.toPlatePrefix(AddInviteVisitorCarDetailActivity.this.province);
            if (AddInviteVisitorCarDetailActivity.this.actionType != 1) {
                AddInviteVisitorCarDetailActivity.this.carNumberView.setInputText(platePrefix);
            }
        }

        @Override
        public void onLocDiagnosticMessage(int i, int i2, String str) {
            super.onLocDiagnosticMessage(i, i2, str);
        }
    }

    /**
     * The resolver is created before the client starts because the callback uses it. Requesting
     * the address is what fills getProvince(), and a scan span of 0 asks for one result rather
     * than periodic updates.
     */
    private void startLocation() {
        this.addressResolver = new PlateProvinceMapper();
        this.locationClient = new LocationClient(this);
        this.locationClient.registerLocationListener(this.locationListener);
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setOpenGps(true);
        locationClientOption.setIsNeedAddress(true);
        locationClientOption.setCoorType("bd09ll");
        locationClientOption.setLocationNotify(false);
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationClientOption.setScanSpan(0);
        this.locationClient.setLocOption(locationClientOption);
        this.locationClient.start();
    }

    @Override
    public void onDestroy() {
        // The client is null if initView never ran, so only a started client is unregistered and
        // stopped.
        if (this.locationClient != null) {
            this.locationClient.unRegisterLocationListener(this.locationListener);
            this.locationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Checks run in a fixed order, and only the first failure shows a toast. Phone, reason and car
     * type are not checked, so they may be sent empty.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(this.ownerNameView.getText())) {
            ToastUtils.showToastQuiet(App.getResString(R.string.parking_please_input_car_owner_name));
            return false;
        } else if (TextUtils.isEmpty(this.startTimeView.getText())) {
            ToastUtils.showToastQuiet(App.getResString(R.string.parking_please_input_start_time));
            return false;
        } else if (TextUtils.isEmpty(this.endTimeView.getText())) {
            ToastUtils.showToastQuiet(App.getResString(R.string.parking_please_input_end_time));
            return false;
        } else if (TextUtils.isEmpty(this.carNumberView.getText())) {
            ToastUtils.showToastQuiet(App.getResString(R.string.parking_please_input_car_number));
            return false;
        } else if (!com.obdafen.commonlib.uiutils.DateUtils.isAfter(this.startTimeView.getText(), this.endTimeView.getText(), App.getResString(R.string.common_date_rule))) {
            ToastUtils.showToastQuiet(App.getResString(R.string.parking_visitor_finish_time_need_greater_than_start_time));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Edit mode copies identity fields from recordBean, keeps its recordID and sends
     * operate_content "2". Add mode takes them from the current user and parkingLot, sends an
     * empty recordID and operate_content "1". The fields read from views are trimmed in both
     * modes.
     */
    private void submitVisitor() {
        if (this.actionType == 1) {
            // Example: if the user picks a new type, its id is sent; if no type is picked, the
            // record's original id is kept.
            this.visitorBean.carTypeId = this.carTypeId != null ? this.carTypeId : this.recordBean.getCarTypeId();
            this.visitorBean.itemCode = this.recordBean.getItemCode();
            this.visitorBean.itemName = this.recordBean.getItemName();
            this.visitorBean.parkName = this.recordBean.getParkName();
            this.visitorBean.parkingId = this.recordBean.getParkingId();
            this.visitorBean.visitToPerson = this.recordBean.getVisitToPerson();
            this.visitorBean.visitToPersonMobile = this.recordBean.getVisitToPersonMobile();
            this.visitorBean.operator_name = this.userName;
            this.visitorBean.operate_content = "2";
            this.visitorBean.recordID = this.recordBean.getRecordID();
        } else {
            this.visitorBean.carTypeId = this.carTypeId;
            this.visitorBean.itemName = this.projectName;
            this.visitorBean.itemCode = this.communityId;
            this.visitorBean.operator_name = this.userName;
            // Add mode needs the parkingLotBean extra, which initData reads.
            this.visitorBean.parkName = this.parkingLot.getParkName();
            this.visitorBean.parkingId = this.parkingLot.getParkingID();
            this.visitorBean.visitToPerson = this.userName;
            this.visitorBean.visitToPersonMobile = this.userPhone;
            this.visitorBean.operate_content = "1";
            this.visitorBean.recordID = "";
        }
        this.visitorBean.ownerName = this.ownerNameView.getText().trim();
        this.visitorBean.mobile = this.telephoneView.getText().trim();
        this.visitorBean.visitBeginTime = this.startTimeView.getText().trim();
        this.visitorBean.visitEndTime = this.endTimeView.getText().trim();
        this.visitorBean.visitReason = this.reasonView.getText().trim();
        this.visitorBean.plateNumber = this.carNumberView.getText().trim();
        this.visitorBean.carTypeName = this.carTypeView.getText().trim();
        this.visitorBean.chargeType = "1";
        this.visitorBean.id = 0;
        // requestJson must be set before save() is called, because it is the only serialized copy
        // of the form.
        this.requestJson = JSON.toJSONString(this.visitorBean);
        this.presenter.save();
    }

    @Override
    protected void initView() {
        this.topTitle.setText(App.getResString(R.string.parking_invitated_visitor_car_detail));
        this.ownerNameView = findViewById(R.id.view_car_owner_name);
        this.telephoneView = findViewById(R.id.view_car_owner_telephone);
        this.startTimeView = findViewById(R.id.view_visitor_start_time);
        this.endTimeView = findViewById(R.id.view_visitor_end_time);
        this.reasonView = findViewById(R.id.view_aisle_authority);
        this.reasonView.setEditMaxLines(2);
        this.carNumberView = findViewById(R.id.view_visitor_car_number);
        this.carTypeView = findViewById(R.id.view_visitor_car_type);
        this.submitButton = findViewById(R.id.btn_submit);
        this.presenter = new AddInviteVisitorCarDetailPresenter(this);
        startLocation();
    }

    public void buildStatusView() {
        this.plateChanged = true;
    }

    @Override
    public void onClick(View view) {
        if (view == this.topBackLayout) {
            finish();
        } else if (view == this.submitButton && validateInput()) {
            submitVisitor();
        }
    }

    @Override
    public void onContainerClick(final View view) {
        if (view == this.startTimeView) {
            KeyboardUtils.hideKeyboard(view);
            // Start dates range over fixed bounds from month 0 day 1 of 2010 to month 11
            // (December) day 31 of 2030.
            PickerManager.getInstance().showDateRangePicker(this, 2010, 0, 1, 2030, 11, 31, this.dateOptions, new PickerManager.DateRangeSelectListener() {
                @Override
                public void onDateSelected(Date date) {
                    // Picking a new start does not clear the end. validateInput catches an end
                    // that is no longer later.
                    AddInviteVisitorCarDetailActivity.this.startTimeView.propertyView.setText(com.obdafen.commonlib.uiutils.DateUtils.formatSlashDateMinute(date));
                }
            });
            return;
        }
        if (view == this.endTimeView) {
            // The end date cannot be picked before a start date exists
            if (TextUtils.isEmpty(this.startTimeView.propertyView.getText())) {
                ToastUtils.showToastQuiet(App.getResString(R.string.parking_please_select_start_date));
                return;
            }
            // The end picker starts at the chosen start date, and MONTH is zero-based, so a March
            // start gives month 2.
            Calendar parseCalendar = com.obdafen.commonlib.uiutils.DateUtils.parseCalendar(this.startTimeView.getText());
            KeyboardUtils.hideKeyboard(view);
            // The end picker's lower bound is the parsed start date, and its upper bound is the
            // same fixed end of 2030.
            PickerManager.getInstance().showDateRangePicker(this, parseCalendar.get(Calendar.YEAR), parseCalendar.get(Calendar.MONTH),
                    parseCalendar.get(Calendar.DAY_OF_MONTH), 2030, 11, 31, this.dateOptions, new PickerManager.DateRangeSelectListener() {
                @Override
                public void onDateSelected(Date date) {
                    AddInviteVisitorCarDetailActivity.this.endTimeView.propertyView.setText(com.obdafen.commonlib.uiutils.DateUtils.formatSlashDateMinute(date));
                }
            });
        } else if (view == this.carTypeView) {
            // The cast holds because carTypes only ever receives CarTypeSelectBean items. One pick
            // sets the shown text, parkingId and carTypeId together.
            PickerManager.getInstance().showOptionsPickerInView(this, view, this.carTypes, new PickerManager.OptionSelectListener() {
                @Override
                public void onOptionSelected(PickerItem pickerItem) {
                    CarTypeSelectBean carTypeSelectBean = (CarTypeSelectBean) pickerItem;
                    AddInviteVisitorCarDetailActivity.this.carTypeView.setText(carTypeSelectBean.getPickerViewText());
                    AddInviteVisitorCarDetailActivity.this.parkingId = carTypeSelectBean.getParkingID();
                    AddInviteVisitorCarDetailActivity.this.carTypeId = carTypeSelectBean.getCarTypeID();
                }
            });
        }
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        if (!z && !this.plateChanged) {
            this.plateNumberText = this.carNumberView.getText();
            this.presenter.submit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.parking_activity_add_invitated_visitor_car_detail;
    }

    @Override
    protected void initData() {
        this.communityId = App.getUserInfo().getProjectCode();
        this.projectName = SpUtils.getString2(this, "proName", "");
        this.userPhone = App.getUserInfo().getPhone();
        this.userName = SpUtils.getString2(this, "userName", "");
        SpUtils.getString2(this, "roomList", "");
        this.dateOptions = App.getAppResources().getStringArray(R.array.common_date);
        String[] strArr = this.dateOptions;
        strArr[5] = "";
        Intent intent = getIntent();
        if (intent != null) {
            this.actionType = intent.getIntExtra("type", 0);
            if (this.actionType == 1) {
                // Edit mode needs the recordsBean extra; every later field copy reads from it.
                this.recordBean = (InviteVisitorCarBean.RecordsBean) intent.getSerializableExtra("recordsBean");
                this.ownerNameView.setText(this.recordBean.getOwnerName());
                this.telephoneView.setText(this.recordBean.getMobile());
                this.startTimeView.setText(this.recordBean.getVisitBeginTime());
                this.endTimeView.setText(this.recordBean.getVisitEndTime());
                this.reasonView.setText(this.recordBean.getVisitReason());
                String plateNumber = this.recordBean.getPlateNumber();
                if (!TextUtils.isEmpty(plateNumber)) {
                    // The stored plate is split so its first character goes into the prefix input
                    // and the rest into the main text. For example, a 7-character plate gives 1
                    // character plus 6. An empty plate leaves both parts untouched.
                    this.carNumberView.setInputText(plateNumber.substring(0, 1));
                    this.carNumberView.setText(plateNumber.substring(1));
                }
                this.carTypeView.setText(this.recordBean.getCarTypeName());
            } else {
                this.parkingLot = (ParkingLotBean) intent.getSerializableExtra("parkingLotBean");
            }
        }
        // Runs in both modes, so the car type picker has options whether adding or editing.
        this.presenter.loadCarTypes();
    }

    @Override
    protected void afterInit() {
        this.submitButton.setOnClickListener(this);
        this.startTimeView.setOnContainerClickListener(this);
        this.endTimeView.setOnContainerClickListener(this);
        this.carTypeView.setOnContainerClickListener(this);
        this.carNumberView.editView.setOnFocusChangeListener(this);
    }

    /**
     * Contents are replaced in place so the list reference held for the picker stays valid.
     */
    public void onCarTypesLoaded(List<CarTypeSelectBean> list) {
        this.carTypes.clear();
        this.carTypes.addAll(list);
    }

    /**
     * Stores the lot id, then asks the presenter for the parking lots.
     */
    public void onParkingLotLoaded(ParkingLotBean parkingLotBean) {
        this.parkingId = parkingLotBean.getParkingID();
        this.presenter.loadParkingLots();
    }

    /**
     * Only the loading indicator is hidden; no message is shown.
     */
    public void onRequestFailed(ServerTip serverTip) {
        hideLoading();
    }

    public void onSubmitFailed(ServerTip serverTip) {
    }

    /**
     * Posts a CommonEvent with PARKING_INVITE so EventBus subscribers are notified, then shows the
     * success toast.
     */
    public void onSubmitSuccess(ServerTip serverTip) {
        EventBus.getDefault().post(new CommonEvent(CommonEvent.PARKING_INVITE));
        ToastUtils.showCustomToast(App.getResString(R.string.parking_submit_success), R.drawable.common_icon_toast_success);
        // Ignore touches until the delayed finish
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The screen closes 3000 ms after success, and touches stay blocked for that whole time.
        App.postDelayed(new Runnable() {
            @Override
            public void run() {
                AddInviteVisitorCarDetailActivity.this.finish();
            }
        }, 3000L);
    }
}
