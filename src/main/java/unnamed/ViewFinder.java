package unnamed;

import android.view.View;

import butterknife.internal.Utils;

/**
 * View lookups for the *_ViewBinding classes, handed on to ButterKnife's Utils. Every lookup is
 * required: a missing id or a view of another type throws IllegalStateException naming the field
 * (desc).
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * The found view is checked against cls, so a subclass of cls passes. id must lie inside
     * source's tree.
     */
    public static <T> T findRequiredViewAsType(View source, int id, String desc, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, desc, cls);
    }

    public static View findRequiredView(View source, int id, String desc) {
        return Utils.findRequiredView(source, id, desc);
    }
}
