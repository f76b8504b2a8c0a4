package com.bumptech.glide.load;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

import unnamed.Resource;

/**
 * A transformation that applies one or more transformations in series.
 *
 * @param <T> The type of resource that the wrapped transformations can transform.
 */
public class h<T> implements n<T> {

  private final Collection<? extends n<T>> c;

  @SafeVarargs
  public h(@NonNull n<T>... transformations) {
    // At least one transformation is required; an empty argument list throws.
    if (transformations.length == 0) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }
    this.c = Arrays.asList(transformations);
  }

  public h(@NonNull Collection<? extends n<T>> transformations) {
    if (transformations.isEmpty()) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }
    // The collection is kept as given, not copied, so later changes to it affect transform, the
    // digest, equals and hashCode.
    this.c = transformations;
  }

  /**
   * Feeds each transformation the previous one's output, in iteration order.
   */
  @Override
  @NonNull
  public Resource<T> b(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
    Resource<T> previous = resource;

    for (n<T> transformation : c) {
      Resource<T> transformed =
          transformation.b(context, previous, outWidth, outHeight);
      // Intermediate results that are no longer needed are recycled; the input is left alone.
      if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
        previous.recycle();
      }
      previous = transformed;
    }

    return previous;
  }

  /**
   * Every transformation is digested in order, so reordering them changes the cache key.
   */
  @Override
  public void a(@NonNull MessageDigest messageDigest) {
    for (n<T> transformation : c) {
      transformation.a(messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof h) {
      h<?> other = (h<?>) o;
      return c.equals(other.c);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return c.hashCode();
  }
}
