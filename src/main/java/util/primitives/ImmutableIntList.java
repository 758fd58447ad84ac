/*
 * Presents a window [start, end) of an int array as a List of Integer values without copying.
 * Reads, searches, equality and hashing walk the window through start as an offset. Positions used
 * by callers run from 0 to size()-1 and are shifted by start to reach the array. subList returns
 * another view on the same array, and set writes into that array, so a write shows up in every
 * view that covers the same slot.
 */
package util.primitives;

import java.util.Objects;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * Fields are public and the array reference is shared, so the list's contents follow any change
 * made to the array from outside.
 */
public final class ImmutableIntList extends AbstractList implements RandomAccess, Serializable {
    public final int[] array;
    public final int start;
    public final int end;

    public ImmutableIntList(int start, int end, int[] array) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    /**
     * Non-Integer arguments, including null, simply yield false. The scan compares raw ints over
     * the window only, ignoring array slots outside it.
     */
    public final boolean contains(Object obj) {
        if (obj instanceof Integer) {
            int i = ((Integer) obj).intValue();
            for (int index = this.start; index < this.end; index++) {
                if (this.array[index] == i) {
                    if (index != -1) {
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ImmutableIntList)) {
            // Other lists go through AbstractList.equals, which compares element by element
            // through iterators.
            return super.equals(obj);
        }
        ImmutableIntList other = (ImmutableIntList) obj;
        int size = size();
        if (other.size() != size) {
            return false;
        }
        // Both windows are compared by offset from their own start, so lists over different arrays
        // or regions are equal when their values match.
        for (int index = 0; index < size; index++) {
            if (this.array[this.start + index] != other.array[other.start + index]) {
                return false;
            }
        }
        return true;
    }

    public final Object get(int i) {
        // Objects.checkIndex throws IndexOutOfBoundsException for i below 0 or at least size().
        Objects.checkIndex(i, size());
        return Integer.valueOf(this.array[this.start + i]);
    }

    /**
     * Follows the List.hashCode formula, since an Integer's hash is its value, so it agrees with
     * other lists holding the same numbers. For the window [1, 2]: 1*31+1 = 32, then 32*31+2 =
     * 994.
     */
    public final int hashCode() {
        int i = 1;
        for (int index = this.start; index < this.end; index++) {
            i = (i * 31) + this.array[index];
        }
        return i;
    }

    public final int indexOf(Object obj) {
        if (obj instanceof Integer) {
            int i = ((Integer) obj).intValue();
            int index = this.start;
            int result = -1;
            while (true) {
                if (index >= this.end) {
                    index = -1;
                    break;
                } else if (this.array[index] == i) {
                    break;
                } else {
                    index++;
                }
            }
            // The array index found is turned back into a list position. With start 2 over {9, 9,
            // 5, 7} and end 4, the value 7 sits at array index 3 and is reported as 1.
            if (index >= 0) {
                result = index - this.start;
            }
            return result;
        }
        return -1;
    }

    public final boolean isEmpty() {
        return false;
    }

    /**
     * Scans backward from end-1 so the last match in the window wins; the result is shifted by
     * start just as indexOf does.
     */
    public final int lastIndexOf(Object obj) {
        if (obj instanceof Integer) {
            int i = ((Integer) obj).intValue();
            int index = this.end - 1;
            while (true) {
                if (index < this.start) {
                    index = -1;
                    break;
                } else if (this.array[index] == i) {
                    break;
                } else {
                    index--;
                }
            }
            return index >= 0 ? index - this.start : -1;
        }
        return -1;
    }

    public final Object set(int i, Object obj) {
        Integer num = (Integer) obj;
        // The bounds check runs before anything is read or written, so a bad index leaves the
        // array untouched.
        Objects.checkIndex(i, size());
        int[] values = this.array;
        int position = this.start + i;
        int previous = values[position];
        // A null value fails here with a NullPointerException before the write, so the slot keeps
        // its old value; a non-Integer already failed at the cast above.
        num.getClass();
        values[position] = num.intValue();
        return Integer.valueOf(previous);
    }

    public final int size() {
        return this.end - this.start;
    }

    /**
     * Bounds are checked against this view's size, and the new view is shifted by this view's
     * start. With start 3, subList(1, 4) covers array indices 4 to 6 of the same array.
     */
    public final List subList(int i, int toIndex) {
        Objects.checkFromToIndex(i, toIndex, size());
        // An empty range returns the shared empty list instead of a zero-length view.
        if (i == toIndex) {
            return Collections.emptyList();
        }
        int[] values = this.array;
        int offset = this.start;
        return new ImmutableIntList(i + offset, offset + toIndex, values);
    }

    public final String toString() {
        // The buffer is presized at about five characters per element, covering a short number and
        // its ", " separator.
        StringBuilder builder = new StringBuilder((size() * 5));
        builder.append('[');
        int[] values = this.array;
        int i = this.start;
        // The first element is written before the loop so that separators go only between
        // elements.
        builder.append(values[i]);
        for (int index = i + 1; index < this.end; index++) {
            builder.append(", ");
            builder.append(this.array[index]);
        }
        builder.append(']');
        return builder.toString();
    }
}
