/*
 * Lets the user open a door in one of two ways: by a QR code built from content the presenter
 * supplies and rendered through a JsCodeWebView, or by Bluetooth LE, where scanned devices are
 * matched to the user's doors and opened through BleOpenManager. At start it takes the door list
 * from shared preferences or asks AutoOpenDoorPresenter for it, and requests QR content; the
 * presenter reports back through onDoorListLoaded, onQrCodeLoaded and the loading callbacks.
 * BleScanner reports each device to onDeviceFound, which matches it against doorList by serial
 * number or normalized MAC. A match is added to matchedDoors and doorDeviceMap and, if no open is
 * in flight, opened at once. BleOpenManager then answers with onSuccess or onFailed, each of which
 * records the attempt through the presenter with status 1 or 0. The opening flag, doorNowOpen and
 * openMode are the state these callbacks share.
 */
package com.obdafen.module_ble_opendoor.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.maxcloud.bluetoothsdklib.BleDevice;
import com.maxcloud.bluetoothsdklib.BleErrorCode;
import com.maxcloud.bluetoothsdklib.BleOpenManager;
import com.maxcloud.bluetoothsdklib.HexUtils;
import com.maxcloud.bluetoothsdklib.OpenDoorCallback;
import com.umeng.analytics.MobclickAgent;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.bean.MatchDoorVo;
import com.obdafen.commonlib.ble.BleScanner;
import com.obdafen.commonlib.qrcode.QrCodeUtils;
import com.obdafen.commonlib.uiutils.DateUtils;
import com.obdafen.commonlib.uiutils.DimensionUtils;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_ble_opendoor.R;
import com.obdafen.module_ble_opendoor.R2;
import com.obdafen.module_ble_opendoor.adapter.DialogDoorListRvAdapter;
import com.obdafen.module_ble_opendoor.presenter.AutoOpenDoorPresenter;
import com.obdafen.module_ble_opendoor.util.BleEnvironmentChecker;
import com.obdafen.module_ble_opendoor.util.JsCodeWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@Route(path = "/bleOpenDoor/bleOpenDoorActivity")
public class AutoOpenDoorActivity extends BaseActivity implements OpenDoorCallback ,
        BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, BleScanner.OnScanListener , JsCodeWebView.CodeCallback{

    @BindView(R2.id.tv_ble_open)
    TextView mTvBleOpen;
    @BindView(R2.id.tv_qr_open)
    TextView mTvQrOpen;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_tip)
    TextView mTvTip;
    @BindView(R2.id.iv_qr)
    ImageView mIvQr;
    @BindView(R2.id.tv_no_qr)
    TextView mTvNoQr;
    @BindView(R2.id.tv_try_again)
    TextView mTvTryAgain;

    /**
     * Handed to BleEnvironmentChecker each time BLE mode is chosen.
     */
    private String[] mUsedPermission = {"android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Doors the user may open, parsed from the door-list JSON. Devices are matched against it only
     * once it is non-empty.
     */
    private List<MatchDoorVo.Door> doorList;
    /**
     * Stays true until the first device is reported. While it is true, onDoorListLoaded may start
     * a scan, so a list arriving after devices were already seen starts no second scan.
     */
    private boolean isNotGetAccount = true;
    /**当前开门方式：蓝牙开门、二维码开门*/
    private String openMode;
    private String userName;
    /**
     * Keeps devices reported while doorList was still empty. Once doors are known, new devices are
     * matched at once and not kept.
     */
    private List<BleDevice> scannedDevices;
    /**
     * Backing list of the dialog adapter, so adding to or clearing it changes the dialog after
     * notifyDataSetChanged. It and doorDeviceMap are cleared whenever a button restarts a mode.
     */
    private List<MatchDoorVo.Door> matchedDoors = new ArrayList<>();
    /**
     * Maps each matched Door instance from doorList to its device. openDoor looks the device up
     * here, so the entry must exist before it runs.
     */
    private HashMap<MatchDoorVo.Door, BleDevice> doorDeviceMap = new HashMap<>();
    private ImageView openAnimImage;
    private Dialog doorDialog;
    private RecyclerView doorListView;
    private DialogDoorListRvAdapter doorListAdapter;
    private ImageView closeImage;

    /**
     * Reset in matchScannedDevices and read only by debug timing logs.
     */
    private long scanStartTime = System.currentTimeMillis();
    private MediaPlayer player;
    /**
     * Once onScanFinished sets it, any later device report that starts no open shows the no-door
     * toast.
     */
    private boolean scanFinished;
    /**
     * Set in openDoor and cleared only by the BLE, QR and try-again buttons. As a result, at most
     * one door opens automatically until the user presses one of them.
     */
    private volatile boolean opening;
    /**
     * Raw door-list JSON cached in shared preferences under doorListResult. An empty string means
     * nothing is cached yet.
     */
    private String doorListResult;

    private AutoOpenDoorPresenter bleDoorPresenter;
    private JsCodeWebView qrPresenter;
    private MatchDoorVo.Door doorNowOpen;
    /**
     * Source tag sent with every open record through the presenter.
     */
    private String openSource = "bluetooth";
    private BleScanner scanner;

    /**
     * Back closes only the door dialog and consumes the key, so it does not also finish the
     * activity.
     */
    private DialogInterface.OnKeyListener mOnKeyListener = (dialog, keyCode, event) -> {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //使用dismiss和cancle的区别最明显的是在dialog消失后cancle还会回调dialog的cancle监听器，而dismiss则不会
            Log.w("AutoOpenDoorActivity", ": mOnKeyListener");
            dialog.dismiss();
            return true;
        } else {
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.blue_activity_one_key_open);
        ButterKnife.bind(this);
        // The presenter and scanner must exist before setupAnimation and initData run, since
        // initData calls into the presenter. ButterKnife.bind must come earlier still, because
        // setupAnimation touches bound views.
        bleDoorPresenter = new AutoOpenDoorPresenter(this);
        scanner = new BleScanner(this, this);
        setupAnimation();
        initData();
    }

    private void setupAnimation() {
        openAnimImage = findViewById(R.id.opendoor_img);
        Glide.with(this).load(R.drawable.blue_bluetooth_opendoor_animation).into(openAnimImage);
        // Makes the animation and the no-QR placeholder squares of screen width minus 80dp. For
        // example, a 1080px-wide screen at density 3 gives 1080 − 240 = 840px per side.
        LinearLayout.LayoutParams parm = (LinearLayout.LayoutParams) openAnimImage.getLayoutParams();
        parm.width = DimensionUtils.getScreenWidth(this)-DimensionUtils.dpToPx(this, 80.0F);
        parm.height = DimensionUtils.getScreenWidth(this)-DimensionUtils.dpToPx(this, 80.0F);

        LinearLayout.LayoutParams noQrParam = (LinearLayout.LayoutParams) mTvNoQr.getLayoutParams();
        noQrParam.width = DimensionUtils.getScreenWidth(this) - DimensionUtils.dpToPx(this, 80.0F);
        noQrParam.height = DimensionUtils.getScreenWidth(this) - DimensionUtils.dpToPx(this, 80.0F);
        player = MediaPlayer.create(this, R.raw.blue_open_success);
        // The screen starts in QR mode, so openMode is already set by the time any button is
        // tapped.
        showQrMode();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        initDoorDialog();
        doorList = new ArrayList<>();
        scannedDevices = new ArrayList<>();

        userName = SpUtils.getString2(this, "userName", "");
        doorListResult = SpUtils.getString2(this, "doorListResult", "");
        // When cached JSON exists it is parsed locally and the server is not asked again here.
        // Otherwise the presenter is asked to load the list.
        refreshDoorList();

        qrPresenter = new JsCodeWebView(this);

        // Fetches content for the QR view, since QR is the starting mode.
        bleDoorPresenter.requestCardNo();
    }

    private void refreshDoorList() {
        if (!TextUtils.isEmpty(doorListResult)) {
            doorList.clear();
            doorList.addAll(bleDoorPresenter.parseDoorList(doorListResult));
        } else {
            bleDoorPresenter.loadDoorList();
        }
    }

    /**
     * Returns a new dialog in the same style and stores it in doorDialog, replacing the one built
     * in initDoorDialog.
     */
    @Override
    protected Dialog onCreateDialog(int id){
        doorDialog = new Dialog(this, R.style.AlertDialogStyle);
        return doorDialog;
    }

    private void initDoorDialog() {
        // Built once, and the adapter is given matchedDoors itself rather than a copy of it.
        doorListAdapter = new DialogDoorListRvAdapter(R.layout.blue_dialog_doorlist_item_layout, matchedDoors);
        doorDialog = new Dialog(this, R.style.AlertDialogStyle);
        doorDialog.setContentView(R.layout.blue_dialog_ble_opendoor_layout);
        // Outside taps are ignored and back only dismisses, so the dialog closes by a door choice,
        // the close icon or back.
        doorDialog.setCanceledOnTouchOutside(false);
        doorDialog.setOnKeyListener(mOnKeyListener);
        doorListView = doorDialog.findViewById(R.id.dialog_ble_doorlist_rv);
        closeImage =  doorDialog.findViewById(R.id.ble_dialog_colose);
        closeImage.setOnClickListener(this);
        doorListView.setLayoutManager(new LinearLayoutManager(this));
        doorListView.setAdapter(doorListAdapter);
        doorListAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onDestroy() {
        // Stops any BLE open in progress before the player, dialog and QR web view are released.
        BleOpenManager.getInstance(this).stop();
        player.release();
        doorDialog.dismiss();
        qrPresenter.release();
        super.onDestroy();
    }

    public void showMessage(String message) {
        ToastUtils.showMessage(message);
        Log.w("AutoOpenDoorActivity", "" + message); }

    /**
     * The raw result is cached, so the next launch parses it locally instead of fetching it.
     * Devices already buffered are matched right away. With none found yet, BLE mode starts a scan.
     */
    public void onDoorListLoaded(String result) {
        SpUtils.put(this, "doorListResult", result);
        doorList.clear();
        doorList.addAll(bleDoorPresenter.parseDoorList(result));
        List<BleDevice> devices = scannedDevices;
        if (devices != null && !devices.isEmpty()) {
            matchScannedDevices(devices);
        } else if (isNotGetAccount && "open_door_ble".equals(openMode)) {
            scanner.scanLeDevice(true, 5000);
        } else {
            Log.w("AutoOpenDoorActivity", "未扫描到设备！");
        }
    }

    public void onQrCodeLoaded(String content) {
        // Empty or null content shows the placeholder instead of a QR image. Otherwise
        // JsCodeWebView processes the content and hands its result to onCodeResult.
        if (TextUtils.isEmpty(content)) {
            showNoQrView();
        } else {
            qrPresenter.loadCode(content, 300, this);
        }
    }

    @Override
    public void onRefresh2() {
        showLoading(new String[]{"加载中...."});
    }

    @Override
    public void onLoadFinished() {
        hideLoading();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.dialog_item) {
            MatchDoorVo.Door clickDoor = matchedDoors.get(position);
            // A door clicked less than 5000 ms ago is refused. A tap 3000 ms after clickTime is
            // rejected, while one at 5000 ms goes through. Automatic opens set clickTime too.
            if (System.currentTimeMillis() - clickDoor.clickTime < 5000L) {
                ToastUtils.showMessage("正在开门，请勿重复点击");
            } else {
                // Every check mark is cleared first, so that openDoor leaves only the chosen door
                // checked.
                for (MatchDoorVo.Door door : matchedDoors) {
                    door.setChecked(false);
                }
                doorListAdapter.notifyDataSetChanged();
                openDoor(clickDoor);
                doorDialog.dismiss();
            }
        }
    }

    @OnClick({R2.id.tv_ble_open, R2.id.tv_qr_open, R2.id.tv_try_again, R2.id.iv_close,
            R2.id.tv_set, R2.id.tv_tip})
    public void viewOnClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_ble_open) {  //点击蓝牙开门
            BleEnvironmentChecker.checkEnvironment(this, mUsedPermission);
            showBleMode();
            mTvTryAgain.setVisibility(View.GONE);
            // Clearing the match state and the opening flag lets the new scan automatically open
            // the first door it matches.
            doorDeviceMap.clear();
            matchedDoors.clear();
            scanner.scanLeDevice(true, 5000);
            opening = false;
        } else if (id == R.id.tv_qr_open) {
            showQrMode();
            mTvTryAgain.setVisibility(View.GONE);
            doorDeviceMap.clear();
            matchedDoors.clear();
            // Leaving BLE mode stops the scan, then refreshes the QR content.
            scanner.scanLeDevice(false, 5000);
            opening = false;
            bleDoorPresenter.requestCardNo();
        } else if (id == R.id.tv_try_again) {
            doorDeviceMap.clear();
            matchedDoors.clear();
            scanner.scanLeDevice(true, 5000);
            opening = false;
            mTvTryAgain.setVisibility(View.GONE);
        } else if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_set) {
            // 跳转界面
            Intent config = new Intent(this, AutoOpenDoorSettingActivity.class);
            startActivity(config);
        } else if (id == R.id.tv_tip && openMode.equals("open_door_qr")) {
            bleDoorPresenter.requestCardNo();
        }
    }


    @Override
    public void onNoDeviceFound() {
        if (!isDestroyed()) {
            ToastUtils.showMessage("未扫描到设备");
            mTvTryAgain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScanFinished() {
        scanFinished = true;
        // Reports failure only when no door was matched during the scan. Devices that were found
        // but matched no door count as none.
        if (doorDeviceMap.size() == 0) {
            ToastUtils.showMessage("无可开门禁");
            mTvTryAgain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInfoCallback(String text) {
        Log.e("AutoOpenDoorActivity", "开门onInfoCallback: " + text);
    }

    @Override
    public void onFailed(int code) {
        Log.e("AutoOpenDoorActivity", "开门onFailed: " + code);
        DateUtils.formatNow();
        // Records the failed attempt with status 0 for doorNowOpen and stops the BLE manager. The
        // error toast is then posted with runOnUiThread.
        bleDoorPresenter.openDoor(openSource, userName, doorNowOpen, 0);
        BleOpenManager.getInstance(this).stop();
        runOnUiThread(() -> {
            showErrorCode(code);
        });
    }

    @Override
    public void onSuccess() {
        runOnUiThread(() -> mTvTryAgain.setVisibility(View.VISIBLE));
        // Records status 1 and shows the try-again button. opening stays true, so no further
        // automatic open happens until a button is pressed.
        bleDoorPresenter.openDoor(openSource, userName, doorNowOpen, 1);
        BleOpenManager.getInstance(this).stop();
        runOnUiThread(() -> {
            if(!isDestroyed()) {
                LogUtils.debug("AutoOpenDoorActivity", "蓝牙开门耗时" + "=" + (System.currentTimeMillis() - scanStartTime));
                ToastUtils.showMessage("开门成功！");
            }
        });
    }


    @Override
    public void onError(int code) {
        if (!isDestroyed()) {
            showErrorCode(code);
        }

    }

    /**
     * Codes 9001, 10031 and 10032 show nothing. 9502 gets its own message, and 10027 to 10030
     * share one message. Any other code falls back to BleErrorCode.getMessage, so an unlisted code
     * such as 1 uses the SDK's text.
     */
    private void showErrorCode(int code) {
        if (isDestroyed()) {
            return;
        }
        if (code == 9001) {
            // no message for this code
        } else if (code == 9502) {
            ToastUtils.showMessage("操作过于频繁，请稍后重试");
        } else if (code == 10027 || code == 10028 || code == 10029
                || code == 10030) {
            ToastUtils.showMessage("小主离门太远啦，靠近一点哟~");
        } else if (code == 10031 || code == 10032) {
            // no message for these codes
        } else {
            ToastUtils.showMessage(BleErrorCode.getMessage(code));
        }
    }

    @Override
    public void onDeviceFound(BleDevice bleDevice) {
        // Each device is buffered first. If doors are already loaded it is removed again and
        // matched directly, so scannedDevices keeps only devices seen before the list arrived.
        scannedDevices.add(bleDevice);

        isNotGetAccount = false;
        LogUtils.debug("AutoOpenDoorActivity", "蓝牙ssetting增加");
        if (doorList.size() > 0) {
            scannedDevices.remove(bleDevice);
            matchDeviceToDoor(bleDevice);
        }
        // A match that starts an open sets opening in openDoor, so this toast shows only for a
        // late device that started no open.
        if (scanFinished && !opening && !isDestroyed()) {
            ToastUtils.showMessage("无可开门禁");
        }
    }

    /**
     * Checks the device against every door without stopping at the first hit, so one device can
     * match several doors. A device with a serial number is compared to the door's key ID. One
     * without is compared by MAC after ':' and '-' are stripped from both sides, case-sensitively:
     * "AA:BB:CC:DD:EE:FF" and "AA-BB-CC-DD-EE-FF" both become "AABBCCDDEEFF". For such devices,
     * doors without otherInfo are skipped.
     */
    private void matchDeviceToDoor(BleDevice bleDevice) {
        for (int i = 0; i < doorList.size(); i++) {
            MatchDoorVo.Door door = doorList.get(i);
            if (!StringUtils.isEmpty(bleDevice.getSn())) {
                String keyId = door.getKeyID();
                String bleDeviceSn = bleDevice.getSn();
                if (bleDeviceSn.equals(keyId)) {
                    onDoorMatched(i, bleDevice, door);
                }

            } else {
                String originalMac = bleDevice.getMac();
                originalMac = originalMac.replaceAll(":", "");
                originalMac = originalMac.replaceAll("-", "");
                MatchDoorVo.Door.OtherInfo otherInfo = door.getOtherInfo();
                if (otherInfo != null) {
                    String mac = otherInfo.getMac();
                    mac = mac.replaceAll("-", "");
                    mac = mac.replaceAll(":", "");
                    if (originalMac.equals(mac)) {
                        onDoorMatched(i, bleDevice, door);
                    }
                }
            }
        }
    }


    /**
     * Handles devices buffered before the door list arrived, sorting that list in place. It walks
     * the doors in list order and, for each door, the devices in sorted order. It returns after
     * the first match, so at most one door is matched from the buffer.
     */
    private void matchScannedDevices(List<BleDevice> scannedDeviceList) {
        scanStartTime = System.currentTimeMillis();
        // strongest signal first
        Collections.sort(scannedDeviceList, (o1, o2) -> o2.getRssi() - o1.getRssi());
        // index counts down one per door and reaches 0 on the last door, so the no-match toast
        // shows once, after the final door finds no device. With 3 doors it hits 0 at i = 2, and
        // an empty door list shows nothing.
        int index = doorList.size();
        for (int i = 0; i < doorList.size(); i++) {
            index--;
            for (int j = 0; j < scannedDeviceList.size(); j++) {
                BleDevice bleDevice = scannedDeviceList.get(j);
                MatchDoorVo.Door door = doorList.get(i);
                if (!StringUtils.isEmpty(bleDevice.getSn())) {
                    String keyId = door.getKeyID();
                    String bleDeviceSn = bleDevice.getSn();
                    if (bleDeviceSn.equals(keyId)) {
                        onDoorMatched(i, bleDevice, door);
                        return;
                    }
                } else {
                    String originalMac = bleDevice.getMac();
                    originalMac = originalMac.replaceAll(":", "");
                    originalMac = originalMac.replaceAll("-", "");
                    MatchDoorVo.Door.OtherInfo otherInfo = door.getOtherInfo();
                    if (otherInfo != null) {
                        String mac = otherInfo.getMac();
                        mac = mac.replaceAll("-", "");
                        mac = mac.replaceAll(":", "");
                        if (originalMac.equals(mac)) {
                            onDoorMatched(i, bleDevice, door);
                            return;
                        }
                    }
                }
            }
            if (index == 0) ToastUtils.showMessage("无匹配门禁！");
        }
    }

    private void onDoorMatched(int i, BleDevice bleDevice, MatchDoorVo.Door door) {
        LogUtils.debug("AutoOpenDoorActivity", "匹配ble耗时" + "mac=" + (System.currentTimeMillis() - scanStartTime));
        // Runs before the map entry is added and before openDoor. With two or more matches, the
        // dialog therefore marks the door set as doorNowOpen by an earlier open.
        matchedDoors.add(door);
        showDoorSelectDialog();
        doorDeviceMap.put(door, bleDevice);
        if (!opening) {
            openDoor(door);
        }
        LogUtils.debug("AutoOpenDoorActivity", "匹配ble耗时" + "macEND=" + (System.currentTimeMillis() - scanStartTime));
    }

    private void showDoorSelectDialog() {
        // A single match opens directly with no dialog. From the second match on, the dialog
        // appears with the door whose ID equals doorNowOpen's checked.
        if (matchedDoors.size() > 1) {
            for (MatchDoorVo.Door door : matchedDoors) {
                if (door.getDoorID().equals(doorNowOpen.getDoorID())) {
                    door.setChecked(true);
                } else {
                    door.setChecked(false);
                }
            }
            doorListAdapter.notifyDataSetChanged();
            doorDialog.show();
        }
    }


    private void openDoor(MatchDoorVo.Door door) {
        // opening is set before the BLE call so that matches arriving meanwhile start no second
        // open. clickTime feeds the 5000 ms repeat guard in onItemChildClick.
        opening = true;
        door.setChecked(true);
        door.clickTime = System.currentTimeMillis();
        LogUtils.debug("AutoOpenDoorActivity", "蓝牙开门启动中...");
        BleDevice bleDevice = doorDeviceMap.get(door);
        doorNowOpen = door;

        // The device type picks the method. EE03 and EE04 stop the scan and open with the door's
        // hex connection key, the door's open data and the device's key data. EE05 and EE06 open
        // with the door's password. Both use a 10000 ms timeout, and any other type starts no BLE
        // operation.
        if("EE03".equals(bleDevice.getType())|| "EE04".equals(bleDevice.getType())){
            String connectKey = door.getConnectionKey();
            byte[] bleByteKey = HexUtils.hexStringToBytes(connectKey);
            byte[] bleByteData = HexUtils.hexStringToBytes(door.getOpenData());
            scanner.scanLeDevice(false, 5000);
            BleOpenManager.getInstance(this).openDoor(this, bleDevice.getMac(), bleByteData, HexUtils.hexStringToBytes(bleDevice.getKeyData()), bleByteKey, 10000L);
        }
        else if("EE05".equals(bleDevice.getType()) || "EE06".equals(bleDevice.getType())){
            // Password opening reads otherInfo, so these doors need it set.
            MatchDoorVo.Door.OtherInfo otherInfo = door.getOtherInfo();
            String psw = otherInfo.getPassWord();
            BleOpenManager.getInstance(this).openDoorByPassword(this, bleDevice, psw, 10000L);
        }
    }


    private void showNoQrView() {
        mTvNoQr.setVisibility(View.VISIBLE);
        mIvQr.setVisibility(View.GONE);
        openAnimImage.setVisibility(View.GONE);
    }

    private void showBleMode() {
        // openMode decides whether onDoorListLoaded may scan (BLE only) and whether a tap on the
        // tip refreshes the code (QR only).
        openMode = "open_door_ble";
        mTvQrOpen.setTextColor(getResources().getColor(R.color.color_87FFFFFF));
        mTvQrOpen.setBackground(getResources().getDrawable(R.drawable.blue_ble_door_btn_corner_left_blue));

        mTvBleOpen.setTextColor(getResources().getColor(R.color.color_FFA949));
        mTvBleOpen.setBackground(getResources().getDrawable(R.drawable.blue_ble_door_btn_corner_right_gray));
        mTvTitle.setText(App.getResString(R.string.blue_ble_open_door));
        mTvTip.setText(App.getResString(R.string.blue_ble_open_door_hint));
        mTvTip.setTextColor(getResources().getColor(R.color.color_32000000));
        mTvTip.setTextSize(12);
        mIvQr.setVisibility(View.GONE);
        openAnimImage.setVisibility(View.VISIBLE);
        mTvNoQr.setVisibility(View.GONE);
    }

    private void showQrMode() {
        openMode = "open_door_qr";
        mTvQrOpen.setTextColor(getResources().getColor(R.color.color_FFA949));
        mTvQrOpen.setBackground(getResources().getDrawable(R.drawable.blue_ble_door_btn_corner_left_gray));

        mTvBleOpen.setTextColor(getResources().getColor(R.color.color_87FFFFFF));
        mTvBleOpen.setBackground(getResources().getDrawable(R.drawable.blue_ble_door_btn_corner_right_blue));
        mTvTitle.setText(App.getResString(R.string.blue_qr_open_door));
        mTvTip.setText(App.getResString(R.string.blue_refresh));
        mTvTip.setTextColor(getResources().getColor(R.color.color_FFA949));
        mTvTip.setTextSize(14);
        mIvQr.setVisibility(View.VISIBLE);
        openAnimImage.setVisibility(View.GONE);
        mTvNoQr.setVisibility(View.GONE);
    }

    @Override
    public void onCodeResult(String content) {
        // Strips double quotes before encoding, so "\"abc\"" becomes abc. The code is drawn as a
        // square of screen width minus 80dp with the app logo. A null bitmap leaves the previous
        // image in place.
        String code = content.replace("\"", "");
        BitmapDrawable logoBitmap = (BitmapDrawable) getResources().getDrawable(R.drawable.common_logo_mid_1);
        Bitmap bitmap = logoBitmap.getBitmap();
        int width = DimensionUtils.getScreenWidth(this)-DimensionUtils.dpToPx(this, 80.0F);
        int height = DimensionUtils.getScreenWidth(this)-DimensionUtils.dpToPx(this, 80.0F);
        if (QrCodeUtils.createQrCodeWithLogo(code, width, height, bitmap) != null) {
            Bitmap qrCodeBitmap = QrCodeUtils.createQrCodeWithLogo(code, width, height, bitmap);
            mIvQr.setImageBitmap(qrCodeBitmap);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the dialog's close icon registers this listener, so any click that reaches here
        // closes the dialog.
        doorDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 1, including a cancel, shows the location prompt again.
        if(requestCode == 1){
            BleEnvironmentChecker.showLocationDialog(this);
        }
    }
}
