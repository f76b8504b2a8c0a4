package unnamed;

/**
 * A list item that tells the adapter which view type it is drawn with.
 */
public interface MultiItem {
    /**
     * The adapter looks up the provider registered under this view type.
     */
    int getItemType();
}
