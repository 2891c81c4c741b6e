package unnamed;

/**
 * One cut of a recording being edited: the span from start to end, in milliseconds on the
 * original (uncut) timeline. Cut arrays are kept sorted by start and free of overlaps by the
 * editor, and playback skips each span once.
 */
public final class AudioEffect2 {
    public final long start;
    public final long end;

    /**
     * The constructor does not check that start comes before end; the editor drops empty cuts.
     */
    public AudioEffect2(long start, long end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Length of the cut in milliseconds; an empty or reversed cut counts as 0.
     */
    public long length() {
        return Math.max(0L, end - start);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioEffect2)) {
            return false;
        }
        AudioEffect2 other = (AudioEffect2) o;
        return start == other.start && end == other.end;
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(start) + Long.hashCode(end);
    }

    @Override
    public String toString() {
        // Example: start 1000 and end 2500 give "[1000, 2500]".
        return "[" + start + ", " + end + "]";
    }
}
