package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.ArrayPool;
import unnamed.BufferedStream;
import unnamed.ParcelFileHolder;

/**
 * Utility methods for running a list of {@link ImageHeaderParser}s.
 */
public final class f {
  /**
   * Read limit passed to mark(): 5 * 1024 * 1024 = 5,242,880 bytes. A parser that reads further
   * than this before the reset may leave the mark invalid, and reset() may then throw.
   */
  private static final int a = 5 * 1024 * 1024; // 5mb

  private f() { }

  /**
   * Returns the first orientation that one of the given parsers reads from the file held by
   * {@code fileHolder}, or -1 if none of them finds one.
   *
   * @param parsers A list of parsers to use to read the orientation.
   * @param fileHolder Holds the image file whose orientation we want to read.
   * @param pool A pool used for buffering the file's data.
   */
  @RequiresApi(21)
  @SuppressWarnings("TryFinallyCanBeTryWithResources")
  public static int a(@NonNull List<ImageHeaderParser> parsers,
      @NonNull final ParcelFileHolder fileHolder, @NonNull final ArrayPool pool)
      throws IOException {
    // Each parser gets its own stream opened on the rewound file, so every parser starts reading
    // at the beginning of the file.
    return c(parsers,
        new f_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            BufferedStream is = null;
            try {
              is = new BufferedStream(
                  new FileInputStream(fileHolder.rewindAndGet().getFileDescriptor()), pool);
              return parser.getOrientation(is, pool);
            } finally {
              // Close failures are swallowed, so the parser's return value or exception is what
              // reaches the caller.
              if (is != null) {
                try {
                  is.close();
                } catch (IOException e) {
                  // Ignored.
                }
              }
              // Rewound after every parser as well as before, so the holder is also rewound once
              // the loop ends.
              fileHolder.rewindAndGet();
            }
          }
        });
  }

  /**
   * Returns the first orientation that one of the given parsers reads from the stream, or -1 if
   * the stream is null or none of them finds one.
   *
   * @param parsers A list of parsers to use to read the orientation.
   * @param is An InputStream to read image data from. It is reset after each parser.
   * @param byteArrayPool A pool used to buffer the stream if it does not support marking.
   */
  public static int b(@NonNull List<ImageHeaderParser> parsers,
      @Nullable final InputStream is, @NonNull final ArrayPool byteArrayPool) throws IOException {
    // A null stream gives -1 without calling any parser.
    if (is == null) {
      return -1;
    }

    // Every parser reads from the start of the stream, so it is marked here and reset after each
    // parser.
    InputStream toRead = is.markSupported() ? is : new BufferedStream(is, byteArrayPool);
    // The mark must be set before the first parser reads; each reset returns to this position.
    toRead.mark(a);
    final InputStream finalIs = toRead;
    return c(parsers,
        new f_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(finalIs, byteArrayPool);
            } finally {
              // Runs whether the parser returns or throws, so the stream is back at the mark for
              // the next parser or for the caller. An IOException from reset() replaces the
              // parser's result.
              finalIs.reset();
            }
          }
        });
  }

  /**
   * One parser call against the shared source; the loop in c treats -1 as "not found".
   */
  private interface f_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Tries parsers in list order and stops at the first result other than -1. An empty list gives
   * -1, and an exception from any parser ends the loop and propagates.
   */
  private static int c(@NonNull List<ImageHeaderParser> parsers, f_2 operation)
      throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      int result = operation.a(parser);
      if (result != -1) {
        return result;
      }
    }

    return -1;
  }

  /**
   * Returns the first image type that one of the given parsers reads from the file held by
   * {@code fileHolder}, or {@link ImageHeaderParser.ImageType#UNKNOWN} if none of them finds one.
   *
   * @param parsers A list of parsers to use to read the type.
   * @param fileHolder Holds the image file whose type we want to read.
   * @param pool A pool used for buffering the file's data.
   */
  @NonNull
  @RequiresApi(21)
  @SuppressWarnings("TryFinallyCanBeTryWithResources")
  public static ImageHeaderParser.ImageType d(@NonNull List<ImageHeaderParser> parsers,
      @NonNull final ParcelFileHolder fileHolder, @NonNull final ArrayPool pool)
      throws IOException {
    // Same open, close and rewind steps per parser as the orientation lookup on a file holder.
    return g(parsers,
        new g() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser)
              throws IOException {
            BufferedStream is = null;
            try {
              is = new BufferedStream(
                  new FileInputStream(fileHolder.rewindAndGet().getFileDescriptor()), pool);
              return parser.getType(is);
            } finally {
              if (is != null) {
                try {
                  is.close();
                } catch (IOException e) {
                  // Ignored.
                }
              }
              fileHolder.rewindAndGet();
            }
          }
        });
  }


  /**
   * Returns the first image type that one of the given parsers reads from the stream, or {@link
   * ImageHeaderParser.ImageType#UNKNOWN} if the stream is null or none of them finds one.
   *
   * @param parsers A list of parsers to use to parse the image type.
   * @param is An InputStream to read image data from. It is reset after each parser.
   * @param pool A pool used to buffer the stream if it does not support marking.
   */
  @NonNull
  public static ImageHeaderParser.ImageType e(@NonNull List<ImageHeaderParser> parsers,
                                                    @Nullable final InputStream is, @NonNull final ArrayPool pool)
      throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // Every parser reads from the start of the stream, so it is marked here and reset after each
    // parser.
    InputStream toRead = is.markSupported() ? is : new BufferedStream(is, pool);
    // Same mark-then-reset rule as for orientation: every parser starts at this position.
    toRead.mark(a);
    final InputStream finalIs = toRead;
    return g(parsers,
        new g() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser)
              throws IOException {
            try {
              return parser.getType(finalIs);
            } finally {
              finalIs.reset();
            }
          }
        });
  }

  /**
   * Returns the first image type that one of the given parsers reads from the buffer, or {@link
   * ImageHeaderParser.ImageType#UNKNOWN} if the buffer is null or none of them finds one.
   *
   * @param parsers A list of parsers to use to parse the image type.
   * @param byteBuffer A {@link ByteBuffer} containing the image data whose type we want to parse.
   */
  @NonNull
  public static ImageHeaderParser.ImageType f(@NonNull List<ImageHeaderParser> parsers,
      @Nullable final ByteBuffer byteBuffer) throws IOException {
    if (byteBuffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    // The buffer is rewound after each parser, so the next one reads it from the start.
    return g(parsers,
        new g() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser)
              throws IOException {
            try {
              return parser.getType(byteBuffer);
            } finally {
              byteBuffer.rewind();
            }
          }
        });
  }

  private interface g {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
  }


  /**
   * Same first-match loop as c, with UNKNOWN in place of -1.
   */
  @SuppressWarnings("SameParameterValue")
  @NonNull
  private static ImageHeaderParser.ImageType g(@NonNull List<ImageHeaderParser> parsers,
      g operation) throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType type = operation.a(parser);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }
}
