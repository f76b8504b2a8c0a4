/*
 * Binds a short-video list with three registered types: section titles showing the class name,
 * short-video cells with thumbnail and title, and an empty-state row. Title rows are the only type
 * added to the full-span set. The empty-state type has no case in convert, so its layout appears
 * with nothing bound.
 */
package com.dramedex.qhvideo.adapter;

import com.app.compoment.recyclerview.adapter.BaseMultiItemQuickQuickAdapter;
import com.app.compoment.recyclerview.viewholder.BaseViewHolder;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.VideoListBean;

import unnamed.ImageUrl;

public class VideoShort2Adapter extends BaseMultiItemQuickQuickAdapter<VideoListBean, BaseViewHolder> {


    public VideoShort2Adapter() {
        super(null);
        addItemType(VideoListBean.VIDEO_LIST_TITLE, R.layout.item_audio_title);
        addItemType(VideoListBean.VIDEO_LIST_OTH, R.layout.item_video_short);
        addItemType(VideoListBean.VIDEO_LIST_NULL, R.layout.item_video_null);
    }

    @Override
    protected boolean isFullSpanType(int type) {
        return super.isFullSpanType(type) || type == VideoListBean.VIDEO_LIST_TITLE;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VideoListBean data, int position) {
        int type = data.getItemType();
        switch (type) {
            case VideoListBean.VIDEO_LIST_TITLE:
                // Title rows show getClsName rather than getTitle, as the title rows of
                // VideoAdapter do.
                baseViewHolder.setText(R.id.tv_audio_title_it, data.getClsName());
                break;
            case VideoListBean.VIDEO_LIST_OTH:
                baseViewHolder.loadImage(R.id.iv_video_short, new ImageUrl(data.getThumb()), R.mipmap.plc_img);
                baseViewHolder.setText(R.id.tv_video_short_tit, data.getTitle());
                break;
        }
    }
}
