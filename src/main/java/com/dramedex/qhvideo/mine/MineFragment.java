/*
 * Shows the profile tab, where each entry opens the login screen when no user is logged in and
 * opens its own screen otherwise. onResume switches the header between a guest look and a
 * logged-in look, then asks the presenter for the user's info. The presenter answers through
 * onUserInfoLoaded, which fills in the avatar and nickname and saves the phone number to
 * UserLocalBean.
 */
package com.dramedex.qhvideo.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.ResourceUtils;
import com.app.commonutil.TextViewUtils;
import com.app.compoment.widget.UIRadiusImageView;
import com.app.compoment.widget.textview.UITextView;
import com.app.corebase.app.AppFunction;
import com.app.corebase.app.UserLocalBean;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.app.BaseFragment;
import com.dramedex.qhvideo.bean.SuccessBean;
import com.dramedex.qhvideo.login.LoginActivity;
import com.dramedex.qhvideo.start.WebActivity;

import unnamed.ImageLoader;
import unnamed.RxClickBinder;

public class MineFragment extends BaseFragment<MineContact.Presenter> implements MineContact.MineView {

    /**
     * These view fields are assigned by MineFragment_ViewBinding from the inflated layout and set
     * back to null by its unbind.
     */
    @BindView(R.id.iv_mine_head)
    UIRadiusImageView ivMineHead;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_coll)
    UITextView tvMineColl;
    @BindView(R.id.tv_mine_msg)
    UITextView tvMineMsg;
    @BindView(R.id.tv_mine_his)
    UITextView tvMineHis;
    @BindView(R.id.tv_mine_user)
    UITextView tvMineUser;
    @BindView(R.id.tv_mine_pri)
    TextView tvMinePri;
    @BindView(R.id.tv_mine_set)
    TextView tvMineSet;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Tapping the avatar only does something for a guest; once logged in it has no action.
        RxClickBinder.bind(mRxManager, ivMineHead, aVoid -> {
            if (!AppFunction.isLogin()) {
                gotoLogin();
            }
        });
        RxClickBinder.bind(mRxManager, tvMineName, aVoid -> {
            if (!AppFunction.isLogin()) {
                gotoLogin();
            } else {
                ActivityUtils.startActivity(UserIntroActivity.class);
            }
        });
        // Favourites and messages both open ActivityNo and differ only in the "title" extra they
        // pass.
        RxClickBinder.bind(mRxManager, tvMineColl, aVoid -> {
            if (!AppFunction.isLogin()) {
                gotoLogin();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("title", "我的收藏");
                ActivityUtils.startActivity(bundle, ActivityNo.class);
            }
        });
        RxClickBinder.bind(mRxManager, tvMineMsg, aVoid -> {
            if (!AppFunction.isLogin()) {
                gotoLogin();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("title", "我的消息");
                ActivityUtils.startActivity(bundle, ActivityNo.class);
            }
        });
        RxClickBinder.bind(mRxManager, tvMineHis, aVoid -> {
            if (!AppFunction.isLogin()) {
                gotoLogin();
            } else {
                ActivityUtils.startActivity(HistoryActivity.class);
            }
        });
        // The user agreement and privacy pages also need a login; each passes its page title and
        // address to WebActivity under EXTRA_TITLE and EXTRA_URL.
        RxClickBinder.bind(mRxManager, tvMineUser, aVoid -> {
            if (!AppFunction.isLogin()) {
                gotoLogin();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TITLE", "用户协议");
                bundle.putString("EXTRA_URL", "http://api.example/common/xieyi_qh.html");
                ActivityUtils.startActivity(bundle, WebActivity.class);
            }
        });
        RxClickBinder.bind(mRxManager, tvMinePri, aVoid -> {
            if (!AppFunction.isLogin()) {
                gotoLogin();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TITLE", "隐私协议");
                bundle.putString("EXTRA_URL", "http://api.example/common/yinsi_qh.html");
                ActivityUtils.startActivity(bundle, WebActivity.class);
            }
        });
        RxClickBinder.bind(mRxManager, tvMineSet, aVoid -> {
            if (!AppFunction.isLogin()) {
                gotoLogin();
            } else {
                ActivityUtils.startActivity(SetActivity.class);
            }
        });
    }

    /**
     * Shared by every click handler above, so each guest tap lands on LoginActivity.
     */
    private void gotoLogin() {
        ActivityUtils.startActivity(LoginActivity.class);
    }

    /**
     * onResume runs on every return to this tab, so a login or logout done on another screen, such
     * as SetActivity, shows up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppFunction.isLogin()) {
            // The placeholder text "注册/登录" in the name view is the marker of the guest header, so
            // the header is only reset when the login state has changed since the last resume. For
            // example, just after logging in, the name still reads the placeholder, so it becomes
            // "昵称", the default avatar and the edit icon are set, and then the real info is
            // requested.
            if ("注册/登录".equals(tvMineName.getText().toString())) {
                tvMineName.setText("昵称");
                ivMineHead.setImageResource(R.mipmap.icon_avatar_default);
                TextViewUtils.setCompoundDrawable(tvMineName, ResourceUtils.getDrawable(R.mipmap.icon_mine_edit), 2);
            }
            // Called on every resume while logged in, so the header is refreshed each time the tab
            // is shown.
            presenter.loadUserInfo(false);
        } else {
            // After a logout the name still holds the nickname, so it is reset to the placeholder,
            // the placeholder avatar is shown and the edit icon is removed by passing null.
            if (!"注册/登录".equals(tvMineName.getText().toString())) {
                tvMineName.setText("注册/登录");
                ivMineHead.setImageResource(R.mipmap.icon_avatar_plc);
                TextViewUtils.setCompoundDrawable(tvMineName, null, 2);
            }
        }
    }

    @Override
    public void onUserInfoLoaded(SuccessBean result) {
        // A null result leaves the header as onResume set it. A non-null result is read through
        // getUserInfo() for the avatar, nickname and mobile.
        if (result != null) {
            ImageLoader.getInstance()
                    .load(result.getUserInfo().getAvatar())
                    .with(this)
                    .into(ivMineHead);
            tvMineName.setText(result.getUserInfo().getNickName());
            // The account's phone is kept for the screens that confirm by SMS (LogoffActivity).
            UserLocalBean.getInstance().setPhone(result.getUserInfo().getMobile()).save();
        }
    }

    /**
     * Update replies are passed on to SuccessHelper with this fragment.
     */
    @Override
    public void onUpdateResult(SuccessBean result) {
        SuccessHelper.handleSuccess(this, result);
    }
}
