/*
 * Asks a list of image header parsers, in order, for an image's orientation or type. The input is
 * rewound between parsers so each reads the header from its start. The first definite answer wins,
 * so list order sets priority. The stream variants rely on mark and reset; the buffer variant
 * rewinds its position.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderParserUtils {

    /**
     * Tries each parser in list order on the same stream and returns the first result other than
     * -1. It returns -1 if no parser matches or the stream is null.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        // Every parser must replay the header through mark and reset, so a stream without mark
        // support is wrapped first.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Parsers must read less than this limit, or reset can no longer return to the mark.
        is.mark(MARK_POSITION);
        // With an empty list the loop never runs and the result is -1.
        final int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            int result;
            try {
                // If a parser throws, the finally still resets the stream, but the exception ends
                // the search and later parsers are not tried.
                result = parser.getOrientation(is, byteArrayPool);
            } finally {
                // Rewind so the next parser starts reading from the mark, even if this one failed.
                is.reset();
            }
            // Orientation -1 means this parser could not tell, so the next one is asked.
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * Uses the same order and rewinding as the int variant and stops at the first type other than
     * UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) throws IOException {
        // A null stream returns UNKNOWN without asking any parser.
        if (is == null) {
            return ImageType.UNKNOWN;
        }
        // Wrapping replaces only the local reference. The buffer fills from the caller's stream,
        // which is left advanced, not reset.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(MARK_POSITION);
        final int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            final ImageType type;
            try {
                type = parser.getType(is);
            } finally {
                // Rewind so the next parser starts reading from the mark, even if this one failed.
                is.reset();
            }
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageType.UNKNOWN;
    }

    /**
     * In the ByteBuffer variant the buffer is rewound after every parser, even a failing one,
     * instead of using mark and reset.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        }
        // No mark is used here; the finally below puts the buffer's position back after each
        // parser.
        final int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            final ImageType type;
            try {
                type = parser.getType(byteBuffer);
            } finally {
                ByteBufferUtil.rewind(byteBuffer);
            }
            // UNKNOWN from every parser, or an empty list, gives UNKNOWN.
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageType.UNKNOWN;
    }

    // 5MB read limit kept by the mark while the parsers look at the header.
    private static final int MARK_POSITION = 5 * 1024 * 1024;
}
