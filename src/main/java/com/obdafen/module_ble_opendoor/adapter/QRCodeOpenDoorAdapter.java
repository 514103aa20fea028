/*
 * Binds QRCodeOpenDoorBean cards: a card with an empty code shows a tip telling the user there is
 * no QR door permission and hides the refresh icon, while a card with a code shows the refresh
 * icon and a QR image encoded from that code. Every card shows the bean's name as its title and
 * exposes the refresh icon as a child click target.
 */
package com.obdafen.module_ble_opendoor.adapter;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.DensityUtils;
import com.obdafen.module_ble_opendoor.R;
import com.obdafen.module_ble_opendoor.bean.QRCodeOpenDoorBean;
import com.obdafen.zxinglib.encode.QRCodeEncoder;

import java.util.List;

public class QRCodeOpenDoorAdapter extends BaseQuickAdapter<QRCodeOpenDoorBean, BaseViewHolder> {

    public QRCodeOpenDoorAdapter(@Nullable List<QRCodeOpenDoorBean> data) {
        super(R.layout.blue_item_qrcode_open_door, data);
        SpUtils.getString(App.getInstance(), "platform_id", "");
        App.getInstance().getCurrentConfig();
        SpUtils.getString(App.getInstance(), "proCode", "");
    }

    @Override
    protected void convert(BaseViewHolder helper, QRCodeOpenDoorBean item) {
        // Registered on every card so the owning activity's item child listener receives refresh
        // taps.
        helper.addOnClickListener(R.id.iv_refresh);
        if (StringUtils.isEmpty(item.getCode())) {
            // Inside this branch the code is always empty, so the tip is always the fixed
            // permission message.
            String tip = StringUtils.isEmpty(item.getCode()) ? "暂无二维码开门权限，可以前往物业管理处申请权限" : item.getCode();
            helper.setVisible(R.id.tv_tip, true);
            helper.setText(R.id.tv_tip, tip);
            helper.setVisible(R.id.iv_refresh, false);
        } else {
            helper.setVisible(R.id.iv_refresh, true);
            // Encodes the code into a square bitmap of 217 dp on each side, converted to pixels
            // for the screen density; if encoding returns null the image view keeps whatever
            // bitmap it already had.
            Bitmap qrCode = QRCodeEncoder.createQRCode(item.getCode(), DensityUtils.dp2px(217.0F), DensityUtils.dp2px(217.0F), null);
            if (qrCode != null) {
                helper.setImageBitmap(R.id.iv_qrcode, qrCode);
            }
        }
        helper.setText(R.id.tv_title, item.getName());
    }
}
