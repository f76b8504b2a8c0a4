package unnamed;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

/**
 * Maps an item to its view type, and a view type to the layout its view holders inflate.
 */
public abstract class ItemTypeResolver<T> {

    /**
     * Maps each view type to its layout resource.
     */
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int resolveType(T t);

    public void registerItemType(int type, @LayoutRes int layoutResId) {
        // Registering the same type again replaces its layout.
        layouts.put(type, layoutResId);
    }

    public final int getItemType(T t) {
        return resolveType(t);
    }

    /**
     * 0 for a type never registered.
     */
    @LayoutRes
    public final int getLayoutId(int viewType) {
        // SparseIntArray returns 0 for a missing key, and 0 is not a valid layout id.
        return layouts.get(viewType);
    }
}
