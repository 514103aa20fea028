/*
 * Shows a swipeable gallery of images, from network URLs or from local Uris, with an optional
 * button that saves the current network image. initView reads the intent extras, clamps the start
 * index and records the current URL. initData then builds one ImageDisplayFragment per usable
 * entry into the list shared with the pager adapter. A page-change listener keeps currentUrl in
 * step with the visible page. The download click reads that value on a worker thread, and the
 * result comes back as a Message to a weakly bound handler that shows a toast.
 */
package com.obdafen.commonlib.ui.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obdafen.commonlib.R;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.utils.BitmapDownloader;
import com.obdafen.commonlib.uiutils.AppConstants;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.helper.UriPathUtils;
import com.obdafen.commonlib.uiutils.viewpager.LazyEasyFragmentPagerAdapter;
import com.obdafen.commonlib.user.App;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImageMultipleDisplayActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * The adapter holds this same list, so fragments added here appear after notifyDataSetChanged.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private LazyEasyFragmentPagerAdapter adapter;
    private ViewPager viewPager;
    private int currentPosition;
    private List<String> imageUrls;
    private List<Uri> imageUris;
    /**
     * Only 1 and 2 are acted on. With any other value, no list is read and no pages are built.
     */
    private int sourceType; // 图片类型--1、网络,2、本地
    private ImageView downloadView;
    /**
     * Starts empty, so the download click does nothing until a current image is known.
     */
    private String currentUrl = "";
    private FrameLayout container;
    private int startIndex;
    private MessageHandler handler;
    /**
     * Only the value 1 shows the download button.
     */
    private int showDownload;

    @Override
    protected void initView() {
        topTitle.setText(App.getResString(R.string.common_preview_pic));
        titleContainer.setVisibility(View.GONE);
        // Extras: key01 is the source type, key02 the list, key03 the start index, key04 the
        // download flag.
        sourceType = getIntent().getIntExtra("send_intent_key01", 0);
        startIndex = getIntent().getIntExtra("send_intent_key03", 0);
        showDownload = getIntent().getIntExtra("send_intent_key04", 0);
        if(sourceType == 1) {
            imageUrls = getIntent().getStringArrayListExtra("send_intent_key02");
            // An out-of-range start is reset to 0. For example, index 5 with 3 URLs becomes 0, and
            // so does any index when the list is empty.
            if(startIndex < 0 || startIndex > imageUrls.size() - 1) {
                startIndex = 0;
            }
            // Returning here leaves adapter null, and initData then returns without building
            // pages.
            if(imageUrls.size() == 0) {
                return;
            }
            currentUrl =imageUrls.get(startIndex);
        } else if(sourceType == 2) {
            imageUris = getIntent().getParcelableArrayListExtra("send_intent_key02");
            if(startIndex < 0 || startIndex > imageUris.size() - 1) {
                startIndex = 0;
            }
            if(imageUris.size() == 0) {
                return;
            }
            // For local images currentUrl holds a file path, not a URL, so the download click only
            // reports that path.
            currentUrl = UriPathUtils.getPath(this, imageUris.get(startIndex));
        }
        handler = new MessageHandler(this);

        viewPager = findViewById(R.id.iv_display_vp);
        adapter = new LazyEasyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // initData keeps only the shown URLs in imageUrls. It drops null Uris, so local pages
                // and list entries line up only when nothing was dropped.
                currentPosition = position;
                if(sourceType == 2) {
                    currentUrl = UriPathUtils.getPath(ImageMultipleDisplayActivity.this, imageUris.get(position));
                } else if(sourceType == 1) {
                    currentUrl = imageUrls.get(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        downloadView = findViewById(R.id.down_load_iv);
        downloadView.setOnClickListener(this);
        if(showDownload == 1) {
            downloadView.setVisibility(View.VISIBLE);
        } else {
            downloadView.setVisibility(View.GONE);
        }

        container = findViewById(R.id.multiply_display_ll);
        container.setBackgroundColor(getResources().getColor(R.color.color_ff000000));

        buildStatusView();
    }

    /**
     * On API 21 and up, gives the pager the shared-element name "IMG_TRANSITION". The enter
     * transition is postponed and resumed right away, so nothing waits for the images to load.
     */
    public void buildStatusView() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
            viewPager.setTransitionName("IMG_TRANSITION");
            startPostponedEnterTransition();
        }
    }

    /**
     * Uses a WeakReference so a pending download message does not keep the activity reachable.
     * After the first successful lookup, the instance is kept in the plain field.
     */
    private static class MessageHandler extends Handler {
        private WeakReference<ImageMultipleDisplayActivity> activityRef;
        private ImageMultipleDisplayActivity activity;

        public MessageHandler(ImageMultipleDisplayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if(activity == null) {
                activity = activityRef.get();
            }
            // the activity may already have been collected
            if(activity == null) {
                return;
            }
            // Toasts are posted to the UI thread, whatever thread the handler's looper belongs to.
            activity.runOnUiThread(() -> {
                // Message protocol: what is 1200, arg1 is 1201 when the save succeeded and 1202
                // when it failed, and obj is the file name.
                if(msg.what == 1200) {
                    if(msg.arg1 == 1201) {
                        // Builds the shown path as the save directory, a separator, and the
                        // generated file name.
                        String path = AppConstants.SAVE_DIR + File.separator + msg.obj;
                        ToastUtils.showToastQuiet(String.format(App.getResString(R.string.common_download_go_to_look), path));
                    } else if(msg.arg1 == 1202) {
                        ToastUtils.showToastQuiet(App.getResString(R.string.common_check_store_permission));
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if(id == R.id.down_load_iv) {
            if(StringUtils.isEmpty(currentUrl)){
                return;
            }

            // Only values starting with "http" are downloaded. A local path only produces a toast
            // naming it.
            if(!currentUrl.startsWith("http")) {
                ToastUtils.showToastQuiet(String.format(App.getResString(R.string.common_please_go_to_look), currentUrl));
                return;
            }
            ToastUtils.showToastQuiet(App.getResString(R.string.common_saveing_wait));
            // 下载网络图片
            if(!StringUtils.isEmpty(currentUrl)) {
                // The lambda reads the field currentUrl when the thread runs, not when the click
                // happens.
                new Thread(() -> {
                    Bitmap bitmap = BitmapDownloader.getBitmap(currentUrl);
                    // The timestamp keeps file names distinct across saves, as
                    // snapshot-<millis>.png.
                    String name = "snapshot-" + System.currentTimeMillis() + ".png";
                    // Saves at quality 100 into the save directory. A false result is reported
                    // with the storage-permission message.
                    boolean result = AppConstants.saveBitmap(bitmap, name, 100, AppConstants.SAVE_DIR);
                    if(result) {
                        Message msg = Message.obtain();
                        msg.what = 1200;
                        msg.arg1 = 1201;
                        msg.obj = name;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 1200;
                        msg.arg1 = 1202;
                        msg.obj = name;
                        handler.sendMessage(msg);
                    }
                }).start();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_image_multiple_display;
    }

    @Override
    protected void initData() {
        // The adapter is null when initView returned early on an empty list.
        if(adapter == null) {
            return;
        }
        if(sourceType == 1) {
            if(imageUrls != null) {
                // Empty URLs are skipped. imageUrls is replaced by the kept ones, so page
                // positions index it directly.
                List<String> shownUrls = new ArrayList<>();
                for (String url : imageUrls) {
                    if(!StringUtils.isEmpty(url)) {
                        ImageDisplayFragment imageDisplayFragment = ImageDisplayFragment.newInstance(1, url, null);
                        fragments.add(imageDisplayFragment);
                        shownUrls.add(url);
                    }
                }
                imageUrls = shownUrls;
                adapter.notifyDataSetChanged();

                // Worked case: 3 pages and start 2 selects page 2. With start 0, page 0 is
                // selected.
                if(fragments.size() >=startIndex) {
                    viewPager.setCurrentItem(startIndex);
                }
            }
        } else if(sourceType == 2) {
            if(imageUris != null) {
                // Null Uris are skipped, but imageUris itself is left unchanged.
                for (Uri uri : imageUris) {
                    if(uri != null) {
                        ImageDisplayFragment imageDisplayFragment = ImageDisplayFragment.newInstance(2, null, uri);
                        fragments.add(imageDisplayFragment);
                    }
                }
                adapter.notifyDataSetChanged();

                if(fragments.size() >=startIndex) {
                    viewPager.setCurrentItem(startIndex);
                }
            }
        }
    }
}
