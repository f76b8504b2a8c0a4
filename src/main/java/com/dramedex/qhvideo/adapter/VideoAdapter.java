/*
 * Binds a mixed video list of four registered item types: a header card, section titles, video
 * cards and an empty-state row. Header and title rows are reported as full span. Header and video
 * cards show the thumbnail and title, while section titles show the class name instead of the item
 * title.
 */
package com.dramedex.qhvideo.adapter;

import com.app.compoment.recyclerview.adapter.BaseMultiItemQuickQuickAdapter;
import com.app.compoment.recyclerview.viewholder.BaseViewHolder;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.VideoListBean;

import unnamed.ImageUrl;

public class VideoAdapter extends BaseMultiItemQuickQuickAdapter<VideoListBean, BaseViewHolder> {


    public VideoAdapter() {
        super(null);
        addItemType(VideoListBean.VIDEO_LIST_HEAD, R.layout.item_video_head);
        addItemType(VideoListBean.VIDEO_LIST_TITLE, R.layout.item_audio_title);
        addItemType(VideoListBean.VIDEO_LIST_OTH, R.layout.item_video);
        // The empty-state type has no case in convert, so its layout appears as inflated, with
        // nothing bound.
        addItemType(VideoListBean.VIDEO_LIST_NULL, R.layout.item_video_null);
    }

    @Override
    protected boolean isFullSpanType(int type) {
        // The header and section-title types both answer true on top of the base class's answer;
        // video cards and the empty-state row follow the base class.
        return super.isFullSpanType(type) || type == VideoListBean.VIDEO_LIST_TITLE || type == VideoListBean.VIDEO_LIST_HEAD;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VideoListBean data, int position) {
        int type = data.getItemType();
        switch (type) {
            case VideoListBean.VIDEO_LIST_HEAD:
                // Unlike the image and search adapters, this passes the thumbnail address with no
                // emptiness check, giving plc_img as the placeholder.
                baseViewHolder.loadImage(R.id.iv_video_head_it, new ImageUrl(data.getThumb()), R.mipmap.plc_img);
                baseViewHolder.setText(R.id.tv_video_head_tit_it, data.getTitle());
                break;
            case VideoListBean.VIDEO_LIST_TITLE:
                baseViewHolder.setText(R.id.tv_audio_title_it, data.getClsName());
                break;
            case VideoListBean.VIDEO_LIST_OTH:
                baseViewHolder.loadImage(R.id.iv_video_it, new ImageUrl(data.getThumb()), R.mipmap.plc_img);
                baseViewHolder.setText(R.id.tv_video_tit_it, data.getTitle());
                break;
        }
    }
}
