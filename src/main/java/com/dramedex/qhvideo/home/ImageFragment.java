/*
 * Shows a two-column staggered grid of material items that loads page by page and supports
 * pull-to-refresh. init builds the LoadMoreRecycler with this fragment as its listener and starts
 * a refresh. Both refresh and load-more ask the presenter for the helper's current page, and the
 * presenter reports back through requestFinished, showVideoList or the exception hook, which all
 * drive the helper. Tapping an item opens ImageDetActivity with that item's id. The sort id comes
 * from the fragment arguments and is read before the view is created.
 */
package com.dramedex.qhvideo.home;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.ResourceUtils;
import com.app.commonutil.StringUtils;
import com.app.compoment.recyclerview.decoration.SpaceItemDecoration;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.adapter.ImageAdapter;
import com.dramedex.qhvideo.app.BaseFragment;
import com.dramedex.qhvideo.bean.BaseListBean;
import com.dramedex.qhvideo.bean.BaseObjectBean;
import com.dramedex.qhvideo.bean.ClassifyBean;
import com.dramedex.qhvideo.bean.HomeRecBean;
import com.dramedex.qhvideo.bean.VideoListBean;
import com.dramedex.qhvideo.det.ImageDetActivity;

import unnamed.ApiException;
import unnamed.LoadMoreRecycler;

/**
 * The class is both the presenter's view and the recycler helper's load listener, so the whole
 * paging loop runs through this one object.
 */
public class ImageFragment extends BaseFragment<HomeVideoContact.Presenter> implements LoadMoreRecycler.OnLoadMoreListener, HomeVideoContact.HomeDataView {

    /**
     * These fields are assigned by ImageFragment_ViewBinding and nulled again by its unbind.
     */
    @BindView(R.id.rv_loadmore)
    RecyclerView recyclerView;
    @BindView(R.id.sw_refesh)
    SwipeRefreshLayout swRefesh;

    /**
     * This field is set in init. Every load and error callback uses it, so those callbacks rely on
     * init having run first.
     */
    private LoadMoreRecycler loadMoreHelper;

    /**
     * sortId is replaced by the "id" argument in doBeforeOnCreateView. materialType is sent
     * unchanged as the type parameter on every request.
     */
    private String sortId = "2";
    private String materialType = "3";

    /**
     * The id stored under "id" is read back into sortId in doBeforeOnCreateView.
     */
    public static ImageFragment newInstance(String id){
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_refresh_loadmore;
    }

    /**
     * Every failed request is passed to the helper as a failed load, whatever its name, and the
     * method returns true in every case.
     */
    @Override
    public boolean handleFragmentException(String methodName, ApiException e) {
        loadMoreHelper.onLoadFailed();
        return true;
    }

    @Override
    public void showVideoList(BaseObjectBean<VideoListBean> bean) {
        // Only the first page is changed. For example, a list [A, B] with a head video H that has
        // an id becomes [H, A, B] with H flagged. Without such a head video, A is flagged. An
        // empty or missing list gets neither change, so the head video is dropped.
        if(loadMoreHelper.isFirstPage()){
            if(null != bean.getList() && null != bean.getList().getList() && bean.getList().getList().size() > 0){
                if(null != bean.getHeadVideo() && StringUtils.isNotEmpty(bean.getHeadVideo().getId())){
                    // The head video goes in front, and only when it has a non-empty id.
                    bean.getList().getList().add(0, bean.getHeadVideo());
                }
                // Marks index 0: the head video when there is one, else the first item.
                bean.getList().getList().get(0).setVideoShopOthFirst(true);
            }
        }
        // A null list object passes null to setData. Later pages are passed on exactly as
        // received.
        loadMoreHelper.setData(bean.getList() == null ? null : bean.getList().getList());
    }

    @Override
    protected void doBeforeOnCreateView() {
        super.doBeforeOnCreateView();
        // getArguments must be non-null here, so the fragment has to be created with arguments, as
        // newInstance does.
        sortId = getArguments().getString("id");
    }

    @Override
    protected void init() {
        super.init();
        // Side padding of dp_18 is added on both sides, with no top or bottom padding.
        recyclerView.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.dp_18),0,ResourceUtils.getDimensionPixelSize(R.dimen.dp_18),0);
        // The refresh layout, adapter, two-column vertical staggered layout and listener are all
        // set before build.
        loadMoreHelper = new LoadMoreRecycler<>(recyclerView)
                .setRefreshLayout(swRefesh)
                .setAdapter(new ImageAdapter())
                .setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
                .setLoadMoreListener(this)
                .build();
        // The decoration is added after build because it takes the helper's built adapter.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, ResourceUtils.getDimensionPixelSize(R.dimen.dp_9), ResourceUtils.getDimensionPixelSize(R.dimen.dp_10), 1, false, SpaceItemDecoration.TYPE_STAGGERED, loadMoreHelper.getAdapter()));
        // This first refresh starts the initial page load. It must follow build and the
        // decoration.
        loadMoreHelper.refresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        loadMoreHelper.getAdapter().setOnItemClickListener((adapter, view, position) -> {
            // Every item, including a head video inserted by showVideoList, is a VideoListBean, so
            // the cast holds for any position.
            VideoListBean bean = (VideoListBean) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getId());
            ActivityUtils.startActivity(bundle, ImageDetActivity.class);
        });
    }

    @Override
    public void onLoadMore() {
        // The helper supplies the page index and size. No progress dialog is shown, because the
        // list shows its own loading state.
        presenter.loadVideoList(sortId, materialType, loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize(), false);
    }

    @Override
    public void onRefresh() {
        // This is the same request as onLoadMore. The helper's page index decides which page is
        // fetched.
        presenter.loadVideoList(sortId, materialType, loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize(), false);
    }

    @Override
    public void requestFinished() {
        // The presenter calls this before either a show method or the exception hook.
        loadMoreHelper.finishLoading();
    }

    @Override
    public void showHomeRec(HomeRecBean bean) {
        // The fragment itself only requests the video list, so this and the classify result are
        // passed on to HomeVideoDispatcher with the fragment.
        HomeVideoDispatcher.dispatchRec(this, bean);
    }

    @Override
    public void showClassify(BaseListBean<ClassifyBean> bean) {
        HomeVideoDispatcher.dispatchList(this, bean);
    }

}
