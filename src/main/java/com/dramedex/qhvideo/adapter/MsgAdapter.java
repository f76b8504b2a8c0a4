/*
 * Binds a message list made of month-title rows and message rows. Title rows show the month and
 * are reported as full span. Content rows show the message title, with an icon that depends on
 * whether the message has been read.
 */
package com.dramedex.qhvideo.adapter;

import com.app.compoment.recyclerview.adapter.BaseMultiItemQuickQuickAdapter;
import com.app.compoment.recyclerview.viewholder.BaseViewHolder;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.MsgBean;

public class MsgAdapter extends BaseMultiItemQuickQuickAdapter<MsgBean, BaseViewHolder> {


    public MsgAdapter() {
        super(null);
        addItemType(MsgBean.TYPE_TITLE, R.layout.item_msg_title);
        addItemType(MsgBean.TYPE_CONTENT, R.layout.item_msg_content);
    }

    @Override
    protected boolean isFullSpanType(int type) {
        // Title rows answer true on top of the base class's full-span types; content rows follow
        // the base class.
        return super.isFullSpanType(type) || type == MsgBean.TYPE_TITLE;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MsgBean data, int position) {
        int type = data.getItemType();
        switch (type) {
            case MsgBean.TYPE_TITLE:
                baseViewHolder.setText(R.id.tv_msg_tit, data.getMonth());
                break;
            case MsgBean.TYPE_CONTENT:
                // The icon is set on every bind for both states, so a reused holder never keeps
                // the other state's icon.
                baseViewHolder.setImageResource(R.id.iv_msg, data.isRead() ? R.mipmap.icon_msg_read : R.mipmap.icon_msg);
                baseViewHolder.setText(R.id.tv_msg_con, data.getTitle());
                break;
        }
    }
}
