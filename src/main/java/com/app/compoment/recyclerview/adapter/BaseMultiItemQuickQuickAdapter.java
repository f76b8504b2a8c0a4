/*
 * An adapter that picks each item's layout from the type its MultiItem reports, using the map that
 * addItemType fills. remove also handles expandable items in this order: first it removes an
 * expanded item's children that follow it in the list, then it drops the item from its parent's
 * sub-item list, and last it removes the item itself.
 */
package com.app.compoment.recyclerview.adapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;

import com.app.compoment.recyclerview.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ExpandableItem;
import unnamed.MultiItem;

public abstract class BaseMultiItemQuickQuickAdapter<T extends MultiItem, K extends BaseViewHolder> extends BaseQuickAdapter<T> {

    public static final int NOT_FOUND = -404;
    private static final int DEFAULT_VIEW_TYPE = -0xff;

    /**
     * This stays null until addItemType is first called. getLayoutId returns NOT_FOUND for any
     * type that has no registered layout.
     */
    private SparseIntArray layoutIds;

    private int getLayoutId(int viewType) {
        return layoutIds.get(viewType, NOT_FOUND);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layoutIds == null) {
            layoutIds = new SparseIntArray();
        }
        layoutIds.put(type, layoutResId);
    }

    protected void removeChildren(ExpandableItem multiItem, int position) {
        if (!multiItem.isExpanded()) {
            return;
        }

        List subItems = multiItem.getSubItems();
        if (subItems == null || subItems.size() == 0) {
            return;
        }

        int subItemCount = subItems.size();
        // Each removal shifts the list left, so position + 1 always points at the next child. For
        // example, a parent at 3 with two children calls remove(4) twice, which takes out the
        // items first at 4 and then at 5.
        for (int i = 0; i < subItemCount; i++) {
            // 子项紧跟在父项之后，逐个移除
            remove(position + 1);
        }
    }

    protected void removeFromParent(T t) {
        // A negative index means the item has no parent, so no sub-item list needs changing.
        int index = getParentPosition(t);
        if (index < 0) {
            return;
        }

        ExpandableItem head = (ExpandableItem) data.get(index);
        head.getSubItems().remove(t);
    }

    protected void setDefaultLayout(@LayoutRes int layout) {
        addItemType(DEFAULT_VIEW_TYPE, layout);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T t = data.get(position);
        if (t != null) {
            return t.getItemType();
        }
        // Null items fall back to the layout set through setDefaultLayout.
        return DEFAULT_VIEW_TYPE;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    public BaseMultiItemQuickQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    public void remove(@IntRange(from = 0) int position) {
        if (data == null
                || position < 0
                || position >= data.size()) {
            return;
        }
        T t = data.get(position);
        if (t instanceof ExpandableItem) {
            removeChildren((ExpandableItem) t, position);
        }

        removeFromParent(t);
        super.remove(position);
    }
}
