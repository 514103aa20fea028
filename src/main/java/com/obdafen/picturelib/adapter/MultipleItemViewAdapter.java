/*
 * Binds a list of MediaBean entries to a RecyclerView. An entry whose url PlaceholderUtils calls
 * empty is drawn as the add cell; any other is loaded with Glide and gets delete and video marks.
 * getItemCount trims the count twice: it drops a trailing add cell when showPlus is false, then
 * caps the count at maxImage. Taps and deletes reach the listeners with the holder's position as
 * read at click time.
 */
package com.obdafen.picturelib.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obdafen.commonlib.bean.MediaBean;
import com.obdafen.picturelib.R;
import com.obdafen.picturelib.utils.PlaceholderUtils;
import com.obdafen.picturelib.utils.VideoUrlUtils;

import java.util.List;

/**
 * Cells of an upload list: each picked picture or video (with a delete mark) and the add cell (an
 * item with an empty url). The list is the view's own: setNewData refills it in place, so the
 * view's positions and the cells stay the same. At most maxImage cells show, so a full list hides
 * a trailing add cell.
 */
public class MultipleItemViewAdapter extends RecyclerView.Adapter<MultipleItemViewAdapter.Holder> {

    protected final Context context;
    /**
     * Shared with the caller and never replaced, only cleared and refilled.
     */
    private final List<MediaBean> list;
    private final int maxImage;
    private boolean showDelete = true;
    private boolean showPlus = true;
    private ItemClickListener itemClickListener;
    private ItemDeleteListener delListener;

    public MultipleItemViewAdapter(Context context, List<MediaBean> list, int maxImage) {
        this.context = context;
        this.list = list;
        this.maxImage = maxImage;
    }

    public void setNewData(List<MediaBean> data) {
        // If the caller passes the very list already held, clearing it first would also empty the
        // data, so that case only notifies.
        if (data != list) {
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnDelListener(ItemDeleteListener listener) {
        delListener = listener;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }

    public void setShowPlus(boolean showPlus) {
        this.showPlus = showPlus;
        notifyDataSetChanged();
    }

    /** The add cell's picture: a camera while nothing is picked, a plus after. */
    protected Drawable addDrawable(boolean nothingPicked) {
        // Subclasses can override this to replace either picture.
        return ContextCompat.getDrawable(context, nothingPicked ? R.drawable.common_icon_camera : R.drawable.common_icon_plus);
    }

    @Override
    public int getItemCount() {
        int count = list.size();
        // The count > 0 check keeps get(count - 1) in range. Example: three pictures plus an add
        // cell gives 3 when showPlus is false; with showPlus true and maxImage 3 it also gives 3,
        // which hides the add cell.
        if (!showPlus && count > 0 && PlaceholderUtils.isPlaceholder(list.get(count - 1).url)) {
            count--;
        }
        return Math.min(count, maxImage);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.picture_item_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Positions index the raw list directly; this holds because getItemCount only trims
        // entries from the end.
        String url = list.get(position).url;
        boolean add = PlaceholderUtils.isPlaceholder(url);
        if (add) {
            // Clearing any pending Glide request stops a recycled holder's earlier picture from
            // landing on the add cell.
            Glide.with(context).clear(holder.pic);
            // In this branch, a list size of 1 means the add cell is the only entry, so nothing
            // has been picked yet.
            holder.pic.setImageDrawable(addDrawable(list.size() == 1));
        } else {
            Glide.with(context).load(url).into(holder.pic);
        }
        holder.delete.setVisibility(!add && showDelete ? View.VISIBLE : View.GONE);
        holder.videoIcon.setVisibility(!add && VideoUrlUtils.isVideo(url) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at click time, so it reflects moves since binding; it is -1
                // (NO_POSITION) if the holder is being removed.
                itemClickListener.onItemClick(holder, v, holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (delListener != null) {
                delListener.onDelete(holder, v, holder.getAdapterPosition());
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final ImageView delete;
        final ImageView videoIcon;

        Holder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.pic_iv);
            delete = itemView.findViewById(R.id.delete);
            videoIcon = itemView.findViewById(R.id.video_icon);
        }
    }

    public interface ItemClickListener {
        void onItemClick(RecyclerView.ViewHolder parent, View v, int position);
    }

    public interface ItemDeleteListener {
        void onDelete(RecyclerView.ViewHolder viewHolder, View v, int position);
    }
}
