/*
 * Orders TimestampedItem objects newest first by comparing their timestamps in reverse. For
 * example, 200 sorts before 100 and equal timestamps compare as 0; any other type throws
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class DescendingEpochComparator implements Comparator {
    public static final DescendingEpochComparator INSTANCE = new DescendingEpochComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        TimestampedItem first = (TimestampedItem) o1;
        TimestampedItem second = (TimestampedItem) o2;

        long epoch1 = first.timestamp;
        long epoch2 = second.timestamp;

        return Long.compare(epoch2, epoch1);
    }
}
