package unnamed;

import java.util.List;

/**
 * A parent item whose sub-items follow it in the list while it is expanded.
 */
public interface ExpandableItem<T> {
    /**
     * While this is false, the sub-items are not in the adapter's list.
     */
    boolean isExpanded();

    /**
     * The sub-items; the adapter removes from this list, so it must be mutable.
     */
    List<T> getSubItems();
}
