/*
 * Checks that ImageHeaderParsers gives every parser its input from the start. A parser that
 * consumes bytes and answers UNKNOWN or -1 runs first, so the default parser finds the JPEG type
 * and orientation 6 only if the stream or buffer has been rewound for it. Streams are wrapped to
 * refuse mark(), and the buffer's position is checked afterwards. The file descriptor test reads
 * through the descriptor reader classes, with a fresh descriptor for each read.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageHeaderParserListTest {
    // A JPEG whose EXIF says orientation 6.
    private static final byte[] JPEG = bytes(0xFF, 0xD8, 0xFF, 0xE1, 0x00, 0x22, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 0x2A,
            0, 0, 0, 8, 0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, 0xFF, 0xD9);
    private final ArrayPool pool = new LruArrayPool();
    // The first parser reads some bytes and knows nothing: the next one must start at the beginning.
    private final List<ImageHeaderParser> parsers = Arrays.asList(new SkippingParser(), new DefaultImageHeaderParser());

    /**
     * Each int is cast to a byte, so values above 127 such as 0xFF become negative bytes with the
     * same bit pattern.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    /**
     * With markSupported false, the stream cannot rewind itself, so returning to the start for the
     * second parser depends on what ImageHeaderParsers does.
     */
    private static InputStream withoutMark(byte[] data) {
        return new FilterInputStream(new ByteArrayInputStream(data)) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    @Test
    public void streamAndBufferGoThroughParsersFromTheStart() throws Exception {
        // Without a rewind, the default parser would start 4 bytes in and not find the type.
        assertEquals(ImageHeaderParser.ImageType.JPEG, ImageHeaderParsers.getType(parsers, withoutMark(JPEG), pool));
        assertEquals(6, ImageHeaderParsers.getOrientation(parsers, withoutMark(JPEG), pool));
        // A null stream yields UNKNOWN rather than an exception.
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, ImageHeaderParsers.getType(parsers, null, pool));

        ByteBuffer buffer = ByteBuffer.wrap(JPEG);
        assertEquals(ImageHeaderParser.ImageType.JPEG, ImageHeaderParsers.getType(parsers, buffer));
        // SkippingParser moved the position to 4, so 0 here shows the position was restored after
        // the call.
        assertEquals(0, buffer.position());
    }

    /**
     * Each call writes the bytes to a new temp file and wraps a read-only descriptor of it.
     */
    private static ParcelFileDescriptorRewinder descriptor() throws Exception {
        File file = File.createTempFile("image", ".jpg");
        Files.write(file.toPath(), JPEG);
        return new ParcelFileDescriptorRewinder(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
    }

    @Test
    public void descriptorIsReadThroughTheParsers() throws Exception {
        // The host's lseek does not move the descriptor, so each read gets a fresh descriptor.
        List<ImageHeaderParser> defaultParser = Arrays.asList(new DefaultImageHeaderParser());
        // Only the default parser is listed here, so this covers reading through a descriptor, not
        // rewinding between parsers.
        assertEquals(ImageHeaderParser.ImageType.JPEG, ImageHeaderParsers.getTypeInternal(defaultParser, new FileDescriptorTypeReader(descriptor(), pool)));
        assertEquals(6, ImageHeaderParsers.getOrientationInternal(defaultParser, new FileDescriptorOrientationReader(descriptor(), pool)));
    }

    /**
     * Moves the read position and then reports that it knows nothing, so the next parser must not
     * inherit that position.
     */
    private static final class SkippingParser implements ImageHeaderParser {
        @Override
        public ImageType getType(InputStream is) throws java.io.IOException {
            is.skip(4);
            return ImageType.UNKNOWN;
        }

        @Override
        public ImageType getType(ByteBuffer bb) {
            bb.position(4);
            return ImageType.UNKNOWN;
        }

        @Override
        public int getOrientation(InputStream is, ArrayPool byteArrayPool) throws java.io.IOException {
            is.skip(4);
            return -1;
        }

        @Override
        public int getOrientation(ByteBuffer bb, ArrayPool byteArrayPool) {
            // Unlike the other methods, this one leaves the buffer's position untouched.
            return -1;
        }
    }
}
