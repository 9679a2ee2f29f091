/*
 * Keeps a growing sequence of bits packed into int words, filled only at the end. addBit sets the
 * next bit and addBits appends several; both first grow the word array when needed. Bit i lives in
 * word i/32 at position i%32, counted from the least significant bit. size counts the appended
 * bits, while the array may hold more.
 */
package util.bits;

import java.util.Arrays;

public final class BitArray implements Cloneable {
    public int[] bits;
    /**
     * Bits past size in the last word stay zero as long as only the append methods write to the
     * array.
     */
    public int size;

    public BitArray() {
        this.size = 0;
        this.bits = new int[1];
    }

    // Leaves the fields unset; clone() fills them in.
    public BitArray(int ignored) {}

    public final void addBit(boolean input) {
        ensureCapacity(this.size + 1);
        if (input) {
            int[] words = this.bits;
            int index = this.size;
            // For example, index 37 goes to word 1 at bit 5, so word 1 is ORed with 32. Clear bits
            // need no write because new words start at zero.
            words[index / 32] = (1 << (index & 31)) | words[index / 32];
        }
        this.size++;
    }

    public final void addBits(int value, int numOfBits) {
        if (numOfBits < 0 || numOfBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        // Growing once up front means addBit's own capacity check finds room for each bit.
        ensureCapacity(this.size + numOfBits);
        // Bits are taken from the highest of the low numOfBits bits downward, so addBits(5, 3)
        // appends 1, 0, 1 in that order. Any higher bits of value are ignored.
        for (int numBitsLeft = numOfBits; numBitsLeft > 0; numBitsLeft--) {
            addBit(((value >> (numBitsLeft - 1)) & 1) == 1);
        }
    }

    public final void ensureCapacity(int capacity) {
        if (capacity > this.bits.length * 32) {
            // The new length is the rounded-up word count, so 33 bits gives 2 words. No headroom
            // is added, so appending one bit at a time reallocates each time a word boundary is
            // crossed.
            int[] newBits = new int[((capacity + 31) / 32)];
            int[] oldBits = this.bits;
            System.arraycopy(oldBits, 0, newBits, 0, oldBits.length);
            this.bits = newBits;
        }
    }

    @Override
    public final Object clone() {
        // Copying the word array lets the clone's bits change independently of the original.
        int[] bitsClone = this.bits.clone();
        int bitCount = this.size;
        BitArray result = new BitArray(0);
        result.bits = bitsClone;
        result.size = bitCount;
        return result;
    }

    public final boolean getBit(int index) {
        return (this.bits[index / 32] & (1 << (index & 31))) != 0;
    }

    public final int getSizeInBytes() {
        // Rounds up to whole bytes, so 9 bits gives 2.
        return (this.size + 7) / 8;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof BitArray)) {
            return false;
        }
        BitArray other = (BitArray) o;
        return this.size == other.size && Arrays.equals(this.bits, other.bits);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bits) + (this.size * 31);
    }

    @Override
    public final String toString() {
        // The capacity allows one character per bit plus one space per group of 8. For example, 10
        // bits with bits 0 and 9 set print as " X....... .X".
        StringBuilder result = new StringBuilder((this.size / 8) + this.size + 1);
        for (int i = 0; i < this.size; i++) {
            if ((i & 7) == 0) {
                result.append(' ');
            }
            result.append(getBit(i) ? 'X' : '.');
        }
        return result.toString();
    }
}
