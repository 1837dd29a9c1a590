/*
 * Adapts a rewindable file descriptor to the per-parser reader that
 * ImageHeaderParsers.getOrientationInternal calls once for each parser in turn. Each call builds a
 * fresh buffered stream over the descriptor, with a buffer taken from arrayPool. The only state
 * that carries over between parsers is the descriptor's position.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

/**
 * Reads the orientation from the descriptor. The descriptor is rewound before and after, so
 * successive parsers all read from the start.
 */
public final class FileDescriptorOrientationReader implements ImageHeaderParsers.OrientationReader {
    public final ParcelFileDescriptorRewinder rewinder;
    public final ArrayPool arrayPool;

    public FileDescriptorOrientationReader(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.rewinder = rewinder;
        this.arrayPool = arrayPool;
    }

    /**
     * Reads the orientation from the ParcelFileDescriptor and rewinds the descriptor afterwards.
     */
    public final int getOrientation(ImageHeaderParser parser) throws IOException {
        // Null until the stream exists, so if rewinding or opening fails, finally skips release
        // and only rewinds.
        RecyclableBufferedInputStream is = null;
        try {
            is = new RecyclableBufferedInputStream(new FileInputStream(this.rewinder.rewindAndGet().getFileDescriptor()), this.arrayPool);
            return parser.getOrientation(is, this.arrayPool);
        } finally {
            if (is != null) {
                is.release();
            }
            this.rewinder.rewindAndGet();
        }
    }
}
