/*
 * Computes item offsets for a RecyclerView in linear, grid or staggered layouts. getItemOffsets
 * picks a strategy from layoutType. For grid and staggered layouts it reads spanCount from the
 * layout manager on every call. A zero horizontalSpacing selects the variants with equal gaps, and
 * a nonzero one selects the variants with separate outer and inner gaps. headerCount shifts
 * positions so that rows count from the first item after the headers, and headerChecker marks
 * positions that get no side spacing. The section grid also keeps caches and group fields across
 * calls, so its results depend on the order in which items are measured.
 */
package com.dramedex.qhvideo.home;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.compoment.recyclerview.decoration.SpaceFilter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class SpaceItemDecoration1 extends RecyclerView.ItemDecoration {

    /**
     * Caches are keyed by position after headers and cleared on the layout after the data set
     * changes.
     */
    private Map<Integer, Integer> spanCache = new HashMap<>();
    private Map<Integer, String> groupCache = new HashMap<>();

    /**
     * itemSpacing is the total gap between columns in the equal-gap variants, and the outer edge
     * gap in the span and section variants.
     */
    private int itemSpacing;
    private int verticalSpacing;
    private int horizontalSpacing;
    private boolean includeEdge;
    private int layoutType;
    /**
     * spanCount is assigned in getItemOffsets for grid and staggered layouts. The linear layout
     * never reads it.
     */
    private int spanCount;
    private int headerCount;
    /**
     * headerChecker may be null, and then no position counts as hidden.
     */
    private SpaceFilter headerChecker;

    /**
     * The annotation is kept only in source and restricts nothing, so any int is accepted. Values
     * other than the three TYPE constants leave outRect untouched.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LayoutMode {
        int type() default 0;
    }

    public static final int TYPE_LINEAR = 0;
    public static final int TYPE_GRID = 1;
    public static final int TYPE_STAGGERED = 2;

    /**
     * Changed while offsets are computed; in the section grid groupStart is looked up for each
     * item that is not cached.
     */
    private int groupStart;
    private boolean groupEnded;

    /**
     * space fills all three gaps. When space is nonzero, horizontalSpacing is nonzero too, so grid
     * and staggered layouts take the section and span variants.
     */
    public SpaceItemDecoration1(int space, boolean includeEdge, @LayoutMode int layoutType) {
        this(space, space, space, 0, includeEdge, layoutType, null);
    }


    /**
     * horizontalSpacing is 0 here, so grid and staggered layouts take the equal-gap variants.
     */
    public SpaceItemDecoration1(int itemSpacing, int verticalSpacing, int headerCount, @LayoutMode int layoutType, SpaceFilter headerChecker) {
        this(itemSpacing, verticalSpacing, 0, headerCount, false, layoutType, headerChecker);
    }

    public SpaceItemDecoration1(int space, int headerCount, @LayoutMode int layoutType) {
        this(space, space, space, headerCount, false, layoutType, null);
    }

    public SpaceItemDecoration1(int space, int layoutType) {
        this(space, space, space, 0, false, layoutType, null);
    }

    public SpaceItemDecoration1(int itemSpacing, int headerCount, boolean includeEdge, @LayoutMode int layoutType, SpaceFilter headerChecker) {
        this(itemSpacing, itemSpacing, itemSpacing, headerCount, includeEdge, layoutType, headerChecker);
    }

    public SpaceItemDecoration1(int space, int horizontalSpacing, int headerViewCount, boolean includeEdge, @LayoutMode int layoutType, SpaceFilter headerChecker) {
        this(space, space, horizontalSpacing, headerViewCount, includeEdge, layoutType, headerChecker);

    }

    public SpaceItemDecoration1(int itemSpacing, int verticalSpacing, int horizontalSpacing, int headerCount, boolean includeEdge, @LayoutMode int layoutType, SpaceFilter headerChecker) {
        this.itemSpacing = itemSpacing;
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.headerCount = headerCount;
        this.includeEdge = includeEdge;
        this.layoutType = layoutType;
        this.headerChecker = headerChecker;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (layoutType) {
            case TYPE_LINEAR:
                applyLinearOffsets(outRect, view, parent, state);
                break;
            case TYPE_GRID:
                // The layout manager must be a GridLayoutManager, or the cast throws
                // ClassCastException.
                spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                if (horizontalSpacing == 0) {
                    applyGridOffsets(outRect, view, parent, state);
                } else {
                    applySectionOffsets(outRect, view, parent, state);
                }
                break;
            case TYPE_STAGGERED:
                // The layout manager must be a StaggeredGridLayoutManager for the same reason.
                spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
                if (horizontalSpacing == 0) {
                    applyStaggeredOffsets(outRect, view, parent, state);
                } else {
                    applyStaggeredSpanOffsets(outRect, view, parent, state);
                }
                break;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    /**
     * 瀑布流
     */
    private void applyStaggeredOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A hidden position returns before any side is set.
        if (headerChecker != null && headerChecker.isHidden(position)) {
            return;
        }
        position -= headerCount;

        // Half on each side adds up to the full gap between neighbours. For example, 20 gives 10
        // on each side, 20 between columns and 10 at the outer edges.
        outRect.right = outRect.left = itemSpacing / 2;

        //第一行和最后一行，上下都要有间距
        if (includeEdge) {
            // Rows are judged by position, so the first spanCount items after the headers count as
            // the first row.
            if (position < spanCount) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else { //其他行只有上面有间距
            if (position >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }

    /**
     * 瀑布流(两边距不同)
     */
    private void applyStaggeredSpanOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (headerChecker != null && headerChecker.isHidden(position)) {
            return;
        }
        position -= headerCount;

        // getSpanIndex gives the column the item actually landed in. borderReverseIndex equals
        // spanCount in the first column and 1 in the last one.
        int borderIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        int borderReverseIndex = spanCount - borderIndex;

        // For example, with spanCount 2, itemSpacing 18 and horizontalSpacing 10, column 0 gets 18
        // left and 5 right, and column 1 gets 5 left and 18 right, leaving a gap of 10 between
        // them. With spanCount 1 the first branch applies.
        if (borderReverseIndex == spanCount) {
            outRect.left = itemSpacing;
            outRect.right = horizontalSpacing / 2;
        } else if (borderReverseIndex == 1) {
            outRect.left = horizontalSpacing / 2;
            outRect.right = itemSpacing;
        } else {
            outRect.left = horizontalSpacing / 2;
            outRect.right = horizontalSpacing / 2;
        }

        //上面有间距
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }


    //线性
    private void applyLinearOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This uses the layout position, and it ignores headerCount and headerChecker.
        outRect.right = outRect.left = itemSpacing;
        outRect.bottom = verticalSpacing;

        // 第一个上面，最后一个下面
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = verticalSpacing;
        } else {
            outRect.top = 0;
        }
    }

    //grid,四边规则相等
    private void applyGridOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view);
        int position = adapterPosition - headerCount;
        //去除头部之后的position
        if (headerCount != 0 && position == -headerCount) {
            return;
        }
        int column = position % spanCount;

        if (includeEdge) {
            if (headerChecker != null && headerChecker.isHidden(adapterPosition)) {
                return;
            }
            // For example, with spacing 30 and 3 columns, the columns get left/right 30/10, 20/20
            // and 10/30. That gives a gap of 30 between columns and 30 at both edges.
            outRect.left = itemSpacing - column * itemSpacing / spanCount;
            outRect.right = (column + 1) * itemSpacing / spanCount;
            if (position >= spanCount) {
                outRect.top = verticalSpacing;
            }
        } else {
            // Without edges, a hidden item has its sides zeroed, while with edges it returns
            // before any side is set.
            if (headerChecker != null && headerChecker.isHidden(adapterPosition)) {
                outRect.left = 0;
                outRect.right = 0;
                return;
            }
            // For example, with spacing 30 and 3 columns, the columns get left/right 0/20, 10/10
            // and 20/0. That gives gaps of 30 between columns and none at the edges.
            outRect.left = column * itemSpacing / spanCount;
            outRect.right = itemSpacing - (column + 1) * itemSpacing / spanCount;
            if (position >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }

    /**
     * 针对上下左右修改了规则，分组显示的 grid
     * 左右边距要不同，分组显示
     */
    private void applySectionOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view);
        int position = adapterPosition - headerCount;
        //去除头部之后的position
        if (headerCount != 0 && position == -headerCount) {
            return;
        }
        int column;

        // Items added, removed or replaced leave the cached entries stale, so the layout after such
        // a change drops them.
        if (state.didStructureChange()) {
            spanCache.clear();
            groupCache.clear();
        }

        // A cached entry holds the group as "start-ended". For example, "4-false" restores
        // groupStart 4 and groupEnded false.
        if (spanCache.get(position) != null) {
            column = spanCache.get(position);
            groupStart = Integer.parseInt(groupCache.get(position).split("-")[0]);
            groupEnded = Boolean.parseBoolean(groupCache.get(position).split("-")[1]);
        } else {
            // The group starts after the last hidden item before this one.
            groupStart = position;
            // headerCount is added back to turn the item position into an adapter position for the
            // checker. For example, with no headers and a hidden item at 3, position 6 walks back
            // to groupStart 4, and with 2 spans its column is (6-4)%2 = 0. With a null checker,
            // groupStart walks back to 0.
            while (groupStart > 0 && (headerChecker == null || !headerChecker.isHidden(groupStart - 1 + headerCount))) {
                groupStart--;
            }
            column = (position - groupStart) % spanCount;
            spanCache.put(position, column);
            // groupEnded is cached as it was left by earlier calls and is not recomputed for this
            // item.
            groupCache.put(position, groupStart + "-" + groupEnded);
        }

        if (includeEdge) {
            // A hidden item marks groupEnded true. Later items in the no-edge branch read that
            // flag until it is reset.
            if (headerChecker != null && headerChecker.isHidden(adapterPosition)) {
                outRect.left = 0;
                outRect.right = 0;
                groupStart = position + 1;
                groupEnded = true;
                return;
            }
            // For example, with itemSpacing 18 and horizontalSpacing 10, column 0 gets 18 left and
            // 5 right, and column 1 gets 5 left and 18 right. Top spacing starts from the group's
            // second row.
            if (spanCount == 2) {
                if (column <= 0) {
                    outRect.left = itemSpacing;
                    outRect.right = horizontalSpacing / 2;
                } else if (column + 1 == spanCount) {
                    outRect.left = horizontalSpacing / 2;
                    outRect.right = itemSpacing;
                }
                if (position - groupStart >= spanCount) {
                    outRect.top = verticalSpacing;
                }
            } else {
                // Here middle columns get the full horizontalSpacing on each side, while the first
                // and last columns each get only their outer side. For example, with 3 columns,
                // item 18 and horizontal 8, the sides are 18/0, 8/8 and 0/18.
                if (column <= 0) {
                    outRect.left = itemSpacing;
                } else if (column + 1 == spanCount) {
                    outRect.right = itemSpacing;
                } else {
                    outRect.left = horizontalSpacing;
                    outRect.right = horizontalSpacing;
                }

                if (position - groupStart >= spanCount) {
                    outRect.top = verticalSpacing;
                }
            }
        } else {
            if (headerChecker != null && headerChecker.isHidden(adapterPosition)) {
                outRect.left = 0;
                outRect.right = 0;
                groupStart = position + 1;
                groupEnded = true;
                return;
            }
            // With 2 spans and a hidden item before position 4, position 6 gets top spacing only
            // if position 5, in the last column, has already reset groupEnded to false.
            if (position - groupStart >= spanCount && !groupEnded) {
                outRect.top = verticalSpacing;
            }

            // Outer edges get nothing, and neighbouring columns add up to horizontalSpacing. An
            // item in the last column clears groupEnded.
            if (column <= 0) {
                outRect.left = 0;
                outRect.right = horizontalSpacing / 2;
            } else if (column + 1 == spanCount) {
                outRect.left = horizontalSpacing / 2;
                outRect.right = 0;
                groupEnded = false;
            } else {
                outRect.left = horizontalSpacing / 2;
                outRect.right = horizontalSpacing / 2;
            }
        }
    }
}
