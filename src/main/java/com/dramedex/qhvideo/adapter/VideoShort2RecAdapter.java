/*
 * Binds each item into item_video_short with its thumbnail and title, using the same layout and
 * view ids as the video cells of VideoShortAdapter and VideoShort2Adapter.
 */
package com.dramedex.qhvideo.adapter;

import com.app.compoment.recyclerview.adapter.BaseQuickAdapter;
import com.app.compoment.recyclerview.viewholder.BaseViewHolder;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.VideoListBean;

import unnamed.ImageUrl;

public class VideoShort2RecAdapter extends BaseQuickAdapter<VideoListBean> {


    public VideoShort2RecAdapter() {
        super(R.layout.item_video_short);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VideoListBean data, int position) {
        baseViewHolder.loadImage(R.id.iv_video_short, new ImageUrl(data.getThumb()), R.mipmap.plc_img);
        baseViewHolder.setText(R.id.tv_video_short_tit, data.getTitle());
    }
}
