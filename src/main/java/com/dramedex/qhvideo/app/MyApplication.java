/*
 * Sets up services shared by the whole process when the application is created. onCreate runs, in
 * this order: common utils, the logger with debug off, the EasyHttp client, a launch-state check,
 * Glide as the image loader, and removal of the stored "allow_agreement" preference.
 */
package com.dramedex.qhvideo.app;

import android.app.Application;

import com.app.commonutil.Logger;
import com.app.commonutil.PreferenceStore;
import com.app.commonutil.Utils;
import com.app.commonutil.glide.GlideImageLoader;
import com.app.corebase.app.AppConstants;
import com.app.corebase.log.LoggerStrategy;
import com.app.corebase.net.CustomHeadersInterceptor;
import com.app.corebase.net.CustomSignInterceptor;
import com.app.corebase.net.HttpLoggingInterceptor;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpHeaders;

import unnamed.ImageLoaderManager;
import unnamed.RetryPolicy;

public class MyApplication extends Application {

    private void initHttp() {
        EasyHttp.init(this);
        // Every request uses the base URL from AppConstants, 30-second read, write and connect
        // timeouts, and one retry under RetryPolicy. Interceptors are added in this order: custom
        // headers (starting from an empty HttpHeaders), logging with its flag set to false, then
        // signing.
        EasyHttp.getInstance()
                .debug("QhHttp", false)
                .setBaseUrl(AppConstants.getBaseUrl())
                .setReadTimeOut(30000L)//全局超时
                .setWriteTimeOut(30000L)
                .setConnectTimeout(30000L)
                .setRetryCount(1)
                .setRetryPolicy(new RetryPolicy())
                .addInterceptor(new CustomHeadersInterceptor(new HttpHeaders()))
                .addInterceptor(new HttpLoggingInterceptor(false))
                .addInterceptor(new CustomSignInterceptor());

    }

    private void initLogger() {
        Logger.setStrategy(new LoggerStrategy());
        Logger.setDebug(false);
    }

    /**
     * Removes the "allow_agreement" key. onCreate calls it, so the key is cleared on every process
     * start.
     */
    public void saveAgreementFlag() {
        PreferenceStore.getInstance().remove("allow_agreement");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Utils is set up first because the logger and HTTP setup that follow may
        // rely on it.
        Utils.init(this);
        initLogger();
        initHttp();
        checkLaunchState(this);
        // From here on ImageLoaderManager holds a GlideImageLoader for later image loads.
        ImageLoaderManager.getInstance().setImageLoader(new GlideImageLoader());
        saveAgreementFlag();
    }

    private boolean checkLaunchState(Application application) {
        return false;
    }
}
