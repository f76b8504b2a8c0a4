package com.bumptech.glide.load;

import androidx.annotation.NonNull;

import unnamed.Resource;

/**
 * An interface for writing data from a resource to some persistent data store.
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface m<T> extends d<Resource<T>> {
  /**
   * The result depends only on the given options, not on any resource.
   */
  @SuppressWarnings({"unused", "override"})
  @NonNull
  c b(@NonNull j options);
}
