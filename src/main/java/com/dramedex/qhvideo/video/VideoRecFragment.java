/*
 * Shows the recommend tab of the video shop. init builds a LoadMoreRecycler over the bound list
 * and refresh layout, then calls refresh, whose onRefresh asks the presenter for the feed.
 * showRecommend fills the list and, when the parent is a VideoShopFragment, passes the classify
 * list up so tabs can be added; errors end loading through handleFragmentException. Item clicks
 * open the detail screen for a row's first video, and child clicks ask the parent to switch to
 * that video's classify tab.
 */
package com.dramedex.qhvideo.video;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.ResourceUtils;
import com.app.compoment.recyclerview.decoration.DividerDecoration;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.adapter.VideoShopRecAdapter;
import com.dramedex.qhvideo.app.BaseFragment;
import com.dramedex.qhvideo.bean.VideoRectBean;
import com.dramedex.qhvideo.det.VideoDetActivity;

import unnamed.ApiException;
import unnamed.LoadMoreRecycler;

public class VideoRecFragment extends BaseFragment<VideoRecFContact.Presenter> implements VideoRecFContact.VideoRecView, LoadMoreRecycler.OnLoadMoreListener {


    @BindView(R.id.rv_loadmore)
    RecyclerView rvLoadmore;
    @BindView(R.id.sw_refesh)
    SwipeRefreshLayout swRefesh;
    private LoadMoreRecycler loadMoreHelper;
    /**
     * Read from the "id" argument, but the loading path here never uses it, because the recommend
     * request fixes its own sort_id.
     */
    private String sortId;

    @Override
    public int getLayoutId() {
        return R.layout.include_refresh_loadmore;
    }



    /**
     * The id is stored under "id", the key doBeforeOnCreateView reads back; VideoShopFragment
     * creates this page with an empty string.
     */
    public static VideoRecFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id",id);
        VideoRecFragment fragment = new VideoRecFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showRecommend(VideoRectBean result) {
        loadMoreHelper.finishLoading();
        loadMoreHelper.setData(result.getVideoRectList());
        if(getParentFragment() instanceof VideoShopFragment){
            ((VideoShopFragment) getParentFragment()).addClassifies(result.getClsList());
        }
    }

    @Override
    public boolean handleFragmentException(String requestTag, ApiException apiEx) {
        // Always ends loading, marks the load as failed, and returns true, whatever requestTag the
        // error carries.
        loadMoreHelper.finishLoading();
        loadMoreHelper.onLoadFailed();
        return true;
    }

    @Override
    protected void doBeforeOnCreateView() {
        super.doBeforeOnCreateView();
        // getArguments must be non-null here, so an instance made without newInstance fails with a
        // NullPointerException.
        sortId = getArguments().getString("id");
    }

    @Override
    protected void init() {
        super.init();
        loadMoreHelper = new LoadMoreRecycler<>(rvLoadmore)
                .setRefreshLayout(swRefesh)
                .setLoadMoreListener(this)
                .setAdapter(new VideoShopRecAdapter())
                .build();
        // A transparent divider colour means the decoration adds only item_space_height of blank
        // spacing between rows.
        rvLoadmore.addItemDecoration(new DividerDecoration.Builder(mContext)
                .setDividerColor(ResourceUtils.getColor(R.color.ui_config_color_transparent))
                .setDividerHeightRes(R.dimen.item_space_height)
                .setFilter(loadMoreHelper.getAdapter())
                .build());
        // The first load is started here through refresh, which ends up in onRefresh.
        loadMoreHelper.refresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        loadMoreHelper.getAdapter().setOnItemClickListener((adapter,view,pos)->{
            VideoRectBean.videoRectListBean item = (VideoRectBean.videoRectListBean) adapter.getItem(pos);
            // A row with a null or empty video list ignores the click; otherwise only the first
            // video's id is sent to VideoDetActivity under "id".
            if(item.getVideoList()!=null && item.getVideoList().size()>0){
                Bundle bundle = new Bundle();
                bundle.putString("id",item.getVideoList().get(0).getId());
                ActivityUtils.startActivity(bundle,VideoDetActivity.class);
            }
        });

        loadMoreHelper.getAdapter().setOnItemChildClickListener((adapter,view,pos)->{
            VideoRectBean.videoRectListBean item = (VideoRectBean.videoRectListBean) adapter.getItem(pos);
            // The tab switch only happens inside a VideoShopFragment, which matches the first
            // video's clsId against its stored classify ids.
            if(item.getVideoList()!=null && item.getVideoList().size()>0
                    && getParentFragment() instanceof VideoShopFragment){
                ((VideoShopFragment)getParentFragment()).selectClassify(item.getVideoList().get(0).getClsId());
            }
        });
    }

    @Override
    public void onRefresh() {
        presenter.loadRecommend(false);
    }

    @Override
    public void onLoadMore() {
        // The recommend request is unpaged, so there is no later page: load-more ends here.
        loadMoreHelper.setData(null);
    }
}
