/*
 * Serves ImageHeaderParsers.getTypeInternal: for each parser it rewinds the descriptor, opens a
 * buffered stream whose buffer is borrowed from arrayPool, and lets the parser read. The finally
 * block runs even when the parser throws. By the time the exception reaches the caller, the buffer
 * is back in the pool and the descriptor is back at zero.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

/**
 * Reads the image type from the descriptor. The descriptor is rewound before the read and again
 * afterwards, so each parser and the caller start at offset zero.
 */
public final class FileDescriptorTypeReader implements ImageHeaderParsers.TypeReader {
    public final ParcelFileDescriptorRewinder rewinder;
    public final ArrayPool arrayPool;

    public FileDescriptorTypeReader(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.rewinder = rewinder;
        this.arrayPool = arrayPool;
    }

    /**
     * Reads the image type from the ParcelFileDescriptor and rewinds the descriptor afterwards.
     */
    public final ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream is = null;
        try {
            is = new RecyclableBufferedInputStream(new FileInputStream(this.rewinder.rewindAndGet().getFileDescriptor()), this.arrayPool);
            // Only the stream goes to getType; the pool is used just for the wrapper's buffer.
            return parser.getType(is);
        } finally {
            if (is != null) {
                is.release();
            }
            this.rewinder.rewindAndGet();
        }
    }
}
