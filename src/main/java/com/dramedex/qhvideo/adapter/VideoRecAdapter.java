/*
 * Binds each VideoListBean into the item_video layout with its thumbnail and title, using the same
 * view ids as the video cards of VideoAdapter.
 */
package com.dramedex.qhvideo.adapter;

import com.app.compoment.recyclerview.adapter.BaseQuickAdapter;
import com.app.compoment.recyclerview.viewholder.BaseViewHolder;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.VideoListBean;

import unnamed.ImageUrl;

public class VideoRecAdapter extends BaseQuickAdapter<VideoListBean> {


    public VideoRecAdapter() {
        super(R.layout.item_video);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VideoListBean data, int position) {
        baseViewHolder.loadImage(R.id.iv_video_it, new ImageUrl(data.getThumb()), R.mipmap.plc_img);
        baseViewHolder.setText(R.id.tv_video_tit_it, data.getTitle());
    }
}
