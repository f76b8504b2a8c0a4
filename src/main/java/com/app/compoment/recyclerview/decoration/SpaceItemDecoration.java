package com.app.compoment.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_LINEAR = 0;
    public static final int TYPE_GRID = 1;
    public static final int TYPE_STAGGERED = 2;

    private int spacing;
    private int topSpacing;
    private int spacingMode;
    private int spanCount;
    private int headerCount;
    private int layoutType;
    private boolean includeEdge;

    // Caches the computed column of each position together with the
    // lastIndex/lastHeaderFlag state ("lastIndex-lastHeaderFlag") used for it.
    private Map<Integer, Integer> positionCache = new HashMap<>();
    private Map<Integer, String> stringCache = new HashMap<>();
    /**
     * Column numbers restart from here, so the item after a hidden one starts a new row.
     */
    private int lastIndex; // position after the last hidden item
    private boolean lastHeaderFlag; // set after a hidden item, cleared at the end of a row

    private SpaceFilter filter;

    /**
     * @param spacing      item 间距
     * @param topSpacing   y轴间距
     * @param headerCount  header数
     * @param layoutType   布局类型
     * @param filter       过滤不需要间距的 item
     */
    public SpaceItemDecoration(int spacing, int topSpacing, int headerCount, int layoutType, SpaceFilter filter) {
        this(spacing, topSpacing, 0, headerCount, false, layoutType, filter);
    }

    /**
     * @param space        item 间距
     * @param includeEdge  是否留出四周边距
     * @param layoutType   布局类型
     */
    public SpaceItemDecoration(int space, boolean includeEdge, int layoutType) {
        this(space, space, space, 0, includeEdge, layoutType, null);
    }

    /**
     * @param space  item 间距
     * @param layout 布局类型
     */
    public SpaceItemDecoration(int space, final int layout) {
        this(space, space, space, 0, false, layout, null);
    }

    /**
     * @param space        item 间距
     * @param includeEdge  是否留出四周边距
     * @param headerCount  header数
     * @param layoutType   布局类型
     */
    public SpaceItemDecoration(int space, int headerCount, boolean includeEdge, int layoutType, SpaceFilter filter) {
        this(space, space, space, headerCount, includeEdge, layoutType, filter);
    }

    /**
     * @param space        item 间距
     * @param headerCount  header数
     * @param layoutType   布局类型
     */
    public SpaceItemDecoration(int space, int headerCount, int layoutType) {
        this(space, space, space, headerCount, false, layoutType, null);
    }

    /**
     * @param space        item 间距
     * @param spacingType  列间距
     * @param headerCount  header数
     * @param includeEdge  是否留出四周边距
     * @param layoutType   布局类型
     */
    public SpaceItemDecoration(int space, int spacingType, int headerCount, boolean includeEdge, int layoutType, SpaceFilter filter) {
        this(space, space, spacingType, headerCount, includeEdge, layoutType, filter);
    }

    /**
     * @param spacing      x/y轴 item 间距
     * @param topSpacing   y轴间距
     * @param spacingMode  列间距，为 0 时按 spacing 均分
     * @param headerCount  header数
     * @param includeEdge  是否留出四周边距
     * @param layoutType   布局类型
     * @param filter       过滤不需要间距的 item
     */
    public SpaceItemDecoration(int spacing, int topSpacing, int spacingMode, int headerCount, boolean includeEdge, int layoutType, SpaceFilter filter) {
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.spacingMode = spacingMode;
        this.headerCount = headerCount;
        this.includeEdge = includeEdge;
        this.layoutType = layoutType;
        this.filter = filter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Unknown layout types leave outRect unchanged; the grid and staggered casts need the
        // matching layout manager.
        switch (layoutType) {
            case TYPE_GRID:
                spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                if (spacingMode == 0) {
                    setGridOffsets(outRect, view, parent, state);
                } else {
                    // A non-zero spacingMode switches to fixed inner gaps with caching for rows
                    // broken by hidden items.
                    setGridOffsetsCached(outRect, view, parent, state);
                }
                break;
            case TYPE_LINEAR:
                setLinearOffsets(outRect, view, parent, state);
                break;
            case TYPE_STAGGERED:
                spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
                if (spacingMode == 0) {
                    setStaggeredOffsets(outRect, view, parent, state);
                } else {
                    setStaggeredSpanOffsets(outRect, view, parent, state);
                }
                break;
        }
    }

    /**
     * 设置间距
     */
    private void setGridOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Headers give negative childPosition and return early with no offsets.
        int column = (position - headerCount) % spanCount;
        int childPosition = position - headerCount;

        if (headerCount != 0 && childPosition < 0) {
            return;
        }

        if (includeEdge) {
            if (filter != null && filter.isHidden(position)) {
                return;
            }

            // Equal-width columns: with spacing 30 and 3 spans, left/right are 30/10, 20/20,
            // 10/30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // The first row gets no top gap; later rows get topSpacing above.
            if (childPosition >= spanCount) {
                outRect.top = topSpacing;
            }
        } else {
            if (filter != null && filter.isHidden(position)) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                // Without edges, outer sides get 0: spacing 30, 3 spans gives 0/20, 10/10, 20/0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;

                if (childPosition >= spanCount) {
                    outRect.top = topSpacing;
                }
            }
        }
    }


    /**
     * 设置间距
     */
    private void setGridOffsetsCached(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int childPosition = position - headerCount;
        int column = childPosition;

        if (headerCount != 0 && childPosition < 0) {
            return;
        }

        // Items added, removed or replaced leave the cached entries stale, so the layout after such
        // a change drops them.
        if (state.didStructureChange()) {
            positionCache.clear();
            stringCache.clear();
        }

        // Cached entries restore both the column and the row state seen when first laid out, so
        // rebinding out of order gives the same result.
        if (positionCache.get(childPosition) != null) {
            column = positionCache.get(childPosition);
            lastIndex = Integer.parseInt(stringCache.get(childPosition).split("-")[0]);
            lastHeaderFlag = Boolean.parseBoolean(stringCache.get(childPosition).split("-")[1]);
        } else {
            // Columns count from the item after the last hidden one before this one, e.g. hidden at
            // 4, span 3: item 5 is column 0, item 7 column 2. That item is looked up, so items laid
            // out in any order get the same column.
            lastIndex = childPosition;
            while (lastIndex > 0 && (filter == null || !filter.isHidden(lastIndex - 1 + headerCount))) {
                lastIndex--;
            }
            column = (column - lastIndex) % spanCount;
            positionCache.put(childPosition, column);
            stringCache.put(childPosition, lastIndex + "-" + lastHeaderFlag);
        }


        if (includeEdge) {
            // The filter takes the adapter position, as in setGridOffsets.
            if (filter != null && filter.isHidden(position)) {
                outRect.left = 0;
                outRect.right = 0;
                lastIndex = childPosition + 1;
                lastHeaderFlag = true;
                return;
            }

            // Outer columns get the full spacing at the edge and half of spacingMode on the inner
            // side.
            if (column <= 0) {
                outRect.left = spacing;
                outRect.right = spacingMode / 2;
            } else if (column + 1 == spanCount) {
                outRect.left = spacingMode / 2;
                outRect.right = spacing;
            } else {
                outRect.left = spacingMode / 2;
                outRect.right = spacingMode / 2;
            }


            if (childPosition - lastIndex >= spanCount) {
                outRect.top = topSpacing;
            }
        } else {
            if (filter != null && filter.isHidden(position)) {
                outRect.left = 0;
                outRect.right = 0;
                lastIndex = childPosition + 1;
                lastHeaderFlag = true;
                return;
            }

            // The flag suppresses the top gap until the first row after a hidden item has been
            // completed.
            if (childPosition - lastIndex >= spanCount && !lastHeaderFlag) {
                outRect.top = topSpacing;
            }

            if (column <= 0) {
                outRect.left = 0;
                outRect.right = spacingMode / 2;
            } else if (column + 1 == spanCount) {
                outRect.left = spacingMode / 2;
                outRect.right = 0;
                // Reaching the last column ends the row, so later rows get top spacing again.
                lastHeaderFlag = false;
            } else {
                outRect.left = spacingMode / 2;
                outRect.right = spacingMode / 2;
            }
        }

    }


    /**
     * 设置间距
     */
    private void setLinearOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = outRect.left = spacing;

        outRect.bottom = topSpacing;

        // Only the first item has a top gap; every item has a bottom gap, so gaps between items
        // are not doubled.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = topSpacing;
        } else {
            outRect.top = 0;
        }
    }

    /**
     * 设置间距
     */
    private void setStaggeredOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (filter != null && filter.isHidden(position)) {
            return;
        }

        int childPosition = position - headerCount;

        // Halves on both sides sum to spacing between neighbours; edges get only half.
        outRect.right = spacing / 2;
        outRect.left = spacing / 2;

        if (includeEdge) {
            if (childPosition < spanCount) {
                outRect.top = topSpacing;
            }

            outRect.bottom = topSpacing;

        } else {

            if (childPosition >= spanCount) {
                outRect.top = topSpacing;
            }

        }
    }

    /**
     * 设置间距
     */
    private void setStaggeredSpanOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (filter != null && filter.isHidden(position)) {
            return;
        }

        int childPosition = position - headerCount;

        StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // Span index 0 gives column == spanCount, the leftmost column; the last span gives 1.
        int column = spanCount - p.getSpanIndex();

        if (column == spanCount) {
            outRect.left = spacing;
            outRect.right = spacingMode / 2;
        } else if (column == 1) {
            outRect.left = spacingMode / 2;
            outRect.right = spacing;
        } else {
            outRect.left = spacingMode / 2;
            outRect.right = spacingMode / 2;
        }

        // Uses position order, not actual rows, so items in the first spanCount positions never
        // get a top gap.
        if (childPosition >= spanCount) {
            outRect.top = topSpacing;
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SpacingType {
        int type() default TYPE_LINEAR;
    }
}
