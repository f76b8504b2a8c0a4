package unnamed;

import android.util.SparseArray;

/**
 * Collects the item providers of a multi-type adapter, keyed by their view type.
 */
public class ProviderRegistry {

    private final SparseArray<ItemProvider> providers = new SparseArray<>();

    /**
     * A later provider for the same view type replaces the earlier one.
     */
    public void register(ItemProvider provider) {
        providers.put(provider.viewType(), provider);
    }

    public SparseArray<ItemProvider> build() {
        return providers;
    }
}
