package unnamed;

/**
 * Factory of banner page holders; the banner asks it for a new holder per page.
 */
public interface ViewHolderCreator<VH extends BannerViewHolder> {

    /**
     * Return a new instance on each call. A shared holder would be rebound by every page.
     */
    VH createViewHolder();
}
