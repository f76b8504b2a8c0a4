/*
 * Binds each new recommended video to a row that shows its thumbnail, with the placeholder until
 * it loads, and its title.
 */
package com.dramedex.qhvideo.adapter;

import com.app.compoment.recyclerview.adapter.BaseQuickAdapter;
import com.app.compoment.recyclerview.viewholder.BaseViewHolder;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.VideoListBean;

import unnamed.ImageUrl;

public class HomeRecNewAdapter extends BaseQuickAdapter<VideoListBean> {

    public HomeRecNewAdapter()
    {
        super(R.layout.item_home_rec_new);
    }

    @Override
    public void convert(BaseViewHolder holder, VideoListBean item, int position)
    {
        holder.loadImage(R.id.iv_home_rec_new, new ImageUrl(item.getThumb()), R.mipmap.plc_img);
        holder.setText(R.id.tv_home_rec_new, item.getTitle());

    }
}
