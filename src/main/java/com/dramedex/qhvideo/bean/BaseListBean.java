/*
 * Gson wrapper for a list response that may also carry an ad and a head video; the list is read
 * from "moreList" or from "list". The getters replace missing parts with empty objects.
 */
package com.dramedex.qhvideo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseListBean<T> implements Serializable {
    @SerializedName("jngd_adv")
    private AdvBean adv;
    @SerializedName("jngd_head")
    private List<VideoListBean> headVideo;
    @SerializedName(value = "moreList", alternate = "list")
    private List<T> list;

    /**
     * Never returns null. With no ad it returns an empty AdvBean, whose image is null.
     */
    public AdvBean getAdv() {
        return adv != null ? adv : new AdvBean();
    }

    public VideoListBean getHeadVideo() {
        // Only the first "jngd_head" entry is used. When the list is null or empty, a fresh
        // VideoListBean is returned, and its getItemType is VIDEO_LIST_NULL.
        if (headVideo != null && headVideo.size() > 0) return headVideo.get(0);
        return new VideoListBean();
    }

    public List<T> getList() {
        // The empty list is stored in the field, so later calls return the same instance and
        // additions made through it stay in the bean.
        if (list == null) list = new ArrayList<>();
        return list;
    }
}
