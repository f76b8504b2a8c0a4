/*
 * Supplies banner pages, each a fresh view from a holder made by the factory and bound to one
 * item. Each page also gets a click listener that reports that item's index. With loop off, the
 * page count equals the item count. With loop on, it is 100 times that, and every pager position
 * maps to an item by modulo. After each update, a pager sitting on the first or last page is
 * moved, without animation, to the matching page in the middle.
 */
package com.app.compoment.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.compoment.R;

import java.util.List;

import unnamed.BannerViewHolder;
import unnamed.ViewHolderCreator;

public class ViewPagerAdapter<T> extends PagerAdapter {
    protected List<T> items;
    private ViewHolderCreator viewFactory;
    private CarouselBanner.OnItemClickListener onItemClickListener;
    private boolean loop = false;
    private final int loopMultiplier = 100;

    public ViewPagerAdapter(ViewHolderCreator viewFactory, List<T> items) {
        this.viewFactory = viewFactory;
        this.items = items;
    }

    /**
     * With 3 items: 300 / 3 / 2 = 50, times 3 gives 150, a page that shows item 0 just as position
     * 0 does.
     */
    private int getLoopStartPosition() {
        return (getTotalCount() / getRealCount() / 2) * getRealCount();
    }

    /**
     * One before the start: 149 shows item 2, just as the last position 299 does, so the jump does
     * not change the visible item.
     */
    private int getLoopEndPosition() {
        return (getTotalCount() / getRealCount() / 2) * getRealCount() - 1;
    }

    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getCount() {
        return getTotalCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int realPosition = getRealPosition(position);
        // Passes no view to reuse, so every page gets a new holder and view.
        View view = getItemView(realPosition, null, container);
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the item index computed when the page was built.
                    onItemClickListener.onItemClick(realPosition);
                }
            }
        });
        return view;
    }

    public int getRealPosition(int position) {
        return position % getRealCount();
    }

    public int getTotalCount() {
        return loop ? (getRealCount() * loopMultiplier) : getRealCount();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Runs after each batch of page changes; outside loop mode the pager is left where it is.
        if (loop) {
            //循环模式下滑到首尾时跳回中间位置
            ViewPager pager = (ViewPager) container;
            int position = pager.getCurrentItem();
            if (position == 0) {
                /*滑动到第一张图片，跳转到中间的起点*/
                position = getLoopStartPosition();
            } else if (position == getCount() - 1) {
                /*滑动到最后一张图片，跳转到中间的终点*/
                position = getLoopEndPosition();
            }
            /*跳转下标，setCurrentItem第二个参数为是否平滑滚动*/
            pager.setCurrentItem(position, false);
        }
    }

    /**
     * 获取正确的item
     *
     * @param position    每一项下标
     * @param convertView 缓存中view
     * @param parent      父
     * @return 视图
     */
    public View getItemView(int position, View convertView, ViewGroup parent) {
        BannerViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = viewFactory.createViewHolder();
            view = viewHolder.createView(parent.getContext());
            // The holder is stored on its view under this id, so a reused view leads back to its
            // holder.
            view.setTag(R.id.vg_item_tag, viewHolder);
        } else {
            view = convertView;
            viewHolder = (BannerViewHolder) view.getTag(R.id.vg_item_tag);
        }
        /*没有数据时不进行数据填充*/
        if (items == null || items.isEmpty()) {
            return view;
        }
        // Position here is already an item index, so it is used directly to fetch the item.
        viewHolder.onBind(parent.getContext(), position, items.get(position));
        return view;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setOnItemClickListener(CarouselBanner.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
