package com.app.compoment.recyclerview.sticky;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What a sticky-header decoration asks of its adapter.
 */
public interface StickyHeaderCallback<VH extends RecyclerView.ViewHolder> {

    /**
     * Binds the header shared by the rows whose getHeaderId equals that of the row at position.
     */
    void onBindHeaderViewHolder(VH holder, int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Positions with the same id share a header; -1 means no header.
     */
    long getHeaderId(int position);
}
