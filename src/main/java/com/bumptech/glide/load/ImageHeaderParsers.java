/*
 * Picks an orientation or image type by trying a list of header parsers over one image source.
 * Stream inputs are marked once at the start and reset after every parser, so each parser sees the
 * same bytes. ByteBuffer inputs are rewound instead, and file-descriptor inputs go to a reader
 * object that rewinds the descriptor around each parser. An empty parser list returns the
 * not-found value without reading anything.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

/**
 * Helpers that ask each parser in list order and return the first answer that is not -1 or
 * UNKNOWN.
 */
public final class ImageHeaderParsers {

    public interface OrientationReader {}

    public interface TypeReader {}

    /**
     * Returns -1 for a null stream, an empty parser list, or when no parser recognises the data.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
            throws IOException {
        // A null source is not an error: the result is simply not found, and no parser is asked.
        if (is == null) {
            return -1;
        }

        // Streams without mark support are wrapped so that reset() below can work.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // wrapped stream uses a mark limit of 5MB, so we can't allow the position to exceed it
        // in case we have to reset.
        is.mark(5242880);

        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int result = -1;
            try {
                // An exception here still triggers the reset and then leaves the method, so the
                // remaining parsers are not tried.
                result = parser.getOrientation(is, byteArrayPool);
            } finally {
                // Resetting in finally lets the next parser, or the caller, start at the mark even
                // after an exception. A parser that reads past the mark limit makes this reset
                // throw.
                is.reset();
            }
            // Example: with parsers [A, B], A returns -1 and B returns 6. The reset undoes A's
            // reads, B reads from the marked start, and 6 is returned; a parser C after B would
            // never run.
            if (result != -1) {
                return result;
            }
        }

        return -1;
    }

    /**
     * The callback is cast to FileDescriptorOrientationReader, so any other implementation fails
     * with ClassCastException. Returns -1 when no parser answers.
     */
    public static int getOrientationInternal(
            List<ImageHeaderParser> parsers,
            OrientationReader callback)
            throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            // Unlike getOrientation, no mark is set: each reader call opens a new stream on a
            // rewound descriptor. No 5MB read limit applies, and the next parser still starts at
            // offset zero.
            int result = ((FileDescriptorOrientationReader) callback).getOrientation(parser);
            // The reader has been rewound before returning.
            if (result != -1) {
                return result;
            }
        }

        return -1;
    }

    /**
     * Same scheme as getOrientation(), but for image type. Returns UNKNOWN for a null stream or
     * when every parser gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(
            List<ImageHeaderParser> parsers, InputStream is,
            ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // wrapped stream uses a mark limit of 5MB, so we can't allow the position to exceed it
        // in case we have to reset.
        is.mark(5242880);

        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type = ImageHeaderParser.ImageType.UNKNOWN;
            try {
                // This overload passes only the stream, so the pool serves just the wrapper
                // created above.
                type = parser.getType(is);
            } finally {
                is.reset();
            }
            // The first type other than UNKNOWN stops the loop, even if a later parser would
            // report a different type.
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * ByteBuffer variant. There is no marking; the buffer is rewound after each parser, even if
     * one throws.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer buffer)
            throws IOException {
        // A null buffer counts as no data; no parser is called.
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type = ImageHeaderParser.ImageType.UNKNOWN;
            try {
                // The whole buffer is already in memory, so unlike the stream variant there is no
                // 5MB bound on how far a parser may read.
                type = parser.getType(buffer);
            } finally {
              ByteBufferUtil.rewind(buffer);
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }


    /**
     * The callback is cast to FileDescriptorTypeReader. That class does the rewinding, so nothing
     * here resets the data.
     */
    public static ImageHeaderParser.ImageType getTypeInternal(
            List<ImageHeaderParser> parsers,
            TypeReader callback)
            throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            // An exception from the reader ends the search; the descriptor is rewound by then, but
            // later parsers are skipped.
            ImageHeaderParser.ImageType type = ((FileDescriptorTypeReader) callback).getType(parser);
            // The reader has been rewound before returning.
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }


        // Also the result for an empty list, where the descriptor is never touched.
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
