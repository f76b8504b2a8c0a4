/*
 * Settings screen: it shows the app version and opens the about page and help. It clears the image
 * cache in the background and logs the user out after a confirmation dialog. Every click is bound
 * through RxClickBinder on mRxManager.
 */
package com.dramedex.qhvideo.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.AppInfo;
import com.app.commonutil.ToastUtils;
import com.app.compoment.dialog.CommonDialog;
import com.app.compoment.widget.round.UIRoundButton;
import com.app.compoment.widget.textview.UITextView;
import com.app.corebase.app.AppFunction;
import com.app.corebase.base.AbsActivity;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.start.WebActivity;

import unnamed.ImageLoader;
import unnamed.RxClickBinder;
import unnamed.RxSchedulers;
import unnamed.RxStream;

public class SetActivity extends AbsActivity {

    @BindView(R.id.tv_set_us)
    UITextView tvSetUs;
    @BindView(R.id.tv_set_help)
    UITextView tvSetHelp;
    @BindView(R.id.tv_set_clear)
    UITextView tvSetClear;
    @BindView(R.id.tv_set_versiont)
    UITextView tvSetVersiont;
    @BindView(R.id.tv_set_version)
    TextView tvSetVersion;
    @BindView(R.id.btn_set)
    UIRoundButton btnSet;

    @Override
    public int getLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected String getTopTitle() {
        return "设置";
    }

    @Override
    protected void init() {
        super.init();
        // For a version name of "1.2.0" the label reads "V1.2.0".
        tvSetVersion.setText("V" + AppInfo.getVersionName());
    }

    @Override
    protected void initListener() {
        super.initListener();
        RxClickBinder.bind(mRxManager, tvSetUs, aVoid -> {
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_TITLE", "关于我们");
            bundle.putString("EXTRA_URL", "http://api.example/common/us_qh.html");
            ActivityUtils.startActivity(bundle, WebActivity.class);
        });
        RxClickBinder.bind(mRxManager, tvSetHelp, aVoid -> ActivityUtils.startActivity(HelpActivity.class));
        RxClickBinder.bind(mRxManager, tvSetClear, aVoid -> {
            // The cache is cleared in a RxStream.timer(1) callback that is subscribed and observed
            // on the io scheduler, so clearCache and the toast both run off the main thread. The
            // subscription is added to mRxManager.
            mRxManager.add(RxStream.timer(1)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.io())
                    .subscribe(aLong -> {
                        ImageLoader.getInstance().clearCache(SetActivity.this);
                        ToastUtils.showShort("清除缓存成功");
                    }));
        });
        RxClickBinder.bind(mRxManager, btnSet, aVoid -> {
            // The dialog cannot be dismissed with back or by touching outside, so the user must
            // pick an action. Confirming dismisses it, logs out through AppFunction.staticLogout,
            // shows a toast and closes this screen. MineFragment's onResume then checks
            // AppFunction.isLogin to pick its header.
            new CommonDialog.Builder(mContext)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("提示")
                    .setMessage("确定要退出登录吗？")
                    .addAction("取消", (dialog, which) -> dialog.dismiss())
                    .addAction("确定", (dialog, which) -> {
                        dialog.dismiss();
                        AppFunction.staticLogout();
                        ToastUtils.showShort("退出登录成功");
                        finish();
                    }).create().show();
        });
    }
}
