package unnamed;

import android.util.SparseArray;

/**
 * Collects the item providers of a multi-type adapter, keyed by their view type.
 */
public class ProviderRegistry {

    private final SparseArray<ItemProvider> providers = new SparseArray<>();

    /**
     * Returns the live array, not a copy, so later registrations show through to every caller.
     */
    public SparseArray<ItemProvider> build() {
        return providers;
    }
}
