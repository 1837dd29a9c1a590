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
public final class a implements c.b {
    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public a(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.a = rewinder;
        this.b = arrayPool;
    }

    /**
     * Reads the image type from the ParcelFileDescriptor and rewinds the descriptor afterwards.
     */
    public final ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream is = null;
        try {
            is = new RecyclableBufferedInputStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
            return parser.getType(is);
        } finally {
            if (is != null) {
                is.release();
            }
            this.a.rewindAndGet();
        }
    }
}
