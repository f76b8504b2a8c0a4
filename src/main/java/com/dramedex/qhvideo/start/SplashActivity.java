/*
 * Runs the launch screen. On first run it shows an agreement dialog whose two linked phrases open
 * WebActivity, and only the accept button moves on, saving the allow_agreement flag as it does.
 * After acceptance, given now or on an earlier launch, the storage permission group is requested,
 * and whatever the user answers, the presenter then fetches the splash data. showSplash loads the
 * returned image, and goToMain opens MainActivity after a one second delay whether the image
 * loads, fails to load, or the request itself fails through handleActivityException. Declining the
 * dialog finishes the activity without any request.
 */
package com.dramedex.qhvideo.start;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.PermissionUtils;
import com.app.commonutil.PreferenceStore;
import com.app.commonutil.ResourceUtils;
import com.app.commonutil.SpanUtils;
import com.app.compoment.dialog.CommonDialog;
import com.app.compoment.dialog.DialogUtils;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.app.BaseActivity;
import com.dramedex.qhvideo.bean.SuccessBean;

import java.util.concurrent.TimeUnit;

import unnamed.ApiException;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.RxClickBinder;

public class SplashActivity extends BaseActivity<SplashContact.Presenter>
        implements SplashContact.SplashView {
    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void beforeContentView() {
        super.beforeContentView();
        DialogUtils.attach(this);
    }

    @Override
    protected void init() {
        super.init();
        // 如果已经同意用户协议弹窗，则走正常流程
        if (PreferenceStore.getInstance().getBoolean("allow_agreement")) {
            requestStoragePermission();
        } else {
            // 弹出弹窗，同意则走后续流程，拒绝退出应用
            SpannableStringBuilder htm = SpanUtils.from("感谢您使用云帆视频！云帆非常重视对您的个人信息保护，在您使用云帆提供的服务之前，您可阅读")
                    .append("《用户协议》").setForegroundColor(ResourceUtils.getColor(R.color.color_font_blue))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {

                            // Each link opens WebActivity with a title and a URL extra; because
                            // the URL is non-empty, WebActivity loads it as a page rather than as
                            // HTML text.
                            Bundle bundle = new Bundle();
                            bundle.putString(WebActivity.TITLE_KEY, "用户协议");
                            bundle.putString(WebActivity.URL_KEY, "http://docs.yunfan.example/common/xieyi.html");   //加载链接
                            ActivityUtils.startActivity(bundle, WebActivity.class);

                        }
                    })
                    .append("和").append("《隐私协议》").setForegroundColor(ResourceUtils.getColor(R.color.color_font_blue))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Bundle bundle = new Bundle();
                            bundle.putString(WebActivity.TITLE_KEY, "隐私协议");
                            bundle.putString(WebActivity.URL_KEY, "http://docs.yunfan.example/common/yinsi.html");   //加载链接
                            ActivityUtils.startActivity(bundle, WebActivity.class);

                        }
                    }).append("了解详细信息。如您同意，请点击\"同意\"开始接受我们的服务。").create();
            // The dialog has an empty title and the span-built message. The first action closes
            // the splash, and the second stores consent before continuing, so later launches skip
            // the dialog.
            new CommonDialog.Builder(mContext)
                    .setTitle("")
                    .setMessage(htm)
                    .addAction("暂不使用", (dialog, which) -> {
                        dialog.dismiss();
                        finish();
                    })
                    .addAction("同意", (dialog, which) -> {
                        dialog.dismiss();
                        // The flag is written before the permission request, so consent is kept
                        // even if the flow stops at the permission prompt.
                        PreferenceStore.getInstance().putBoolean("allow_agreement", true);
                        requestStoragePermission();
                    })
                    .create().show();
        }
    }

    private void requestStoragePermission() {
        // The rationale step is always answered with allow(true), so the request goes ahead.
        // Granted and denied both lead to onPermissionDone, so storage access never blocks the
        // splash.
        PermissionUtils.permission("android.permission-group.STORAGE")
                .rationale(shouldRequest -> shouldRequest.allow(true))
                .callback(new PermissionUtils.Callback() {
                    @Override
                    public void onGranted() {
                        onPermissionDone();
                    }

                    @Override
                    public void onDenied() {
                        onPermissionDone();
                    }
                })
                .request();
    }

    /**
     * Passing false makes the presenter subscribe without a progress dialog.
     */
    private void onPermissionDone() {
        // 开始请求数据
        presenter.loadSplash(false);
    }

    /**
     * Returns true for every tag, and any API error reaching here ends in the same delayed move to
     * MainActivity as a loaded splash.
     */
    @Override
    public boolean handleActivityException(String tag, ApiException e) {
        goToMain();
        return true;
    }

    /**
     * Both image callbacks end in goToMain. On success the bitmap is set first, so the one second
     * delay keeps it visible.
     */
    @Override
    public void showSplash(SuccessBean info) {
        ImageLoader.getInstance().load(info.getSplashImg()).with(this).listener(new ImageLoadListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                ivSplash.setImageBitmap(bitmap);
                goToMain();
            }

            @Override
            public void onFail(Exception e) {
                goToMain();
            }
        });
    }

    public void goToMain() {
        // The one second delay keeps the loaded image on screen before MainActivity opens; finish
        // removes the splash from the back stack. The timer is disposed with the screen.
        mRxManager.add(RxClickBinder.timer(1, TimeUnit.SECONDS).subscribe(aLong -> {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }));
    }
}
