/*
 * Searches by keyword and shows the results in a two-column paged grid. The search button or the
 * keyboard's search action runs performSearch, which stores the keyword in lastKeyword and
 * refreshes the list. The LoadMoreRecycler then calls onRefresh or onLoadMore, and these ask the
 * presenter for the page the list reports. The presenter answers through requestFinished, followed
 * by showResults or an error, and tapping a result opens the detail screen that matches its type.
 */
package com.dramedex.qhvideo.video;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.KeyboardUtils;
import com.app.commonutil.ResourceUtils;
import com.app.commonutil.StringUtils;
import com.app.commonutil.ToastUtils;
import com.app.compoment.recyclerview.decoration.SpaceItemDecoration;
import com.app.compoment.widget.round.UIRoundButton;
import com.app.compoment.widget.textview.UIEditText;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.adapter.SearchAdapter;
import com.dramedex.qhvideo.app.BaseActivity;
import com.dramedex.qhvideo.bean.VideoListBean;
import com.dramedex.qhvideo.det.AudioDetActivity;
import com.dramedex.qhvideo.det.ImageDetActivity;
import com.dramedex.qhvideo.det.ShortVideoDetActivity;
import com.dramedex.qhvideo.det.VideoDetActivity;

import java.util.List;

import unnamed.ApiException;
import unnamed.LoadMoreRecycler;
import unnamed.RxClickBinder;

public class SearchActivity extends BaseActivity<SearchContact.Presenter> implements LoadMoreRecycler.OnLoadMoreListener, SearchContact.SearchResultView {

    @BindView(R.id.et_search)
    UIEditText etSearch;
    @BindView(R.id.btn_search)
    UIRoundButton btnSearch;
    @BindView(R.id.group_search)
    ViewGroup groupSearch;
    @BindView(R.id.rv_loadmore)
    RecyclerView rvLoadmore;
    @BindView(R.id.sw_refesh)
    SwipeRefreshLayout swRefesh;

    private LoadMoreRecycler loadMore;
    /**
     * Starts empty, so the first non-empty keyword always differs and triggers a refresh; both
     * paging callbacks read this field rather than the edit text.
     */
    private String lastKeyword = "";

    @Override
    protected String getTopTitle() {
        return "搜索";
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search;
    }

    private void performSearch() {
        // An empty box only shows a toast. Searching the same keyword again skips the refresh, so
        // page one is not reloaded, but the keyboard is hidden either way.
        if (StringUtils.isEmpty(etSearch.getText().toString())) {
            ToastUtils.showShort("搜索内容不可为空");
        } else {
            if (!lastKeyword.equals(etSearch.getText().toString())) {
                lastKeyword = etSearch.getText().toString();
                loadMore.refresh();
            }
            etSearch.clearFocus();
            KeyboardUtils.hideSoftInput(etSearch);
        }
    }

    @Override
    public void showResults(List<VideoListBean> results) {
        // groupSearch becomes visible once a page of results is delivered.
        groupSearch.setVisibility(View.VISIBLE);
        loadMore.setData(results);
    }

    @Override
    public boolean handleActivityException(String tag, ApiException error) {
        // Marks the current load as failed on the list, then returns true.
        loadMore.onLoadFailed();
        return true;
    }

    @Override
    protected void init() {
        super.init();
        // Two columns with dp_10 spacing; the decoration takes the adapter built here, so it has
        // to be added after build.
        loadMore = new LoadMoreRecycler(rvLoadmore).setRefreshLayout(swRefesh)
                .setAdapter(new SearchAdapter())
                .setLayoutManager(new GridLayoutManager(mContext, 2))
                .setLoadMoreListener(this).build();
        rvLoadmore.addItemDecoration(new SpaceItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_10), 0
                , false, SpaceItemDecoration.TYPE_GRID, loadMore.getAdapter()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The listener returns true for every action, consuming it, but only IME_NULL and
        // IME_ACTION_SEARCH start a search.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_NULL:
                case EditorInfo.IME_ACTION_SEARCH:
                    performSearch();
                    break;
                default:
                    break;
            }
            return true;
        });
        RxClickBinder.bind(mRxManager, btnSearch, v -> performSearch());
        loadMore.getAdapter().setOnItemClickListener((adapter, view, position) -> {
            VideoListBean bean = (VideoListBean) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getId());
            Class classType = null;
            // The order of checks matters: a short video opens ShortVideoDetActivity even when
            // isVideo is also true, and an item that is none of video, audio or image opens
            // nothing.
            if (bean.isVideo() && !bean.isShortVideo()) {
                classType = VideoDetActivity.class;
            } else if (bean.isShortVideo()) {
                classType = ShortVideoDetActivity.class;
            } else if (bean.isAudio()) {
                classType = AudioDetActivity.class;
            } else if (bean.isImg()) {
                classType = ImageDetActivity.class;
            }
            if (classType != null) ActivityUtils.startActivity(bundle, classType);
        });
    }

    @Override
    public void onLoadMore() {
        // onLoadMore and onRefresh send the same request and differ only in the page index
        // loadMore reports; showProgress is false, so no dialog appears.
        presenter.search(lastKeyword, loadMore.getPageIndex(), loadMore.getPageSize(), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener on destroy drops the lambda that refers to this activity.
        if (etSearch != null) {
            etSearch.setOnEditorActionListener(null);
        }
    }

    @Override
    public void onRefresh() {
        presenter.search(lastKeyword, loadMore.getPageIndex(), loadMore.getPageSize(), false);
    }

    @Override
    public void requestFinished() {
        loadMore.finishLoading();
    }
}
