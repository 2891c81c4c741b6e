/*
 * Bridges Java code to a native LAME MP3 encoder. Loading the class loads two native libraries,
 * and each constructor asks the native side for an encoder and keeps the returned handle. The
 * static native methods take that handle to encode PCM samples (as separate left and right arrays
 * or as one interleaved array) into a caller-supplied byte buffer, and to flush. Each call gets
 * the handle from construction until close() releases the native encoder and sets the handle to 0.
 * finalize() releases an encoder that was never closed.
 */
package com.brinevan.audio.codec.mp3;

import androidx.annotation.NonNull;

import java.io.Closeable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import unnamed.Logger2;
import unnamed.StringHelper;

public final class LameWrapper implements Closeable {
    static {
        // Both libraries load once, when the class is initialised, so they are in place before any
        // native method here can run.
        System.loadLibrary("mp3lame");
        System.loadLibrary("mp3lamewrapper");
    }

    /**
     * 0 means no native encoder; a constructed object holds a non-zero value until close() resets
     * it.
     */
    public long encoderHandle = 0;

    public LameWrapper(int inputSampleRateHz, int inputChannelCount, int outputBitRate, int quality) {
        encoderHandle = initializeEncoder(inputSampleRateHz, inputChannelCount, outputBitRate, quality);
        // A zero handle means native setup failed, so the constructor throws rather than return an
        // object without an encoder.
        if (encoderHandle == 0) {
            throw new RuntimeException("Could not initialize LAME encoder");
        }
    }

    public static native long initializeEncoder(int inputSampleRateHz, int inputChannelCount, int outputBitRate, int quality);

    public LameWrapper(int inputSampleRateHz, int inputChannelCount, int outputBitRate, int quality,
                       @NonNull String artist, @NonNull String genre, @NonNull Date date) {
        Objects.requireNonNull(artist, "artist");
        Objects.requireNonNull(genre, "genre");
        Objects.requireNonNull(date, "recordingTime");

        // ID3v2 recording time (TDRC) in UTC
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        // The UTC zone makes the stamp independent of the device zone; the pattern has no zone
        // suffix, so the string is only correct when read as UTC.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String recordingDate = dateFormat.format(date);

        // Year for the ID3 tags
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        final String year = String.valueOf(calendar.get(Calendar.YEAR));

        // The year goes in as its own argument, and the recording time goes in with a "TDRC="
        // prefix.
        encoderHandle = initializeEncoderWithId3Tags(inputSampleRateHz,
                                                     inputChannelCount,
                                                     outputBitRate,
                                                     quality,
                                                     artist,
                                                     genre,
                                                     year,
                                                     StringHelper.concatStrings("TDRC=", recordingDate));
        if (encoderHandle == 0) {
            throw new RuntimeException("Could not initialize LAME encoder");
        }
    }

    public static native long initializeEncoderWithId3Tags(int inputSampleRateHz, int inputChannelCount, int outputBitRate, int quality,
                                                           String artist, String genre, String year,
                                                           String recordingDate);

    public static native int encodeSamples(long encoderHandle, short[] left, short[] right, int numSamplesPerChannel, int outBufferLength, byte[] outMp3buf);

    public static native int encodeSamplesInterleaved(long encoderHandle, short[] buffer_l, int numSamplesPerChannel, int outBufferLength, byte[] outMp3buf);

    public static native int flush(long encoderHandle, byte[] outMp3buf);

    public static native int close(long encoderHandle);

    @Override
    public void close() {
        // Calling close() again after a successful close throws here, because the handle is then
        // 0.
        if (encoderHandle == 0) {
            throw new IllegalStateException("LAME not initialized");
        }
        // Native failures are logged but not rethrown, so the handle is still cleared below even
        // when release fails.
        try {
            final int result = close(encoderHandle);
            if (result < 0) {
                Logger2.logError("Could not close Lame encoder; result code: " + result);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        encoderHandle = 0;
    }

    @Override
    public void finalize() throws Throwable {
        // The check keeps finalize() from hitting the IllegalStateException on objects the caller
        // already closed.
        if (encoderHandle != 0) {
            close();
        }
        super.finalize();
    }
}
