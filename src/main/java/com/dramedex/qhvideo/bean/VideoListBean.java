/*
 * A list item for video, audio and image entries that also serves as a bare category header.
 * getItemType picks the row kind: the shop-first flag wins, then a non-empty clsName, then a
 * non-empty id, and otherwise VIDEO_LIST_NULL. Thumbnail size, selection and the header fields can
 * be changed locally after parsing.
 */
package com.dramedex.qhvideo.bean;

import com.app.commonutil.StringUtils;
import com.google.gson.annotations.SerializedName;

import unnamed.MultiItem;

public class VideoListBean implements MultiItem {
    /**
     * Row types returned by getItemType.
     */
    public static final int VIDEO_LIST_HEAD         = 0;        // 头部
    public static final int VIDEO_LIST_TITLE        = 1;        // as title
    public static final int VIDEO_LIST_OTH          = 2;        // other
    public static final int VIDEO_LIST_NULL         = -2;

    private String id;
    private String title;
    private String type;
    private String thumb;
    @SerializedName("height")
    private int thumbHeight;
    @SerializedName("width")
    private int thumbWidth;
    /**
     * Local selection state; Gson fills it only if a key named "isSelect" arrives.
     */
    private boolean isSelect;
    @SerializedName("sort_id")
    private String clsId;
    @SerializedName("sort_name")
    private String clsName;
    @SerializedName("video_type")
    private String videoType;
    @SerializedName("intro")
    private String desc;
    @SerializedName("compress_url")
    private String videoPath;
    /**
     * Set by ClassifyBean.getMergeVideo1List on the video that follows the inserted header.
     */
    private boolean isVideoShopOthFirst;        //购物界面多个分类共用一个adapter，当其中一个分类没有被标记且为第一时标记

    public VideoListBean() {

    }

    /**
     * Creates a header entry: with only clsName set, getItemType gives VIDEO_LIST_TITLE.
     */
    public VideoListBean(String clsName) {
        this.clsName = clsName;
    }

    public String getClsId() {
        return clsId;
    }

    public String getClsName() {
        return clsName;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getItemType() {
        if (isVideoShopOthFirst) return VIDEO_LIST_HEAD;
        // Trace: clsName "News" gives VIDEO_LIST_TITLE, even when id is set; clsName null with id
        // "42" gives VIDEO_LIST_OTH; both empty gives VIDEO_LIST_NULL.
        return StringUtils.isNotEmpty(clsName) ? VIDEO_LIST_TITLE : (StringUtils.isNotEmpty(id) ? VIDEO_LIST_OTH : VIDEO_LIST_NULL);
    }

    public String getThumb() {
        // A null or empty thumb becomes "", so this never returns null.
        if (StringUtils.isEmpty(thumb)) return "";
        return thumb;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * type codes: "1" video, "2" audio, "3" image; separately, a videoType of "0" marks a short
     * video. A null value gives false.
     */
    public boolean isAudio() {
        return "2".equals(type);
    }

    public boolean isImg() {
        return "3".equals(type);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isShortVideo() {
        return "0".equals(videoType);
    }

    public boolean isVideo() {
        return "1".equals(type);
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * These setters let code overwrite the width and height the server sent.
     */
    public void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    public void setVideoShopOthFirst(boolean videoShopOthFirst) {
        isVideoShopOthFirst = videoShopOthFirst;
    }
}
