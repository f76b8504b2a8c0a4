/*
 * Shows one category's videos as a two-column paged list, topped by a header with a featured
 * video, an ad image and a small recommendation grid. init builds the paging helper, then adds the
 * header, then starts the first load. Refresh and load-more both ask the presenter for a category
 * list. showClassify fills the header from the first page and flattens each remaining category's
 * merged video list into the paged rows. API errors end the pending load through
 * handleFragmentException. The category id comes from the arguments that newInstance writes.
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
import com.dramedex.qhvideo.adapter.VideoAdapter;
import com.dramedex.qhvideo.adapter.VideoRecAdapter;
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

/**
 * 视频分类列表，使用 getMergeVideo1List 的数据
 */
public class Video1Fragment extends BaseFragment<HomeVideoContact.Presenter> implements
        LoadMoreRecycler.OnLoadMoreListener, HomeVideoContact.HomeDataView {
    @BindView(R.id.rv_loadmore)
    RecyclerView recyclerView;
    @BindView(R.id.sw_refesh)
    SwipeRefreshLayout swRefesh;
    /**
     * Created in init; initHeadView, the click listeners and every load callback read it, so none
     * of them can run before init.
     */
    private LoadMoreRecycler loadHelper;

    private String classifyId = "";
    /**
     * Sent unchanged with every category request.
     */
    private String materialType = "1";

    /**
     * Header views, looked up in initHeadView; they stay null until it runs, and showClassify
     * writes into them on the first page.
     */
    ImageView headThumb;
    TextView headTitle;
    TextView headClassName;
    ImageView headAdsImage;
    RecyclerView headRecycler;
    private VideoRecAdapter recAdapter; //头部推荐列表适配器

    /**
     * The featured video last shown in the header; the thumbnail click opens it and does nothing
     * while it is still null.
     */
    private VideoListBean headVideo;

    /**
     * Inflates the header layout, attaches it as a header of the main adapter, and sets up a
     * two-column grid for the recommendation list inside it.
     */
    private void initHeadView() {
        //已有头部时不再重复添加
        if (loadHelper.getAdapter().hasFixedView(0)) {
            return;
        }
        // Inflated against the list's parent with attach set to false, so layout params come from
        // that parent but the view is added only through addHeaderView.
        View header = getLayoutInflater().inflate(R.layout.head_video_short,
                (ViewGroup) recyclerView.getParent(), false);
        loadHelper.getAdapter().addHeaderView(header);

        headThumb = header.findViewById(R.id.iv_video_short_h);
        headTitle = header.findViewById(R.id.tv_video_short_h);
        headClassName = header.findViewById(R.id.tv_video_short_h_cls);
        headRecycler = header.findViewById(R.id.rv_video_short_h);

        headAdsImage = header.findViewById(R.id.iv_video_short_h_ads);
        // Sets the ad image height in code to dp_62 in pixels, replacing the height the layout
        // gave it.
        headAdsImage.getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.dp_62);

        recAdapter = new VideoRecAdapter();
        // The recommendation grid has two columns; its spacing decoration uses dp_9 values and is
        // tied to recAdapter.
        headRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        SpaceItemDecoration decoration = new SpaceItemDecoration(
                ResourceUtils.getDimensionPixelSize(R.dimen.dp_9), ResourceUtils.getDimensionPixelSize(R.dimen.dp_9), 0,
                SpaceItemDecoration.TYPE_GRID, recAdapter);
        headRecycler.addItemDecoration(decoration);
        headRecycler.setAdapter(recAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_refresh_loadmore;
    }

    /**
     * Stores the category id under "id" for doBeforeOnCreateView to read back; a fragment built
     * with the bare constructor has no arguments, and that read would then throw.
     */
    public static Video1Fragment newInstance(String classifyId) {
        Bundle args = new Bundle();
        args.putString("id", classifyId);
        Video1Fragment fragment = new Video1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any API error, whatever its tag, ends the current load in the helper, and the method returns
     * true.
     */
    @Override
    public boolean handleFragmentException(String tag, ApiException exception) {
        loadHelper.onLoadFailed();
        return true;
    }

    @Override
    protected void doBeforeOnCreateView() {
        super.doBeforeOnCreateView();
        classifyId = getArguments().getString("id");
    }

    @Override
    protected void init() {
        super.init();

        // A two-column grid paged by the helper, with this fragment registered as its load-more
        // listener.
        loadHelper = new LoadMoreRecycler<VideoListBean>(recyclerView)
                .setRefreshLayout(swRefesh)
                .setAdapter(new VideoAdapter())
                .setLayoutManager(new GridLayoutManager(mContext, 2))
                .setLoadMoreEnabled(true)
                .setLoadMoreListener(this)
                .build();

        // The decoration is built after the helper so it can read the adapter's header count
        // through getHeaderCount().
        SpaceItemDecoration decoration = new SpaceItemDecoration(
                ResourceUtils.getDimensionPixelSize(R.dimen.dp_18), ResourceUtils.getDimensionPixelSize(R.dimen.dp_9),
                ResourceUtils.getDimensionPixelSize(R.dimen.dp_9), loadHelper.getAdapter().getHeaderCount(),
                true, SpaceItemDecoration.TYPE_GRID, loadHelper.getAdapter());

        recyclerView.addItemDecoration(decoration);

        initHeadView();

        // Shows the loading state, then asks the helper to refresh, which starts the first
        // category request.
        loadHelper.showLoadingView();
        loadHelper.refresh();
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The click is bound through mRxManager. The featured video opens the short-video detail
        // screen when isShortVideo is true, and the regular detail screen otherwise; either screen
        // gets its id under "id".
        RxClickBinder.bind(mRxManager, headThumb, o -> {
            if (headVideo != null) {
                if (headVideo.isShortVideo()) {
                    Bundle b = new Bundle();
                    b.putString("id", headVideo.getId());
                    ActivityUtils.startActivity(b, ShortVideoDetActivity.class);
                } else {
                    Bundle b = new Bundle();
                    b.putString("id", headVideo.getId());
                    ActivityUtils.startActivity(b, VideoDetActivity.class);
                }
            }
        });

        // Each recommendation tile opens a detail screen by the same short-or-regular rule.
        recAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            VideoListBean videoListBean = (VideoListBean) baseQuickAdapter.getItem(i);
            if (videoListBean.isShortVideo()) {
                Bundle b = new Bundle();
                b.putString("id", videoListBean.getId());
                ActivityUtils.startActivity(b, ShortVideoDetActivity.class);
            } else {
                Bundle b = new Bundle();
                b.putString("id", videoListBean.getId());
                ActivityUtils.startActivity(b, VideoDetActivity.class);
            }
        });

        // The blank row that stands in for an emptied first page opens nothing.
        loadHelper.getAdapter().setOnItemClickListener((baseQuickAdapter, view, i) -> {
            VideoListBean videoListBean = (VideoListBean) baseQuickAdapter.getItem(i);
            if (videoListBean.getItemType() == VideoListBean.VIDEO_LIST_NULL) return;
            if (videoListBean.isShortVideo()) {
                Bundle b = new Bundle();
                b.putString("id", videoListBean.getId());
                ActivityUtils.startActivity(b, ShortVideoDetActivity.class);
            } else {
                Bundle b = new Bundle();
                b.putString("id", videoListBean.getId());
                ActivityUtils.startActivity(b, VideoDetActivity.class);
            }
        });
    }

    @Override
    public void onLoadMore() {
        presenter.loadClassifyList(classifyId, materialType, loadHelper.getPageIndex(), loadHelper.getPageSize(), false);
    }

    @Override
    public void onRefresh() {
        presenter.loadClassifyList(classifyId, materialType, loadHelper.getPageIndex(), loadHelper.getPageSize(), false);
    }

    @Override
    public void requestFinished() {
        loadHelper.finishLoading();
    }

    @Override
    public void showClassify(BaseListBean<ClassifyBean> classifyData) {
        if (classifyData != null && classifyData.getList() != null && classifyData.getList().size() > 0) {
            if (loadHelper.isFirstPage()) {
                headVideo = classifyData.getHeadVideo();
                // A missing head video or ad comes back as an empty bean, so its image and title
                // are left blank.
                ImageLoader.getInstance().load(classifyData.getHeadVideo().getThumb()).with(this).into(headThumb);
                headTitle.setText(headVideo.getTitle());
                ImageLoader.getInstance().load(classifyData.getAdv().getImage()).with(this).into(headAdsImage);

                // The first category's title and video list go into the header grid.
                ClassifyBean dataBean = classifyData.getList().get(0);
                headClassName.setText(dataBean.getTitle());
                recAdapter.setNewData(dataBean.getList());
                recAdapter.notifyDataSetChanged();
                //防止与下方列表重复
                classifyData.getList().remove(0);
            }

            // A category whose merged list is null or empty adds no rows.
            List<VideoListBean> videoList = new ArrayList<>();

            if (classifyData.getList() != null && classifyData.getList().size() > 0) {
                for (ClassifyBean dataBean : classifyData.getList()) {
                    //合并视频
                    List<VideoListBean> mergeVideoList = dataBean.getMergeVideo1List();
                    if (mergeVideoList != null && mergeVideoList.size() > 0) {
                        videoList.addAll(mergeVideoList);
                    }
                }

                loadHelper.setData(videoList);
            } else {
                // A first page holding a single category leaves nothing once the header takes it,
                // so one new VideoListBean is set as the only row.
                videoList.add(new VideoListBean());
                loadHelper.setData(videoList);
            }
        } else {
            // A null response, a missing list or an empty list hands null to the helper.
            loadHelper.setData(null);
        }
    }

    @Override
    public void showHomeRec(HomeRecBean homeRecData) {
        HomeVideoDispatcher.dispatchRec(this, homeRecData);
    }

    @Override
    public void showVideoList(BaseObjectBean<VideoListBean> videoData) {
        HomeVideoDispatcher.dispatchObject(this, videoData);
    }
}
