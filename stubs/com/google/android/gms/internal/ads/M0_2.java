// Stand-in for an obfuscated name shared by RecyclerView's ChildHelper.Bucket (a 64-bit flag set with a chained next bucket) and an ads latency logger.
package com.google.android.gms.internal.ads;

public class M0_2 {
    public long mData;
    public M0_2 next;

    public M0_2(int kind) {
    }

    public static void v(il trace, String name, long value) {
    }

    private void ensureNext() {
        if (next == null) {
            next = new M0_2(8);
        }
    }

    /** Clears bit i. */
    public void i(int index) {
        if (index >= 64) {
            if (next != null) {
                next.i(index - 64);
            }
        } else {
            mData &= ~(1L << index);
        }
    }

    /** Number of set bits below index. */
    public int m(int index) {
        if (next == null) {
            if (index >= 64) {
                return Long.bitCount(mData);
            }
            return Long.bitCount(mData & ((1L << index) - 1));
        }
        if (index < 64) {
            return Long.bitCount(mData & ((1L << index) - 1));
        }
        return next.m(index - 64) + Long.bitCount(mData);
    }

    /** Inserts a bit at index, shifting the higher bits up. */
    public void n(int index, boolean value) {
        if (index >= 64) {
            ensureNext();
            next.n(index - 64, value);
            return;
        }
        boolean lastBit = (mData & 0x8000000000000000L) != 0;
        long mask = (1L << index) - 1;
        long before = mData & mask;
        long after = mData & ~mask;
        mData = before | (after << 1);
        if (value) {
            mData |= 1L << index;
        } else {
            mData &= ~(1L << index);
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
        boolean value = (mData & mask) != 0;
        mData &= ~mask;
        mask = mask - 1;
        long before = mData & mask;
        long after = Long.rotateRight(mData & ~mask, 1);
        mData = before | after;
        if (next != null) {
            if (next.get(0)) {
                mData |= 0x8000000000000000L;
            }
            next.o(0);
        }
        return value;
    }

    public boolean get(int index) {
        if (index >= 64) {
            ensureNext();
            return next.get(index - 64);
        }
        return (mData & (1L << index)) != 0;
    }

    @Override
    public String toString() {
        return next == null ? Long.toBinaryString(mData) : next.toString() + "xx" + Long.toBinaryString(mData);
    }
}
