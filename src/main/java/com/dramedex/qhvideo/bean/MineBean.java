/*
 * User profile parsed by Gson and exposed through read-only getters. Industry and district each
 * arrive as an id (under "industry" or "district") plus a display name (under "industry_name" or
 * "district_name"). Age and sex stay strings, exactly as sent.
 */
package com.dramedex.qhvideo.bean;

import com.google.gson.annotations.SerializedName;

public class MineBean {
    private String mobile;
    private String email;
    @SerializedName("head_img")
    private String avatar;
    @SerializedName("nickname")
    private String nickName;
    private String age;
    private String sex;
    /**
     * The id comes from the plain "industry" key; its label is in industryName.
     */
    @SerializedName("industry")
    private String industryId;
    @SerializedName("industry_name")
    private String industryName;
    @SerializedName("district")
    private String districtId;
    @SerializedName("district_name")
    private String districtName;

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getEmail() {
        return email;
    }

    public String getIndustryId() {
        return industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }
}
