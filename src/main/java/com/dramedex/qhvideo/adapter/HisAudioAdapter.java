/*
 * Binds audio history rows, each with a thumbnail, a title and a selection icon. The icon shows
 * only in edit mode, and setEditMode clears every item's selection before all rows are redrawn.
 */
package com.dramedex.qhvideo.adapter;

import com.app.compoment.recyclerview.adapter.BaseQuickAdapter;
import com.app.compoment.recyclerview.viewholder.BaseViewHolder;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.VideoListBean;

import unnamed.ImageLoader;

public class HisAudioAdapter extends BaseQuickAdapter<VideoListBean> {
    /**
     * Shared by all rows and read on each bind, so a change shows only after the redraw in
     * setEditMode.
     */
    private boolean editMode;

    public HisAudioAdapter()
    {
        super(R.layout.item_his_audio);
    }

    @Override
    public void convert(BaseViewHolder holder, VideoListBean item, int position)
    {
        holder.setVisible(R.id.iv_his_audio_it_sta, editMode);
        // The icon is still set while hidden, so it is already correct when edit mode turns on.
        holder.setImageResource(R.id.iv_his_audio_it_sta, item.isSelect() ? R.mipmap.icon_opt_select : R.mipmap.icon_opt_unselect);

        // Loads through ImageLoader with the image view's own context rather than through
        // loadImage.
        ImageLoader.getInstance().load(item.getThumb()).applyDefaultOptions()
                .with(holder.getView(R.id.iv_his_audio_it).getContext())
                .placeholder(R.mipmap.plc_img)
                .into(holder.getView(R.id.iv_his_audio_it));

        holder.setText(R.id.tv_his_audio_it, item.getTitle());
    }

    // Switching the mode clears every selection.
    public void setEditMode(boolean editMode)
    {
        this.editMode = editMode;
        // Skips the reset for null or empty data but still redraws.
        if (getData() != null && getData().size() > 0)
        {
            for (VideoListBean item : getData())
            {
                item.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }
}
