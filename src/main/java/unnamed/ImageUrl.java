package unnamed;

/**
 * The address of a picture that a list cell shows (BaseViewHolder.loadImage).
 */
public class ImageUrl {

    /**
     * Set once in the constructor; a null address is kept as given.
     */
    private final String url;

    public ImageUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
