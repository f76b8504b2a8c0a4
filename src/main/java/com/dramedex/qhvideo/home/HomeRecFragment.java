/*
 * Shows the recommend page: a header with a head video, a horizontal row of new videos, a shop
 * list and two ad images, above a three-column grid of short videos that loads more pages. init
 * builds the LoadMoreRecycler helper, adds the header and refreshes. Refresh and load-more both
 * call presenter.loadHomeRec. On the helper's first page, showHomeRec fills the header and hands
 * the navigation list to the parent HomeFragment; every page's short videos go to the grid. Taps
 * open ShortVideoDetActivity or VideoDetActivity depending on whether the video is short, and shop
 * row children post LiveEventBus events.
 */
package com.dramedex.qhvideo.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.ResourceUtils;
import com.app.compoment.recyclerview.decoration.DividerDecoration;
import com.app.compoment.recyclerview.decoration.SpaceItemDecoration;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.adapter.HomeRecNewAdapter;
import com.dramedex.qhvideo.adapter.HomeVideoShopRecAdapter;
import com.dramedex.qhvideo.adapter.VideoShortRecAdapter;
import com.dramedex.qhvideo.app.BaseFragment;
import com.dramedex.qhvideo.bean.BaseListBean;
import com.dramedex.qhvideo.bean.BaseObjectBean;
import com.dramedex.qhvideo.bean.ClassifyBean;
import com.dramedex.qhvideo.bean.HomeRecBean;
import com.dramedex.qhvideo.bean.VideoListBean;
import com.dramedex.qhvideo.bean.VideoRectBean;
import com.dramedex.qhvideo.det.ShortVideoDetActivity;
import com.dramedex.qhvideo.det.VideoDetActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.LoadMoreRecycler;
import unnamed.RxClickBinder;

public class HomeRecFragment extends BaseFragment<HomeVideoContact.Presenter> implements LoadMoreRecycler.OnLoadMoreListener, HomeVideoContact.HomeDataView {
    @BindView(R.id.rv_loadmore)
    RecyclerView recyclerView;
    @BindView(R.id.sw_refesh)
    SwipeRefreshLayout swRefesh;
    /**
     * Header views, looked up in initHeadView from the inflated header rather than bound, and null
     * until init runs.
     */
    ImageView headImage;
    TextView headTitle;
    RecyclerView newRecyclerView;
    ImageView adsImage;
    RecyclerView shopRecyclerView;
    ImageView adsImage1;

    private HomeRecNewAdapter newAdapter;
    private HomeVideoShopRecAdapter shopAdapter;

    private LoadMoreRecycler loadMoreHelper;
    /**
     * Kept from the last first-page result so the head image's click listener knows what to open;
     * null before any result arrives.
     */
    private VideoListBean headVideo;

    /**
     * Needs loadMoreHelper already built, since the check and addHeaderView both use its adapter.
     */
    private void initHeadView() {
        // add the header only once
        if (!loadMoreHelper.getAdapter().hasFixedView(0)) {
            View head = getLayoutInflater().inflate(R.layout.head_home_rec, (ViewGroup) recyclerView.getParent(), false);
            loadMoreHelper.getAdapter().addHeaderView(head);
            headImage = head.findViewById(R.id.iv_home_rec_h);
            headTitle = head.findViewById(R.id.tv_home_rec_h);
            newRecyclerView = head.findViewById(R.id.rv_home_rec_h_new);
            adsImage = head.findViewById(R.id.iv_home_rec_h_ads);
            shopRecyclerView = head.findViewById(R.id.rv_home_rec_h_shop);
            adsImage1 = head.findViewById(R.id.iv_home_rec_h_ads1);
            newAdapter = new HomeRecNewAdapter();
            // New videos scroll horizontally in a single row, while the shop list below runs
            // vertically.
            newRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            newRecyclerView.setAdapter(newAdapter);
            shopAdapter = new HomeVideoShopRecAdapter();
            shopRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            shopRecyclerView.addItemDecoration(new DividerDecoration.Builder(mContext)
                                                       .setDividerColor(ResourceUtils.getColor(R.color.ui_config_color_transparent))
                                                       .setDividerHeightRes(R.dimen.item_space_height)
                                                       .setFilter(shopAdapter).build());
            shopRecyclerView.setAdapter(shopAdapter);
        }
    }

    /**
     * The arguments bundle is empty; it is set so getArguments() does not return null for this
     * fragment.
     */
    public static HomeRecFragment newInstance() {
        Bundle args = new Bundle();
        HomeRecFragment fragment = new HomeRecFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showHomeRec(HomeRecBean data) {
        if (data != null) {
            // Only the first page refreshes the header and the parent's tabs; addTabs itself adds
            // tabs just once, so repeated refreshes only refill the header.
            if (loadMoreHelper.isFirstPage()) {
                // When hosted by any other parent the navigation list is not used.
                if (getParentFragment() instanceof HomeFragment)
                    ((HomeFragment) getParentFragment()).addTabs(data.getAppNavList());
                headVideo = data.getHeadVideo();
                // A missing head video or ad comes back as an empty bean, so its image and title
                // are left blank.
                ImageLoader.getInstance().load(data.getHeadVideo().getThumb()).with(this).into(headImage);
                headTitle.setText(headVideo.getTitle());
                newAdapter.setNewData(data.getNewList());
                newAdapter.notifyDataSetChanged();
                ImageLoader.getInstance().load(data.getAdv().getImage()).with(this).into(adsImage);
                shopAdapter.setNewData(data.getShopVideoList());
                shopAdapter.notifyDataSetChanged();
                ImageLoader.getInstance().load(data.getAdv1().getImage()).with(this).into(adsImage1);
                loadMoreHelper.setData(data.getShortVideoList());
            } else {
                // Later pages skip the header work and only hand their short videos to the grid.
                loadMoreHelper.setData(data.getShortVideoList());
            }
        } else {
            // A null response clears the grid but leaves the header untouched.
            loadMoreHelper.setData(null);
        }
    }

    @Override
    public boolean handleFragmentException(String funName, ApiException e) {
        // Any API error ends the current load as failed in the helper, and the method returns true
        // whatever the function name.
        loadMoreHelper.onLoadFailed();
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_refresh_loadmore;
    }

    @Override
    protected void doBeforeOnCreateView() {
        super.doBeforeOnCreateView();
    }

    @Override
    protected void init() {
        super.init();
        loadMoreHelper = new LoadMoreRecycler<>(recyclerView)
                .setRefreshLayout(swRefesh)
                .setAdapter(new VideoShortRecAdapter())
                .setLayoutManager(new GridLayoutManager(mContext, 3))
                .setLoadMoreEnabled(true)
                .setLoadMoreListener(this)
                .build();
        // The decoration takes the helper's adapter, so it is added after build().
        recyclerView.addItemDecoration(new SpaceItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_9),
                ResourceUtils.getDimensionPixelSize(R.dimen.dp_18), 0, 1, true, SpaceItemDecoration.TYPE_GRID, loadMoreHelper.getAdapter()));
        // initHeadView comes before refresh() so the header views exist when showHomeRec writes to
        // them.
        initHeadView();
        loadMoreHelper.refresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // headImage, newAdapter and shopAdapter are created in initHeadView, so these bindings
        // depend on init having run first.
        RxClickBinder.bind(mRxManager, headImage, o -> {
            // Before the first result headVideo is null and a tap does nothing.
            if (headVideo != null) {
                if (headVideo.isShortVideo()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", headVideo.getId());
                    ActivityUtils.startActivity(bundle, ShortVideoDetActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", headVideo.getId());
                    ActivityUtils.startActivity(bundle, VideoDetActivity.class);
                }
            }
        });
        newAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoListBean item = (VideoListBean) adapter.getItem(position);
            if (item.isShortVideo()) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                ActivityUtils.startActivity(bundle, ShortVideoDetActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                ActivityUtils.startActivity(bundle, VideoDetActivity.class);
            }
        });
        shopAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoRectBean.videoRectListBean item = (VideoRectBean.videoRectListBean) adapter.getItem(position);
            // A shop row opens the first video of its list; a row with a null or empty list
            // ignores the tap.
            if (item.getVideoList() != null && item.getVideoList().size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getVideoList().get(0).getId());
                ActivityUtils.startActivity(bundle, VideoDetActivity.class);
            }
        });
        shopAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VideoRectBean.videoRectListBean item = (VideoRectBean.videoRectListBean) adapter.getItem(position);
            // A child tap in a shop row posts null to mainSwitchVideoShop and then the row's id to
            // videoShopSwitchTab, in that order.
            LiveEventBus.get("mainSwitchVideoShop").post(null);
            LiveEventBus.get("videoShopSwitchTab").post((item.getId()));
        });
        loadMoreHelper.getAdapter().setOnItemClickListener((adapter, view, position) -> {
            VideoListBean item = (VideoListBean) adapter.getItem(position);
            // Only VIDEO_LIST_OTH items react; other item types in the grid ignore taps.
            if (item.getItemType() == VideoListBean.VIDEO_LIST_OTH) {
                if (item.isShortVideo()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    ActivityUtils.startActivity(bundle, ShortVideoDetActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    ActivityUtils.startActivity(bundle, VideoDetActivity.class);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // No page index is passed, unlike the classify request in AudioFragment, so load-more and
        // refresh send the same call; only the helper's isFirstPage then decides how showHomeRec
        // treats the result.
        presenter.loadHomeRec(false);
    }

    @Override
    public void onRefresh() {
        presenter.loadHomeRec(false);
    }

    @Override
    public void requestFinished() {
        loadMoreHelper.finishLoading();
    }

    @Override
    public void showClassify(BaseListBean<ClassifyBean> data) {
        // Classify lists are not shown here; they go to HomeVideoDispatcher, as video-object
        // results do.
        HomeVideoDispatcher.dispatchList(this, data);
    }

    @Override
    public void showVideoList(BaseObjectBean<VideoListBean> data) {
        HomeVideoDispatcher.dispatchObject(this, data);
    }
}
