package com.dramedex.qhvideo.adapter;

import com.app.compoment.recyclerview.adapter.BaseQuickAdapter;
import com.app.compoment.recyclerview.viewholder.BaseViewHolder;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.VideoListBean;
import com.dramedex.qhvideo.bean.VideoRectBean;

import unnamed.ImageUrl;

/**
 * Description: 首页商会视频推荐
 */
public class HomeVideoShopRecAdapter extends BaseQuickAdapter<VideoRectBean.videoRectListBean> {

    public HomeVideoShopRecAdapter()
    {
        super(R.layout.item_video_rec);
    }

    @Override
    public void convert(BaseViewHolder holder, VideoRectBean.videoRectListBean item, int position)
    {
        // The category label is always hidden in this list.
        holder.setVisible(R.id.tv_video_rec_cls, false);

        // The heading comes from the group, so a group with no videos shows it too.
        holder.setText(R.id.tv_video_rec_tit, item.getTitle());
        // The first video of the group supplies the thumbnail and description; with no videos the
        // placeholder and an empty description replace those of the row's last group.
        if (item.getVideoList() != null && item.getVideoList().size() > 0)
        {
            VideoListBean bean = item.getVideoList().get(0);
            holder.loadImage(R.id.iv_video_rec, new ImageUrl(bean.getThumb()), R.mipmap.plc_img);
            holder.setText(R.id.tv_video_rec_des, bean.getTitle());
        }
        else
        {
            holder.loadImage(R.id.iv_video_rec, new ImageUrl(null), R.mipmap.plc_img);
            holder.setText(R.id.tv_video_rec_des, "");
        }

        // The button click reaches the item-child click listener even for a group with no videos.
        holder.addOnClickListener(R.id.btn_video_rec);
    }

}
