package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import unnamed.Resource;

/**
 * An interface for decoding resources from given data types to a resource of the given type.
 *
 * @param <T> The type of the data from which the decoder will decode the resource.
 * @param <Z> The type of decoded resource the decoder will decode from the data.
 */
public interface l<T, Z> {

  /**
   * Returns {@code true} if the decoder is able to decode the resource, and {@code false}
   * otherwise.
   *
   * @param source The data to decode the resource from.
   * @param options Options that may be used by the decoder to control decoding.
   */
  boolean a(@NonNull T source, @NonNull j options) throws IOException;

  /**
   * Returns a decoded resource for the given data, or null.
   *
   * @param source The data to decode the resource from.
   * @param width The desired width of the resource in pixels.
   * @param height The desired height of the resource in pixels.
   * @param options Options that may be used by the decoder to control decoding.
   */
  @Nullable
  Resource<Z> b(@NonNull T source, int width, int height, @NonNull j options) throws IOException;
}
