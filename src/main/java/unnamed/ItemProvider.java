package unnamed;

import android.content.Context;

import com.app.compoment.recyclerview.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Draws the items of one view type; the adapter looks it up by view type in a {@link ProviderRegistry}.
 */
public abstract class ItemProvider<T> {
    /**
     * Set by the adapter before each bind.
     */
    public Context context;
    /**
     * The adapter's data list.
     */
    public List<T> data;

    /**
     * The layout inflated for each view holder of this view type.
     */
    public abstract int getLayoutId();

    /**
     * Called after the adapter has set context for this bind.
     */
    public abstract void convert(BaseViewHolder holder, T item, int position);
}
