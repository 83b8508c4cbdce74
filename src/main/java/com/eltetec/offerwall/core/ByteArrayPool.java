/*
 * Recycles byte arrays within a total byte budget. Buffers are tracked in two lists, one sorted by
 * length for lookup and one in return order for eviction. Both lists and currentSize must change
 * together, and each method does so under the instance lock.
 */
package com.eltetec.offerwall.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ByteArrayPool {
    protected static final Comparator<byte[]> BUF_COMPARATOR =
            new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            return lhs.length - rhs.length;
        }
    };
    
    private final List<byte[]> buffersByLastUse = new ArrayList<byte[]>();
    
    private final List<byte[]> buffersBySize = new ArrayList<byte[]>(64);

    private int currentSize = 0;

    private final int sizeLimit;
    
    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }
    
    public synchronized byte[] getBuf(int len) {
        for (int i = 0; i < buffersBySize.size(); i++) {
            byte[] buf = buffersBySize.get(i);
            // The size list is ascending, so the first match is the smallest buffer at least len
            // long. It may be longer than len.
            if (buf.length >= len) {
                currentSize -= buf.length;
                buffersBySize.remove(i);
                buffersByLastUse.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }
    
    public synchronized void returnBuf(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        buffersByLastUse.add(buf);
        int pos = Collections.binarySearch(buffersBySize, buf, BUF_COMPARATOR);
        // A negative result encodes the insertion point as -(point) - 1. For example, -3 means
        // insert at index 2, which keeps the list sorted.
        if (pos < 0) {
            pos = -pos - 1;
        }
        buffersBySize.add(pos, buf);
        currentSize += buf.length;
        trim();
    }

    private synchronized void trim() {
        // Evicts the oldest-returned buffers first. With a limit of 4096, returning 3000 and then
        // 2000 bytes gives 5000, so the 3000-byte buffer is dropped and 2000 remains.
        while (currentSize > sizeLimit) {
            byte[] buf = buffersByLastUse.remove(0);
            buffersBySize.remove(buf);
            currentSize -= buf.length;
        }
    }
}
