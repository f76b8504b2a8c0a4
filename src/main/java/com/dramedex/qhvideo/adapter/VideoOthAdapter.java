/*
 * Binds a video list with one header layout and plain video cells. The header is reported as full
 * span and shows the thumbnail, title and description. The other cells show only the thumbnail and
 * title. Neither branch checks whether the thumbnail address is empty before loading it with the
 * placeholder.
 */
package com.dramedex.qhvideo.adapter;

import com.app.compoment.recyclerview.adapter.BaseMultiItemQuickQuickAdapter;
import com.app.compoment.recyclerview.viewholder.BaseViewHolder;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.VideoListBean;

import unnamed.ImageUrl;

public class VideoOthAdapter extends BaseMultiItemQuickQuickAdapter<VideoListBean, BaseViewHolder> {


    public VideoOthAdapter() {
        super(null);
        addItemType(VideoListBean.VIDEO_LIST_HEAD, R.layout.item_video_oth_head);
        addItemType(VideoListBean.VIDEO_LIST_OTH, R.layout.item_video_oth);
    }

    @Override
    protected boolean isFullSpanType(int type) {
        // Only the header type is added to the base class's full-span types.
        return super.isFullSpanType(type) || type == VideoListBean.VIDEO_LIST_HEAD;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VideoListBean data, int position) {
        int type = data.getItemType();
        switch (type) {
            case VideoListBean.VIDEO_LIST_HEAD:
                baseViewHolder.loadImage(R.id.iv_video_oth_head, new ImageUrl(data.getThumb()), R.mipmap.plc_img);
                baseViewHolder.setText(R.id.tv_video_oth_head_tit, data.getTitle());
                // The description is bound only for the header; video cells bind no description.
                baseViewHolder.setText(R.id.tv_video_oth_head_des, data.getDesc());
                break;
            case VideoListBean.VIDEO_LIST_OTH:
                baseViewHolder.loadImage(R.id.iv_video_oth, new ImageUrl(data.getThumb()), R.mipmap.plc_img);
                baseViewHolder.setText(R.id.tv_video_oth_tit, data.getTitle());
                break;
        }
    }
}
