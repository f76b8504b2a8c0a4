/*
 * Shop video response with two lists: video sections under "jngd_jxyx_list", held as nested
 * videoRectListBean entries, and categories under "jngd_yx_list", held as ClassifyBean. Both
 * getters return null when their key is missing.
 */
package com.dramedex.qhvideo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoRectBean implements Serializable {
    @SerializedName(value = "jngd_jxyx_list")
    private List<videoRectListBean> videoRectList;
    @SerializedName(value = "jngd_yx_list")
    private List<ClassifyBean> clsList;

    public List<ClassifyBean> getClsList() {
        return clsList;
    }

    public List<videoRectListBean> getVideoRectList() {
        return videoRectList;
    }

    /**
     * A section with a sort_id, a title and its own video list. HomeRecBean maps "jngd_yx_list" to
     * this type, while this class maps the same key to ClassifyBean.
     */
    public static class videoRectListBean implements Serializable {
        @SerializedName(value = "sort_id")
        private String id;
        private String title;
        @SerializedName(value = "list")
        private List<VideoListBean> videoList;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<VideoListBean> getVideoList() {
            return videoList;
        }
    }
}
