/*
 * Shows one category's videos as a paged two-column grid, with a header block above it and a
 * footer block below it. init builds the LoadMoreRecycler over the bound RecyclerView, adds the
 * footer and then the header, and starts the first page. onRefresh and onLoadMore both ask the
 * presenter for the classify list using the helper's current page index and size. Results come
 * back through the HomeDataView callbacks: on the first page, showClassify gives the first
 * category to the header grid and the last to the footer grid, then merges the rest into the main
 * list. Clicks in every grid open the short-video or regular detail screen, chosen by
 * isShortVideo.
 */
package com.dramedex.qhvideo.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.ResourceUtils;
import com.app.compoment.recyclerview.decoration.SpaceItemDecoration;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.adapter.VideoShort2Adapter;
import com.dramedex.qhvideo.adapter.VideoShort2FooterAdapter;
import com.dramedex.qhvideo.adapter.VideoShort2RecAdapter;
import com.dramedex.qhvideo.app.BaseFragment;
import com.dramedex.qhvideo.bean.BaseListBean;
import com.dramedex.qhvideo.bean.BaseObjectBean;
import com.dramedex.qhvideo.bean.ClassifyBean;
import com.dramedex.qhvideo.bean.HomeRecBean;
import com.dramedex.qhvideo.bean.VideoListBean;
import com.dramedex.qhvideo.det.ShortVideoDetActivity;
import com.dramedex.qhvideo.det.VideoDetActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.LoadMoreRecycler;
import unnamed.RxClickBinder;

public class VideoShort2Fragment extends BaseFragment<HomeVideoContact.Presenter> implements LoadMoreRecycler.OnLoadMoreListener, HomeVideoContact.HomeDataView {
    private VideoShort2FooterAdapter footerAdapter;
    private TextView footerClassTitle;
    private RecyclerView footerRecyclerView;
    private ImageView headAdsImage;
    private VideoShort2RecAdapter headAdapter;
    private TextView headClassTitle;
    private ImageView headImage;
    private RecyclerView headRecyclerView;
    private TextView headTitle;
    /**
     * Head video from the most recent first page; the header image click does nothing while it is
     * null.
     */
    private VideoListBean headVideo;
    /**
     * Created in init, then used by initListener and every data callback, which depend on init
     * having run first; it holds the main adapter, the paging state and the link to the refresh
     * layout.
     */
    private LoadMoreRecycler loadMoreHelper;

    @BindView(R.id.rv_loadmore)
    RecyclerView recyclerView;

    @BindView(R.id.sw_refesh)
    SwipeRefreshLayout swRefesh;
    /**
     * Category id comes from the "id" argument; materialType stays "1" for every request.
     */
    private String categoryId = "";
    private String materialType = "1";

    /**
     * A repeat call returns early once the fixed-view slot 0 is taken. The header is added without
     * that check, since init builds a fresh adapter and the footer already takes the slot.
     */
    private void initFooter() {
        if (this.loadMoreHelper.getAdapter().hasFixedView(0)) {
            return;
        }
        // Inflated with the RecyclerView's parent for layout params but not attached (false),
        // because the adapter takes ownership of it as a footer view.
        View footer = getLayoutInflater().inflate(R.layout.footer_video_short2, (ViewGroup) this.recyclerView.getParent(), false);
        this.loadMoreHelper.getAdapter().addFooterView(footer);
        this.footerClassTitle = footer.findViewById(R.id.tv_video_short2_f_cls);
        this.footerRecyclerView = footer.findViewById(R.id.rv_video_short2_f);
        this.footerAdapter = new VideoShort2FooterAdapter();
        // The footer grid has three columns, while the header grid and the main list have two.
        this.footerRecyclerView.setLayoutManager(new GridLayoutManager(this.mContext, 3));
        this.footerRecyclerView.addItemDecoration(new SpaceItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_9), ResourceUtils.getDimensionPixelSize(R.dimen.dp_18), 0, SpaceItemDecoration.TYPE_GRID, this.footerAdapter));
        this.footerRecyclerView.setAdapter(this.footerAdapter);
    }

    /**
     * Builds the header: a featured image and title, a category title over a two-column grid, and
     * an ad image. showClassify fills all of these on the first page only.
     */
    private void initHeader() {
        View header = getLayoutInflater().inflate(R.layout.head_video_short, (ViewGroup) this.recyclerView.getParent(), false);
        this.loadMoreHelper.getAdapter().addHeaderView(header);
        this.headImage = header.findViewById(R.id.iv_video_short_h);
        this.headTitle = header.findViewById(R.id.tv_video_short_h);
        this.headClassTitle = header.findViewById(R.id.tv_video_short_h_cls);
        this.headRecyclerView = header.findViewById(R.id.rv_video_short_h);
        this.headAdsImage = header.findViewById(R.id.iv_video_short_h_ads);
        this.headAdapter = new VideoShort2RecAdapter();
        this.headRecyclerView.setLayoutManager(new GridLayoutManager(this.mContext, 2));
        this.headRecyclerView.addItemDecoration(new SpaceItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_9), ResourceUtils.getDimensionPixelSize(R.dimen.dp_18), 0, SpaceItemDecoration.TYPE_GRID, this.headAdapter));
        this.headRecyclerView.setAdapter(this.headAdapter);
    }

    /**
     * The id is stored under "id", and doBeforeOnCreateView reads it back into categoryId.
     */
    public static VideoShort2Fragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        VideoShort2Fragment videoShort2Fragment = new VideoShort2Fragment();
        videoShort2Fragment.setArguments(bundle);
        return videoShort2Fragment;
    }

    @Override
    public boolean handleFragmentException(String tag, ApiException apiException) {
        // Every API failure, whatever its tag, is reported to the helper as a failed load and
        // answered with true.
        this.loadMoreHelper.onLoadFailed();
        return true;
    }

    @Override
    protected void doBeforeOnCreateView() {
        super.doBeforeOnCreateView();
        // Depends on the arguments that newInstance sets; if the "id" key is missing,
        // Bundle.getString returns null and replaces the empty default.
        this.categoryId = getArguments().getString("id");
    }

    @Override
    protected void init() {
        super.init();
        // Runs after view binding because it wraps recyclerView and swRefesh. It sets a
        // VideoShort2Adapter in a two-column grid, turns on load-more and sends load-more events
        // to this fragment.
        this.loadMoreHelper = new LoadMoreRecycler<>(this.recyclerView).setRefreshLayout(this.swRefesh).setAdapter(new VideoShort2Adapter()).setLayoutManager(new GridLayoutManager(this.mContext, 2)).setLoadMoreEnabled(true).setLoadMoreListener(this).build();
        this.recyclerView.addItemDecoration(new SpaceItemDecoration1(ResourceUtils.getDimensionPixelSize(R.dimen.dp_18), ResourceUtils.getDimensionPixelSize(R.dimen.dp_18), ResourceUtils.getDimensionPixelSize(R.dimen.dp_9), 0, true, SpaceItemDecoration1.TYPE_GRID, this.loadMoreHelper.getAdapter()));
        initFooter();
        initHeader();
        // The loading view is shown before the helper starts the first page request.
        this.loadMoreHelper.showLoadingView();
        this.loadMoreHelper.refresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The header image opens the saved head video. Its id goes under "id" to
        // ShortVideoDetActivity for short videos and to VideoDetActivity for the rest.
        RxClickBinder.bind(this.mRxManager, this.headImage, ignored -> {
            if (this.headVideo == null) {
                return;
            }
            if (this.headVideo.isShortVideo()) {
                Bundle bundle = new Bundle();
                bundle.putString("id", this.headVideo.getId());
                ActivityUtils.startActivity(bundle, ShortVideoDetActivity.class);
                return;
            }
            Bundle bundle2 = new Bundle();
            bundle2.putString("id", this.headVideo.getId());
            ActivityUtils.startActivity(bundle2, VideoDetActivity.class);
        });
        this.headAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            VideoListBean videoListBean = baseQuickAdapter.getItem(position);
            if (videoListBean.isShortVideo()) {
                Bundle bundle = new Bundle();
                bundle.putString("id", videoListBean.getId());
                ActivityUtils.startActivity(bundle, ShortVideoDetActivity.class);
                return;
            }
            Bundle bundle2 = new Bundle();
            bundle2.putString("id", videoListBean.getId());
            ActivityUtils.startActivity(bundle2, VideoDetActivity.class);
        });
        // In the main list, only items of type VIDEO_LIST_OTH navigate; clicks on any other item
        // type are ignored.
        this.loadMoreHelper.getAdapter().setOnItemClickListener((baseQuickAdapter, view, position) -> {
            VideoListBean videoListBean = (VideoListBean) baseQuickAdapter.getItem(position);
            if (videoListBean.getItemType() == VideoListBean.VIDEO_LIST_OTH) {
                if (videoListBean.isShortVideo()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", videoListBean.getId());
                    ActivityUtils.startActivity(bundle, ShortVideoDetActivity.class);
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("id", videoListBean.getId());
                ActivityUtils.startActivity(bundle2, VideoDetActivity.class);
            }
        });
        this.footerAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            VideoListBean videoListBean = baseQuickAdapter.getItem(position);
            if (videoListBean.isShortVideo()) {
                Bundle bundle = new Bundle();
                bundle.putString("id", videoListBean.getId());
                ActivityUtils.startActivity(bundle, ShortVideoDetActivity.class);
                return;
            }
            Bundle bundle2 = new Bundle();
            bundle2.putString("id", videoListBean.getId());
            ActivityUtils.startActivity(bundle2, VideoDetActivity.class);
        });
    }

    @Override
    public void onLoadMore() {
        // Load-more and refresh send the same request. The page to fetch comes from the helper's
        // paging state, and the trailing false is the same in both.
        this.presenter.loadClassifyList(this.categoryId, this.materialType, this.loadMoreHelper.getPageIndex(), this.loadMoreHelper.getPageSize(), false);
    }

    @Override
    public void onRefresh() {
        // Same request as onLoadMore; only the helper's page index separates a reload of the first
        // page from a later page.
        this.presenter.loadClassifyList(this.categoryId, this.materialType, this.loadMoreHelper.getPageIndex(), this.loadMoreHelper.getPageSize(), false);
    }

    @Override
    public void requestFinished() {
        this.loadMoreHelper.finishLoading();
    }

    @Override
    public void showClassify(BaseListBean<ClassifyBean> baseListBean) {
        // A null bean, a null list or an empty list skips all of this and reaches setData(null) at
        // the end.
        if (baseListBean != null && baseListBean.getList() != null && baseListBean.getList().size() > 0) {
            // Only the first page feeds the header and footer; later pages go straight into the
            // main list.
            if (this.loadMoreHelper.isFirstPage()) {
                this.headVideo = baseListBean.getHeadVideo();
                // A missing head video or ad comes back as an empty bean, so its image and title
                // are left blank.
                ImageLoader.getInstance().load(baseListBean.getHeadVideo().getThumb()).with(this).into(this.headImage);
                this.headTitle.setText(baseListBean.getHeadVideo().getTitle());
                ImageLoader.getInstance().load(baseListBean.getAdv().getImage()).with(this).into(this.headAdsImage);
                // The first category fills the header grid and is then removed so the main list
                // does not repeat it. Example: page one with categories [A,B,C,D] puts A in the
                // header and D in the footer, and merges B and C into the list.
                ClassifyBean classifyBean = baseListBean.getList().get(0);
                this.headClassTitle.setText(classifyBean.getTitle());
                this.headAdapter.setNewData(classifyBean.getList());
                this.headAdapter.notifyDataSetChanged();
                baseListBean.getList().remove(0);
                // If only one category arrived, the header has taken it, and the footer keeps
                // whatever it showed before.
                if (baseListBean.getList().size() > 0) {
                    ClassifyBean footerClassify = baseListBean.getList().get(baseListBean.getList().size() - 1);
                    this.footerClassTitle.setText(footerClassify.getTitle());
                    this.footerAdapter.setNewData(footerClassify.getList());
                    this.footerAdapter.notifyDataSetChanged();
                    // The footer's category is also removed, so only the middle categories reach
                    // the flattening loop below.
                    baseListBean.getList().remove(baseListBean.getList().size() - 1);
                }
            }
            List<VideoListBean> videoList = new ArrayList<>();
            if (baseListBean.getList() != null && baseListBean.getList().size() > 0) {
                for (ClassifyBean classifyBean : baseListBean.getList()) {
                    List<VideoListBean> mergeShortVideoList = classifyBean.getMergeShortVideoList();
                    // A category with a null or empty merged short-video list adds nothing.
                    if (mergeShortVideoList != null && mergeShortVideoList.size() > 0) {
                        videoList.addAll(mergeShortVideoList);
                    }
                }
                // If none of the remaining categories had merged videos, the helper receives an
                // empty list here.
                this.loadMoreHelper.setData(videoList);
                return;
            }
            // Reached only on a first page of one or two categories, all of which went to the
            // header and footer. Example: [A,B] leaves nothing, so a single blank VideoListBean is
            // set instead.
            videoList.add(new VideoListBean());
            this.loadMoreHelper.setData(videoList);
            return;
        }
        // Missing or empty responses give the helper null rather than a list.
        this.loadMoreHelper.setData(null);
    }

    @Override
    public void showHomeRec(HomeRecBean homeRecBean) {
        // Recommendation and video-object results are not handled here; they are passed to
        // HomeVideoDispatcher along with this view.
        HomeVideoDispatcher.dispatchRec(this, homeRecBean);
    }

    @Override
    public void showVideoList(BaseObjectBean<VideoListBean> baseObjectBean) {
        HomeVideoDispatcher.dispatchObject(this, baseObjectBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_refresh_loadmore;
    }
}
