package com.app.compoment.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.compoment.recyclerview.decoration.SpaceFilter;
import com.app.compoment.recyclerview.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ExpandableItem;
import unnamed.ItemTypeResolver;

/**
 * RecyclerView adapter that binds one layout (or one layout per view type) to a list of items.
 * Rows are laid out as: header views, the data rows (or the empty view while there is no data),
 * footer views, then the load-more view while there is data. Positions given to convert, getItem,
 * remove and the click listeners are data indexes, i.e. adapter positions minus the header count.
 * As a {@link SpaceFilter} it tells decorations which rows get no gap (full-span rows) and which no
 * divider (rows that are not data).
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> implements SpaceFilter {

    /**
     * View types of the adapter's own views; header i is HEADER_VIEW + i, footer i FOOTER_VIEW + i.
     * Item view types must stay below HEADER_VIEW.
     */
    private static final int HEADER_VIEW = 0x100000;
    /**
     * Header i is HEADER_VIEW + i, so the third header is 0x100002. Headers and footers each have
     * 0x100000 types before their ranges run into the next one.
     */
    private static final int FOOTER_VIEW = 0x200000;
    /**
     * Both of these lie above the footer range, which is why getFixedView tests them before its
     * range checks.
     */
    private static final int EMPTY_VIEW = 0x300000;
    private static final int LOAD_MORE_VIEW = 0x300001;

    /**
     * May be the caller's own list, kept as given; changes made to it elsewhere need a notify
     * call.
     */
    protected List<T> data;
    /**
     * Taken from the parent of the first view holder, unless a subclass sets it first.
     */
    protected Context context;

    @LayoutRes
    private final int layoutResId;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    /**
     * Holds the current empty view, so the one view holder of EMPTY_VIEW can show any of them.
     */
    private FrameLayout emptyLayout;
    private View emptyView;
    private View loadMoreView;
    private ItemTypeResolver<T> itemTypeResolver;
    private OnItemClickListener<T> onItemClickListener;
    private OnItemChildClickListener<T> onItemChildClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
        this.data = new ArrayList<>();
    }

    /**
     * For adapters whose layouts depend on the view type; null starts with no data.
     */
    public BaseQuickAdapter(@Nullable List<T> data) {
        this.layoutResId = 0;
        this.data = data == null ? new ArrayList<>() : data;
    }

    /**
     * Binds one data row; position is the item's index in the data.
     */
    public abstract void convert(BaseViewHolder holder, T item, int position);

    // ---------------------------------------------------------------- data

    public List<T> getData() {
        return data;
    }

    /**
     * Replaces the data with the given list (kept, not copied); null clears it.
     */
    public void setNewData(@Nullable List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /**
     * Appends items after the current data.
     */
    public void addData(@NonNull Collection<? extends T> newData) {
        boolean wasEmpty = data.isEmpty();
        // Taken before addAll: the adapter position of the first new row. With 2 headers and 5
        // items it is 7.
        int start = headerViews.size() + data.size();
        data.addAll(newData);
        if (wasEmpty) {
            // The empty view goes and the load-more view comes, so more than the new rows change.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, newData.size());
        }
    }

    public void remove(@IntRange(from = 0) int position) {
        data.remove(position);
        // When the last item goes, the empty view (if set) takes its place and the load-more row
        // goes, so more than one row changes.
        if (data.isEmpty()) {
            notifyDataSetChanged();
        } else {
            // The data index is shifted by the header count to get the adapter position.
            notifyItemRemoved(position + headerViews.size());
        }
    }

    /**
     * The item at a data index.
     */
    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * The item at a data index, or null when the index is out of range.
     */
    @Nullable
    public T getItemOrNull(int position) {
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    /**
     * Index of the expandable item whose sub-items contain the given item, or -1.
     */
    public int getParentPosition(@NonNull T item) {
        int position = data.indexOf(item);
        // Only items before the given one are checked as parents. An item not in the data gives -1
        // from indexOf, so the loop does not run and -1 is returned.
        for (int i = position - 1; i >= 0; i--) {
            T candidate = data.get(i);
            if (candidate instanceof ExpandableItem) {
                List<?> subItems = ((ExpandableItem<?>) candidate).getSubItems();
                if (subItems != null && subItems.contains(item)) {
                    return i;
                }
            }
        }
        return -1;
    }

    // ---------------------------------------------------------------- header, footer, empty and load-more views

    /**
     * Adds a view after the existing headers.
     */
    public void addHeaderView(View header) {
        headerViews.add(header);
        // The new header's adapter position is the new header count minus one; every row below it
        // moves down.
        notifyItemInserted(headerViews.size() - 1);
    }

    /**
     * Adds a view after the existing footers.
     */
    public void addFooterView(View footer) {
        footerViews.add(footer);
        // The new footer's position: after the headers, the body and the earlier footers, and
        // before the load-more row.
        notifyItemInserted(headerViews.size() + getBodyCount() + footerViews.size() - 1);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    /**
     * Whether the row at this adapter position is a fixed view (header, footer, empty or load-more
     * view, or a type a subclass treats as fixed).
     */
    public boolean hasFixedView(int position) {
        // Out-of-range positions give false rather than throwing.
        return position >= 0 && position < getItemCount() && isFixedViewType(getItemViewType(position));
    }

    /**
     * Shown instead of the data rows while there is no data; null shows nothing.
     */
    public void setEmptyView(@Nullable View view) {
        boolean wasShown = isEmptyViewShown();
        emptyView = view;
        if (view != null) {
            // The FrameLayout is made once and only its child changes. That way the EMPTY_VIEW
            // holder already created shows whichever empty view is current.
            if (emptyLayout == null) {
                emptyLayout = new FrameLayout(view.getContext());
                emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            emptyLayout.removeAllViews();
            // A view can have only one parent; addView on a view that still has one throws
            // IllegalStateException.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            emptyLayout.addView(view);
        }
        // A refresh happens only if the empty row appears, disappears or changes while shown.
        // While there is data, a new empty view changes nothing on screen.
        if (wasShown || isEmptyViewShown()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Shown after the footers while there is data; set once, by the paging controller.
     */
    public void setLoadMoreView(@Nullable View view) {
        loadMoreView = view;
        notifyDataSetChanged();
    }

    private boolean isEmptyViewShown() {
        return emptyView != null && data.isEmpty();
    }

    private boolean isLoadMoreViewShown() {
        return loadMoreView != null && !data.isEmpty();
    }

    /**
     * Rows between the headers and the footers: the data, or the empty view.
     */
    private int getBodyCount() {
        // The empty view counts as a single body row.
        return isEmptyViewShown() ? 1 : data.size();
    }

    @Nullable
    private View getFixedView(int viewType) {
        // Data-row types, all below HEADER_VIEW, fall through to null and get inflated holders.
        if (viewType == EMPTY_VIEW) {
            return emptyLayout;
        } else if (viewType == LOAD_MORE_VIEW) {
            return loadMoreView;
        } else if (viewType >= FOOTER_VIEW) {
            // For example, type 0x200001 gives the second footer.
            return footerViews.get(viewType - FOOTER_VIEW);
        } else if (viewType >= HEADER_VIEW) {
            return headerViews.get(viewType - HEADER_VIEW);
        }
        return null;
    }

    // ---------------------------------------------------------------- view types

    /**
     * Header, footer, empty and load-more views; subclasses may add their own types.
     */
    protected boolean isFixedViewType(int viewType) {
        // Holds only while item view types stay below 0x100000.
        return viewType >= HEADER_VIEW;
    }

    /**
     * Rows of these types take the whole width in grid and staggered layouts; fixed types do.
     */
    protected boolean isFullSpanType(int viewType) {
        return isFixedViewType(viewType);
    }

    /**
     * View type of a data row; position is the data index. Uses the item type resolver when set.
     */
    protected int getDefItemViewType(int position) {
        if (itemTypeResolver != null) {
            return itemTypeResolver.getItemType(data.get(position));
        }
        return 0;
    }

    public void setItemTypeResolver(ItemTypeResolver<T> itemTypeResolver) {
        this.itemTypeResolver = itemTypeResolver;
    }

    public ItemTypeResolver<T> getItemTypeResolver() {
        return itemTypeResolver;
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        // For example, 1 header, 3 items, 1 footer and a load-more view give 6 rows. With no data
        // and an empty view the same adapter has 1 + 1 + 1 + 0 = 3.
        return headerViews.size() + getBodyCount() + footerViews.size() + (isLoadMoreViewShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return HEADER_VIEW + position;
        }
        int index = position - headerViews.size();
        if (index < getBodyCount()) {
            // getDefItemViewType takes the data index, not the adapter position.
            return isEmptyViewShown() ? EMPTY_VIEW : getDefItemViewType(index);
        }
        index -= getBodyCount();
        if (index < footerViews.size()) {
            return FOOTER_VIEW + index;
        }
        return LOAD_MORE_VIEW;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // createBaseViewHolder inflates with this context, so it must be set before the first data
        // holder.
        if (context == null) {
            context = parent.getContext();
        }
        View fixedView = getFixedView(viewType);
        if (fixedView != null) {
            // A fixed view is a single View instance. If a new holder is created for its type
            // while an old one still holds it, the view must first leave its old parent.
            if (fixedView.getParent() instanceof ViewGroup) {
                ((ViewGroup) fixedView.getParent()).removeView(fixedView);
            }
            // Fixed views get no item click listener.
            return BaseViewHolder.create(fixedView);
        }
        final BaseViewHolder holder = onCreateDefViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because holders are reused and rows move. It is
            // NO_POSITION while the row is being removed or is not laid out.
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position - headerViews.size());
            }
        });
        return holder;
    }

    /**
     * Creates the holder of a data row: the resolver's layout for the type when a resolver is set,
     * otherwise the adapter's one layout.
     */
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout = itemTypeResolver != null ? itemTypeResolver.getLayoutId(viewType) : layoutResId;
        return createBaseViewHolder(parent, layout);
    }

    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Fixed views bind nothing here; their content is set by whoever supplied them.
        if (getFixedView(holder.getItemViewType()) != null) {
            return;
        }
        // Adapter position minus the header count gives the data index handed to convert.
        int index = position - headerViews.size();
        convert(holder, data.get(index), index);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Replaces any span size lookup already on the manager. It only takes effect if the
            // layout manager is set before the adapter. With span count 3, a header takes 3 spans
            // and a data row 1.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFullSpanType(getItemViewType(position)) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Full span is set here because the staggered layout params exist only once the view is
        // attached.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams && isFullSpanType(holder.getItemViewType())) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    // ---------------------------------------------------------------- SpaceFilter

    /**
     * Full-span rows (headers, titles) get no gap. The empty view, footers and the load-more row do
     * not count: data rows take their positions later, and SpaceItemDecoration caches by position.
     */
    @Override
    public boolean isHidden(int position) {
        return position >= 0 && position < headerViews.size() + data.size() && !isEmptyViewShown()
                && isFullSpanType(getItemViewType(position));
    }

    /**
     * Rows that hold no data item get no divider.
     */
    @Override
    public boolean isExcluded(int position) {
        int index = position - headerViews.size();
        // With one header, position 0 gives index -1 and is excluded; so is every row past the
        // data, such as footers.
        return isEmptyViewShown() || index < 0 || index >= data.size();
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Told of clicks on the views registered with {@link BaseViewHolder#addOnClickListener(int)}.
     */
    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener<T> listener) {
        this.onItemChildClickListener = listener;
    }

    @Nullable
    public OnItemChildClickListener<T> getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public interface OnItemClickListener<T> {
        /**
         * @param position the data index of the clicked row
         */
        void onItemClick(BaseQuickAdapter<T> adapter, View view, int position);
    }

    public interface OnItemChildClickListener<T> {
        /**
         * @param view     the clicked child view
         * @param position the data index of its row
         */
        void onItemChildClick(BaseQuickAdapter<T> adapter, View view, int position);
    }
}
