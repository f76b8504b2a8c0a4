/*
 * A comment entry parsed by Gson. The like state arrives as a string and is exposed as a boolean
 * that can be toggled locally.
 */
package com.dramedex.qhvideo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentBean implements Serializable {
    private String id;
    @SerializedName("content")
    private String comment;
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("create_at")
    private String time;
    @SerializedName("head_img")
    private String avatar;
    private String zanNum;
    private String isZan;

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTime() {
        return time;
    }

    public String getZanNum() {
        return zanNum;
    }

    /**
     * Only exactly "1" counts as liked; null or any other value reads as false.
     */
    public boolean isZan() {
        return "1".equals(isZan);
    }

    public void setZan(boolean zan) {
        // Writes "1" or "0" back, so isZan reports the new state. zanNum is left unchanged.
        isZan = zan ? "1" : "0";
    }
}
