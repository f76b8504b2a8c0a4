package com.bumptech.glide.load;

import android.content.Context;

import androidx.annotation.NonNull;

import unnamed.Resource;

/**
 * An interface for resource transformations.
 *
 * @param <T> The specific type of resource that can be transformed by this transformation.
 */
public interface n<T> extends g {
  /**
   * Applies the transformation to the given resource and returns the transformed resource.
   *
   * @param context A {@link android.content.Context}.
   * @param resource The resource to transform.
   * @param outWidth The ideal width of the transformed resource.
   * @param outHeight The ideal height of the transformed resource.
   */
  @NonNull
  Resource<T> b(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);
}
