package com.bumptech.glide.load;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * An exception that wraps a failed HTTP request together with its status code.
 */
public final class e extends IOException {
  /**
   * Status code reported by a() when the exception is built from a message alone, with no status
   * code given.
   */
  public static final int d = -1;

  private static final long serialVersionUID = 1;

  private final int c;

  public e(int statusCode) {
    this("Http request failed with status code: " + statusCode, statusCode);
  }

  public e(String message) {
    this(message, d);
  }

  public e(String message, int statusCode) {
    this(message, statusCode, null /*cause*/);
  }

  public e(String message, int statusCode, @Nullable Throwable cause) {
    super(message, cause);
    this.c = statusCode;
  }

  /**
   * Returns the status code, or -1 (d) when none was supplied.
   */
  public int a() {
    return c;
  }
}
