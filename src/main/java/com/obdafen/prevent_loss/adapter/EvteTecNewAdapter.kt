/*
 * Binds each alert record into an item_prevent_loss row: a title, a relative time, a sentence
 * naming the person and the door, a bell icon and a horizontal strip of photos. Unread records
 * (readStatus 0) get a colored title with the alert suffix and an unselected bell. Any other
 * readStatus shows the plain name and a selected bell. The photo strip is a nested RecyclerView
 * whose adapter is rebuilt on every bind from the list that splitImages derives from imageUrl.
 */
package com.obdafen.prevent_loss.adapter

import android.app.Activity
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feature.evtetec.bean.EvteTecResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdafen.commonlib.uiutils.DateUtils
import com.obdafen.commonlib.uiutils.image.ImageLoader
import com.obdafen.commonlib.uiutils.StringUtils
import com.obdafen.module_prevent_loss.R
import com.obdafen.picturelib.preview.ImagePreviewer

class EvteTecNewAdapter(list: List<EvteTecResult.Record?>?) : BaseQuickAdapter<EvteTecResult.Record?, BaseViewHolder?>(R.layout.item_prevent_loss, list) {

    override fun convert(helper: BaseViewHolder?, item: EvteTecResult.Record?) {
        if (item == null || helper == null)
            return
        var status = item.name
        // A null name falls back to the bare alert suffix, which becomes the title of read rows.
        if (status == null)
            status = " 防走丢告警"
        val titleBuilder = SpannableStringBuilder()
        val title: SpannableString?
        title = if (item.readStatus == 0) {
            StringUtils.getColoredText(item.name ?: "", R.color.color_0074FF)
        } else {
            StringUtils.getColoredText(item.name ?: "", R.color.color_90000000)
        }
        titleBuilder.append(title).append(" 防走丢告警")
        val spannableBuilder = SpannableStringBuilder()
        // The time appears inline in the sentence, and the name and door name are wrapped in
        // quotes and drawn in the highlight color.
        spannableBuilder.append("您好 ").append(item.time + " 您重点关注的")
                .append(
                        StringUtils.getColoredText("\"" + item.name + "\"", R.color.color_0074FF)
                )
                .append("通过")
                .append(StringUtils.getColoredText("\"" + item.doorName + "\"", R.color.color_0074FF))
                .append("离开小区，请监护人及时前往处理。")
        // The time is parsed with the pattern yyyy-MM-dd HH:mm:ss, and the resulting millis feed
        // the relative-time label.
        val format = DateUtils.parseToMillis(item.time, "yyyy-MM-dd HH:mm:ss")
        helper.setText(R.id.tv_title, status)
                .setText(R.id.tv_time, DateUtils.formatTimeAgo(format))
                .setText(R.id.tv_content, spannableBuilder)
        // For unread rows this replaces the tv_title set just above. The bell's selected state
        // carries the read or unread style.
        if (item.readStatus != 0) {
            helper.setText(R.id.tv_title, status)
            val bell = helper.getView<ImageView>(R.id.iv_bell)
            bell.isSelected = true
        } else {
            helper.setText(R.id.tv_title, titleBuilder)
            val bell = helper.getView<ImageView>(R.id.iv_bell)
            bell.isSelected = false
        }
        val images = splitImages(item.imageUrl)
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_pics)
        // A new layout manager and adapter replace the old ones on each bind, because a recycled
        // row must show this record's images.
        recyclerView?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pic, parent, false))
            }

            override fun getItemCount(): Int {
                return images.size
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val imageView = holder.itemView.findViewById<ImageView>(R.id.iv)
                val path = images[position]
                ImageLoader.getInstance().loadImage(mContext, path, imageView, R.drawable.common_default_img)
                holder.itemView.setOnClickListener {
                    // The row's context must be an Activity, or the cast throws. The preview gets
                    // the whole image list and opens at the tapped position.
                    ImagePreviewer.preview(holder.itemView.context as Activity
                            , images, position, imageView)
                }
            }
        }
    }

    // Image URLs arrive as one comma-separated string
    private fun splitImages(imageUrl: String): List<String> {
        // Null or empty input gives no images. "a,b" gives two entries, and "a," gives "a" plus an
        // empty string. A value without commas becomes a one-item list.
        if (TextUtils.isEmpty(imageUrl))
            return ArrayList()
        return if (imageUrl.contains(",")) {
            imageUrl.split(",")
        } else {
            val list = ArrayList<String>()
            list.add(imageUrl)
            list
        }
    }
}
