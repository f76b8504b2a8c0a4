/*
 * Shows one shop's videos in a two-column paged grid. newInstance puts the shop id into the
 * arguments, doBeforeOnCreateView reads it back, and init builds the list and starts the first
 * refresh. onRefresh and onLoadMore ask the presenter for the list's current page with shopType
 * "1". showShopList flags the first item of the first page before handing the items to the list,
 * and a tap opens VideoDetActivity for that item's id.
 */
package com.dramedex.qhvideo.video;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.ResourceUtils;
import com.app.compoment.recyclerview.decoration.SpaceItemDecoration;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.adapter.VideoOthAdapter;
import com.dramedex.qhvideo.app.BaseFragment;
import com.dramedex.qhvideo.bean.BaseObjectBean;
import com.dramedex.qhvideo.bean.VideoListBean;
import com.dramedex.qhvideo.det.VideoDetActivity;

import unnamed.ApiException;
import unnamed.LoadMoreRecycler;

public class VideoOthFragment extends BaseFragment<VideoShopContact.Presenter> implements LoadMoreRecycler.OnLoadMoreListener, VideoShopContact.VideoShopView {

    @BindView(R.id.rv_loadmore)
    RecyclerView rvLoadmore;
    @BindView(R.id.sw_refesh)
    SwipeRefreshLayout swRefesh;

    private String shopId;
    private LoadMoreRecycler loadMore;
    /**
     * Sent as the type on every request; nothing in this class changes it.
     */
    private String shopType = "1";

    public static VideoOthFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        VideoOthFragment fragment = new VideoOthFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_refresh_loadmore;
    }

    @Override
    public void showShopList(BaseObjectBean<VideoListBean> response) {
        // Only the first item of the first page is flagged, so later pages carry no flagged item;
        // the checks skip a null or empty list.
        if (loadMore.isFirstPage() && response.getList() != null &&
                response.getList().getList() != null &&
                response.getList().getList().size() > 0) {
            response.getList().getList().get(0).setVideoShopOthFirst(true);
        }
        // When the list object is null, setData receives null.
        loadMore.setData(response.getList() == null ? null : response.getList().getList());
    }

    @Override
    public boolean handleFragmentException(String tag, ApiException error) {
        // Marks the current load as failed on the list, then returns true.
        loadMore.onLoadFailed();
        return true;
    }

    @Override
    protected void doBeforeOnCreateView() {
        super.doBeforeOnCreateView();
        // Reads the id stored by newInstance; a missing key yields an empty string.
        shopId = getArguments().getString("id", "");
    }

    @Override
    protected void init() {
        super.init();
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        loadMore = new LoadMoreRecycler(rvLoadmore).setRefreshLayout(swRefesh).setLoadMoreListener(this)
                .setAdapter(new VideoOthAdapter()).setLayoutManager(manager).build();
        // The decoration takes the adapter built above, so it has to be added after build.
        rvLoadmore.addItemDecoration(new SpaceItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_10)
                , ResourceUtils.getDimensionPixelSize(R.dimen.dp_18), ResourceUtils.getDimensionPixelSize(R.dimen.dp_10), 0, true
                , SpaceItemDecoration.TYPE_GRID, loadMore.getAdapter()));
        // Loading starts right away, without waiting for a pull to refresh.
        loadMore.refresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        loadMore.getAdapter().setOnItemClickListener((adapter, view, position) -> {
            VideoListBean bean = (VideoListBean) adapter.getItem(position);
            Bundle b = new Bundle();
            b.putString("id", bean.getId());
            ActivityUtils.startActivity(b, VideoDetActivity.class);
        });
    }

    @Override
    public void onLoadMore() {
        // Both paging callbacks send the same request; only loadMore's page index tells the pages
        // apart.
        presenter.loadShopList(shopId, shopType
                , loadMore.getPageIndex(), loadMore.getPageSize(), false);
    }

    @Override
    public void onRefresh() {
        presenter.loadShopList(shopId, shopType
                , loadMore.getPageIndex(), loadMore.getPageSize(), false);
    }

    @Override
    public void requestFinished() {
        loadMore.finishLoading();
    }
}
