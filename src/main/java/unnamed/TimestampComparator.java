/*
 * Sorts TimestampedItem objects by ascending timestamp using Long.compare; INSTANCE is a shared
 * comparator that holds no state, and other types throw ClassCastException.
 */
package unnamed;

public final class TimestampComparator implements java.util.Comparator {
  public static final TimestampComparator INSTANCE = new TimestampComparator();



    @Override
    public final int compare(Object a, Object b) {
        TimestampedItem m1 = (TimestampedItem) a;
        TimestampedItem m2 = (TimestampedItem) b;

        return Long.compare(m1.timestamp, m2.timestamp);
    }
}
