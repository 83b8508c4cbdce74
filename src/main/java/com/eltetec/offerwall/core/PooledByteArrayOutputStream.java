/*
 * Byte stream that takes its buffers from a ByteArrayPool and returns them when it grows, closes
 * or is finalized. Each write first calls ensureCapacity, which swaps in a larger pooled buffer
 * and copies the bytes already written before the superclass appends the new ones.
 */
package com.eltetec.offerwall.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A variation of {@link java.io.ByteArrayOutputStream} that uses a pool of byte[] buffers instead
 * of always allocating them fresh, saving on heap churn.
 */
public class PooledByteArrayOutputStream extends ByteArrayOutputStream {

    private static final int DEFAULT_BUFFER_SIZE = 256;

    private final ByteArrayPool pool;

    public PooledByteArrayOutputStream(ByteArrayPool pool) {
        this(pool, DEFAULT_BUFFER_SIZE);
    }

    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;

        // The stream asks for at least 256 bytes, even when a smaller size is given.
        buf = this.pool.getBuf(Math.max(size, DEFAULT_BUFFER_SIZE));
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);

        super.write(oneByte);
    }

    private void ensureCapacity(int newBytes) {
        final int INITIAL_SIZE = 2;

        int writeIndex = count + newBytes;

        if (writeIndex <= buf.length) {
            return;
        }

        // Asks for twice the needed size so that a run of small writes doesn't grow the buffer on
        // every call; for example, 300 bytes written plus 10 new requests 620.
        final byte[] newBuf = pool.getBuf(writeIndex * INITIAL_SIZE);

        System.arraycopy(buf, 0, newBuf, 0, count);

        // The old buffer goes back to the pool only after its contents have been copied.
        pool.returnBuf(buf);

        buf = newBuf;
    }

    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);

        buf = null;

        super.close();
    }

    @Override
    public void finalize() {
        pool.returnBuf(buf);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);

        super.write(buffer, offset, len);
    }
}
