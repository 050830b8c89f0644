// Stand-in for an obfuscated name shared by RecyclerView's ChildHelper.Bucket (a bit set of hidden children, chained every 64 bits) and an ads latency logger.
package com.google.android.gms.internal.ads;

public class M0_2 {
    private long data;
    private M0_2 next;

    public M0_2(int kind) {
    }

    public static void v(il trace, String name, long value) {
    }

    private void ensureNext() {
        if (next == null) {
            next = new M0_2(8);
        }
    }

    /** Number of set bits before index (countOnesBefore). */
    public int i(int index) {
        if (next == null) {
            if (index >= 64) {
                return Long.bitCount(data);
            }
            return Long.bitCount(data & ((1L << index) - 1));
        }
        if (index < 64) {
            return Long.bitCount(data & ((1L << index) - 1));
        }
        return next.i(index - 64) + Long.bitCount(data);
    }

    /** Whether bit index is set. */
    public boolean m(int index) {
        if (index >= 64) {
            ensureNext();
            return next.m(index - 64);
        }
        return (data & (1L << index)) != 0;
    }

    /** Inserts a bit at index, shifting the higher bits up. */
    public void n(int index, boolean value) {
        if (index >= 64) {
            ensureNext();
            next.n(index - 64, value);
            return;
        }
        boolean lastBit = (data & 0x8000000000000000L) != 0;
        long mask = (1L << index) - 1;
        long before = data & mask;
        long after = data & ~mask;
        data = before | (after << 1);
        if (value) {
            data |= 1L << index;
        } else {
            data &= ~(1L << index);
        }
        if (lastBit || next != null) {
            ensureNext();
            next.n(0, lastBit);
        }
    }

    /** Removes the bit at index, shifting the higher bits down; returns its old value. */
    public boolean o(int index) {
        if (index >= 64) {
            ensureNext();
            return next.o(index - 64);
        }
        long mask = 1L << index;
        boolean value = (data & mask) != 0;
        data &= ~mask;
        mask = mask - 1;
        long before = data & mask;
        long after = Long.rotateRight(data & ~mask, 1);
        data = before | after;
        if (next != null) {
            if (next.m(0)) {
                data |= 0x8000000000000000L;
            }
            next.o(0);
        }
        return value;
    }

    @Override
    public String toString() {
        return next == null ? Long.toBinaryString(data) : next.toString() + "xx" + Long.toBinaryString(data);
    }
}
