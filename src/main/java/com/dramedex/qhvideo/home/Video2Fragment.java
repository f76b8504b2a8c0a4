/*
 * Shows one category's videos as a two-column paged list under a header with a featured video, an
 * ad image and a two-column recommendation grid. It follows the same init, load and header flow as
 * its sibling screens, with two differences: rows come from getMergeVideo2List, and groupCount
 * counts the non-empty groups across pages. In every odd-numbered group, the second video gets a
 * flag through setVideoShopOthFirst. The category id comes from the arguments written by
 * newInstance, and API errors end the pending load.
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
 * 视频分类列表，使用 getMergeVideo2List 的数据
 */
public class Video2Fragment extends BaseFragment<HomeVideoContact.Presenter> implements LoadMoreRecycler.OnLoadMoreListener, HomeVideoContact.HomeDataView {
    @BindView(R.id.rv_loadmore)
    RecyclerView recyclerView;
    @BindView(R.id.sw_refesh)
    SwipeRefreshLayout swRefesh;
    /**
     * Created in init; initHeadView, the listeners and every load callback read it, so none of
     * them can run before init.
     */
    private LoadMoreRecycler loadHelper;

    private String classifyId = "";
    /**
     * Sent unchanged with every category request.
     */
    private String materialType = "1";
    /**
     * Counts the non-empty merged groups added so far. It is reset to 1 on each first page and
     * keeps counting across later pages, so the odd-even alternation runs through the whole list.
     */
    private int groupCount = 1;

    ImageView headThumb;
    TextView headTitle;
    TextView headClassName;
    ImageView headAdsImage;
    RecyclerView headRecycler;
    private VideoRecAdapter recAdapter; //头部推荐列表适配器

    /**
     * The featured video last shown in the header; the thumbnail click does nothing while it is
     * null.
     */
    private VideoListBean headVideo;

    /**
     * Inflates the header, attaches it to the main adapter and sets up a two-column recommendation
     * grid inside it.
     */
    private void initHeadView() {
        //已有头部时不再重复添加
        if (loadHelper.getAdapter().hasFixedView(0)) {
            return;
        }

        // Inflated with the list's parent for layout params but not attached to it; addHeaderView
        // alone places it.
        View header = getLayoutInflater().inflate(R.layout.head_video_short,
                (ViewGroup) recyclerView.getParent(), false);
        loadHelper.getAdapter().addHeaderView(header);

        headThumb = header.findViewById(R.id.iv_video_short_h);
        headTitle = header.findViewById(R.id.tv_video_short_h);
        headClassName = header.findViewById(R.id.tv_video_short_h_cls);
        headRecycler = header.findViewById(R.id.rv_video_short_h);

        headAdsImage = header.findViewById(R.id.iv_video_short_h_ads);

        recAdapter = new VideoRecAdapter();
        // The recommendation grid has two columns with dp_9 spacing, tied to recAdapter.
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
     * Stores the category id under "id"; doBeforeOnCreateView reads it back and throws if the
     * fragment has no arguments.
     */
    public static Video2Fragment newInstance(String classifyId) {
        Bundle args = new Bundle();
        args.putString("id", classifyId);
        Video2Fragment fragment = new Video2Fragment();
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

        loadHelper = new LoadMoreRecycler<VideoListBean>(recyclerView)
                .setRefreshLayout(swRefesh)
                .setAdapter(new VideoAdapter())
                .setLayoutManager(new GridLayoutManager(mContext, 2))
                .setLoadMoreEnabled(true)
                .setLoadMoreListener(this)
                .build();

        SpaceItemDecoration decoration = new SpaceItemDecoration(
                ResourceUtils.getDimensionPixelSize(R.dimen.dp_18), ResourceUtils.getDimensionPixelSize(R.dimen.dp_9),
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

        // The featured video opens the short-video detail screen when isShortVideo is true, and
        // the regular detail screen otherwise; either gets its id under "id".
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
                // Restarting at 1 on the first page makes the first row group after the header odd
                // again after a refresh.
                groupCount = 1;

                // The featured video's thumbnail and title, plus the ad image, fill the header.
                headVideo = classifyData.getHeadVideo();
                ImageLoader.getInstance().load(headVideo.getThumb()).with(this).into(headThumb);
                headTitle.setText(headVideo.getTitle());
                ImageLoader.getInstance().load(classifyData.getAdv().getImage()).with(this).into(headAdsImage);

                // The first category's title and list feed the header grid.
                ClassifyBean dataBean = classifyData.getList().get(0);
                headClassName.setText(dataBean.getTitle());
                recAdapter.setNewData(dataBean.getList());
                recAdapter.notifyDataSetChanged();

                //防止与下方列表重复
                classifyData.getList().remove(0);
            }

            List<VideoListBean> videoList = new ArrayList<>();

            if (classifyData.getList() != null && classifyData.getList().size() > 0) {
                for (ClassifyBean dataBean : classifyData.getList()) {
                    //这里为每一组数据制定规格
                    List<VideoListBean> mergeVideoList = dataBean.getMergeVideo2List();
                    if (mergeVideoList != null && mergeVideoList.size() > 0) {
                        //奇数组的第二条数据单独标记
                        if (groupCount % 2 != 0 && mergeVideoList.size() > 1) {
                            mergeVideoList.get(1).setVideoShopOthFirst(true);
                        }
                        videoList.addAll(mergeVideoList);
                        // Only non-empty groups advance the count, so an empty group does not
                        // shift the alternation.
                        groupCount++;
                    }
                }

                loadHelper.setData(videoList);
            } else {
                // With no category left after the header's share, one new VideoListBean becomes
                // the only row; the list click listener ignores rows of type VIDEO_LIST_NULL.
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
