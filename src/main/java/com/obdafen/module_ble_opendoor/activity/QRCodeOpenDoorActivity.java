/*
 * Shows door-opening QR codes as horizontally swiped cards. On start it builds the list and a
 * presenter, creates a JsCodeWebView with this activity as its code callback, and asks the
 * presenter to load. Codes reach the adapter either as a full list through showQrCodes or one at a
 * time through onCodeResult. A refresh icon on a card runs the presenter again, and the back icon
 * closes the screen.
 */
package com.obdafen.module_ble_opendoor.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.uiutils.gravitysnaphelper.GravityPagerSnapHelper;
import com.obdafen.commonlib.uiutils.gravitysnaphelper.OrientationAwareRecyclerView;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.module_ble_opendoor.R;
import com.obdafen.module_ble_opendoor.adapter.QRCodeOpenDoorAdapter;
import com.obdafen.module_ble_opendoor.presenter.QRCodeOpenDoorPresenter;
import com.obdafen.module_ble_opendoor.bean.QRCodeOpenDoorBean;
import com.obdafen.module_ble_opendoor.util.JsCodeWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reachable through ARouter at this path.
 */
@Route(path = "/bleOpenDoor/qrCodeOpenDoorActivity")
public class QRCodeOpenDoorActivity extends BaseFuncActivity implements View.OnClickListener, JsCodeWebView.CodeCallback, BaseQuickAdapter.OnItemChildClickListener {

    private ImageView backButton;
    private QRCodeOpenDoorAdapter adapter;
    /**
     * Accumulates the cards added by onCodeResult; it is not cleared, so each callback adds one
     * more card to those already shown.
     */
    private List<QRCodeOpenDoorBean> qrCodeList = new ArrayList<>();
    private QRCodeOpenDoorPresenter presenter;

    @Override
    public void initViews() {
        backButton = findViewById(R.id.iv_top_back);
        TextView titleTextView = findViewById(R.id.tv_top_title);
        titleTextView.setText("二维码开门");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Horizontal list; with the pager snap helper aligned to START, each swipe settles with
        // one card at the left edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        GravityPagerSnapHelper snapHelper = new GravityPagerSnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(recyclerView);
        adapter = new QRCodeOpenDoorAdapter(null);
        recyclerView.setAdapter(adapter);
        presenter = new QRCodeOpenDoorPresenter(this);
        SpUtils.getString(this, "platform_id", "");
        App.getInstance().getCurrentConfig();
    }

    /**
     * A null list leaves the current cards unchanged; any other list replaces them wholesale.
     */
    public void showQrCodes(List<QRCodeOpenDoorBean> qrCodes) {
        if (qrCodes == null) {
            return;
        }
        adapter.setNewData(qrCodes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The adapter registers iv_refresh as a child click target on every card, so a tap on any
     * card's refresh icon reloads all cards through the presenter.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                presenter.start();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.blue_activity_qrcode_open_door;
    }

    /**
     * The web view gets this activity as its CodeCallback, so its results arrive in onCodeResult.
     */
    @Override
    protected void initData() {
        new JsCodeWebView(this);
        presenter.start();
    }

    /**
     * Relies on initViews having already created backButton and adapter.
     */
    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onCodeResult(String code) {

        // Strips all double quotes from the result, e.g. "\"abc123\"" becomes "abc123", before it
        // becomes a card's code.
        code = code.replace("\"", "");
        BitmapDrawable draw = (BitmapDrawable) getResources().getDrawable(R.drawable.common_logo_mid_1);
        Bitmap logo = draw.getBitmap();
        QRCodeOpenDoorBean bean = new QRCodeOpenDoorBean();
        bean.setCode(code);
        bean.setMessage("暂无二维码开门权限，可以前往 物业管理处申请权限");
        qrCodeList.add(bean);
        adapter.setNewData(qrCodeList);
    }
}
