/*
 * Shows one category's short videos as a two-column paged list under a header with a featured
 * video, an ad image and a three-column recommendation grid. init builds the paging helper, adds
 * the header and starts the first load, and refresh and load-more send the same category request.
 * showClassify fills the header from the first category of page one and adds each remaining
 * category's getMergeShortVideoList items as rows. Tapping a row opens a detail screen only for
 * rows of type VIDEO_LIST_OTH. The category id comes from the arguments written by newInstance.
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
import com.dramedex.qhvideo.adapter.VideoShortAdapter;
import com.dramedex.qhvideo.adapter.VideoShortRecAdapter;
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
 * 短视频分类列表
 */
public class VideoShort1Fragment extends BaseFragment<HomeVideoContact.Presenter> implements
        LoadMoreRecycler.OnLoadMoreListener, HomeVideoContact.HomeDataView {
    @BindView(R.id.rv_loadmore)
    RecyclerView recyclerView;
    @BindView(R.id.sw_refesh)
    SwipeRefreshLayout swRefesh;
    /**
     * Created in init; initHeadView, the listeners and every load callback read it.
     */
    private LoadMoreRecycler loadHelper;

    private String classifyId = "";
    /**
     * Sent unchanged with every category request.
     */
    private String materialType = "1";

    ImageView headThumb;
    TextView headTitle;
    TextView headClassName;
    ImageView headAdsImage;
    RecyclerView headRecycler;
    private VideoShortRecAdapter recAdapter; //头部推荐列表适配器

    /**
     * The featured video shown in the header; the thumbnail click does nothing while it is null.
     */
    private VideoListBean headVideo;

    /**
     * Inflates the header, attaches it to the main adapter and sets up a three-column short-video
     * recommendation grid.
     */
    private void initHeadView() {
        //已有头部时不再重复添加
        if (loadHelper.getAdapter().hasFixedView(0)) {
            return;
        }

        // Inflated with the list's parent for layout params but not attached; addHeaderView places
        // it.
        View header = getLayoutInflater().inflate(R.layout.head_video_short,
                (ViewGroup) recyclerView.getParent(), false);
        loadHelper.getAdapter().addHeaderView(header);

        headThumb = header.findViewById(R.id.iv_video_short_h);
        headTitle = header.findViewById(R.id.tv_video_short_h);
        headClassName = header.findViewById(R.id.tv_video_short_h_cls);
        headRecycler = header.findViewById(R.id.rv_video_short_h);

        headAdsImage = header.findViewById(R.id.iv_video_short_h_ads);

        recAdapter = new VideoShortRecAdapter();
        // Three columns here, unlike the two-column main list below. The decoration gets dp_9 and
        // dp_18 spacing and is tied to recAdapter.
        headRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        SpaceItemDecoration decoration = new SpaceItemDecoration(
                ResourceUtils.getDimensionPixelSize(R.dimen.dp_9), ResourceUtils.getDimensionPixelSize(R.dimen.dp_18), 0,
                0, false, SpaceItemDecoration.TYPE_GRID, recAdapter);
        headRecycler.addItemDecoration(decoration);
        headRecycler.setAdapter(recAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_refresh_loadmore;
    }

    /**
     * Stores the category id under "id"; doBeforeOnCreateView reads it back and throws if the
     * fragment has no arguments.
     */
    public static VideoShort1Fragment newInstance(String classifyId) {
        Bundle args = new Bundle();
        args.putString("id", classifyId);
        VideoShort1Fragment fragment = new VideoShort1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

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

        // The main list uses VideoShortAdapter in two columns, with dp_18 spacing in both of the
        // first two decoration values.
        loadHelper = new LoadMoreRecycler<VideoListBean>(recyclerView)
                .setRefreshLayout(swRefesh)
                .setAdapter(new VideoShortAdapter())
                .setLayoutManager(new GridLayoutManager(mContext, 2))
                .setLoadMoreEnabled(true)
                .setLoadMoreListener(this)
                .build();

        SpaceItemDecoration decoration = new SpaceItemDecoration(
                ResourceUtils.getDimensionPixelSize(R.dimen.dp_18), ResourceUtils.getDimensionPixelSize(R.dimen.dp_18),
                ResourceUtils.getDimensionPixelSize(R.dimen.dp_9), loadHelper.getAdapter().getHeaderCount(),
                true, SpaceItemDecoration.TYPE_GRID, loadHelper.getAdapter());

        recyclerView.addItemDecoration(decoration);

        initHeadView();

        // Shows the loading state, then asks the helper to refresh.
        loadHelper.showLoadingView();
        loadHelper.refresh();
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The featured video opens the short-video or regular detail screen depending on
        // isShortVideo, passing its id under "id".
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

        // Recommendation tiles open detail screens by the same short-or-regular rule.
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

        loadHelper.getAdapter().setOnItemClickListener((baseQuickAdapter, view, i) -> {
            VideoListBean videoListBean = (VideoListBean) baseQuickAdapter.getItem(i);
            // Only rows of type VIDEO_LIST_OTH open a detail screen; taps on any other row type do
            // nothing.
            if (videoListBean.getItemType() == VideoListBean.VIDEO_LIST_OTH) {
                if (videoListBean.isShortVideo()) {
                    Bundle b = new Bundle();
                    b.putString("id", videoListBean.getId());
                    ActivityUtils.startActivity(b, ShortVideoDetActivity.class);
                } else {
                    Bundle b = new Bundle();
                    b.putString("id", videoListBean.getId());
                    ActivityUtils.startActivity(b, VideoDetActivity.class);
                }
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
                ImageLoader.getInstance().load(classifyData.getHeadVideo().getThumb()).with(this).into(headThumb);
                headTitle.setText(classifyData.getHeadVideo().getTitle());
                ImageLoader.getInstance().load(classifyData.getAdv().getImage()).with(this).into(headAdsImage);

                // The first category's title and list feed the header grid.
                ClassifyBean dataBean = classifyData.getList().get(0);
                headClassName.setText(dataBean.getTitle());
                recAdapter.setNewData(dataBean.getList());
                recAdapter.notifyDataSetChanged();
                //防止与下方列表重复
                classifyData.getList().remove(0);
            }

            // The helper receives rows only when at least one category remains after the
            // first-page header has taken its share.
            if (classifyData.getList() != null && classifyData.getList().size() > 0) {
                List<VideoListBean> videoList = new ArrayList<>();

                for (ClassifyBean dataBean : classifyData.getList()) {
                    //合并视频
                    List<VideoListBean> mergeVideoList = dataBean.getMergeShortVideoList();
                    // A category whose merged list is null or empty adds no rows.
                    if (mergeVideoList != null && mergeVideoList.size() > 0) {
                        videoList.addAll(mergeVideoList);
                    }
                }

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
