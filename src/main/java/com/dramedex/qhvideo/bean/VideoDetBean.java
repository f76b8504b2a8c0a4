/*
 * Video detail response: the video's info, the previous and next videos, an ad, a recommended list
 * from "commend_list", comments, and a second VideoInfoBean with share and favourite data. The
 * getters return fields as parsed, so a missing key gives null.
 */
package com.dramedex.qhvideo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoDetBean implements Serializable {
    private VideoInfoBean info;
    @SerializedName(value = "prev")
    private VideoListBean prevVideo;
    @SerializedName(value = "next")
    private VideoListBean nextVideo;
    private AdvBean adv;
    @SerializedName(value = "commend_list")
    private List<VideoListBean> recommendList;
    @SerializedName(value = "comment_list")
    private List<CommentBean> commentList;
    /**
     * Uses the same VideoInfoBean type as info; only the fields present under this key get values,
     * and the rest stay null.
     */
    @SerializedName(value = "shareAndFavInfo")
    private VideoInfoBean shareAndFavInfo;

    public AdvBean getAdv() {
        return adv;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public VideoInfoBean getInfo() {
        return info;
    }

    public VideoListBean getNextVideo() {
        return nextVideo;
    }

    public VideoListBean getPrevVideo() {
        return prevVideo;
    }

    public List<VideoListBean> getRecommendList() {
        return recommendList;
    }

    public VideoInfoBean getShareAndFavInfo() {
        return shareAndFavInfo;
    }
}
