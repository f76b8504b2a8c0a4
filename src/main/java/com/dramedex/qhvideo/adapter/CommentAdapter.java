/*
 * Binds a comment row: the avatar with a placeholder, the name, text, time and like count, plus a
 * like icon that shows whether the comment is liked. Taps on the like count go to the adapter's
 * child-click listener.
 */
package com.dramedex.qhvideo.adapter;

import com.app.commonutil.ResourceUtils;
import com.app.commonutil.TextViewUtils;
import com.app.compoment.recyclerview.adapter.BaseQuickAdapter;
import com.app.compoment.recyclerview.viewholder.BaseViewHolder;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.CommentBean;

import unnamed.ImageUrl;

public class CommentAdapter extends BaseQuickAdapter<CommentBean> {

    public CommentAdapter()
    {
        super(R.layout.item_comment);
    }

    @Override
    public void convert(BaseViewHolder holder, CommentBean item, int position)
    {
        holder.loadImage(R.id.iv_comment_it, new ImageUrl(item.getAvatar()), R.mipmap.icon_avatar_plc);
        holder.setText(R.id.tv_comment_name_it, item.getNickName());
        holder.setText(R.id.tv_comment_con_it, item.getComment());
        holder.setText(R.id.tv_comment_time_it, item.getTime());
        holder.setText(R.id.tv_comment_zan_it, item.getZanNum());
        holder.setText(R.id.tv_comment_time_it, item.getTime());
        // The selected icon is shown when isZan is true and the plain one otherwise, so each
        // rebind redraws the current state.
        TextViewUtils.setCompoundDrawable(holder.getView(R.id.tv_comment_zan_it), ResourceUtils.getDrawable(
                item.isZan() ? R.mipmap.icon_comment_zan_select : R.mipmap.icon_comment_zan),
                1);
        // Registers the like-count view so its taps reach the child-click listener instead of the
        // row click.
        holder.addOnClickListener(R.id.tv_comment_zan_it);
    }
}
