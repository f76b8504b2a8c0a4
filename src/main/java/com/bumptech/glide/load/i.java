package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * A single option that can be used to modify loads.
 *
 * <p>Options are identified by their key only; their value can be added to a cache key through
 * the option's updater.
 *
 * @param <T> The type of the content this option will contribute to the disk cache key.
 */
public final class i<T> {
  /**
   * Shared no-op updater for options whose value stays out of the cache key.
   */
  private static final b<Object> e = new b<Object>() {
    @Override
    public void a(@NonNull byte[] keyBytes, @NonNull Object value,
        @NonNull MessageDigest messageDigest) {
      // Do nothing.
    }
  };

  private final String c;
  private final T a;
  private final b<T> b;
  /**
   * Key bytes are filled on first use by e(). The field is volatile, so other threads see the
   * array once it is set. Two threads may both compute it, but both encode the same key.
   */
  private volatile byte[] d;

  private i(@NonNull String key, @Nullable T value,
      @NonNull b<T> updater) {
    this.c = com.bumptech.glide.util.j.b(key);
    this.a = value;
    this.b = com.bumptech.glide.util.j.d(updater);
  }

  /**
   * Creates an option without a default value whose value is added to the cache key by the given
   * updater.
   */
  @NonNull
  public static <T> i<T> a(@NonNull String key, @NonNull b<T> updater) {
    return new i<T>(key, null /*value*/, updater);
  }

  /**
   * Creates an option without a default value whose value is not added to the cache key.
   */
  @NonNull
  public static <T> i<T> f(@NonNull String key) {
    return new i<T>(key, null /*value*/, i.<T>c());
  }

  /**
   * Creates an option with the given default value whose value is added to the cache key by the
   * given updater.
   */
  @NonNull
  public static <T> i<T> b(@NonNull String key, @Nullable T value,
      @NonNull b<T> updater) {
    return new i<T>(key, value, updater);
  }

  /**
   * Creates an option with the given default value whose value is not added to the cache key.
   */
  @NonNull
  public static <T> i<T> g(@NonNull String key, @NonNull T value) {
    return new i<T>(key, value, i.<T>c());
  }

  @NonNull
  private static <T> b<T> c() {
    // The unchecked cast holds for any T because this updater never touches its value.
    return (b<T>) e;
  }

  /**
   * Encoding happens once per option instead of on every digest update.
   */
  @NonNull
  private byte[] e() {
    if (d == null) {
      d = c.getBytes(g.b);
    }
    return d;
  }

  @Nullable
  public T d() {
    return a;
  }

  /**
   * Equality and hashCode use only the key. Options with the same key but different defaults or
   * updaters are equal and replace each other as map keys.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof i) {
      @SuppressWarnings("rawtypes")
      i other = (i) o;

      return c.equals(other.c);
    }

    return false;
  }

  /**
   * Adds this option's key bytes and the given value to the given digest through the updater.
   *
   * @param value The value this option is adding to the key.
   * @param messageDigest A messageDigest that should be updated with the given value.
   */
  public void h(@NonNull T value, @NonNull MessageDigest messageDigest) {
    // The updater gets the key bytes together with the value, so it decides what reaches the
    // digest.
    b.a(e(), value, messageDigest);
  }

  @Override
  public int hashCode() {
    return c.hashCode();
  }

  @Override
  public String toString() {
    return "Option{"
        +  "key='"
        + c
        + '\''
        +  '}';
  }

  /**
   * Adds the content of an option's value to a {@link MessageDigest}.
   *
   * @param <T> the type of the option's value.
   */
  public interface b<T> {

    /**
     * Called when the content of the given value should be added to the given MessageDigest.
     *
     * @param keyBytes The bytes of the option's key.
     * @param value The value of the option.
     * @param messageDigest The {@link MessageDigest} to update.
     */
    void a(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }
}
