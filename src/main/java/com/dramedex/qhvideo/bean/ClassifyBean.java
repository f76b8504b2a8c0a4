/*
 * A category from the server. Its id and title are each read from either of two keys, display_type
 * picks the layout, and list holds the category's videos. The getMerge…List methods put a header
 * entry carrying the category title at the front of the stored list, so a single adapter can show
 * title rows and video rows together.
 */
package com.dramedex.qhvideo.bean;

import com.app.commonutil.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassifyBean implements Serializable {
    @SerializedName(value = "sort_id", alternate = "id")
    private String id;
    @SerializedName(value = "title", alternate = "name")
    private String title;
    private String url;
    private String type;
    @SerializedName(value = "display_type")
    private String displayType;
    /**
     * Null until the first getList call, which stores an empty list here.
     */
    private List<VideoListBean> list;

    public String getId() {
        return id;
    }

    public List<VideoListBean> getList() {
        if (list == null) list = new ArrayList<>();
        return list;
    }

    public List<VideoListBean> getMergeShortVideoList() {
        // A null list gives a new empty list that is not stored, unlike getList.
        if (list == null) return new ArrayList<>();

        //此处需要将分类名称合并至列表
        if (list != null && list.size() > 0 && StringUtils.isEmpty(list.get(0).getClsName())) {
            VideoListBean bean = new VideoListBean();
            bean.setClsName(getTitle());
            list.add(0, bean);
        }

        return list;
    }

    public List<VideoListBean> getMergeVideo1List() {
        if (list == null) return new ArrayList<>();

        //此处需要将分类名称合并至列表
        if (list != null && list.size() > 0) {
            VideoListBean videoListBean = list.get(0);
            if (videoListBean != null && StringUtils.isEmpty(videoListBean.getClsName())) {
                // Marks the former first video, which ends up at index 1, so that its getItemType
                // returns VIDEO_LIST_HEAD.
                videoListBean.setVideoShopOthFirst(true);
                VideoListBean bean = new VideoListBean();
                bean.setClsName(getTitle());
                list.add(0, bean);
            }
        }

        return list;
    }

    public List<VideoListBean> getMergeVideo2List() {
        if (list == null) return new ArrayList<>();

        //此处需要将分类名称合并至列表
        if (list != null && list.size() > 0 && StringUtils.isEmpty(list.get(0).getClsName())) {
            VideoListBean videoListBean = new VideoListBean();
            videoListBean.setClsName(getTitle());
            list.add(0, videoListBean);
        }

        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * display_type codes: "1" video1, "2" video2, "3" short1, "4" audio, "5" image, "6" web, "7"
     * short2. Each check calls equals on the literal, so a null displayType gives false for all of
     * them.
     */
    public boolean isDisplayImg() {
        return "5".equals(displayType);
    }

    public boolean isDisplayVideo1() {
        return "1".equals(displayType);
    }

    public boolean isDisplayVideo2() {
        return "2".equals(displayType);
    }

    public boolean isDisplayVideoAudio() {
        return "4".equals(displayType);
    }

    public boolean isDisplayVideoShort1() {
        return "3".equals(displayType);
    }

    public boolean isDisplayVideoShort2() {
        return "7".equals(displayType);
    }

    public boolean isDisplayWeb() {
        return "6".equals(displayType);
    }
}
