package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import unnamed.BufferPool;
import unnamed.PooledBufferedInputStream;

/**
 * Reads the orientation from the descriptor. The descriptor is rewound before and after, so
 * successive parsers all read from the start.
 */
public final class b implements c.a {
    public final ParcelFileDescriptorRewinder a;
    public final BufferPool b;

    public b(ParcelFileDescriptorRewinder rewinder, BufferPool arrayPool) {
        this.a = rewinder;
        this.b = arrayPool;
    }

    /**
     * Reads the orientation from the ParcelFileDescriptor and rewinds the descriptor afterwards.
     */
    public final int a(ImageHeaderParser parser) throws IOException {
        PooledBufferedInputStream is = null;
        try {
            is = new PooledBufferedInputStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
            return parser.getOrientation(is, this.b);
        } finally {
            if (is != null) {
                is.release();
            }
            this.a.rewindAndGet();
        }
    }
}
