package unnamed;

import java.util.Comparator;

/**
 * Orders cuts by start, then by end, so the editor can merge neighbouring cuts in one pass.
 */
public final class SectionComparator implements Comparator<AudioEffect2> {
    public static final SectionComparator INSTANCE = new SectionComparator();

    @Override
    public int compare(AudioEffect2 a, AudioEffect2 b) {
        final int byStart = Long.compare(a.start, b.start);
        return byStart != 0 ? byStart : Long.compare(a.end, b.end);
    }
}
