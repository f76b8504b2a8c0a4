/*
 * Home recommendation response holding nav categories, two ad slots, a head video, and short,
 * index and shop-video lists, each under its own "jngd_" key. The ads and the head video are never
 * null; the list getters return null when their key is missing.
 */
package com.dramedex.qhvideo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeRecBean {
    @SerializedName("jngd_nav_list")
    private List<ClassifyBean> appNavList;
    @SerializedName("jngd_adv")
    private AdvBean adv;
    @SerializedName("jngd_adv2")
    private AdvBean adv1;
    @SerializedName("jngd_head")
    private List<VideoListBean> headVideoList;
    @SerializedName("jngd_short_list")
    private List<VideoListBean> shortVideoList;
    @SerializedName("jngd_index_list")
    private List<VideoListBean> newList;
    /**
     * Shop sections reuse VideoRectBean's nested section type, so each entry carries a sort_id, a
     * title and its own video list.
     */
    @SerializedName("jngd_yx_list")
    private List<VideoRectBean.videoRectListBean> shopVideoList;

    /**
     * The ad getters never return null. With no ad they return an empty AdvBean, whose image is null.
     */
    public AdvBean getAdv() {
        return adv != null ? adv : new AdvBean();
    }

    public AdvBean getAdv1() {
        // Backed by the "jngd_adv2" key.
        return adv1 != null ? adv1 : new AdvBean();
    }

    public List<ClassifyBean> getAppNavList() {
        return appNavList;
    }

    public VideoListBean getHeadVideo() {
        // Returns the first element only, or a fresh VideoListBean when the list is missing or
        // empty.
        if (headVideoList != null && headVideoList.size() > 0) return headVideoList.get(0);
        return new VideoListBean();
    }

    public List<VideoListBean> getNewList() {
        return newList;
    }

    public List<VideoRectBean.videoRectListBean> getShopVideoList() {
        return shopVideoList;
    }

    public List<VideoListBean> getShortVideoList() {
        return shortVideoList;
    }
}
