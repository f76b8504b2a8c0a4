/*
 * Binds VideoListBean items as image cards: a header type, and column cells for every other item.
 * The constructor registers one layout per item type and works out the column width once from the
 * screen width. convert then uses that width to size each cell's height from its thumbnail's
 * proportions. When no thumbnail address is set, the cell falls back to a square placeholder.
 */
package com.dramedex.qhvideo.adapter;

import android.widget.ImageView;

import com.app.commonutil.ResourceUtils;
import com.app.commonutil.ScreenUtils;
import com.app.commonutil.StringUtils;
import com.app.compoment.recyclerview.adapter.BaseMultiItemQuickQuickAdapter;
import com.app.compoment.recyclerview.viewholder.BaseViewHolder;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.VideoListBean;

import unnamed.ImageUrl;

public class ImageAdapter extends BaseMultiItemQuickQuickAdapter<VideoListBean,BaseViewHolder>{
    /**
     * Pixel width of one column, fixed at construction. As an example, if the screen is 1080 px
     * and the two dimensions resolve to 30 and 108 px, the width is (1080-30-108)/2 = 471, with
     * integer division dropping any half pixel.
     */
    private int itemWidth;
    public ImageAdapter() {
        super(null);
        addItemType(VideoListBean.VIDEO_LIST_HEAD, R.layout.item_img_head);
        addItemType(VideoListBean.VIDEO_LIST_OTH, R.layout.item_img);
        // width of one of the two image columns
        itemWidth = (ScreenUtils.getScreenWidth()-ResourceUtils.getDimensionPixelSize(R.dimen.dp_10)-ResourceUtils.getDimensionPixelSize(R.dimen.dp_36))/2;
    }

    @Override
    protected boolean isFullSpanType(int type) {
        // The header type answers true on top of whatever the base class reports, which makes it
        // the full-span row; image cells take the base class's answer alone.
        return super.isFullSpanType(type) || type == VideoListBean.VIDEO_LIST_HEAD;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VideoListBean data, int position) {
        int type=data.getItemType();
        switch (type) {
            case VideoListBean.VIDEO_LIST_HEAD:
                if(StringUtils.isNotEmpty(data.getThumb())){
                    baseViewHolder.loadImage(R.id.iv_img_head, new ImageUrl(data.getThumb()),R.mipmap.plc_img);
                    baseViewHolder.setText(R.id.tv_img_head_tit,data.getTitle());
                }else{
                    // With no thumbnail the placeholder is shown with the item's title.
                    baseViewHolder.setImageResource(R.id.iv_img_head, R.mipmap.plc_img);
                    baseViewHolder.setText(R.id.tv_img_head_tit,data.getTitle());
                }

                break;
            case VideoListBean.VIDEO_LIST_OTH:
                if(StringUtils.isNotEmpty(data.getThumb())){
                    ImageView imageView = baseViewHolder.getView(R.id.iv_img_it);
                    // The cast to float comes before the division so the ratio keeps its fraction:
                    // a thumbnail 600 high and 400 wide gives 1.5, where integer division would
                    // give 1.
                    float ratio =  (float) data.getThumbHeight() / data.getThumbWidth();
                    // Both branches set the height on every bind because holders are reused and
                    // would otherwise keep the previous item's height; with a ratio of 1.5 and
                    // itemWidth 471 the height is (int) 706.5 = 706.
                    imageView.getLayoutParams().height = (int) (ratio * itemWidth);
                    baseViewHolder.loadImage(R.id.iv_img_it, new ImageUrl(data.getThumb()),R.mipmap.plc_img);
                    baseViewHolder.setText(R.id.tv_img_it_tit,data.getTitle());
                }else{
                    // No thumbnail size to follow: a square placeholder cell.
                    baseViewHolder.getView(R.id.iv_img_it).getLayoutParams().height = itemWidth;
                    baseViewHolder.setImageResource(R.id.iv_img_it,R.mipmap.plc_img);
                    baseViewHolder.setText(R.id.tv_img_it_tit,data.getTitle());
                }
                break;
        }
    }
}
