/*
 * Gson wrapper for a response whose paged list sits under "more_list" or "list" and whose comments
 * sit under "comment_list", each held as a ListParamBean with paging fields. Unlike BaseListBean,
 * getAdv, getList and getCommentList return null when their key is absent; only getHeadVideo
 * substitutes an empty object.
 */
package com.dramedex.qhvideo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BaseObjectBean<T> implements Serializable {
    @SerializedName("jngd_adv")
    private AdvBean adv;
    @SerializedName("jngd_head")
    private List<VideoListBean> headVideo;
    @SerializedName(value = "more_list", alternate = "list")
    private ListParamBean<T> list;
    @SerializedName(value = "comment_list")
    private ListParamBean<T> commentList;

    public AdvBean getAdv() {
        return adv;
    }

    public ListParamBean<T> getCommentList() {
        return commentList;
    }

    public VideoListBean getHeadVideo() {
        // Returns the first "jngd_head" entry, or a new empty VideoListBean when that list is
        // absent or empty.
        if (headVideo != null && headVideo.size() > 0) return headVideo.get(0);
        return new VideoListBean();
    }

    public ListParamBean<T> getList() {
        return list;
    }
}
