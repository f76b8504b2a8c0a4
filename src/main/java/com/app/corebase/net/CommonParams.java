/*
 * Builds HTTP parameters that start with one "deviceInfo" entry. That entry is a JSON string
 * holding the OS name, a stored session id, the app version, the channel, the brand, the model and
 * the OS version. The constructor fills it right after super(), so every instance already carries
 * it.
 */
package com.app.corebase.net;

import android.os.Build;

import com.app.commonutil.AppInfo;
import com.app.commonutil.DeviceUtils;
import com.app.commonutil.ManifestMeta;
import com.app.commonutil.PreferenceStore;
import com.app.commonutil.StringUtils;
import com.zhouyou.http.model.HttpParams;

import org.json.JSONObject;

public class CommonParams extends HttpParams {

    public CommonParams() {
        super();
        addCommonParams();
    }

    private void addCommonParams() {
        JSONObject obj = new JSONObject();
        try {
            obj = new JSONObject();
            obj.put("appOs", "Android");
            // The id is saved in PreferenceStore the first time it is made, so later instances and
            // requests send the same value.
            String startSid = PreferenceStore.getInstance().getString("start_sid");
            if (StringUtils.isEmpty(startSid)) {
                startSid = DeviceUtils.generateSid();
                PreferenceStore.getInstance().putString("start_sid", startSid);
            }
            // 唯一标识
            obj.put("appSid", startSid);
            // 版本信息
            obj.put("appVersion", AppInfo.getVersionName());
            // 渠道
            obj.put("appChannel", getChannel());
            // 手机品牌
            obj.put("appBrand", (Build.BRAND == null) ? "UNKNOWN" : Build.BRAND);
            // 手机型号
            obj.put("appModel", DeviceUtils.getModel());
            // 操作系统版本
            obj.put("appOsVersion", DeviceUtils.getOsVersion());
        } catch (Exception e) {
            // If a step throws, the fields already added are still sent, because obj is serialized
            // below either way.
            e.printStackTrace();
        }
        // 设备信息json字符串
        put("deviceInfo", obj.toString());
    }

    /**
     * The channel is read from the UMENG_CHANNEL manifest entry as a string first. If that returns
     * null it is read as an int: a value of 1001 gives "1001", and a missing entry gives "0".
     */
    public String getChannel() {
        String channel = ManifestMeta.getString("UMENG_CHANNEL", null);
        if (channel == null) {
            channel = ManifestMeta.getInt("UMENG_CHANNEL", 0) + "";
        }
        return channel;
    }

}
