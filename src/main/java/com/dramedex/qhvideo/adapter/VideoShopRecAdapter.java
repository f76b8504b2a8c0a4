/*
 * Binds one row per video class. Each row shows the class title, and the first video in the
 * class's list, when there is one, supplies the thumbnail, title and description. Every row also
 * registers its button with the adapter's child-click handling.
 */
package com.dramedex.qhvideo.adapter;

import com.app.compoment.recyclerview.adapter.BaseQuickAdapter;
import com.app.compoment.recyclerview.viewholder.BaseViewHolder;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.VideoListBean;
import com.dramedex.qhvideo.bean.VideoRectBean;

import unnamed.ImageUrl;

public class VideoShopRecAdapter extends BaseQuickAdapter<VideoRectBean.videoRectListBean> {


    public VideoShopRecAdapter() {
        super(R.layout.item_video_rec);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VideoRectBean.videoRectListBean data, int position) {
        baseViewHolder.setText(R.id.tv_video_rec_cls, data.getTitle());

        // A class with a null or empty video list shows only its title; the placeholder and empty
        // texts replace those of the row's last class.
        if(data.getVideoList()!=null&&data.getVideoList().size()>0){
            // Only index 0 is shown; the rest of the class's video list is not bound here.
            VideoListBean videoList=data.getVideoList().get(0);
            baseViewHolder.loadImage(R.id.iv_video_rec, new ImageUrl(videoList.getThumb()), R.mipmap.plc_img);
            baseViewHolder.setText(R.id.tv_video_rec_tit,videoList.getTitle());
            baseViewHolder.setText(R.id.tv_video_rec_des,videoList.getDesc());
        }else {
            baseViewHolder.loadImage(R.id.iv_video_rec, new ImageUrl(null), R.mipmap.plc_img);
            baseViewHolder.setText(R.id.tv_video_rec_tit,"");
            baseViewHolder.setText(R.id.tv_video_rec_des,"");
        }
        // This runs on every bind whichever branch ran, so every row's button is registered, even
        // for a class with no videos.
        baseViewHolder.addOnClickListener(R.id.btn_video_rec);
    }
}
