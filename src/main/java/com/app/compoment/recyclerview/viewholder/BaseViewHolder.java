package com.app.compoment.recyclerview.viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.compoment.recyclerview.adapter.BaseQuickAdapter;

import unnamed.ImageLoader;
import unnamed.ImageUrl;

/**
 * View holder that caches the views it looks up and offers setters for binding a row.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static BaseViewHolder create(@NonNull View itemView) {
        return new BaseViewHolder(itemView);
    }

    /**
     * The view with this id in the row, looked up once.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        // A miss caches null, so an id not in the row is looked up again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type throws ClassCastException where the
        // result is assigned.
        return (V) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * Loads the picture at the url into the ImageView, showing the placeholder until it arrives.
     */
    public BaseViewHolder loadImage(@IdRes int viewId, ImageUrl url, @DrawableRes int placeholder) {
        ImageView view = getView(viewId);
        ImageLoader.getInstance().load(url.getUrl()).with(view.getContext()).placeholder(placeholder).into(view);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * Hidden views keep their space (INVISIBLE).
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * Clicks on this child view go to the adapter's item-child click listener, with the row's data
     * index.
     */
    public BaseViewHolder addOnClickListener(@IdRes int viewId) {
        getView(viewId).setOnClickListener(v -> {
            // Adapter and position are read at click time, so one listener serves whatever row the
            // holder is bound to. A second call for the same id replaces the listener, so convert
            // may call this on every bind.
            BaseQuickAdapter adapter = (BaseQuickAdapter) getBindingAdapter();
            int position = getBindingAdapterPosition();
            if (adapter != null && adapter.getOnItemChildClickListener() != null && position != RecyclerView.NO_POSITION) {
                // Subtracting the header count gives the data index, the same as item clicks
                // report.
                adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position - adapter.getHeaderCount());
            }
        });
        return this;
    }
}
