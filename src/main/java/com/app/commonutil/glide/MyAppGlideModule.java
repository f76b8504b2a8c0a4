package com.app.commonutil.glide;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.app.commonutil.StorageUtils;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

import java.io.File;

import unnamed.b9;
import unnamed.c2;
import unnamed.d5;
import unnamed.h5;
import unnamed.k5;
import unnamed.t4;
import unnamed.u9;
import unnamed.z4;

@c2
public final class MyAppGlideModule extends b9 {
    //200MB图片缓存
    public static final int DISK_CACHE_SIZE_BYTES = 1024 * 1024 * 200;

    @Override
    public void a(@NonNull Context context, @NonNull GlideBuilder builder) {
        // The parent runs first so the settings below are applied after, and take precedence over,
        // anything it sets on the same builder.
        super.a(context, builder);

        //设置图片解码格式为RGB_565
        u9 requestOptions = new u9().D(DecodeFormat.PREFER_RGB_565);
        // RGB_565 needs 2 bytes per pixel against 4 for ARGB_8888, which halves bitmap memory but
        // drops alpha and colour depth.
        builder.h(requestOptions);

        //设置磁盘存储位置
        builder.j(new z4.a() {
            @Override
            public z4 a() {
                // The directory is built and created each time this factory runs; the size cap is
                // 1024 * 1024 * 200 = 209,715,200 bytes.
                return d5.d(StorageUtils.ensureDir(new File(StorageUtils.getStorageDir(Environment.DIRECTORY_PICTURES), "Glide")),
                        DISK_CACHE_SIZE_BYTES);
            }
        });

        //设置BitmapPool和内存缓存
        k5 calculator = new k5.a(context).a();
        int memoryCacheSize = calculator.d();
        int bitmapPoolSize = calculator.b();
        // Both sizes are raised by 20% and truncated by the int cast, for example 10,000,000
        // becomes 12,000,000. The pool gets the same factor.
        int customMemoryCacheSize = (int) (1.2 * memoryCacheSize);
        int customBitmapPoolSize = (int) (1.2 * bitmapPoolSize);
        builder.q(new h5(customMemoryCacheSize));
        builder.e(new t4(customBitmapPoolSize));
    }

    @Override
    public boolean c() {
        return false;
    }

}
