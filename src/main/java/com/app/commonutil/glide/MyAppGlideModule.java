/*
 * Configures Glide for the app through the @GlideModule hook. applyOptions sets RGB_565 as the
 * default decode format. It points the disk cache at a Glide folder inside the directory
 * StorageUtils returns for DIRECTORY_PICTURES. It also enlarges the memory cache and bitmap pool
 * to 1.2 times the sizes Glide computes.
 */
package com.app.commonutil.glide;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.app.commonutil.StorageUtils;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    //200MB图片缓存
    public static final int DISK_CACHE_SIZE_BYTES = 1024 * 1024 * 200;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);

        //设置图片解码格式为RGB_565
        RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_RGB_565);
        builder.setDefaultRequestOptions(requestOptions);

        //设置磁盘存储位置
        builder.setDiskCache(new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                // Runs when Glide builds its disk cache; 1024 * 1024 * 200 is 209,715,200 bytes,
                // which still fits in an int.
                return DiskLruCacheWrapper.get(StorageUtils.ensureDir(new File(StorageUtils.getStorageDir(Environment.DIRECTORY_PICTURES), "Glide")),
                        DISK_CACHE_SIZE_BYTES);
            }
        });

        //设置BitmapPool和内存缓存
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int memoryCacheSize = calculator.getMemoryCacheSize();
        int bitmapPoolSize = calculator.getBitmapPoolSize();
        // The cast truncates: a computed 20,000,001-byte cache becomes (int) 24,000,001.2, which
        // is 24,000,001 bytes. The bitmap pool grows by the same factor.
        int customMemoryCacheSize = (int) (1.2 * memoryCacheSize);
        int customBitmapPoolSize = (int) (1.2 * bitmapPoolSize);
        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));
    }

    /**
     * Returning false stops Glide from looking for modules declared in the manifest, so only
     * annotated modules apply.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

}
