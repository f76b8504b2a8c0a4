/*
 * Shows one message passed in the intent as a Serializable under "data": its title, its creation
 * time and its HTML body in a WebView. The extra is read in beforeContentView so that init has it.
 * When the extra is missing, the views are left empty.
 */
package com.dramedex.qhvideo.mine;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.corebase.base.AbsActivity;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.bean.MsgBean;
import com.dramedex.qhvideo.start.WebActivity;

public class MsgDetActivity extends AbsActivity {

    @BindView(R.id.tv_msg_det_tit)
    TextView tvMsgDetTit;
    @BindView(R.id.tv_msg_det_time)
    TextView tvMsgDetTime;
    @BindView(R.id.web_msg_det)
    WebView webMsgDet;
    private MsgBean msgBean;

    @Override
    public int getLayout() {
        return R.layout.activity_msg_det;
    }

    @Override
    protected String getTopTitle() {
        return "消息详情";
    }

    @Override
    protected void beforeContentView() {
        super.beforeContentView();
        msgBean = (MsgBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void init() {
        super.init();
        if (msgBean != null) {
            tvMsgDetTit.setText(msgBean.getTitle());
            tvMsgDetTime.setText(msgBean.getCreateTime());
            // The text is scaled to 250 percent of its normal size.
            webMsgDet.getSettings().setTextZoom(250);
            // The body is wrapped by WebActivity.wrapHtml and loaded as UTF-8 HTML with no base
            // URL.
            webMsgDet.loadDataWithBaseURL(
                    null, WebActivity.wrapHtml(msgBean.getContent()),
                    "text/html", "UTF-8", null);
        }
    }
}
