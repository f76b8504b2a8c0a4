/*
 * Binds a two-type audio list where each row's type picks its layout: title rows show only the
 * class name, and other rows show a thumbnail, the title, a host line and a description. Title
 * rows are also reported as fixed views.
 */
package com.dramedex.qhvideo.adapter;

import com.app.compoment.recyclerview.adapter.BaseMultiItemQuickQuickAdapter;
import com.app.compoment.recyclerview.viewholder.BaseViewHolder;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.VideoListBean;

import unnamed.ImageUrl;

public class AudioAdapter extends BaseMultiItemQuickQuickAdapter<VideoListBean, BaseViewHolder> {

    public AudioAdapter()
    {
        // Starts with no data; rows arrive later through the base adapter.
        super(null);
        this.addItemType(VideoListBean.VIDEO_LIST_TITLE, R.layout.item_audio_title);
        this.addItemType(VideoListBean.VIDEO_LIST_OTH, R.layout.item_audio);
    }

    @Override
    public void convert(BaseViewHolder holder, VideoListBean item, int position)
    {
        // A type outside the two registered ones binds nothing here.
        switch (item.getItemType())
        {
            case VideoListBean.VIDEO_LIST_TITLE:
                holder.setText(R.id.tv_audio_title_it, item.getClsName());
                break;
            case VideoListBean.VIDEO_LIST_OTH:
                holder.loadImage(R.id.iv_audio_it, new ImageUrl(item.getThumb()), R.mipmap.plc_img);
                holder.setText(R.id.tv_audio_it_name, item.getTitle());
                // The host line shows the item's title after a fixed label.
                holder.setText(R.id.tv_audio_it_per, "主持人：" + item.getTitle());
                holder.setText(R.id.tv_audio_it_des, item.getDesc());
                break;
        }
    }

    // Title rows (type 1) are treated like fixed views.
    @Override
    protected boolean isFixedViewType(int viewType)
    {
        return super.isFixedViewType(viewType) || viewType == VideoListBean.VIDEO_LIST_TITLE;
    }
}
