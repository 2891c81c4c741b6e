/*
 * Iterates an arithmetic progression from first toward last by step, for Kotlin's IntIterator.
 * hasNext is settled once in the constructor and only turns false when nextInt returns the final
 * element.
 */
package unnamed;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class SteppedIntIterator extends IntIterator {
    public final int finalElement;
    public boolean hasNext;
    public int next;
    public final int step;

    public SteppedIntIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        boolean z = true;
        // An empty range starts with hasNext false and next parked at last; a range is empty when
        // first is above last for a positive step, or below it for a zero or negative step.
        if (step > 0) {
            if (first > last) {
                z = false;
            }
        } else if (first < last) {
            z = false;
        }
        this.hasNext = z;
        this.next = !z ? last : first;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // The end is found only by exact equality, so last must be reachable from first in whole
        // steps. E.g. 1,7,3 yields 1, 4, then 7 clears hasNext, and a further call throws
        // NoSuchElementException.
        if (value == this.finalElement) {
            if (this.hasNext) {
                this.hasNext = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + value;
        }
        return value;
    }
}
