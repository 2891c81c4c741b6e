/*
 * Changes tempo and playback rate of interleaved 16-bit PCM. processSamples consumes frames
 * already at the front of inputBuffer, counted by pendingCount, finds the pitch period by an
 * absolute-difference search, and drops or repeats whole periods by cross-fading them into
 * outputBuffer. When rateRatio is not 1, the frames just produced move to rateBuffer and are
 * linearly resampled back into outputBuffer. Counts, capacities and positions are in frames; array
 * indices multiply them by channels.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzpg;

import java.util.Arrays;

public final class TimeStretcher {
    public final int sampleRate;
    public final int channels;
    public final int minPeriod;
    public final int maxPeriod;

    /**
     * Twice the longest period, so a period and the one after it always fit; at 44100 Hz minPeriod
     * is 110, maxPeriod 678 and overlapLength 1356.
     */
    public final int overlapLength;
    public final short[] averages;

    public int inputCapacity;
    public short[] inputBuffer;

    public int outputCapacity;
    public short[] outputBuffer;

    public int pendingCount;
    public int outputCount;
    /**
     * Frames in rateBuffer not yet resampled; one is kept between calls as the left neighbour for
     * interpolation.
     */
    public int rateOutputCount;

    public int rateCapacity;
    public short[] rateBuffer;

    public float tempoRatio;
    public float rateRatio;
    /**
     * Frames still to copy unchanged before the next period search; this may carry over into the
     * next call.
     */
    public int skipRemaining;
    public int prevBestAverage;

    public int bestAverageDiff;
    public int worstAverageDiff;

    /**
     * Input and output frame counters of the resampler within one cycle of originalSampleRate
     * input frames, reset together so their products stay small.
     */
    public int rateIndex;
    public int rateSubIndex;
    public int lastPeriod;

    public TimeStretcher(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;

        // Shortest pitch period searched, for 400 Hz.
        minPeriod = sampleRate / 400;
        // Longest pitch period searched, for 65 Hz.
        maxPeriod = sampleRate / 65;
        overlapLength = maxPeriod * 2;
        averages = new short[overlapLength];
        inputCapacity = overlapLength;
        inputBuffer = new short[overlapLength * channels];
        outputCapacity = overlapLength;
        outputBuffer = new short[overlapLength * channels];
        rateCapacity = overlapLength;
        rateBuffer = new short[overlapLength * channels];
        rateIndex = 0;
        rateSubIndex = 0;
        lastPeriod = 0;
        tempoRatio = 1f;
        rateRatio = 1f;
    }

    /**
     * Cross-fades count frames per channel from a into b, offsets in frames: count 4 with a at 100
     * and b at 0 gives 100, 75, 50, 25; count 0 writes nothing.
     */
    public static void blend(int count, int channels, short[] out, int outOffset, short[] a, int aOffset, short[] b, int bOffset) {
        for (var i = 0; i < channels; i++) {
            var dstIdx = outOffset * channels + i;
            var bdx = bOffset * channels + i;
            var adx = aOffset * channels + i;

            for (var k = 0; k < count; k++) {
                // Linear blend of [a, b]
                out[dstIdx] = (short) ((a[adx] * (count - k) + b[bdx] * k) / count);
                dstIdx += channels;
                adx += channels;
                bdx += channels;
            }
        }
    }

    /**
     * Picks the period in [min, max] whose samples best match those one period later, by absolute
     * difference per sample, and records best and worst averages. It steps one array entry at a
     * time up to position + 2 * max, so it needs mono data, and min must not exceed max, or
     * bestPeriod stays 0 as a divisor.
     */
    public final int findBestPeriod(short[] buffer, int position, int min, int max) {
        // bestPeriod 0 and minDiff 1 make the first period tested the best, since diff * 0 <
        // period; maxDiff 0 makes any nonzero difference the first worst.
        int bestPeriod = 0;
        int worstPeriod = 255;
        var minDiff = 1;
        var maxDiff = 0;

        position *= channels;

        for (var period = min; period <= max; period++) {
            var diff = 0;

            for (var i = 0; i < period; i++) {
                var s1 = buffer[position + i];
                var s2 = buffer[position + i + period];
                diff += s1 >= s2 ? s1 - s2 : s2 - s1;
            }

            // Compare average differences per sample without dividing.
            if (diff * bestPeriod < minDiff * period) {
                minDiff = diff;
                bestPeriod = period;
            }
            if (diff * worstPeriod > maxDiff * period) {
                maxDiff = diff;
                worstPeriod = period;
            }
        }

        bestAverageDiff = minDiff / bestPeriod;
        worstAverageDiff = maxDiff / worstPeriod;

        return bestPeriod;
    }

    public final void putSamples(short[] input, int position, int numSamples) {
        ensureOutputCapacity(numSamples);

        System.arraycopy(input, position * channels, outputBuffer, outputCount * channels, numSamples * channels);
        outputCount += numSamples;
    }

    /**
     * Grows by half the capacity plus the request, keeping contents: capacity 1356, outputCount
     * 1300 and request 200 give target 1500, so capacity becomes 1356 + 678 + 200 = 2234.
     */
    public final void ensureOutputCapacity(int minAdditional) {
        final var target = outputCount + minAdditional;
        if (target > outputCapacity) {
            outputCapacity += (outputCapacity / 2 + minAdditional);
            outputBuffer = Arrays.copyOf(outputBuffer, outputCapacity * channels);
        }
    }

    public final void ensureInputCapacity(int minAdditional) {
        final var target = pendingCount + minAdditional;
        if (target > inputCapacity) {
            inputCapacity += (inputCapacity / 2 + minAdditional);
            inputBuffer = Arrays.copyOf(inputBuffer, inputCapacity * channels);
        }
    }

    /**
     * Fills averages with the mean of each group of period frames, channels pooled, from frame
     * position; at 44100 Hz with period 11 that is 1356 / 11 = 123 values, enough for a coarse
     * search up to 61.
     */
    public final void calculateAverages(short[] samples, int position, int period) {
        final var num = overlapLength / period;
        final var len = period * channels;
        final var offset = position * channels;
        for (var i = 0; i < num; i++) {
            var sum = 0;
            for (var j = 0; j < len; j++) {
                sum += samples[i * (len) + offset + j];
            }

            final var avg = sum / len;
            averages[i] = (short) avg;
        }
    }

    public final void processSamples() {
        final var originalOutputCount = outputCount;
        // Input frames per output frame of the tempo stage: tempo 1.5 with rate 1 gives 1.5, three
        // frames read for every two written.
        final var ratio = tempoRatio / rateRatio;
        if (ratio > 1.00001d || ratio < 0.99999d) {
            // With fewer than overlapLength frames pending nothing is done; they wait for more
            // input, and the rate stage sees no new output.
            if (pendingCount >= overlapLength) {
                var diff = 0;
                var position = 0;

                // Each pass reads at most overlapLength frames from position, and the loop repeats
                // while another full window remains.
                do {
                    if (skipRemaining > 0) {
                        // Copy through the samples left over from the previous period adjustment.
                        var toCopy = Math.min(overlapLength, skipRemaining);
                        putSamples(inputBuffer, position, toCopy);
                        skipRemaining -= toCopy;
                        position += toCopy;
                    } else {
                        final var samples = inputBuffer;
                        // Downsampling step for the coarse period search: sampleRate / 4000, at least 1.
                        final var estimationStride = sampleRate > 4000 ? sampleRate / 4000 : 1;

                        int bestPeriod;
                        if (channels == 1 && estimationStride == 1) {
                            // Mono without downsampling: search the samples directly.
                            bestPeriod = findBestPeriod(samples, position, minPeriod, maxPeriod);
                        } else {
                            // Coarse search on averages of estimationStride samples each.
                            calculateAverages(inputBuffer, position, estimationStride);

                            // At 44100 Hz the stride is 11, so periods 10 to 61 are searched in
                            // averages.
                            bestPeriod = findBestPeriod(averages, 0, minPeriod / estimationStride, maxPeriod / estimationStride);

                            if (estimationStride != 1) {
                                // Refine around the coarse estimate at full resolution.
                                final var periodF = bestPeriod * estimationStride;
                                // The fine search spans four strides either side, clamped: coarse
                                // 20 at stride 11 gives 220, searched from 176 to 264.
                                var lowPeriod = periodF - (estimationStride << 2);
                                var highPeriod = periodF + (estimationStride << 2);
                                lowPeriod = lowPeriod < minPeriod ? minPeriod : lowPeriod;
                                highPeriod = highPeriod > maxPeriod ? maxPeriod : highPeriod;
                                if (channels == 1) {
                                    bestPeriod = findBestPeriod(inputBuffer, position, lowPeriod, highPeriod);
                                } else {
                                    calculateAverages(inputBuffer, position, 1);
                                    bestPeriod = findBestPeriod(averages, 0, lowPeriod, highPeriod);
                                }
                            }
                        }

                        // Reuse the previous period when the new estimate is not clearly better.
                        var useLastPeriod = bestAverageDiff != 0
                                && lastPeriod != 0
                                && worstAverageDiff <= bestAverageDiff * 3
                                && bestAverageDiff << 1 > prevBestAverage * 3;

                        // Example: previous best 10, new best 16, worst 40; 40 <= 48 and 32 > 30,
                        // so lastPeriod is used.
                        final var periodFinal = useLastPeriod ? lastPeriod : bestPeriod;
                        prevBestAverage = bestAverageDiff;
                        lastPeriod = bestPeriod;

                        if (ratio > 1.0d) {
                            // Speed up: blend two periods into one.
                            var numAdditional = 0;
                            if (ratio >= 2.0f) {
                                // Writes numAdditional frames for numAdditional + period read:
                                // ratio 3 with period 100 gives 50 written from 150 read.
                                numAdditional = (int) (periodFinal / (ratio - 1.0f));
                            } else {
                                // Pass the following samples through unchanged.
                                skipRemaining = (int) ((2.0f - ratio) * periodFinal / (ratio - 1.0f));
                                numAdditional = periodFinal;
                            }

                            ensureOutputCapacity(numAdditional);
                            // The fade runs from the current period into the next and ends where
                            // position lands, so both joins continue the input.
                            blend(numAdditional, channels, outputBuffer, outputCount, samples, position, samples, position + periodFinal);
                            outputCount += numAdditional;
                            position += (numAdditional + periodFinal);
                        } else {
                            // Slow down: copy one period, then blend it with the next.
                            int numAdditional = 0;
                            if (ratio < 0.5f) {
                                // Ratio 0.25 with period 120: 40 extra frames, so 40 frames read
                                // give 160 written.
                                numAdditional = (int) (periodFinal * ratio / (1.0f - ratio));
                            } else {
                                // Pass the following samples through unchanged.
                                skipRemaining = (int) (((2.0f * ratio) - 1.0f) * periodFinal / (1.0f - ratio));
                                numAdditional = periodFinal;
                            }

                            int numWritten = numAdditional + periodFinal;
                            ensureOutputCapacity(numWritten);

                            // In both cases, the first period is always written.
                            System.arraycopy(samples, position * channels, outputBuffer, outputCount * channels, periodFinal * channels);

                            // The fade starts on the frame that follows the copied period and ends
                            // beside the new position, so the repeated stretch joins smoothly at
                            // both ends.
                            blend(numAdditional, channels, outputBuffer, outputCount + periodFinal, samples, position + periodFinal, samples, position);

                            outputCount += numWritten;
                            position += numAdditional;
                        }
                    }
                } while (position + overlapLength <= pendingCount);

                // Move the unprocessed samples to the front of the input buffer.
                diff = pendingCount - position;
                final var h = inputBuffer;
                System.arraycopy(h, position * channels, h, 0, channels * diff);
                pendingCount = diff;
            }
        } else {
            final var numSamplesToCopy = pendingCount;
            putSamples(inputBuffer, 0, numSamplesToCopy);
            pendingCount = 0;
        }

        // Now the rate calculation.
        if (rateRatio != 1.0f && outputCount != originalOutputCount) {
            // At 44100 Hz with rateRatio 2, the rates 22050 and 44100 halve twice to 5512 and
            // 11025, about one output frame per two input frames.
            var sampleRateAdjusted = (int) (sampleRate / rateRatio);
            var originalSampleRate = sampleRate;

            // Halve both rates until they fit, keeping the products below small.
            while (sampleRateAdjusted > 16384 || originalSampleRate > 16384) {
                sampleRateAdjusted /= 2;
                originalSampleRate /= 2;
            }

            final var addCount = outputCount - originalOutputCount;

            // Grow the rate buffer if needed.
            final var target = rateOutputCount + addCount;
            if (target > rateCapacity) {
                rateCapacity += (rateCapacity / 2 + addCount);
                rateBuffer = Arrays.copyOf(rateBuffer, rateCapacity * channels);
            }

            final var buffer = outputBuffer;
            // New frames move to rateBuffer and outputCount rewinds, so resampled frames overwrite
            // them in outputBuffer.
            System.arraycopy(buffer, originalOutputCount * channels, rateBuffer, rateOutputCount * channels, channels * addCount);
            outputCount = originalOutputCount;
            rateOutputCount += addCount;

            var i = 0;
            while (i < rateOutputCount - 1) {
                // Emits output frames while output time rateSubIndex / sampleRateAdjusted is
                // before input time (rateIndex + 1) / originalSampleRate, cross-multiplied; with
                // originalSampleRate 2 and sampleRateAdjusted 1, every second input frame yields
                // one output.
                while ((rateIndex + 1) * sampleRateAdjusted > rateSubIndex * originalSampleRate) {
                    ensureOutputCapacity(1);
                    for (var channel = 0; channel < channels; channel++) {
                        final var outputIdx = outputCount * channels + channel;

                        int index1 = (i * channels) + channel;
                        int index2 = ((i + 1) * channels) + channel;

                        final var v1 = rateBuffer[index1];
                        final var v2 = rateBuffer[index2];

                        // Linear interpolation between the two neighbouring samples.
                        final int lower = (rateSubIndex * originalSampleRate) - (rateIndex * sampleRateAdjusted);
                        final int upper = ((rateIndex + 1) * sampleRateAdjusted) - (rateSubIndex * originalSampleRate);

                        // lower and upper are the output's distances from frames i and i + 1 and
                        // sum to sampleRateAdjusted, so the nearer frame weighs more.
                        final var value = ((v2 * lower) + (v1 * upper)) / (upper + lower);
                        outputBuffer[outputIdx] = (short) value;
                    }

                    rateSubIndex++;
                    outputCount++;
                }

                rateIndex++;
                // After a full cycle of originalSampleRate input frames, exactly
                // sampleRateAdjusted outputs are due, which is what is passed to zzpg.checkState
                // before both counters reset.
                if (rateIndex == originalSampleRate) {
                    rateIndex = 0;
                    zzpg.checkState(rateSubIndex == sampleRateAdjusted);
                    rateSubIndex = 0;
                }

                i++;
            }

            // The frame at i, normally the last, stays at the front of rateBuffer as the left
            // neighbour for the next call.
            final var remaining = rateOutputCount - i;
            if (remaining != 0) {
                System.arraycopy(rateBuffer, i * channels, rateBuffer, 0, remaining * channels);
                rateOutputCount -= i;
            }
        }
    }
}
