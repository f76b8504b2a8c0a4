/*
 * Shows one classify as an audio page: a header with the first classify's title, a three-column
 * grid of its items and an ad image, above a paged list made from the classifies' short-video
 * lists. newInstance supplies the classify id, which doBeforeOnCreateView reads. init then builds
 * the LoadMoreRecycler helper, adds the header and starts a refresh. Refresh and load-more send
 * the same classify request and differ only in the helper's page index. showClassify fills the
 * header only on the first page and hands merged list data to the helper on every page, and taps
 * on either list open AudioDetActivity with the item's id.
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
import com.app.compoment.recyclerview.decoration.DividerDecoration;
import com.app.compoment.recyclerview.decoration.SpaceItemDecoration;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.adapter.AudioAdapter;
import com.dramedex.qhvideo.adapter.AudioRecAdapter;
import com.dramedex.qhvideo.app.BaseFragment;
import com.dramedex.qhvideo.bean.BaseListBean;
import com.dramedex.qhvideo.bean.BaseObjectBean;
import com.dramedex.qhvideo.bean.ClassifyBean;
import com.dramedex.qhvideo.bean.HomeRecBean;
import com.dramedex.qhvideo.bean.VideoListBean;
import com.dramedex.qhvideo.det.AudioDetActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.LoadMoreRecycler;

public class AudioFragment extends BaseFragment<HomeVideoContact.Presenter> implements LoadMoreRecycler.OnLoadMoreListener, HomeVideoContact.HomeDataView {
    @BindView(R.id.rv_loadmore)
    RecyclerView recyclerView;
    @BindView(R.id.sw_refesh)
    SwipeRefreshLayout swRefesh;
    /**
     * These header views are not bound by the view binding; initHeadView looks them up in the
     * inflated header, so they stay null until init has run.
     */
    TextView headClassTitle;
    RecyclerView headRecyclerView;
    ImageView headAdsImage;

    private AudioRecAdapter recAdapter;

    private LoadMoreRecycler loadMoreHelper;

    private String classifyId = "";
    /**
     * Sent unchanged as the type argument of every classify request from this fragment.
     */
    private String videoType = "2";

    /**
     * Must run after the helper is built in init, since both the check and the header insertion go
     * through its adapter.
     */
    private void initHeadView() {
        // add the header only once
        if (!loadMoreHelper.getAdapter().hasFixedView(0)) {
            // Inflating with the list's parent as root but attachToRoot false gives the header
            // layout params from that parent without adding it there; addHeaderView then places
            // it.
            View head = getLayoutInflater().inflate(R.layout.head_audio, (ViewGroup) recyclerView.getParent(), false);
            loadMoreHelper.getAdapter().addHeaderView(head);
            headClassTitle = head.findViewById(R.id.tv_audio_h_cls);
            headRecyclerView = head.findViewById(R.id.rv_audio_h);
            headAdsImage = head.findViewById(R.id.iv_audio_h_ads);

            recAdapter = new AudioRecAdapter();
            headRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            // The spacing decoration takes recAdapter as an argument, which is why the adapter is
            // created first.
            headRecyclerView.addItemDecoration(new SpaceItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_9),
                    ResourceUtils.getDimensionPixelSize(R.dimen.dp_18), 0, 0, false, SpaceItemDecoration.TYPE_GRID, recAdapter));
            headRecyclerView.setAdapter(recAdapter);
        }
    }

    public static AudioFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        AudioFragment fragment = new AudioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any API error, whatever the function name, becomes a failed load on the helper, and the
     * method answers true.
     */
    @Override
    public boolean handleFragmentException(String funName, ApiException e) {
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
        // Needs the arguments set by newInstance; a fragment made without them would get null from
        // getArguments() and fail here.
        classifyId = getArguments().getString("id");
    }

    @Override
    protected void init() {
        super.init();
        loadMoreHelper = new LoadMoreRecycler<>(recyclerView)
                .setRefreshLayout(swRefesh)
                .setAdapter(new AudioAdapter())
                .setLoadMoreEnabled(true)
                .setLoadMoreListener(this)
                .build();
        recyclerView.addItemDecoration(new DividerDecoration.Builder(mContext)
                                               .setDividerColor(ResourceUtils.getColor(R.color.ui_config_color_transparent))
                                               .setDividerHeightRes(R.dimen.item_space_height)
                                               .setFilter(loadMoreHelper.getAdapter()).build());
        // The header is added before refresh() so that its views exist when a response reaches
        // showClassify.
        initHeadView();
        loadMoreHelper.refresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // recAdapter is only created in initHeadView, so this relies on init having run before
        // initListener.
        recAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoListBean item = (VideoListBean) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getId());
            ActivityUtils.startActivity(bundle, AudioDetActivity.class);
        });
        loadMoreHelper.getAdapter().setOnItemClickListener((adapter, view, position) -> {
            VideoListBean item = (VideoListBean) adapter.getItem(position);
            // Rows of other item types in the main list ignore taps; only VIDEO_LIST_OTH items
            // open the detail screen.
            if (item.getItemType() == VideoListBean.VIDEO_LIST_OTH) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                ActivityUtils.startActivity(bundle, AudioDetActivity.class);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Load-more and refresh send the same request; the page index and size read from the
        // helper are what make them differ.
        presenter.loadClassifyList(classifyId, videoType, loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize(), false);
    }

    @Override
    public void onRefresh() {
        presenter.loadClassifyList(classifyId, videoType, loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize(), false);
    }

    @Override
    public void requestFinished() {
        loadMoreHelper.finishLoading();
    }

    @Override
    public void showHomeRec(HomeRecBean data) {
        HomeVideoDispatcher.dispatchRec(this, data);
    }

    @Override
    public void showClassify(BaseListBean<ClassifyBean> data) {
        // An empty or missing result clears the list through setData(null) and leaves the header
        // as it was.
        if (data == null || data.getList() == null || data.getList().size() <= 0) {
            loadMoreHelper.setData(null);
            return;
        }
        // on refresh the first classify fills the header
        if (loadMoreHelper.isFirstPage()) {
            // With no ad, getAdv() gives an empty one and the ad image is cleared.
            ImageLoader.getInstance().load(data.getAdv().getImage()).with(this).into(headAdsImage);
            ClassifyBean classifyBean = data.getList().get(0);
            headClassTitle.setText(classifyBean.getTitle());
            recAdapter.setNewData(classifyBean.getList());
            recAdapter.notifyDataSetChanged();
            // Taking the first classify out keeps it out of the merge below; e.g. three classifies
            // on refresh: the first fills the header and is removed, and the other two are merged.
            data.getList().remove(0);
        }
        // On refresh with only one classify nothing remains after the header takes it, so the
        // list is cleared through setData(null).
        if (data.getList() != null && data.getList().size() > 0) {
            List<VideoListBean> videoList = new ArrayList<>();
            // On later pages the header takes nothing, so every classify is merged; classifies
            // with a null or empty short-video list add nothing, and if all are empty the helper
            // gets an empty list.
            for (ClassifyBean classifyBean : data.getList()) {
                List<VideoListBean> mergeShortVideoList = classifyBean.getMergeShortVideoList();
                if (mergeShortVideoList != null && mergeShortVideoList.size() > 0)
                    videoList.addAll(mergeShortVideoList);
            }
            loadMoreHelper.setData(videoList);
        } else {
            loadMoreHelper.setData(null);
        }
    }

    @Override
    public void showVideoList(BaseObjectBean<VideoListBean> data) {
        HomeVideoDispatcher.dispatchObject(this, data);
    }
}
