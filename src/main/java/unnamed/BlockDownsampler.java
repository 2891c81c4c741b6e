/*
 * Averages each run of blockSize input samples into one output sample, in place. The sum and count
 * of a block left unfinished at the end of one read are carried into the next.
 */
package unnamed;

/**
 * ShortArrayReader that replaces each block of samples by its average.
 */
public class BlockDownsampler extends ShortArrayReader {
    public int residual;
    public int phase;
    public final int blockSize;

    public BlockDownsampler(int blockSize) {
        this.blockSize = blockSize;
    }

    @Override
    public int read(short[] frames, int count) {
        // Here j is the index that completes the current block. For blockSize 4, phase 0 and count
        // 10, blocks complete at indices 3 and 7, and samples 8 and 9 stay in the sum.
        int j = blockSize - phase - 1;
        int x = residual;
        int k = 0;
        for (int i = 0; i < count; i++) {
            if (i == j) {
                j += blockSize;
                // Output index k never passes i, so each write lands on a sample already read.
                // Integer division truncates the average toward zero.
                frames[k++] = (short) ((x + frames[i]) / blockSize);
                x = 0;
            } else {
                x += frames[i];
            }
        }
        residual = x;
        // Continuing the example, j ends at 11, so phase becomes 4 - (11 - 9) = 2, which is the
        // number of samples already summed.
        phase = blockSize - (j - (count - 1));
        return k;
    }
}
