/*
 * Shows media entries in a row or grid through MultipleItemViewAdapter and routes taps on them.
 * The constructor chain reads the PictureAutoUploadView attributes, picks a layout manager and
 * spacing decoration, builds the adapter over mediaList, which starts with one empty-url entry,
 * and then registers this view as the adapter's click and delete listener. A tap on a placeholder
 * entry hides the keyboard and calls AddClickListener. A tap on any other entry opens
 * ImagePreviewer over the non-video urls. A delete removes the entry from mediaList and reports
 * its position to DeleteListener.
 */
package com.obdafen.picturelib.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obdafen.picturelib.R;
import com.obdafen.commonlib.bean.MediaBean;
import com.obdafen.picturelib.adapter.MultipleItemViewAdapter;
import com.obdafen.picturelib.preview.ImagePreviewer;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.DimensionUtils;
import com.obdafen.picturelib.utils.PlaceholderUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.picturelib.utils.VideoUrlUtils;
import com.obdafen.commonlib.uiutils.decoration.GridSpacingItemDecoration;
import com.obdafen.picturelib.decoration.LineaLayoutSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AutoMultipleUploadView extends LinearLayout implements MultipleItemViewAdapter.ItemClickListener, MultipleItemViewAdapter.ItemDeleteListener {

    private MultipleItemViewAdapter adapter;
    /**
     * Positions reported by the adapter's callbacks are used directly as indexes into this list.
     */
    private List<MediaBean> mediaList;
    private AddClickListener clickListener;

    public void setOnClickCallBackListener(AddClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private DeleteListener delListener;

    public void setOnDelClickListener(DeleteListener delListener) {
        this.delListener = delListener;
    }

    public AutoMultipleUploadView(Context context) {
        this(context, null);
    }

    public AutoMultipleUploadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoMultipleUploadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View view = inflate(context, R.layout.picture_view_auto_multiple_upload, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PictureAutoUploadView);
        // Attribute defaults are 4 grid columns, a spacing of 5 before dp2px conversion, at most 5
        // items, and orientation 0.
        int showRow = ta.getInt(R.styleable.PictureAutoUploadView_picture_rows, 4);
        int space = ta.getInt(R.styleable.PictureAutoUploadView_picture_grid_space, 5);
        int maxImage = ta.getInt(R.styleable.PictureAutoUploadView_picture_max_upload, 5);
        int orientation = ta.getInt(R.styleable.PictureAutoUploadView_picture_recycle_orientation, 0);
        // The TypedArray must be recycled once every value is read and must not be touched
        // afterwards.
        ta.recycle();

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // Keeps the list from taking part in nested scrolling with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        // OrientationHelper.HORIZONTAL and VERTICAL are 0 and 1, so both values, including the
        // default 0, give the same horizontal list with item spacing; only 2 selects a grid of
        // showRow columns.
        switch (orientation) {
            case OrientationHelper.HORIZONTAL:
            case OrientationHelper.VERTICAL:
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.addItemDecoration(new LineaLayoutSpacingItemDecoration(DimensionUtils.dp2px(context, space)));
                break;
            case 2:
                recyclerView.setLayoutManager(new GridLayoutManager(context, showRow));
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(showRow, DimensionUtils.dp2px(context, space), false));
                break;
            default:
                break;
        }

        mediaList = new ArrayList<>();
        mediaList.add(new MediaBean(""));
        adapter = new MultipleItemViewAdapter(context, mediaList, maxImage);
        recyclerView.setAdapter(adapter);

        bindListeners();
    }

    public void setNewData(List<MediaBean> datas) {
        adapter.setNewData(datas);
    }

    private void bindListeners() {
        adapter.setOnDelListener(this);
        adapter.setOnItemClickListener(this);
    }

    private List<String> urls = new ArrayList<>();

    @Override
    public void onItemClick(RecyclerView.ViewHolder parent, View v, int i) {
        List<MediaBean> mList = mediaList;
        // The url is read before the fast-click check, so i must be a valid index even for a tap
        // that is then dropped.
        String url = mList.get(i).url;

        if (ClickUtils.isFastClick(500)) {
            return;
        }

        if (PlaceholderUtils.isPlaceholder(url)) {
            // 隐藏软键盘
            hideKeyboard(v);
            if (clickListener != null) {
                clickListener.onAddClick();
            }
            return;
        }

        // videos are left out of the preview list, so the position is shifted for each one before
        // the tapped item
        int j = i;
        // The shared urls list is cleared first so entries from earlier taps do not pile up.
        urls.clear();
        // Example: for the entries image, video, image with the third one tapped (i = 2), the
        // video at index 1 lies before i, so j becomes 1. urls then holds the two images, and j is
        // the tapped image's place in it.
        for (int index = 0; index < mList.size(); index++) {
            if (VideoUrlUtils.isVideo(mList.get(index).url)) {
                if (index < i) {
                    j--;
                }
            } else {
                urls.add(mList.get(index).url);
            }
        }

        // The cast needs the view's context to be an Activity; any other context throws
        // ClassCastException here.
        ImagePreviewer.show((Activity) getContext(), url, urls, j, v);
    }

    /**
     * Uses the tapped view's window token. HIDE_NOT_ALWAYS leaves open a keyboard that was shown
     * with SHOW_FORCED, and a null manager is skipped.
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDelete(RecyclerView.ViewHolder viewHolder, View v, int i) {
        if (ClickUtils.isFastClick(500)) {
            return;
        }
        ToastUtils.showToast(getContext().getString(R.string.picture_delete_success));
        // i must lie within mediaList or remove throws. The listener runs after the entry is gone,
        // and the adapter is notified last.
        mediaList.remove(i);

        if (delListener != null) {
            delListener.onDeleted(i);
        }

        adapter.notifyItemRemoved(i);
        adapter.notifyDataSetChanged();

    }

    public void setShowDelete(boolean showDelete) {
        adapter.setShowDelete(showDelete);
    }

    public void setShowPlus(boolean showPlus) {
        adapter.setShowPlus(showPlus);
    }

    /**
     * Called only when a placeholder entry is tapped and the tap passes the fast-click check.
     */
    public interface AddClickListener {
        void onAddClick();
    }

    /**
     * Receives the index that the removed entry held before removal.
     */
    public interface DeleteListener {
        void onDeleted(int position);
    }
}
