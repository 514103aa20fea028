/*
 * Shows one bundled asset image at a fixed scale, chosen by the "banner_or_ai" string extra. The
 * banner variant hides the title bar and closes on any tap of the image. The ai variant shows a
 * titled bar and is closed through its back control. findViews must run before showImageByType,
 * which uses the title views it looks up.
 */
package com.obdafen.module_main.activity;

import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.module_main.R;

@Route(path = "/main/LookBigImageActivity")
public class LookBigImageActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout titleLayout, backLayout;
    private TextView titleView, secondTitleView;

    private SubsamplingScaleImageView imageView;

    private String bannerType = "banner";
    private String aiType = "ai";

    private String bigImageName = "app_rm_big_image.png";
    private String aiImageName = "app_rm_ai_big_image.png";

    private String pageType;

    /**
     * Read by the image click listener; showImageByType sets it for each variant before the
     * listener is installed.
     */
    private boolean closeOnTap = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_look_big_image);

        findViews();

        showImageByType();
    }

    private void findViews() {
        imageView = findViewById(R.id.imageView);

        secondTitleView = findViewById(R.id.top_second_title_new);
        titleLayout = findViewById(R.id.title_lay);
        backLayout = findViewById(R.id.top_back_new);
        titleView = findViewById(R.id.top_title_new);

        secondTitleView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);

        backLayout.setOnClickListener(this);
    }

    private void showImageByType() {
        pageType = getIntent().getStringExtra("banner_or_ai");

        // A missing, empty or unrecognised type leaves the image view with no image set.
        if (TextUtils.isEmpty(pageType)) {
            return;
        }

        if (pageType.equals(bannerType)) {
            closeOnTap = true;
            titleLayout.setVisibility(View.GONE);
            loadImage(bigImageName, 0.6F);
        } else if (pageType.equals(aiType)) {
            closeOnTap = false;
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText("AI社区");
            loadImage(aiImageName, 1.43F);
        }

    }

    /**
     * Zoom is disabled, so the ImageViewState scale is the only scale used: 0.6 for the banner and
     * 1.43 for the ai image, centred on source point (0,0) with no rotation.
     */
    private void loadImage(String name, float ration) {
        imageView.setZoomEnabled(false);
        imageView.setImage(ImageSource.asset(name), new ImageViewState(ration, new PointF(0,0), 0));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeOnTap) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back layout is registered with this listener, so this path finishes the page in
        // both variants.
        finish();
    }
}
