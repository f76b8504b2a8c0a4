/*
 * Full metadata for one video as sent by the server: identity, media details, counters, labels,
 * the user's like, collect and download state, and the compressed playback URL. Counters and flags
 * stay strings; isLove and isCollect turn "1" into true, while the download flag is returned raw.
 */
package com.dramedex.qhvideo.bean;

import com.app.commonutil.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoInfoBean implements Serializable {
    private String uuid;
    private String title;
    private String type;
    private String thumb;
    private String price;
    private String size;
    /**
     * Read from the "suffix" key.
     */
    @SerializedName("suffix")
    private String format;
    @SerializedName("create_day")
    private String createDay;
    /**
     * loveCount is read from "favCount", while isLove reads "is_love".
     */
    @SerializedName("favCount")
    private String loveCount;
    @SerializedName("collectCount")
    private String collectCount;
    @SerializedName("shareCount")
    private String shareCount;
    private String intro;
    @SerializedName("sort_name")
    private String sortName;
    private String copyright;
    @SerializedName("is_love")
    private String isLove;
    @SerializedName("is_collect")
    private String isCollect;
    @SerializedName("is_download")
    private String isDownload;
    /**
     * Returned through getCompressUrl, never as null.
     */
    @SerializedName("compress_url")
    private String compressUrl;

    public String getCollectCount() {
        return collectCount;
    }

    public String getCompressUrl() {
        // A missing or empty compressUrl becomes "", so a player reports the missing source.
        if (StringUtils.isEmpty(compressUrl))
            return "";
        return compressUrl;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getCreateDay() {
        return createDay;
    }

    public String getFormat() {
        return format;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Unlike isLove and isCollect, this returns the raw string, so callers compare it themselves;
     * it may be null.
     */
    public String getIsDownload() {
        return this.isDownload;
    }

    public boolean isCollect() {
        // Only "1" counts as collected; null or any other value reads as false.
        return "1".equals(isCollect);
    }

    public boolean isLove() {
        return "1".equals(isLove);
    }

    public String getLoveCount() {
        return loveCount;
    }

    public String getPrice() {
        return price;
    }

    public String getShareCount() {
        return shareCount;
    }

    public String getSize() {
        return size;
    }

    public String getSortName() {
        return sortName;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }
}
