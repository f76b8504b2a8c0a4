package unnamed;

/**
 * An item of a sticky-header list; items with the same group id share one header.
 */
public interface GroupItem {
    /**
     * Items share a header only when these values are equal.
     */
    long getGroupId();
}
