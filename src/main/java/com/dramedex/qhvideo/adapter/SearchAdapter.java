/*
 * Binds search results in a single layout, where each row shows the item's thumbnail, or the
 * placeholder when no thumbnail address is set, and its title.
 */
package com.dramedex.qhvideo.adapter;

import com.app.commonutil.StringUtils;
import com.app.compoment.recyclerview.adapter.BaseQuickAdapter;
import com.app.compoment.recyclerview.viewholder.BaseViewHolder;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.VideoListBean;

import unnamed.ImageUrl;

public class SearchAdapter extends BaseQuickAdapter<VideoListBean> {

    public SearchAdapter() {
        super(R.layout.item_search);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VideoListBean item, int position) {
        // Both branches set the image so that a reused row never keeps the previous result's
        // picture.
        if(StringUtils.isNotEmpty(item.getThumb())){
            baseViewHolder.loadImage(R.id.iv_search_it, new ImageUrl(item.getThumb()),R.mipmap.plc_img);
        }else{
            baseViewHolder.setImageResource(R.id.iv_search_it,R.mipmap.plc_img);
        }

        baseViewHolder.setText(R.id.tv_search_it,item.getTitle());
    }


}
