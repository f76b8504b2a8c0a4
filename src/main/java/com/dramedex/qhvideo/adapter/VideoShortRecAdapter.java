/*
 * Binds each item into item_video_short_rec with its thumbnail and title. The thumbnail address
 * goes to the image loader unchecked, with plc_img as the placeholder.
 */
package com.dramedex.qhvideo.adapter;

import com.app.compoment.recyclerview.adapter.BaseQuickAdapter;
import com.app.compoment.recyclerview.viewholder.BaseViewHolder;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.VideoListBean;

import unnamed.ImageUrl;

public class VideoShortRecAdapter extends BaseQuickAdapter<VideoListBean> {


    public VideoShortRecAdapter() {
        super(R.layout.item_video_short_rec);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VideoListBean data, int position) {
        baseViewHolder.loadImage(R.id.iv_video_short_rect, new ImageUrl(data.getThumb()), R.mipmap.plc_img);
        baseViewHolder.setText(R.id.tv_video_short_rect, data.getTitle());
    }
}
