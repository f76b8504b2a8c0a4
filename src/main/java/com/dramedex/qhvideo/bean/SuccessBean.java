/*
 * Session result parsed by Gson. It holds a token, phone-binding and first-login flags, a splash
 * image from "launch_screen", the industry and district choice lists, and the user's profile.
 */
package com.dramedex.qhvideo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SuccessBean implements Serializable {
    private String token;
    private String count;
    private String isBindPhone;
    @SerializedName("launch_screen")
    private String splashImg;
    /**
     * A real boolean, so a missing key leaves it false.
     */
    private boolean loginFirst;
    @SerializedName("industry_list")
    private List<ClassifyBean> industryList;
    @SerializedName("district_list")
    private List<ClassifyBean> districtList;
    @SerializedName("user_info")
    private MineBean userInfo;

    public String getCount() {
        return count;
    }

    public List<ClassifyBean> getDistrictList() {
        return districtList;
    }

    public List<ClassifyBean> getIndustryList() {
        return industryList;
    }

    public String getSplashImg() {
        return splashImg;
    }

    public String getToken() {
        return token;
    }

    public MineBean getUserInfo() {
        return userInfo;
    }

    /**
     * The flag is a string; only "1" maps to true, and null maps to false.
     */
    public boolean isBindPhone() {
        return "1".equals(isBindPhone);
    }

    public boolean isLoginFirst() {
        return loginFirst;
    }

    @Override
    public String toString() {
        // count and splashImg are left out. The lists and userInfo print through their own
        // toString, which ClassifyBean and MineBean do not override.
        return "SuccessBean{" +
                "token='" + token + '\'' +
                ", isBindPhone=" + isBindPhone +
                ", loginFirst=" + loginFirst +
                ", industryList=" + industryList +
                ", districtList=" + districtList +
                ", userInfo=" + userInfo +
                '}';
    }
}
