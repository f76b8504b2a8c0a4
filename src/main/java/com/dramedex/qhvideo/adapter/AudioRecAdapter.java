package com.dramedex.qhvideo.adapter;

import com.app.compoment.recyclerview.adapter.BaseQuickAdapter;
import com.app.compoment.recyclerview.viewholder.BaseViewHolder;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.VideoListBean;

import unnamed.ImageLoader;

public class AudioRecAdapter extends BaseQuickAdapter<VideoListBean> {

    public AudioRecAdapter()
    {
        super(R.layout.item_audio_rec);
    }

    @Override
    public void convert(BaseViewHolder holder, VideoListBean item, int position)
    {
        // Loads through ImageLoader using the image view's own context rather than loadImage;
        // plc_img shows until the load finishes.
        ImageLoader.getInstance().load(item.getThumb()).applyDefaultOptions()
                .with(holder.getView(R.id.iv_audio_rec).getContext()).placeholder(R.mipmap.plc_img)
                .into(holder.getView(R.id.iv_audio_rec));
        holder.setText(R.id.tv_audio_rec, item.getTitle());
    }
}
