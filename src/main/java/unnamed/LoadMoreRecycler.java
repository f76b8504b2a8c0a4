package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.compoment.R;
import com.app.compoment.recyclerview.adapter.BaseQuickAdapter;

import java.util.List;

/**
 * Pages a RecyclerView and its {@link BaseQuickAdapter}: pull-to-refresh through an optional
 * SwipeRefreshLayout, load-more when the footer comes into view, the page index and size, and the
 * loading, empty and error views.
 * <p>
 * Pages are numbered from 1. {@link #refresh()} goes back to page 1 and asks the listener's
 * onRefresh; load-more moves to the next page first and then asks onLoadMore, so both read the
 * page to request from {@link #getPageIndex()}. The caller hands the result to {@link #setData}:
 * page 1 replaces the list, later pages are appended, and a page shorter than the page size is the
 * last one (the footer then shows "no more"). {@link #onLoadFailed()} shows the error view on page
 * 1, or a "tap to retry" footer on later pages; a tap asks for the same page again.
 * <p>
 * Configure with the setters, then call {@link #build()}.
 */
public class LoadMoreRecycler<T> {

    private static final int FIRST_PAGE = 1;
    private static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * Footer states: waiting to come into view, loading, no more pages, failed.
     */
    private static final int FOOTER_IDLE = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_END = 2;
    private static final int FOOTER_ERROR = 3;

    private final RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private BaseQuickAdapter<T> adapter;
    private RecyclerView.LayoutManager layoutManager;
    private OnLoadMoreListener listener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * -1 shows no view.
     */
    @LayoutRes
    private int emptyLayoutId = R.layout.ui_load_more;
    @LayoutRes
    private int errorLayoutId = R.layout.ui_load_more;

    private int pageIndex = FIRST_PAGE;
    /**
     * Fixed at 10, so every request must ask the server for 10 items, or the end is detected at
     * the wrong page.
     */
    private final int pageSize = DEFAULT_PAGE_SIZE;
    private boolean hasMore = true;
    /**
     * A request is running; no load-more starts meanwhile.
     */
    private boolean loading;
    private int footerState = FOOTER_IDLE;

    private View footerView;
    private View loadingView;
    private View emptyView;
    private View errorView;

    public LoadMoreRecycler(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    // ---------------------------------------------------------------- builder

    public LoadMoreRecycler<T> setRefreshLayout(@Nullable SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        return this;
    }

    @SuppressWarnings("unchecked")
    public LoadMoreRecycler<T> setAdapter(@NonNull BaseQuickAdapter<? extends T> adapter) {
        this.adapter = (BaseQuickAdapter<T>) adapter;
        return this;
    }

    /**
     * Optional; a vertical LinearLayoutManager by default.
     */
    public LoadMoreRecycler<T> setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /**
     * Whether the footer loads the next page when it comes into view; on by default.
     */
    public LoadMoreRecycler<T> setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        return this;
    }

    /**
     * Whether pulling the SwipeRefreshLayout refreshes; on by default. {@link #refresh()} works either
     * way.
     */
    public LoadMoreRecycler<T> setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        return this;
    }

    /**
     * Layout shown when page 1 is empty; -1 for none.
     */
    public LoadMoreRecycler<T> setEmptyLayoutId(@LayoutRes int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
        return this;
    }

    /**
     * Layout shown when page 1 fails and the list is empty, tapping it refreshes; -1 for none.
     */
    public LoadMoreRecycler<T> setErrorLayoutId(@LayoutRes int errorLayoutId) {
        this.errorLayoutId = errorLayoutId;
        return this;
    }

    public LoadMoreRecycler<T> setLoadMoreListener(@Nullable OnLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Puts the layout manager and the adapter on the RecyclerView, the refresh listener on the
     * SwipeRefreshLayout, and the load-more footer on the adapter.
     */
    public LoadMoreRecycler<T> build() {
        // The layout manager goes on before the adapter, so the first layout already has one.
        recyclerView.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        if (refreshLayout != null) {
            // Only blocks pulling; refresh() called in code still runs.
            refreshLayout.setEnabled(refreshEnabled);
            refreshLayout.setOnRefreshListener(this::refresh);
        }
        if (loadMoreEnabled) {
            footerView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.ui_load_more, recyclerView, false);
            footerView.setOnClickListener(v -> {
                // Retry asks for the page that failed.
                if (footerState == FOOTER_ERROR) {
                    requestMore();
                }
            });
            // The footer is laid out only while it is in view: when it comes into view, or stays
            // in view after a layout, the next page is due.
            footerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Posted because the footer is attached during a layout pass, and RecyclerView
                    // forbids changing the adapter then. The post runs loadMore after the pass.
                    recyclerView.post(LoadMoreRecycler.this::loadMore);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    // RecyclerView also reports onScrolled after a layout, so a footer still in
                    // view after a short page triggers the next page here.
                    if (footerView.getParent() != null) {
                        recyclerView.post(LoadMoreRecycler.this::loadMore);
                    }
                }
            });
            // Sets the idle text before the footer is first shown.
            setFooterState(FOOTER_IDLE);
            adapter.setLoadMoreView(footerView);
        }
        return this;
    }

    // ---------------------------------------------------------------- paging

    public BaseQuickAdapter<T> getAdapter() {
        return adapter;
    }

    /**
     * The page to request now, from 1.
     */
    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * True while the page being loaded is page 1, whose data replaces the list.
     */
    public boolean isFirstPage() {
        return pageIndex == FIRST_PAGE;
    }

    /**
     * True goes back to page 1 before a request made by the caller.
     */
    public void setRefresh(boolean refresh) {
        if (refresh) {
            pageIndex = FIRST_PAGE;
        }
    }

    /**
     * Whether the last page delivered was full, so another may follow.
     */
    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Moves to the next page before a request made by the caller.
     */
    public void nextPage() {
        pageIndex++;
    }

    /**
     * Goes back to page 1, shows the refresh spinner and asks the listener for the first page.
     */
    public void refresh() {
        pageIndex = FIRST_PAGE;
        // Set at once, so a footer that comes into view during the refresh starts no load-more.
        loading = true;
        if (refreshLayout != null && refreshEnabled) {
            refreshLayout.setRefreshing(true);
        }
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * Shows the loading view while the list is empty, until data or an error arrives.
     */
    public void showLoadingView() {
        if (loadingView == null) {
            loadingView = createStateView(R.layout.ui_load_more, R.string.ui_load_more_loading, true);
        }
        adapter.setEmptyView(loadingView);
    }

    /**
     * Hands over the page just loaded: page 1 replaces the list (null or empty shows the empty
     * view), a later page is appended. A page shorter than the page size ends loading.
     */
    public void setData(@Nullable List<T> list) {
        // Clears the flag here too, so the next load-more can start even before finishLoading
        // runs.
        loading = false;
        int size = list == null ? 0 : list.size();
        // A page shorter than the page size is the last one. With a size of 10, 7 items end the
        // list. Exactly 10 asks for one more page, which may come back empty.
        hasMore = size >= pageSize;
        if (isFirstPage()) {
            // The empty view is set before the data, so a null or empty page 1 shows it at once.
            adapter.setEmptyView(getEmptyView());
            adapter.setNewData(list);
        } else if (size > 0) {
            adapter.addData(list);
        }
        setFooterState(hasMore ? FOOTER_IDLE : FOOTER_END);
    }

    /**
     * Ends the request: stops the refresh spinner. The data or the failure is handed over
     * separately.
     */
    public void finishLoading() {
        loading = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * The request failed: page 1 shows the error view while the list is empty; a later page shows
     * the retry footer, whose tap asks for the same page again.
     */
    public void onLoadFailed() {
        finishLoading();
        // pageIndex is not rolled back on failure, so a failed page 2 stays page 2 and a retry
        // asks for it again.
        if (isFirstPage()) {
            adapter.setEmptyView(getErrorView());
        } else {
            setFooterState(FOOTER_ERROR);
        }
    }

    private void loadMore() {
        // Each check stops a duplicate or pointless request. A request may already be running. The
        // footer may be loading, at the end or failed. Page 1 may not have filled the list yet.
        // The footer may have scrolled away before the posted call ran.
        if (!loadMoreEnabled || loading || footerState != FOOTER_IDLE
                || adapter.getData().isEmpty() || footerView.getParent() == null) {
            return;
        }
        // The page is moved on before the listener is called, because onLoadMore reads it from
        // getPageIndex().
        nextPage();
        requestMore();
    }

    /**
     * Asks the listener for the current page, which is after page 1.
     */
    private void requestMore() {
        // Does not change pageIndex, so the footer's retry tap reuses it for the failed page.
        loading = true;
        setFooterState(FOOTER_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    // ---------------------------------------------------------------- views

    private void setFooterState(int state) {
        // The state is kept even without a footer, so loadMore's checks stay consistent.
        footerState = state;
        if (footerView == null) {
            return;
        }
        footerView.findViewById(R.id.ui_load_more_progress).setVisibility(state == FOOTER_LOADING ? View.VISIBLE : View.GONE);
        TextView text = footerView.findViewById(R.id.ui_load_more_text);
        if (state == FOOTER_LOADING) {
            text.setText(R.string.ui_load_more_loading);
        } else if (state == FOOTER_END) {
            text.setText(R.string.ui_load_more_end);
        } else if (state == FOOTER_ERROR) {
            text.setText(R.string.ui_load_more_error);
        } else {
            text.setText(R.string.ui_load_more_idle);
        }
    }

    @Nullable
    private View getEmptyView() {
        // -1 turns the view off, and the adapter then gets a null empty view. The view is built
        // once and reused.
        if (emptyView == null && emptyLayoutId != -1) {
            emptyView = createStateView(emptyLayoutId, R.string.ui_load_empty, false);
        }
        return emptyView;
    }

    @Nullable
    private View getErrorView() {
        if (errorView == null && errorLayoutId != -1) {
            errorView = createStateView(errorLayoutId, R.string.ui_load_more_error, false);
            // The listener is set only when the view is first built, so each tap refreshes once.
            errorView.setOnClickListener(v -> {
                // The loading view replaces the error view first, so the user sees progress until
                // the new data or error arrives.
                showLoadingView();
                refresh();
            });
        }
        return errorView;
    }

    /**
     * Inflates a page-level state view; the default layout gets the text and, while loading, the
     * progress bar.
     */
    private View createStateView(@LayoutRes int layoutId, @StringRes int textId, boolean progress) {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(layoutId, recyclerView, false);
        TextView text = view.findViewById(R.id.ui_load_more_text);
        // A custom layout may lack these ids, so each one is looked up and skipped if absent.
        if (text != null) {
            text.setText(textId);
        }
        View progressBar = view.findViewById(R.id.ui_load_more_progress);
        if (progressBar != null) {
            progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        }
        return view;
    }

    /**
     * Told when a page is due; both read the page to request from {@link #getPageIndex()}.
     */
    public interface OnLoadMoreListener {
        /**
         * The next page (2, 3, ...) is due, or the same page again after a retry.
         */
        void onLoadMore();

        /**
         * Page 1 is due.
         */
        void onRefresh();
    }
}
