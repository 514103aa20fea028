/*
 * Shows an image grid through ImgPickerGridViewAdapter beside a single video slot and routes taps
 * on both. Construction reads the PictureAutoUploadView attributes, builds the grid over
 * mediaList, which is seeded with one empty-url entry, and hides the video controls unless video
 * upload is enabled. A grid tap either asks AddClickListener for a picture or opens ImagePreviewer
 * over every entry's url, and a grid delete removes the entry and notifies DeleteListener. The
 * video slot keeps its state in videoUrl: setVideoUrl fills it and shows the thumbnail, the delete
 * icon clears it, and a tap on the slot either previews the video or asks for one.
 */
package com.obdafen.picturelib.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obdafen.picturelib.R;
import com.obdafen.commonlib.bean.MediaBean;
import com.obdafen.picturelib.adapter.ImgPickerGridViewAdapter;
import com.obdafen.picturelib.preview.ImagePreviewer;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.DimensionUtils;
import com.obdafen.picturelib.utils.PlaceholderUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.decoration.GridSpacingItemDecoration;
import com.obdafen.picturelib.view.imageview.RCRelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AutoUploadView extends LinearLayout implements ImgPickerGridViewAdapter.ItemClickListener, ImgPickerGridViewAdapter.ItemDeleteListener, View.OnClickListener {

    private ImgPickerGridViewAdapter adapter;
    /**
     * Positions from the adapter's callbacks index straight into this list.
     */
    private List<MediaBean> mediaList;

    private AddClickListener clickListener;
    private DeleteListener delListener;

    private ImageView videoThumb;
    private RCRelativeLayout videoLayout;
    private ImageView videoDelete;
    private ImageView videoPlay;
    private Group videoGroup;
    private TextView picTip;
    private TextView videoTip;

    private List<String> uploadWays = new ArrayList<>();

    private String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    /**
     * An empty value means no video is attached; onClick tests it with TextUtils.isEmpty, which is
     * also true for null.
     */
    private String videoUrl = "";

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * showVideo sets the video views visible without checking picture_can_upload_video, so this
     * also shows them when that attribute was false.
     */
    public void setVideoUrl(String url) {
        showVideo(url);
    }

    public void setTvPicTipVisible(boolean visible) {
        picTip.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setUploadWay(String[] uploadWays) {
        // Appends to the existing list instead of replacing it, so repeated calls keep earlier
        // values and allow duplicates.
        this.uploadWays.addAll(Arrays.asList(uploadWays));
    }

    public void setOnClickCallBackListener(AddClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnDelClickListener(DeleteListener delListener) {
        this.delListener = delListener;
    }

    public AutoUploadView(Context context) {
        this(context, null);
    }

    public AutoUploadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoUploadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View view = inflate(context, R.layout.picture_view_auto_upload, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PictureAutoUploadView);
        int showRow = ta.getInt(R.styleable.PictureAutoUploadView_picture_rows, 4);
        int space = ta.getInt(R.styleable.PictureAutoUploadView_picture_grid_space, 5);
        // The maximum defaults to 8 here. Video upload is off unless the attribute says otherwise.
        // Each drawable is null when its attribute is not set, and that null is passed on to the
        // adapter.
        int maxImage = ta.getInt(R.styleable.PictureAutoUploadView_picture_max_upload, 8);
        boolean canUploadVideo = ta.getBoolean(R.styleable.PictureAutoUploadView_picture_can_upload_video, false);
        Drawable defaultUploadImg = ta.getDrawable(R.styleable.PictureAutoUploadView_picture_default_upload_img);
        Drawable defaultPlusImg = ta.getDrawable(R.styleable.PictureAutoUploadView_picture_default_plus_img);
        ta.recycle();

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        videoThumb = view.findViewById(R.id.iv_video);
        videoLayout = view.findViewById(R.id.rc_video);
        videoDelete = view.findViewById(R.id.iv_video_delete);
        videoPlay = view.findViewById(R.id.video_play);
        videoGroup = view.findViewById(R.id.g_video);
        picTip = view.findViewById(R.id.tv_pic_tip);
        videoTip = view.findViewById(R.id.tv_video_tip);

        recyclerView.setNestedScrollingEnabled(false);

        // showRow is the grid's span count, with a default of 4 columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, showRow));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(showRow, DimensionUtils.dp2px(context, space), false));
        mediaList = new ArrayList<>();
        mediaList.add(new MediaBean(""));
        adapter = new ImgPickerGridViewAdapter(context, mediaList, maxImage, defaultUploadImg, defaultPlusImg);
        recyclerView.setAdapter(adapter);

        // With video upload off, the play icon, the delete icon and the whole video group start
        // out hidden.
        if (!canUploadVideo) {
            videoDelete.setVisibility(GONE);
            videoPlay.setVisibility(GONE);
            videoGroup.setVisibility(GONE);
        }

        bindListeners();
    }

    public void setNewData(List<MediaBean> datas) {
        adapter.setNewData(datas);
    }

    private void bindListeners() {
        adapter.setOnDelListener(this);
        adapter.setOnItemClickListener(this);
        videoLayout.setOnClickListener(this);
        videoDelete.setOnClickListener(this);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder parent, View v, int i) {

        List<MediaBean> mList = mediaList;
        // The url is read before the fast-click check, so i must be a valid index even when the
        // tap is then dropped.
        String url = mList.get(i).url;
        if (ClickUtils.isFastClick(500)) {
            return;
        }
        if (PlaceholderUtils.isPlaceholder(url)) {
            // 隐藏软键盘
            hideKeyboard(v);
            if (clickListener != null) {
                clickListener.onAddPicClick();
            }
            return;
        }
        // Every entry's url is collected with no filtering, so position i in mediaList is also
        // position i in the preview list.
        urls.clear();
        for (int index = 0; index < mList.size(); index++) {
            urls.add(mList.get(index).url);
        }
        // Needs the context to be an Activity; otherwise the cast throws ClassCastException.
        ImagePreviewer.show((Activity) getContext(), url, urls, i, v);

    }

    private void hideKeyboard(View v) {
        // A null InputMethodManager is skipped. HIDE_NOT_ALWAYS does not close a keyboard that was
        // shown with SHOW_FORCED.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private List<String> urls = new ArrayList<>();

    @Override
    public void onDelete(RecyclerView.ViewHolder viewHolder, View v, int i) {
        if (ClickUtils.isFastClick(500)) {
            return;
        }
        ToastUtils.showToast(getContext().getString(R.string.picture_delete_success));
        // i must be in range or remove throws. The delete listener is called after the removal,
        // and the adapter is notified after that.
        mediaList.remove(i);

        if (delListener != null) {
            delListener.onDeleted(i);
        }

        adapter.notifyItemRemoved(i);
        adapter.notifyDataSetChanged();

    }

    /**
     * The delete icon is shown along with the play icon; the thumbnail is loaded from the
     * video url itself.
     */
    private void showVideo(String videoUrl) {
        // The url is stored before the asynchronous Glide load starts, so getVideoUrl and onClick
        // see it even while the thumbnail is still loading.
        this.videoUrl = videoUrl;
        videoGroup.setVisibility(VISIBLE);
        videoDelete.setVisibility(VISIBLE);
        videoPlay.setVisibility(VISIBLE);
        Glide.with(getContext()).load(videoUrl).into(videoThumb);
    }

    private void resetVideo() {
        // Clearing videoUrl makes the next tap on the slot call onAddVideoClick instead of opening
        // a preview.
        videoUrl = "";
        // The group stays visible here, unlike the hidden state that initView sets when video
        // upload is off; only play and delete are hidden, and the default picture_upload_video
        // drawable replaces the thumbnail.
        videoGroup.setVisibility(VISIBLE);
        videoDelete.setVisibility(GONE);
        videoPlay.setVisibility(GONE);
        videoThumb.setImageDrawable(getResources().getDrawable(R.drawable.picture_upload_video));
    }

    @Override
    public void onClick(View v) {
        // bindListeners registers only rc_video and iv_video_delete with this listener. Unlike the
        // grid callbacks, these taps have no fast-click check.
        if (v.getId() == R.id.rc_video) {
            if (!TextUtils.isEmpty(videoUrl)) {
                ImagePreviewer.show((Activity) getContext(), videoUrl);
            } else {
                hideKeyboard(v);
                if (clickListener != null) {
                    clickListener.onAddVideoClick();
                }
            }
        } else if (v.getId() == R.id.iv_video_delete) {
            resetVideo();
        }
    }

    public void setShowDelete(boolean showDelete) {
        adapter.setShowDelete(showDelete);
    }

    public void setShowPlus(boolean showPlus) {
        adapter.setShowPlus(showPlus);
    }

    public interface AddClickListener {
        /**
         * Called when the video slot is tapped while videoUrl is empty.
         */
        void onAddVideoClick();

        /**
         * Called when a placeholder grid entry is tapped and the tap passes the fast-click check.
         */
        void onAddPicClick();
    }

    public interface DeleteListener {
        /**
         * Receives the index that the removed grid entry held before removal.
         */
        void onDeleted(int position);
    }
}
