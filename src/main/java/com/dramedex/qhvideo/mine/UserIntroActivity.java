/*
 * Shows and edits the user's profile. init asks the presenter to load user info, then
 * onUserInfoLoaded fills the form and the industry and district lists. The submit button validates
 * every field and sends the values through presenter.updateUserInfo. Industry and district are
 * chosen in dialogs built from those lists; each picker keeps the chosen item's id for submission
 * and its index so the dialog reopens with that item checked. Sex comes from a fixed two-item list
 * and is submitted as its displayed text.
 */
package com.dramedex.qhvideo.mine;

import butterknife.BindView;

import com.app.commonutil.StringUtils;
import com.app.commonutil.ToastUtils;
import com.app.compoment.dialog.Dialogs;
import com.app.compoment.widget.round.UIRoundButton;
import com.app.compoment.widget.textview.UIEditText;
import com.app.compoment.widget.textview.UITextView;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.app.BaseActivity;
import com.dramedex.qhvideo.bean.ClassifyBean;
import com.dramedex.qhvideo.bean.SuccessBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.RxClickBinder;

public class UserIntroActivity extends BaseActivity<MineContact.Presenter> implements MineContact.MineView {

    @BindView(R.id.et_uintro_name)
    UIEditText etUintroName;
    @BindView(R.id.et_uintro_age)
    UIEditText etUintroAge;
    @BindView(R.id.tv_uintro_sex)
    UITextView tvUintroSex;
    @BindView(R.id.tv_uintro_industry)
    UITextView tvUintroIndustry;
    @BindView(R.id.tv_uintro_area)
    UITextView tvUintroDistrict;
    @BindView(R.id.et_uintro_email)
    UIEditText etUintroEmail;
    @BindView(R.id.btn_uintro)
    UIRoundButton btnUintro;

    /**
     * Fixed gender labels, filled in init. The sex picker both displays these and submits the
     * chosen label unchanged.
     */
    List<String> genders = new ArrayList<>();
    List<ClassifyBean> industries = new ArrayList<>();
    List<ClassifyBean> districts = new ArrayList<>();

    /**
     * These ids are what updateUserInfo receives. They start as "0" and change only when user info
     * loads or an item is picked.
     */
    private String industryId = "0";
    private String districtId = "0";
    /**
     * Position of the checked item in industries or districts. -1 means no match is known yet, and
     * it is passed to setCheckedIndex as is.
     */
    private int industryIndex = -1;
    private int districtIndex = -1;
    /**
     * Scratch list of titles shared by both list pickers; each picker clears and refills it before
     * building its dialog.
     */
    private List<String> options = new ArrayList<>();

    private void showDistrictPicker () {
        options.clear();
        for (ClassifyBean bean : districts)
            options.add(bean.getTitle());
        new Dialogs.Builder(mContext)
                .setCheckedIndex(districtIndex)
                .setItems(options.toArray(new String[0]), (dialog, which) -> {
                    // which is the tapped position in options, which was built from districts in
                    // the same order, so it indexes districts directly.
                    tvUintroDistrict.setText(districts.get(which).getTitle());
                    districtId = districts.get(which).getId();
                    districtIndex = which;
                    dialog.dismiss();
                }).create().show();
    }

    private void showIndustryPicker () {
        options.clear();
        for (ClassifyBean bean : industries)
            options.add(bean.getTitle());
        new Dialogs.Builder(mContext)
                .setCheckedIndex(industryIndex)
                .setItems(options.toArray(new String[0]), (dialog, which) -> {
                    tvUintroIndustry.setText(industries.get(which).getTitle());
                    industryId = industries.get(which).getId();
                    industryIndex = which;
                    dialog.dismiss();
                }).create().show();
    }

    private void showSexPicker () {
        new Dialogs.Builder(mContext)
                .setCheckedIndex(genders.indexOf(tvUintroSex.getText().toString()))
                .setItems(genders.toArray(new String[0]), (dialog, which) -> {
                    tvUintroSex.setText(genders.get(which));
                    dialog.dismiss();
                }).create().show();
    }


    @Override
    protected void init() {
        super.init();
        genders.add("男");
        genders.add("女");

        // The loaded data comes back through onUserInfoLoaded, which fills the form and the picker
        // lists.
        presenter.loadUserInfo(true);

    }

    @Override
    protected void initListener() {
        super.initListener();

        RxClickBinder.bind(mRxManager, tvUintroSex, empty -> {
            showSexPicker();
        });
        RxClickBinder.bind(mRxManager, tvUintroIndustry, empty -> {
            // The lists stay empty until user info has loaded, so taps before then do nothing.
            if (industries != null && industries.size() > 0)
                showIndustryPicker();
        });
        RxClickBinder.bind(mRxManager, tvUintroDistrict, empty -> {
            if (districts != null && districts.size() > 0)
                showDistrictPicker();
        });
        RxClickBinder.bind(mRxManager, btnUintro, empty -> {
            // Checks run in form order and stop at the first empty field, showing that field's
            // hint. Only when all six fields are filled is the update sent. Industry and district
            // are checked by their displayed text, but their ids are what gets submitted.
            if (StringUtils.isEmpty(etUintroName.getText().toString())) {
                ToastUtils.showRes(R.string.uintro_name_hint);
                return;
            }
            if (StringUtils.isEmpty(etUintroAge.getText().toString())) {
                ToastUtils.showRes(R.string.uintro_age_hint);
                return;
            }
            if (StringUtils.isEmpty(tvUintroSex.getText().toString())) {
                ToastUtils.showRes(R.string.uintro_sex_hint);
                return;
            }
            if (StringUtils.isEmpty(tvUintroIndustry.getText().toString())) {
                ToastUtils.showRes(R.string.uintro_industry_hint);
                return;
            }
            if (StringUtils.isEmpty(tvUintroDistrict.getText().toString())) {
                ToastUtils.showRes(R.string.uintro_area_hint);
                return;
            }
            if (StringUtils.isEmpty(etUintroEmail.getText().toString())) {
                ToastUtils.showRes(R.string.uintro_email_hint);
                return;
            }

            presenter.updateUserInfo(etUintroName.getText().toString(), etUintroAge.getText().toString(),
                    tvUintroSex.getText().toString(), industryId, districtId, etUintroEmail.getText().toString());

        });

    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_intro;
    }

    @Override
    protected String getTopTitle() {
        return "个人信息";
    }

    @Override
    public void onUpdateResult(SuccessBean successBean) {
        // Only a toast is shown; the form keeps whatever the user entered.
        ToastUtils.showShort("修改个人信息成功");
    }

    @Override
    public void onUserInfoLoaded(SuccessBean successBean) {
        if (successBean != null) {
            // 显示个人信息
            etUintroName.setText(successBean.getUserInfo().getNickName());
            etUintroAge.setText(successBean.getUserInfo().getAge());
            tvUintroSex.setText(successBean.getUserInfo().getSex());
            tvUintroIndustry.setText(successBean.getUserInfo().getIndustryName());
            tvUintroDistrict.setText(successBean.getUserInfo().getDistrictName());
            etUintroEmail.setText(successBean.getUserInfo().getEmail());

            // These ids come from the loaded record. A submit made without reopening the pickers
            // therefore sends the stored values.
            industryId = successBean.getUserInfo().getIndustryId();
            districtId = successBean.getUserInfo().getDistrictId();

            // The lists are replaced rather than appended to, so a repeated load does not
            // duplicate picker entries.
            industries.clear();
            industries.addAll(successBean.getIndustryList());
            districts.clear();
            districts.addAll(successBean.getDistrictList());

            // Finds the position of the stored id so the picker opens with it checked. For
            // example, industryId "5" with list ids "3","5" gives industryIndex 1. With no match,
            // the index keeps its previous value.
            if (StringUtils.isNotEmpty(industryId))
                for (int i = 0 ; i < industries.size(); i ++) {
                    if (industryId.equals(industries.get(i).getId())) {
                        industryIndex = i;
                        break;
                    }
                }
            if (StringUtils.isNotEmpty(districtId))
                for (int i = 0 ; i < districts.size(); i ++) {
                    if (districtId.equals(districts.get(i).getId())) {
                        districtIndex = i;
                        break;
                    }
                }


        }
    }
}
