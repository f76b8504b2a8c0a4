/*
 * Shows one paged list of messages for the read type given in its arguments. LoadMoreRecycler
 * drives both refresh and load-more. Each refresh or load-more asks the presenter for the page
 * given by the helper's index and size. Replies arrive in onMsgListLoaded, where the groups are
 * flattened before being handed back to the helper. Any failure reaches handleFragmentException,
 * which marks the load as failed.
 */
package com.dramedex.qhvideo.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.ResourceUtils;
import com.app.commonutil.StringUtils;
import com.app.compoment.recyclerview.decoration.DividerDecoration;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.adapter.MsgAdapter;
import com.dramedex.qhvideo.app.BaseFragment;
import com.dramedex.qhvideo.bean.BaseObjectBean;
import com.dramedex.qhvideo.bean.MsgBean;
import com.dramedex.qhvideo.bean.SuccessBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.LoadMoreRecycler;

public class MsgFragment extends BaseFragment<MsgContact.Presenter>
        implements MsgContact.MsgView, LoadMoreRecycler.OnLoadMoreListener {

    @BindView(R.id.rv_loadmore)
    RecyclerView recyclerView;
    @BindView(R.id.sw_refesh)
    SwipeRefreshLayout swipeRefreshLayout;
    LoadMoreRecycler refreshHelper;
    /**
     * The default "1" is always replaced in doBeforeOnCreateView; if the arguments lack "type", it
     * becomes "" rather than "1".
     */
    private String msgType = "1";

    @Override
    public int getLayoutId() {
        return R.layout.include_refresh_loadmore;
    }

    /**
     * The type is kept in the arguments Bundle so it comes back when Android recreates the
     * fragment.
     */
    public static MsgFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        MsgFragment msgFragment = new MsgFragment();
        msgFragment.setArguments(bundle);
        return msgFragment;
    }

    /**
     * Every error key, including a failed read mark, leads to onLoadFailed on the list.
     */
    @Override
    public boolean handleFragmentException(String key, ApiException e) {
        refreshHelper.onLoadFailed();
        return true;
    }

    @Override
    protected void doBeforeOnCreateView() {
        super.doBeforeOnCreateView();
        msgType = getArguments().getString("type", "");
    }

    @Override
    protected void init() {
        super.init();
        // The list helper is built with the swipe layout, this fragment as the load-more listener
        // and a MsgAdapter. The divider then uses that adapter as its filter, which is why it is
        // added after build(). refresh() starts the first load.
        refreshHelper = new LoadMoreRecycler<>(recyclerView)
                .setRefreshLayout(swipeRefreshLayout)
                .setLoadMoreListener(this)
                .setAdapter(new MsgAdapter())
                .build();
        recyclerView.addItemDecoration(new DividerDecoration.Builder(mContext)
                .setDividerColor(ResourceUtils.getColor(R.color.ui_config_color_transparent))
                .setDividerHeightRes(R.dimen.dp_9)
                .setFilter(refreshHelper.getAdapter())
                .build());
        refreshHelper.refresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshHelper.getAdapter().setOnItemClickListener((adapter, view, position) -> {
            MsgBean msgBean = (MsgBean) adapter.getItem(position);
            // Only entries without a month (messages) open the detail screen; month title rows are
            // skipped.
            if (StringUtils.isEmpty(msgBean.getMonth())) {
                // Only unread messages send a read request, with no progress dialog. The detail
                // screen opens at once without waiting for the reply.
                if (!msgBean.isRead()) {
                    presenter.readMsg(msgBean.getId(), false);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", msgBean);
                ActivityUtils.startActivity(bundle, MsgDetActivity.class);
            }
        });
    }

    /**
     * Both hooks send the same request; which page is fetched depends only on
     * refreshHelper.getPageIndex() at that moment.
     */
    @Override
    public void onLoadMore() {
        presenter.loadMsgList(msgType, refreshHelper.getPageIndex(), refreshHelper.getPageSize(), false);
    }

    @Override
    public void onRefresh() {
        presenter.loadMsgList(msgType, refreshHelper.getPageIndex(), refreshHelper.getPageSize(), false);
    }

    /**
     * The presenter calls this before delivering a result or an error, so the spinner or footer
     * stops either way.
     */
    @Override
    public void requestFinished() {
        refreshHelper.finishLoading();
    }

    @Override
    public void onMsgListLoaded(BaseObjectBean<MsgBean> baseObjectBean) {
        // If any level of the reply is null, setData is not called and the current list stays.
        // Each group entry with messages is added first, followed by its messages, and groups with
        // no messages are dropped. For example, group A with two messages and group B with none
        // give [A, a1, a2].
        if (baseObjectBean != null && baseObjectBean.getList() != null
                && baseObjectBean.getList().getList() != null) {
            // Flatten the groups: each non-empty group entry is followed by its messages
            List<MsgBean> list = new ArrayList<>();
            for (MsgBean msgBean : baseObjectBean.getList().getList()) {
                if (msgBean.getList() != null && msgBean.getList().size() > 0) {
                    list.add(msgBean);
                    list.addAll(msgBean.getList());
                }
            }
            refreshHelper.setData(list);
        }
    }

    @Override
    public void onReadSuccess(SuccessBean result) {

    }
}
