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
public final class b implements c.a {
    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public b(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.a = rewinder;
        this.b = arrayPool;
    }

    /**
     * Reads the orientation from the ParcelFileDescriptor and rewinds the descriptor afterwards.
     */
    public final int a(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream is = null;
        try {
            is = new RecyclableBufferedInputStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
            return parser.getOrientation(is, this.b);
        } finally {
            if (is != null) {
                is.release();
            }
            this.a.rewindAndGet();
        }
    }
}
