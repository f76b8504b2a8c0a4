package com.dramedex.qhvideo.bean;

import com.app.commonutil.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import unnamed.MultiItem;

/**
 * A message list item that is either a month title row or a message row in a multi-type list,
 * depending on whether month is set. The nested list holds child messages.
 */
public class MsgBean implements Serializable, MultiItem {
    /**
     * Row types returned by getItemType.
     */
    public static final int TYPE_TITLE = 0;         //种类标题
    public static final int TYPE_CONTENT = 1;       //消息内容

    private String id;
    private String title;
    @SerializedName("create_at")
    private String createTime;
    private String month;
    private String content;
    @SerializedName("is_read")
    private String isRead;

    private List<MsgBean> list;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getItemType() {
        // Any non-empty month makes a title row: month "2" gives TYPE_TITLE, while null or ""
        // gives TYPE_CONTENT.
        return StringUtils.isEmpty(month) ? TYPE_CONTENT : TYPE_TITLE;
    }

    public List<MsgBean> getList() {
        return list;
    }

    public String getMonth() {
        return month;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRead() {
        // Only "1" means read; null or any other value counts as unread.
        return "1".equals(isRead);
    }
}
