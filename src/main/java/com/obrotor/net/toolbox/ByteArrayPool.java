/*
 * getBuf and returnBuf share a list kept sorted by length, so getBuf takes the shortest array that
 * fits. Both methods are synchronized, so RequestQueue's worker threads can share one pool.
 */
package com.obrotor.net.toolbox;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps returned byte arrays, up to sizeLimit bytes in all, to hand out again.
 */
public class ByteArrayPool {
    private final List<byte[]> buffers = new ArrayList<byte[]>(); // shortest first
    private final int sizeLimit;
    private int currentSize;

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /** A kept array of at least len bytes (the shortest such), or a new one. */
    public synchronized byte[] getBuf(int len) {
        for (int i = 0; i < this.buffers.size(); i++) {
            byte[] buf = this.buffers.get(i);
            if (buf.length >= len) {
                this.buffers.remove(i);
                // Arrays handed out stop counting toward the limit until they are returned.
                this.currentSize -= buf.length;
                return buf;
            }
        }
        return new byte[len];
    }

    /** Keeps buf if it fits in the limit; null is ignored. */
    public synchronized void returnBuf(byte[] buf) {
        // An array that would push the total over the limit is dropped: with a 4096 limit and 3072
        // bytes held, a 2048-byte array is not kept.
        if (buf == null || this.currentSize + buf.length > this.sizeLimit) {
            return;
        }
        int i = 0;
        // Inserting before the first longer array keeps the list shortest first.
        while (i < this.buffers.size() && this.buffers.get(i).length < buf.length) {
            i++;
        }
        this.buffers.add(i, buf);
        this.currentSize += buf.length;
    }
}
