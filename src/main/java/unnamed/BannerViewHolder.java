package unnamed;

import android.content.Context;
import android.view.View;

/**
 * One page of a CarouselBanner: builds its view once and fills it for an item.
 */
public interface BannerViewHolder<T> {

    /**
     * Builds the page view.
     */
    View createView(Context context);

    /**
     * Fills the page view with the item at the real (not loop) position.
     */
    void onBind(Context context, int position, T data);
}
