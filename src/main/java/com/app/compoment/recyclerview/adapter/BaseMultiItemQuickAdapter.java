package com.app.compoment.recyclerview.adapter;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.app.compoment.recyclerview.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ItemProvider;
import unnamed.ItemTypeResolver;
import unnamed.ProviderRegistry;

/**
 * A subclass of {@link BaseQuickAdapter} which can add multiple item types.
 */
public abstract class BaseMultiItemQuickAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T> {

    /**
     * Keyed by view type; filled by initProviders, so convert fails before it has run.
     */
    private SparseArray<ItemProvider> itemProviders;
    protected ProviderRegistry registry;

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, T data, int position) {
        // 获取 item type
        final int viewType = viewHolder.getItemViewType();

        // 获取 ItemProvider
        final ItemProvider provider = itemProviders.get(viewType);
        // The context is set on every bind because provider instances are shared across holders.
        provider.context = viewHolder.itemView.getContext();
        // 调用相应的 provider 去处理数据
        provider.convert(viewHolder, data, position);
    }

    /**
     * Initialize all item providers.
     */
    public void initProviders() {
        // Must be called before binding; the subclass registers into this fresh registry inside
        // registerItemProviders.
        registry = new ProviderRegistry();

        // View types come from the subclass's getItemType, so each type it returns needs a
        // registered provider.
        setItemTypeResolver(new ItemTypeResolver<T>() {
            @Override
            protected int resolveType(T t) {
                return BaseMultiItemQuickAdapter.this.getItemType(t);
            }
        });

        /*
         * 子类中将 Provider 全部注册
         */
        registerItemProviders();

        /*
         * 收集所有的 ItemProvider
         */
        itemProviders = registry.build();

        /*
         * Bind related layouts to resolved item type.
         */
        for (int index = 0; index < itemProviders.size(); index++) {
            int key = itemProviders.keyAt(index);
            final ItemProvider provider = itemProviders.get(key);
            /*
             * 设置 data, 子类中就不用设置了
             */
            provider.data = data;
            // Maps each provider's type key to its layout, so view holders for that type inflate
            // it.
            getItemTypeResolver().registerItemType(key, provider.getLayoutId());
        }
    }

    /**
     * Override this method to register item providers.
     */
    public abstract void registerItemProviders();

    /**
     * 继承类必须实现的方法。根据 data 返回 viewType
     *
     * @param data T
     * @return viewType
     */
    protected abstract int getItemType(final T data);

}
