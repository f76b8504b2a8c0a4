/*
 * An adapter for grouped items that also acts as the sticky-header callback. A header is inflated
 * from the same getItemLayout layout and bound through the same convert method as the item at its
 * position. getHeaderId returns that item's group id, so neighbouring items with equal ids share
 * one header.
 */
package com.app.compoment.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.compoment.recyclerview.sticky.StickyHeaderCallback;
import com.app.compoment.recyclerview.viewholder.BaseViewHolder;

import unnamed.GroupItem;

public abstract class BaseGroupQuickAdapter<T extends GroupItem> extends BaseQuickAdapter<T> implements StickyHeaderCallback<BaseViewHolder> {

    public BaseGroupQuickAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        final T item = getItemOrNull(position);
        if (item == null) {
            return;
        }
        convert(holder, item);
    }


    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The context is taken from the parent only when it has not been set yet, so the first
        // header created can fill it in.
        if (context == null) {
            context = parent.getContext();
        }
        final View view = LayoutInflater.from(context).inflate(getItemLayout(), parent, false);
        return BaseViewHolder.create(view);
    }

    public abstract int getItemLayout();

    @Override
    public long getHeaderId(int position) {
        if (getItemOrNull(position) != null) {
            return getItemOrNull(position).getGroupId();
        } else {
            // -1 is returned when there is no item at the position.
            return -1;
        }
    }

    public abstract void convert(BaseViewHolder holder, T item);
}
