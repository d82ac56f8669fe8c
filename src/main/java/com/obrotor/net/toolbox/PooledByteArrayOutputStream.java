/*
 * Backs a ByteArrayOutputStream with buffers borrowed from a ByteArrayPool: each growth swaps in a
 * larger pooled buffer and returns the old one.
 */
package com.obrotor.net.toolbox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * An output stream whose buffer comes from a ByteArrayPool and goes back to it when it grows or closes.
 */
public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    private final ByteArrayPool pool;

    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // A size of 100 still asks the pool for 256 bytes.
        this.buf = this.pool.getBuf(Math.max(size, 256));
    }

    private void ensureCapacity(int minCapacity) {
        if(this.count + minCapacity > this.buf.length) {
            // Asks for twice the needed size: with 250 bytes in a 256-byte buffer, writing 10 more
            // requests 520, and the 250 bytes are copied across before the old buffer goes back.
            byte[] newbuf = this.pool.getBuf((this.count + minCapacity) * 2);
            System.arraycopy(this.buf, 0, newbuf, 0, this.count);
            this.pool.returnBuf(this.buf);
            this.buf = newbuf;
        }
    }

    @Override
    public void close() throws IOException {
        this.pool.returnBuf(this.buf);
        // The buffer belongs to the pool after this, so the stream must not be written again.
        this.buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        this.pool.returnBuf(this.buf);
    }

    @Override
    public synchronized void write(int b) {
        this.ensureCapacity(1);
        super.write(b);
    }

    @Override
    public synchronized void write(byte[] bytes, int offset, int length) {
        this.ensureCapacity(length);
        super.write(bytes, offset, length);
    }
}
