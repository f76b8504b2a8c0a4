/*
 * Binds each recommended audio item to a row that shows its thumbnail, with the placeholder until
 * it loads, and its title.
 */
package com.dramedex.qhvideo.adapter;

import com.app.compoment.recyclerview.adapter.BaseQuickAdapter;
import com.app.compoment.recyclerview.viewholder.BaseViewHolder;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.VideoListBean;

import unnamed.ImageUrl;

public class AudioInfoRecAdapter extends BaseQuickAdapter<VideoListBean> {

    public AudioInfoRecAdapter()
    {
        super(R.layout.item_audio_info_rec);
    }

    @Override
    public void convert(BaseViewHolder holder, VideoListBean item, int position)
    {
        holder.loadImage(R.id.iv_audio_info_rec, new ImageUrl(item.getThumb()), R.mipmap.plc_img);
        holder.setText(R.id.tv_audio_info_rec, item.getTitle());
    }
}
