/*
 * Holds load option values keyed by option, in a map that caches its hash code. Values go in
 * through e, which returns this for chaining, and come out through c, which falls back to the
 * option's default. a writes each stored pair into a digest through that option's own updater.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * A collection of options and their values.
 */
public final class j implements g {
  private final ArrayMap<i<?>, Object> c = new CachedHashCodeArrayMap<>();

  private static <T> void f(
      @NonNull i<T> option, @NonNull Object value, @NonNull MessageDigest messageDigest) {
    // The unchecked cast is sound only because e stores a T under an i<T>.
    option.h((T) value, messageDigest);
  }

  @Override
  public void a(@NonNull MessageDigest messageDigest) {
    for (int i = 0; i < c.size(); i++) {
      i<?> option = c.keyAt(i);
      Object value = c.valueAt(i);
      f(option, value, messageDigest);
    }
  }

  /**
   * Returns the value if it's set or the option's default value if not.
   *
   * @param option the non-null option to check.
   */
  @Nullable
  public <T> T c(@NonNull i<T> option) {
    // containsKey decides, so a key stored with a null value yields null rather than the default.
    @SuppressWarnings("unchecked")
    T result = c.containsKey(option) ? (T) c.get(option) : option.d();

    return result;
  }

  public void d(@NonNull j other) {
    // For keys in both maps, the other's value replaces this one's.
    c.putAll(other.c);
  }

  @NonNull
  public <T>  j e(@NonNull i<T> option, @NonNull T value) {
    c.put(option, value);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof j) {
      j other = (j) o;

      return c.equals(other.c);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return c.hashCode();
  }

  @Override
  public String toString() {
    return "Options{"
        + "values="
        + c
        + '}';
  }
}
