/*
 * Shows the details of one registered car, taken from the "recordsBean" extra, as labelled rows
 * plus a four-column grid of its images and videos. The "status" extra decides the plate-row
 * prefix, whether the right title button reads "modify", and whether the authorization section
 * shows. Tapping that button opens AddCarActivity in edit mode with the same record. Tapping a
 * grid item opens the image viewer over the whole list, or the video player for an .mp4 file.
 */
package com.obdafen.module_parking_payment.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.config.ImageFileUtils;
import com.obdafen.commonlib.ui.media.ImageMultipleDisplayActivity;
import com.obdafen.commonlib.ui.media.VideoPlayActivity;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.DimensionUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.decoration.GridSpacingItemDecoration;
import com.obdafen.commonlib.uiutils.view.SelectItemView;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.adapter.CarDetailAdapter;
import com.obdafen.module_parking_payment.bean.ParkingPayBean;

import java.util.ArrayList;
import java.util.List;

public class CarDetailActivity extends BaseTitleActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private SelectItemView carNumberView;
    private SelectItemView carTypeView;
    private SelectItemView carColorView;
    private SelectItemView parkingLotView;
    private SelectItemView cardTypeView;
    private SelectItemView chargePayItemsView;
    private SelectItemView areaAuthorityView;
    private SelectItemView aisleAuthorityView;
    private ParkingPayBean.RecordsBean recordsBean;
    private RecyclerView carImagesList;
    /**
     * Starting list for the image adapter; initData later swaps in the list split from the
     * record's image URL string.
     */
    private List<String> imageUrls = new ArrayList<>();
    private CarDetailAdapter imageAdapter;
    /**
     * Copy of the adapter data given to the image viewer; it is cleared and refilled on each
     * click, so items never pile up across taps.
     */
    private List<String> selectedImages = new ArrayList<>();
    private View spaceView;
    private LinearLayout authorizationLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.parking_activity_car_detail;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent == null) return;
        recordsBean = (ParkingPayBean.RecordsBean) intent.getSerializableExtra("recordsBean");
        if (recordsBean != null) {
            carNumberView.setPropertyText(recordsBean.getPlateNumber());
            carNumberView.setPropertyTextColor(App.getAppResources().getColor(R.color.color_ffa949));
            carTypeView.setPropertyText(recordsBean.getCarTypeName());
            carColorView.setPropertyText(recordsBean.getCarColor());
            parkingLotView.setPropertyText(recordsBean.getParkName());
            // A baseTypeId of "1" shows the deposit-card label; any other value, null included,
            // shows the month-card label.
            cardTypeView.setPropertyText(App.getResString("1".equals(recordsBean.getBaseTypeId()) ? R.string.parking_car_deposit_card : R.string.parking_car_month_card));
            chargePayItemsView.setPropertyText(recordsBean.getCardTypeName());
            areaAuthorityView.setPropertyText(recordsBean.getAreaNames());
            aisleAuthorityView.setPropertyText(recordsBean.getGateNames());

            // The record keeps all image URLs in one string; StringUtils.split turns it into the
            // list the grid shows.
            List<String> newDatas = StringUtils.split(recordsBean.getCarImgUrl());
            imageAdapter.setNewData(newDatas);
        }

        String status = intent.getStringExtra("status");
        // Status "4" and "2" label the right button "modify"; "0" and "2" put a coloured reviewing
        // or review-failed prefix and a space in front of the plate. Those three statuses hide the
        // spacer and authorization section, and any other status, null included, shows them.
        if ("4".equals(status)) {
            topRightBtn.setText(App.getResString(R.string.parking_modify));

            spaceView.setVisibility(View.GONE);
            authorizationLayout.setVisibility(View.GONE);
        } else if ("0".equals(status)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(StringUtils.getColoredText(App.getResString(R.string.parking_reviewing), R.color.color_0074FF))
                    .append(App.getResString(R.string.parking_space))
                    .append(recordsBean.getPlateNumber());
            carNumberView.setPropertyText(spannableStringBuilder);

            spaceView.setVisibility(View.GONE);
            authorizationLayout.setVisibility(View.GONE);
        } else if ("2".equals(status)) {
            topRightBtn.setText(App.getResString(R.string.parking_modify));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(StringUtils.getColoredText(App.getResString(R.string.parking_review_failed), R.color.color_ff6060))
                    .append(App.getResString(R.string.parking_space))
                    .append(recordsBean.getPlateNumber());
            carNumberView.setPropertyText(spannableStringBuilder);

            spaceView.setVisibility(View.GONE);
            authorizationLayout.setVisibility(View.GONE);
        } else {
            spaceView.setVisibility(View.VISIBLE);
            authorizationLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        carNumberView = findViewById(R.id.view_car_number);
        carTypeView = findViewById(R.id.view_car_type);
        carColorView = findViewById(R.id.view_car_color);
        authorizationLayout = findViewById(R.id.ll_authorization_message);
        parkingLotView = findViewById(R.id.view_parking_lot);

        cardTypeView = findViewById(R.id.view_car_card_type);
        chargePayItemsView = findViewById(R.id.view_car_charge_pay_items);
        areaAuthorityView = findViewById(R.id.view_area_authority);
        aisleAuthorityView = findViewById(R.id.view_aisle_authority);
        spaceView = findViewById(R.id.view_space_two);

        carImagesList = findViewById(R.id.recycler_view);
        // Four columns, with 5 dp spacing from the decoration below; the span count of 4 must
        // match the one given to the decoration.
        carImagesList.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new CarDetailAdapter(imageUrls);
        carImagesList.setAdapter(imageAdapter);
        carImagesList.addItemDecoration(new GridSpacingItemDecoration(4, DimensionUtils.dp2px(this, 5.0F), false));

        topTitle.setText(App.getResString(R.string.parking_car_detail));
    }

    @Override
    protected void afterInit() {
        imageAdapter.setOnItemClickListener(this);
        topRightBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Lets the base title activity handle its own views first.
        super.onClick(view);
        if (view == topRightBtn) {
            Intent intent = new Intent(this, AddCarActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("title", App.getResString(R.string.parking_car_detail));
            // The record goes out under the key "recordBean", with type 1 and this screen's title;
            // AddCarActivity has to read that exact key.
            intent.putExtra("recordBean", recordsBean);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<String> datas = adapter.getData();
        String mCurrentUrl = datas.get(position);

        // Taps within 500 ms of the last one are dropped, before any list copy or navigation.
        if (ClickUtils.isFastClick(500)) {
            return;
        }

        selectedImages.clear();
        for (int i = 0; i < datas.size(); i++) {
            selectedImages.add(datas.get(i));
        }

        // Image files open the multi-image viewer at the tapped position over the full copied
        // list. Files ending in .mp4 open the video player with just that URL, and any other file
        // does nothing.
        if (ImageFileUtils.isImageFile(mCurrentUrl)) {
            Intent intent = new Intent(this, ImageMultipleDisplayActivity.class);
            intent.putExtra("send_intent_key01", 1);
            // The cast holds because selectedImages is always the ArrayList created in its field
            // initializer.
            intent.putStringArrayListExtra("send_intent_key02", (ArrayList<String>) selectedImages);
            intent.putExtra("send_intent_key03", position);
            intent.putExtra("send_intent_key04", 1);
            // From API 21 the tapped cell becomes a shared element named "IMG_TRANSITION", so the
            // viewer can animate from it; older versions use a plain start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityOptionsCompat options1 = ActivityOptionsCompat.
                        makeSceneTransitionAnimation(this,
                                new Pair<View, String>(view, "IMG_TRANSITION"));
                ContextCompat.startActivity(this, intent, options1.toBundle());
            } else {
                startActivity(intent);
            }
        } else if (mCurrentUrl.endsWith(".mp4")) {
            Intent intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("send_intent_key01", mCurrentUrl);
            startActivity(intent);
        }
    }
}
