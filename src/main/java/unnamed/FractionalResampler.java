/*
 * Downsamples 16-bit samples in place by a fractional ratio, averaging each window of ratio inputs
 * into one output. carry and error hold the partial sum and the window edge between read calls.
 */
package unnamed;

public class FractionalResampler extends ShortArrayReader {
    public final double ratio;
    public double error;
    public int carry;

    public FractionalResampler(double ratio) {
        this.ratio = ratio;
    }

    @Override
    public int read(short[] shorts, int count) {
        // With ratio 2.5 and error 0, t2 starts at 2.5. Samples 0 and 1 accumulate, then sample 2
        // is split in half, which emits (s0+s1+0.5*s2)/2.5 and carries 0.5*s2.
        double t2 = ratio - error;
        int c2 = carry;
        int sh = 0;
        for (int i = 0; i < count; ++i) {
            int p = (int) t2;
            if (i == p) {
                double w2 = t2 - p;
                double w1 = 1.0 - w2;
                t2 += ratio;
                int c1 = c2;
                c2 = (int) (shorts[i] * w1);
                shorts[sh++] = (short) ((int) (c1 + shorts[i] * w2) / ratio);
            } else {
                c2 += shorts[i];
            }
        }
        if (t2 == count) {
            shorts[sh++] = (short) (c2 / ratio);
            c2 = 0;
            t2 += ratio;
        }
        carry = c2;
        error = ratio - (t2 - count);
        return sh;
    }
}
