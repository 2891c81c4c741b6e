package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.PowerManager;
import android.provider.DocumentsContract;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.brinevan.easyvoicerecorder.plugin.PluginFireReceiver;
import com.brinevan.easyvoicerecorder.plugin.PluginFireService;
import com.brinevan.easyvoicerecorder.receiver.ShareIntentSender;
import com.brinevan.easyvoicerecorder.service.PlaybackService;
import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;
import com.brinevan.easyvoicerecorder.ui.plugin.PluginToggleRecordingActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.jimurecord.phoenix.R;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.Collator;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * Static helpers shared by the app's screens, services and audio code: cut arithmetic for the
 * editor and player, remuxing and re-encoding of edited recordings, file-name templates, share
 * and notification intents, the Tasker plugin switches, storage locations and small view styling.
 * Where another helper already does the work, the method here only forwards to it.
 */
public final class AndroidUtils {
    /**
     * True while the user has not consented to personalised ads (or consent is not loaded yet).
     * Written by GdprConsentManager, read by {@link #newAdRequest()}.
     */
    public static volatile boolean nonPersonalizedAds = true;

    /**
     * Extensions of the audio files the app lists, plays, imports and shares (lower case).
     */
    private static final Set<String> AUDIO_EXTENSIONS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "mp3", "m4a", "mp4", "aac", "3gp", "amr", "wav", "ogg")));

    /**
     * Less free space than this (1 MiB) is not enough to start a recording.
     */
    private static final long MIN_FREE_SPACE_BYTES = 1024L * 1024L;

    /**
     * Name of the folder, inside the app's private files directory, that serves as the internal
     * recordings folder.
     */
    private static final String INTERNAL_RECORDINGS_FOLDER = "Recordings";

    /**
     * Shared preferences file that holds the per-widget settings of the classic widgets.
     */
    private static final String WIDGET_PREFS = "widget_prefs";

    /**
     * Host apps of the Locale/Tasker plugin API.
     */
    private static final String[] TASKER_PACKAGES = {
            "net.dinglisch.android.taskerm",
            "net.dinglisch.android.tasker",
            "com.twofortyfouram.locale"
    };

    private AndroidUtils() {
    }

    // ---------------------------------------------------------------------------------------
    // Cuts. Each cut is a span in milliseconds on the original timeline; the editor keeps the
    // array sorted by start and without overlaps. "Edited" time is the timeline the user sees,
    // with the cuts taken out.
    // ---------------------------------------------------------------------------------------

    /**
     * Splits cuts into two index-aligned columns: [0] the starts, [1] the ends. Example: cuts
     * [1000, 2000] and [5000, 6000] give {{1000, 5000}, {2000, 6000}}.
     */
    public static long[][] cutsToColumns(AudioEffect2[] cuts) {
        final long[] starts = new long[cuts.length];
        final long[] ends = new long[cuts.length];
        for (int i = 0; i < cuts.length; i++) {
            starts[i] = cuts[i].start;
            ends[i] = cuts[i].end;
        }
        return new long[][]{starts, ends};
    }

    /**
     * Same as {@link #cutsToColumns(AudioEffect2[])}.
     */
    public static long[][] toCutRanges(AudioEffect2[] cuts) {
        return cutsToColumns(cuts);
    }

    /**
     * Same as {@link #cutsToColumns(AudioEffect2[])}; used to parcel cuts.
     */
    public static long[][] toTimeArrays(AudioEffect2[] cuts) {
        return cutsToColumns(cuts);
    }

    /**
     * Same as {@link #cutsToColumns(AudioEffect2[])}; used to parcel cuts.
     */
    public static long[][] splitSections(AudioEffect2[] cuts) {
        return cutsToColumns(cuts);
    }

    /**
     * Rebuilds cuts from the two columns made by {@link #cutsToColumns(AudioEffect2[])}. Extra
     * entries in the longer array are ignored; a null array counts as empty.
     */
    public static AudioEffect2[] cutsFromColumns(long[] starts, long[] ends) {
        final int count = (starts == null || ends == null) ? 0 : Math.min(starts.length, ends.length);
        final AudioEffect2[] cuts = new AudioEffect2[count];
        for (int i = 0; i < count; i++) {
            cuts[i] = new AudioEffect2(starts[i], ends[i]);
        }
        return cuts;
    }

    /**
     * Same as {@link #cutsFromColumns(long[], long[])}.
     */
    public static AudioEffect2[] fromTimeArrays(long[] starts, long[] ends) {
        return cutsFromColumns(starts, ends);
    }

    /**
     * Same as {@link #cutsFromColumns(long[], long[])}.
     */
    public static AudioEffect2[] joinSections(long[] starts, long[] ends) {
        return cutsFromColumns(starts, ends);
    }

    /**
     * Total length of all cuts in milliseconds.
     */
    public static long totalCutDuration(AudioEffect2[] cuts) {
        long total = 0L;
        if (cuts != null) {
            for (AudioEffect2 cut : cuts) {
                total += cut.length();
            }
        }
        return total;
    }

    /**
     * Same as {@link #totalCutDuration(AudioEffect2[])}.
     */
    public static long getTotalDurationMs(AudioEffect2[] cuts) {
        return totalCutDuration(cuts);
    }

    /**
     * Same as {@link #totalCutDuration(AudioEffect2[])}; the player's skip ranges are cuts.
     */
    public static long totalSkipDuration(AudioEffect2[] skipRanges) {
        return totalCutDuration(skipRanges);
    }

    /**
     * Maps a position on the edited timeline (cuts removed) to the original timeline by adding
     * the length of every cut that starts at or before it. Example: with a cut [2000, 5000],
     * edited 1000 stays 1000 and edited 2500 becomes 5500. Cuts must be sorted by start.
     */
    public static long toEditedTime(long editedTimeMs, AudioEffect2[] cuts) {
        long time = editedTimeMs;
        if (cuts != null) {
            for (AudioEffect2 cut : cuts) {
                if (cut.start <= time) {
                    time += cut.length();
                } else {
                    break;
                }
            }
        }
        return time;
    }

    /**
     * Same as {@link #toEditedTime(long, AudioEffect2[])}: a playback position on the timeline
     * without skip ranges becomes the media position to seek to.
     */
    public static long toPlaybackPosition(long position, AudioEffect2[] skipRanges) {
        return toEditedTime(position, skipRanges);
    }

    /**
     * The reverse of {@link #toEditedTime(long, AudioEffect2[])}: maps a position on the original
     * timeline to the edited timeline by removing the cuts before it. A position inside a cut maps
     * to where that cut was. Example: with a cut [2000, 5000], 5500 becomes 2500 and 3000 becomes
     * 2000.
     */
    public static long toSourceTime(long timeMs, AudioEffect2[] cuts) {
        long removed = 0L;
        if (cuts != null) {
            for (AudioEffect2 cut : cuts) {
                if (cut.end <= timeMs) {
                    removed += cut.length();
                } else if (cut.start < timeMs) {
                    removed += timeMs - cut.start;
                } else {
                    break;
                }
            }
        }
        return timeMs - removed;
    }

    /**
     * Milliseconds of media played between two System.nanoTime() readings at the given speed.
     * Example: 2 s of wall time at speed 1.5 gives 3000.
     */
    public static long scaledElapsed(long startNanos, long nowNanos, float playbackSpeed) {
        return (long) ((nowNanos - startNanos) / 1000000.0 * playbackSpeed);
    }

    /**
     * The playback position in milliseconds reached at nowNanos by playback that would have been
     * at 0 at startNanos, at playbackSpeed (a ProgressListener report); never below 0.
     */
    public static float computePosition(long startNanos, long nowNanos, float playbackSpeed) {
        return Math.max(0f, (nowNanos - startNanos) / 1000000.0f * playbackSpeed);
    }

    /**
     * True when timeMs lies in one of the index-aligned ranges [starts[i], ends[i]).
     */
    private static boolean isInRanges(long timeMs, long[] starts, long[] ends) {
        final int count = Math.min(starts.length, ends.length);
        for (int i = 0; i < count; i++) {
            if (timeMs >= starts[i] && timeMs < ends[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Total length of the ranges that end at or before timeMs.
     */
    private static long rangesBefore(long timeMs, long[] starts, long[] ends) {
        final int count = Math.min(starts.length, ends.length);
        long total = 0L;
        for (int i = 0; i < count; i++) {
            if (ends[i] <= timeMs && ends[i] > starts[i]) {
                total += ends[i] - starts[i];
            }
        }
        return total;
    }

    // ---------------------------------------------------------------------------------------
    // Byte ranges of files being trimmed or cut in place.
    // ---------------------------------------------------------------------------------------

    /**
     * Shortens the file behind channel to at most size bytes; a shorter file is left alone.
     */
    public static void truncateChannel(FileChannel channel, long size) throws IOException {
        if (channel.size() > size) {
            channel.truncate(size);
        }
    }

    /**
     * Keeps the first maxBytes bytes of the file the channel is open on (the trim is done in
     * place, so nothing has to be copied): same as {@link #truncateChannel(FileChannel, long)}.
     */
    public static void copyBytes(FileChannel output, long maxBytes) throws IOException {
        truncateChannel(output, maxBytes);
    }

    /**
     * The byte ranges of a file of fileSize bytes that lie outside every delete section. Sections
     * are inclusive at both ends and may come in any order or overlap. Returns {starts, ends},
     * also inclusive. Example: deleting [10, 19] from 50 bytes keeps [0, 9] and [20, 49].
     */
    public static long[][] complementSections(List<DeleteSection> deleteSections, long fileSize) {
        final ArrayList<DeleteSection> sorted = new ArrayList<>(deleteSections);
        Collections.sort(sorted, new Comparator<DeleteSection>() {
            @Override
            public int compare(DeleteSection a, DeleteSection b) {
                return Long.compare(a.startByte, b.startByte);
            }
        });
        final ArrayList<Long> starts = new ArrayList<>();
        final ArrayList<Long> ends = new ArrayList<>();
        long next = 0L;
        for (DeleteSection section : sorted) {
            final long start = Math.max(0L, section.startByte);
            final long end = Math.min(fileSize - 1, section.endByte);
            if (end < start) {
                continue;
            }
            if (start > next) {
                starts.add(next);
                ends.add(start - 1);
            }
            next = Math.max(next, end + 1);
        }
        if (next < fileSize) {
            starts.add(next);
            ends.add(fileSize - 1);
        }
        final long[][] result = new long[2][starts.size()];
        for (int i = 0; i < starts.size(); i++) {
            result[0][i] = starts.get(i);
            result[1][i] = ends.get(i);
        }
        return result;
    }

    /**
     * Appends the given inclusive byte ranges of input to output, in order.
     */
    public static void copySections(FileChannel input, FileChannel output, long[][] sections) throws IOException {
        final long[] starts = sections[0];
        final long[] ends = sections[1];
        for (int i = 0; i < starts.length; i++) {
            long position = starts[i];
            final long end = ends[i] + 1;
            while (position < end) {
                final long copied = input.transferTo(position, end - position, output);
                if (copied <= 0) {
                    throw new IOException("Unable to copy byte range [" + position + ", " + end + ")");
                }
                position += copied;
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // AAC, extractors and muxers.
    // ---------------------------------------------------------------------------------------

    /**
     * The AAC audio object type of the format (2 for AAC-LC). It comes from KEY_AAC_PROFILE or,
     * for extracted tracks, from the first five bits of the codec specific data; without either
     * the encoders' default, AAC-LC, is assumed.
     */
    public static int getAacProfile(MediaFormat mediaFormat) {
        if (mediaFormat.containsKey(MediaFormat.KEY_AAC_PROFILE)) {
            return mediaFormat.getInteger(MediaFormat.KEY_AAC_PROFILE);
        }
        final ByteBuffer csd = mediaFormat.containsKey("csd-0") ? mediaFormat.getByteBuffer("csd-0") : null;
        if (csd != null && csd.remaining() > 0) {
            return (csd.get(csd.position()) & 0xFF) >> 3;
        }
        Logger2.logWarning("No AAC profile in " + mediaFormat + "; assuming AAC-LC");
        return 2;
    }

    /**
     * True when the format says its samples already carry ADTS headers.
     */
    public static boolean isAdts(MediaFormat mediaFormat) {
        return mediaFormat.containsKey(MediaFormat.KEY_IS_ADTS) && mediaFormat.getInteger(MediaFormat.KEY_IS_ADTS) == 1;
    }

    /**
     * Same as {@link #isAdts(MediaFormat)}.
     */
    public static boolean isAdtsFormat(MediaFormat mediaFormat) {
        return isAdts(mediaFormat);
    }

    /**
     * Moves info's offset past the ADTS header at the start of the sample, 7 bytes, or 9 when a
     * CRC follows, and shrinks its size to match. A sample without the 0xFFF sync word is left
     * alone.
     */
    public static void stripAdtsHeader(ByteBuffer data, MediaCodec.BufferInfo info) {
        final int offset = info.offset;
        if (info.size < 7 || data.limit() < offset + 2) {
            return;
        }
        if ((data.get(offset) & 0xFF) == 0xFF && (data.get(offset + 1) & 0xF0) == 0xF0) {
            // protection_absent is the lowest bit of the second byte; 0 means a CRC follows.
            final int headerLength = (data.get(offset + 1) & 0x01) == 0 ? 9 : 7;
            if (info.size >= headerLength) {
                info.offset += headerLength;
                info.size -= headerLength;
            }
        }
    }

    /**
     * Opens a MediaExtractor on the uri; see MediaUtils.createExtractor.
     */
    public static MediaExtractor createExtractor(Context context, Uri uri) throws IOException {
        return MediaUtils.createExtractor(context, uri);
    }

    /**
     * Same as {@link #createExtractor(Context, Uri)}.
     */
    public static MediaExtractor openExtractor(Context context, Uri uri) throws IOException {
        return createExtractor(context, uri);
    }

    /**
     * Index of the audio track to read; see MediaUtils.selectAudioTrack.
     */
    public static int findAudioTrack(MediaExtractor extractor, Uri uri) throws IOException {
        return MediaUtils.selectAudioTrack(extractor, uri);
    }

    /**
     * An MP4 muxer writing to the uri; see MediaUtils.createMuxerWrapper.
     */
    public static MuxerWrapper createMuxer(Context context, Uri uri) throws IOException {
        return MediaUtils.createMuxerWrapper(context, uri);
    }

    /**
     * A retriever with its data source set to the uri. The caller releases it.
     */
    public static MediaMetadataRetriever createMetadataRetriever(Context context, Uri uri) {
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
        } catch (RuntimeException e) {
            try {
                retriever.release();
            } catch (Exception releaseError) {
                Logger2.logException(releaseError);
            }
            throw e;
        }
        return retriever;
    }

    /**
     * Receives the encoded samples copied by {@link #copyEncodedSamples}.
     */
    private interface SampleSink {
        void write(ByteBuffer data, MediaCodec.BufferInfo info) throws IOException;
    }

    /**
     * Copies every sample of the selected track to the sink without decoding, dropping the
     * samples that start inside a cut. With shiftTimestamps, later samples are moved earlier by
     * the length of the cuts before them so the output has no gaps.
     */
    private static void copyEncodedSamples(MediaExtractor extractor, MediaFormat format, long[] cutStarts, long[] cutEnds, boolean shiftTimestamps, SampleSink sink) throws IOException {
        final int bufferSize = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                ? Math.max(format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE), 64 * 1024) : 1024 * 1024;
        final ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
        final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            buffer.clear();
            final int size = extractor.readSampleData(buffer, 0);
            if (size < 0) {
                break;
            }
            final long timeUs = extractor.getSampleTime();
            final long timeMs = timeUs / 1000L;
            if (!isInRanges(timeMs, cutStarts, cutEnds)) {
                info.offset = 0;
                info.size = size;
                info.presentationTimeUs = shiftTimestamps ? timeUs - rangesBefore(timeMs, cutStarts, cutEnds) * 1000L : timeUs;
                // MediaExtractor.SAMPLE_FLAG_SYNC has the same value as BUFFER_FLAG_KEY_FRAME.
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                buffer.position(0);
                buffer.limit(size);
                sink.write(buffer, info);
            }
            extractor.advance();
        }
    }

    /**
     * Writes the audio track of an AAC/MP4 source as a raw ADTS stream through writer, leaving
     * out the cut ranges (milliseconds), without re-encoding. The writer is released at the end.
     */
    public static void remuxToAdts(Context context, Uri sourceUri, final AdtsWriter writer, long[] cutStarts, long[] cutEnds) throws IOException {
        try {
            final MediaExtractor extractor = createExtractor(context, sourceUri);
            try {
                final int track = findAudioTrack(extractor, sourceUri);
                final MediaFormat format = extractor.getTrackFormat(track);
                extractor.selectTrack(track);
                Logger2.logInfo("Re-muxing " + sourceUri + " with format " + format + " to ADTS, dropping " + cutStarts.length + " cut(s)");
                writer.configure(format);
                writer.reconfigure(format);
                writer.start();
                copyEncodedSamples(extractor, format, cutStarts, cutEnds, false, new SampleSink() {
                    @Override
                    public void write(ByteBuffer data, MediaCodec.BufferInfo info) throws IOException {
                        writer.writeSample(data, info);
                    }
                });
                writer.stop();
            } finally {
                extractor.release();
            }
        } finally {
            writer.release();
        }
    }

    /**
     * Same as {@link #remuxToAdts(Context, Uri, AdtsWriter, long[], long[])}; used when an ADTS
     * recording is cut.
     */
    public static void cutAac(Context context, Uri sourceUri, AdtsWriter writer, long[] cutStarts, long[] cutEnds) throws IOException {
        remuxToAdts(context, sourceUri, writer, cutStarts, cutEnds);
    }

    /**
     * Writes the audio track of an AAC/MP4 source into a new MP4 file at targetUri, leaving out
     * the cut ranges (milliseconds) and closing the gaps they leave, without re-encoding.
     */
    public static void remuxToMp4(Context context, Uri sourceUri, Uri targetUri, long[] cutStarts, long[] cutEnds) throws IOException {
        final MediaExtractor extractor = createExtractor(context, sourceUri);
        try {
            final int track = findAudioTrack(extractor, sourceUri);
            final MediaFormat format = extractor.getTrackFormat(track);
            extractor.selectTrack(track);
            Logger2.logInfo("Re-muxing " + sourceUri + " with format " + format + " to MP4 " + targetUri + ", dropping " + cutStarts.length + " cut(s)");
            final MuxerWrapper muxer = createMuxer(context, targetUri);
            try {
                final int outputTrack = muxer.addTrack(format);
                muxer.mediaMuxer.start();
                copyEncodedSamples(extractor, format, cutStarts, cutEnds, true, new SampleSink() {
                    @Override
                    public void write(ByteBuffer data, MediaCodec.BufferInfo info) {
                        muxer.writeSampleData(outputTrack, data, info);
                    }
                });
                muxer.mediaMuxer.stop();
            } finally {
                muxer.mediaMuxer.release();
            }
        } finally {
            extractor.release();
        }
    }

    /**
     * Same as {@link #remuxToMp4(Context, Uri, Uri, long[], long[])}; used when an MP4/M4A
     * recording is cut.
     */
    public static void cutMp4(Context context, Uri sourceUri, Uri targetUri, long[] cutStarts, long[] cutEnds) throws IOException {
        remuxToMp4(context, sourceUri, targetUri, cutStarts, cutEnds);
    }

    /**
     * The encoder that writes PCM to targetUri in the format its file name's extension names
     * (mp3, aac, m4a or mp4), at the source's sample rate. A bitRate of 0 or less picks the
     * format's default for that rate. mono forces one channel; otherwise the source's layout is
     * kept.
     */
    public static AudioSource2 createEncoder(Context context, AudioSource source, Uri targetUri, int bitRate, boolean mono) throws IOException {
        final String fileName = FileUtils.getFileName(context, targetUri);
        final String extension = AppUtils.INSTANCE.getFileExtension(fileName).toLowerCase(Locale.US);
        final int sampleRate = source.getSampleRate();
        final boolean stereo = !mono && source.getChannelLayout() == ChannelLayout.STEREO_INTERLEAVED;
        Logger2.logInfo("Creating " + extension + " encoder for " + targetUri + ": " + sampleRate + " Hz, stereo: " + stereo + ", bit rate: " + bitRate);
        switch (extension) {
            case "wav":
                return new WavWriter(context, targetUri, sampleRate, stereo);
            case "mp3": {
                final int rate = bitRate > 0 ? bitRate : EncoderLossless.getDefaultBitrate(sampleRate, stereo);
                return new Mp3Writer(context, targetUri, sampleRate, rate, stereo, (String) null);
            }
            case "aac": {
                final int rate = bitRate > 0 ? bitRate : AudioBitrateConfig.getDefaultBitrate(sampleRate, stereo);
                return AacEncoder2.openAdts(context, targetUri, false, sampleRate, rate, stereo);
            }
            case "m4a":
            case "mp4": {
                final int rate = bitRate > 0 ? bitRate : AudioBitrateConfig.getDefaultBitrate(sampleRate, stereo);
                return AacEncoder2.open(context, targetUri, sampleRate, rate, stereo);
            }
            default:
                throw new IOException("No encoder for target " + fileName);
        }
    }

    /**
     * Decodes source into writer, leaving out the cut ranges (milliseconds). Channels are mixed
     * down when the writer is mono. Progress goes to progressCallback through a ProgressTracker
     * counting sample frames, when the callback is a ProgressReporter.
     */
    public static void transcode(AudioSource source, AudioSource2 writer, long[] cutStarts, long[] cutEnds, ProgressCallback progressCallback) throws IOException {
        final int sampleRate = source.getSampleRate();
        final int channels = source.getChannelLayout() == ChannelLayout.STEREO_INTERLEAVED ? 2 : 1;
        final long totalFrames = Math.max(1L, source.getDurationMs() * sampleRate / 1000L);
        // ProgressTracker hands fractions to a ProgressReporter; a callback that is not one gets
        // no progress.
        final ProgressTracker tracker = progressCallback instanceof ProgressReporter
                ? new ProgressTracker(progressCallback, 0L, totalFrames) : null;
        final AudioResampler resampler = new AudioResampler(source, writer, tracker);

        // Cut ranges as sample-frame positions, [start, end).
        final int cutCount = Math.min(cutStarts.length, cutEnds.length);
        final long[] cutStartFrames = new long[cutCount];
        final long[] cutEndFrames = new long[cutCount];
        for (int i = 0; i < cutCount; i++) {
            cutStartFrames[i] = cutStarts[i] * sampleRate / 1000L;
            cutEndFrames[i] = cutEnds[i] * sampleRate / 1000L;
        }

        final short[] buffer = new short[4096 * channels];
        long frame = 0L;
        int read;
        while ((read = source.readShorts(buffer, 0, buffer.length)) > 0) {
            final int frames = read / channels;
            // Compacts the kept frames to the front of the buffer; the write index never passes
            // the read index.
            int kept = 0;
            for (int i = 0; i < frames; i++) {
                final long position = frame + i;
                boolean inCut = false;
                for (int c = 0; c < cutCount; c++) {
                    if (position >= cutStartFrames[c] && position < cutEndFrames[c]) {
                        inCut = true;
                        break;
                    }
                }
                if (!inCut) {
                    System.arraycopy(buffer, i * channels, buffer, kept * channels, channels);
                    kept++;
                }
            }
            frame += frames;
            if (kept > 0) {
                resampler.writeSamples(buffer, kept * channels);
            }
            if (tracker != null) {
                tracker.addProgress(frames);
            }
        }
        Logger2.logInfo("Transcoded " + frame + " frames at " + sampleRate + " Hz with " + cutCount + " cut(s)");
    }

    // ---------------------------------------------------------------------------------------
    // File-name templates.
    // ---------------------------------------------------------------------------------------

    /**
     * The token as written in a template: its name between slashes with a space on each side,
     * e.g. " /recording-count/ ".
     */
    public static String getTokenText(FileNameToken token) {
        return " /" + token.templateName + "/ ";
    }

    /**
     * What the token turns into in a file name for the given date and counts. Date and time
     * separators that file names can't hold ('/', ':' and '\') become '-' or '.'.
     */
    public static String formatTokenExample(Context context, FileNameToken token, Date date, int recordingCount, int totalRecordingCount) {
        final String value;
        switch (token) {
            case DATE_LONG:
                value = DateFormat.getDateInstance(DateFormat.LONG).format(date);
                break;
            case DATE_MEDIUM:
                value = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
                break;
            case DATE_SHORT:
                value = DateFormat.getDateInstance(DateFormat.SHORT).format(date);
                break;
            case DATE_FIXED:
                value = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
                break;
            case DATE_FIXED_DCIM:
                value = new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
                break;
            case TIME_DEFAULT:
                value = android.text.format.DateFormat.getTimeFormat(context).format(date);
                break;
            case TIME_12H:
                value = new SimpleDateFormat("h.mm a", Locale.getDefault()).format(date);
                break;
            case TIME_24H:
                value = new SimpleDateFormat("HH.mm", Locale.getDefault()).format(date);
                break;
            case TIME_FIXED:
                value = new SimpleDateFormat("HH-mm-ss", Locale.US).format(date);
                break;
            case TIME_FIXED_DCIM:
                value = new SimpleDateFormat("HHmmss", Locale.US).format(date);
                break;
            case RECORDING_COUNT:
                value = String.valueOf(recordingCount);
                break;
            case TOTAL_RECORDING_COUNT:
            default:
                value = String.valueOf(totalRecordingCount);
                break;
        }
        return value.replace('/', '-').replace('\\', '-').replace(':', '.');
    }

    /**
     * Fills a template with the date and counts. Tokens in their stored " /name/ " form lose the
     * padding spaces; a bare "/name/" is replaced as well. Example: "Recording  /recording-count/ "
     * with count 7 gives "Recording 7".
     */
    public static String formatFileName(Context context, String template, Date date, int recordingCount, int totalRecordingCount) {
        String result = template;
        for (FileNameToken token : FileNameToken.values()) {
            final String value = formatTokenExample(context, token, date, recordingCount, totalRecordingCount);
            result = result.replace(getTokenText(token), value);
            result = result.replace("/" + token.templateName + "/", value);
        }
        return result.trim();
    }

    /**
     * Calls callback once for every place tokenText occurs in text, with the start and end
     * offsets of that occurrence, from left to right and without overlaps.
     */
    public static void forEachTokenOccurrence(String text, String tokenText, FileNameToken token, TokenSpanCallback callback) {
        int from = 0;
        while (true) {
            final int start = text.indexOf(tokenText, from);
            if (start < 0) {
                return;
            }
            final int end = start + tokenText.length();
            callback.onTokenFound(start, end, token);
            from = end;
        }
    }

    /**
     * A timestamp for log lines, e.g. "2024-03-05 14:07:09.250 +0100".
     */
    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.US).format(new Date(timeMillis));
    }

    /**
     * Same as {@link #formatTime(long)}.
     */
    public static String formatDateTime(long timeMillis) {
        return formatTime(timeMillis);
    }

    // ---------------------------------------------------------------------------------------
    // Levels and audio descriptions.
    // ---------------------------------------------------------------------------------------

    /**
     * A level as a fraction of full scale (0 to 1) in dBFS: 1 gives 0, 0.5 about -6, 0 gives
     * negative infinity.
     */
    public static double toDecibels(float level) {
        return 20.0 * Math.log10(level);
    }

    /**
     * The name of a MediaRecorder.AudioSource value, e.g. "MIC (1)".
     */
    public static String audioSourceToString(int audioSource) {
        final String name;
        switch (audioSource) {
            case MediaRecorder.AudioSource.DEFAULT:
                name = "DEFAULT";
                break;
            case MediaRecorder.AudioSource.MIC:
                name = "MIC";
                break;
            case MediaRecorder.AudioSource.VOICE_UPLINK:
                name = "VOICE_UPLINK";
                break;
            case MediaRecorder.AudioSource.VOICE_DOWNLINK:
                name = "VOICE_DOWNLINK";
                break;
            case MediaRecorder.AudioSource.VOICE_CALL:
                name = "VOICE_CALL";
                break;
            case MediaRecorder.AudioSource.CAMCORDER:
                name = "CAMCORDER";
                break;
            case MediaRecorder.AudioSource.VOICE_RECOGNITION:
                name = "VOICE_RECOGNITION";
                break;
            case MediaRecorder.AudioSource.VOICE_COMMUNICATION:
                name = "VOICE_COMMUNICATION";
                break;
            case MediaRecorder.AudioSource.REMOTE_SUBMIX:
                name = "REMOTE_SUBMIX";
                break;
            case MediaRecorder.AudioSource.UNPROCESSED:
                name = "UNPROCESSED";
                break;
            case 10:
                name = "VOICE_PERFORMANCE";
                break;
            default:
                name = "UNKNOWN";
                break;
        }
        return name + " (" + audioSource + ")";
    }

    /**
     * Sample rate, channel mask and encoding of a format, for logs.
     */
    public static String audioFormatToString(AudioFormat format) {
        if (format == null) {
            return "null";
        }
        return "sample rate: " + format.getSampleRate()
                + ", channel count: " + format.getChannelCount()
                + ", channel mask: 0x" + Integer.toHexString(format.getChannelMask())
                + ", encoding: " + format.getEncoding();
    }

    /**
     * The name of a platform effect type (AEC, AGC, NS, ...) or the UUID itself.
     */
    public static String effectTypeToString(UUID type) {
        if (type == null) {
            return "null";
        }
        if (type.equals(AudioEffect.EFFECT_TYPE_AEC)) {
            return "AEC";
        } else if (type.equals(AudioEffect.EFFECT_TYPE_AGC)) {
            return "AGC";
        } else if (type.equals(AudioEffect.EFFECT_TYPE_NS)) {
            return "NS";
        } else if (type.equals(AudioEffect.EFFECT_TYPE_BASS_BOOST)) {
            return "BASS_BOOST";
        } else if (type.equals(AudioEffect.EFFECT_TYPE_ENV_REVERB)) {
            return "ENV_REVERB";
        } else if (type.equals(AudioEffect.EFFECT_TYPE_EQUALIZER)) {
            return "EQUALIZER";
        } else if (type.equals(AudioEffect.EFFECT_TYPE_PRESET_REVERB)) {
            return "PRESET_REVERB";
        } else if (type.equals(AudioEffect.EFFECT_TYPE_VIRTUALIZER)) {
            return "VIRTUALIZER";
        }
        return type.toString();
    }

    /**
     * Product name, type, id and direction of an audio device, for logs.
     */
    public static String audioDeviceToString(AudioDeviceInfo device) {
        if (device == null) {
            return "null";
        }
        return "(name: " + device.getProductName()
                + ", type: " + device.getType()
                + ", id: " + device.getId()
                + ", source: " + device.isSource()
                + ", sink: " + device.isSink() + ")";
    }

    /**
     * Same as {@link #audioDeviceToString(AudioDeviceInfo)}.
     */
    public static String describeDevice(AudioDeviceInfo device) {
        return audioDeviceToString(device);
    }

    /**
     * Whether the platform offers an acoustic echo canceler.
     */
    public static boolean isAcousticEchoCancelerSupported() {
        try {
            return AcousticEchoCanceler.isAvailable();
        } catch (Exception e) {
            Logger2.logException(e);
            return false;
        }
    }

    /**
     * Same as {@link #isAcousticEchoCancelerSupported()}.
     */
    public static boolean supportsEchoCanceler() {
        return isAcousticEchoCancelerSupported();
    }

    /**
     * Whether the platform offers automatic gain control.
     */
    public static boolean isAutomaticGainControlSupported() {
        try {
            return AutomaticGainControl.isAvailable();
        } catch (Exception e) {
            Logger2.logException(e);
            return false;
        }
    }

    /**
     * Same as {@link #isAutomaticGainControlSupported()}.
     */
    public static boolean isAgcSupported() {
        return isAutomaticGainControlSupported();
    }

    /**
     * Whether the gain screen has something to offer without Pro: the platform's automatic gain
     * control.
     */
    public static boolean supportsGainBoost() {
        return isAutomaticGainControlSupported();
    }

    /**
     * Whether the platform offers a noise suppressor.
     */
    public static boolean isNoiseSuppressorSupported() {
        try {
            return NoiseSuppressor.isAvailable();
        } catch (Exception e) {
            Logger2.logException(e);
            return false;
        }
    }

    /**
     * Same as {@link #isNoiseSuppressorSupported()}.
     */
    public static boolean supportsNoiseSuppressor() {
        return isNoiseSuppressorSupported();
    }

    /**
     * Whether the screen can be switched off by the proximity sensor during playback: the device
     * needs the wake lock level and a proximity sensor.
     */
    public static boolean supportsProximityWakeLock(Context context) {
        final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (powerManager == null || sensorManager == null) {
            return false;
        }
        return powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)
                && sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) != null;
    }

    /**
     * Whether the device has a Bluetooth adapter.
     */
    public static boolean isBluetoothAvailable(Context context) {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /**
     * True when there is no activity, or it is finishing or destroyed, so nothing should be
     * started from it.
     */
    public static boolean isActivityUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    // ---------------------------------------------------------------------------------------
    // Permissions and components; these forward to RecorderHelpers and AppUtils.
    // ---------------------------------------------------------------------------------------

    /**
     * Whether the app may read and write the uri; see RecorderHelpers.hasUriAccess.
     */
    public static boolean hasUriAccess(Context context, Uri uri) {
        return RecorderHelpers.hasUriAccess(context, uri);
    }

    /**
     * Whether RECORD_AUDIO is granted; see RecorderHelpers.hasRecordAudioPermission.
     */
    public static boolean hasRecordAudioPermission(Context context) {
        return RecorderHelpers.hasRecordAudioPermission(context);
    }

    /**
     * See RecorderHelpers.shouldShowAnyRationale.
     */
    public static boolean shouldShowAnyRationale(Activity activity, String permission) {
        return RecorderHelpers.shouldShowAnyRationale(activity, permission);
    }

    /**
     * See RecorderHelpers.setComponentEnabledState.
     */
    public static void setComponentEnabledState(Context context, ComponentName componentName, int newState) {
        RecorderHelpers.setComponentEnabledState(context, componentName, newState);
    }

    /**
     * Enables or disables one of the app's own components; see
     * AppUtils.setComponentEnabledSetting.
     */
    public static void setComponentEnabled(Context context, Class<?> componentClass, int newState) {
        AppUtils.INSTANCE.setComponentEnabledSetting(context, componentClass, newState);
    }

    /**
     * Logs whether the system restricts the app in the background; see
     * AppUtils.logBackgroundRestrictions.
     */
    public static void logBatteryRestrictions(Context context, boolean verbose) {
        AppUtils.INSTANCE.logBackgroundRestrictions(context, verbose);
    }

    // ---------------------------------------------------------------------------------------
    // Locale/Tasker plugin.
    // ---------------------------------------------------------------------------------------

    /**
     * The key under which the plugin bundle stores the recorder action, e.g.
     * "com.example.app.extra.ACTION".
     */
    public static String getPluginBundleKey(Context context) {
        return StringHelper.appendContextInfo(context, new StringBuilder(), "extra.ACTION");
    }

    /**
     * Same as {@link #getPluginBundleKey(Context)}: the fire side reads the key the edit side
     * wrote.
     */
    public static String getPluginExtraKey(Context context) {
        return getPluginBundleKey(context);
    }

    /**
     * Guards against an intent from the host app that carries extras this app can't unparcel
     * (a private Serializable or Parcelable class): reading them would throw, so they are dropped.
     * Returns true if the extras were dropped.
     */
    public static boolean validatePluginIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        try {
            // Reading any key unparcels the whole bundle.
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                extras.containsKey(null);
            }
            return false;
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("Dropping unreadable plugin intent extras", e);
            intent.replaceExtras((Bundle) null);
            return true;
        }
    }

    /**
     * The same guard as {@link #validatePluginIntent(Intent)} for the plugin bundle: an
     * unreadable bundle is cleared. Returns true if it was cleared.
     */
    public static boolean validatePluginBundle(Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        try {
            bundle.containsKey(null);
            return false;
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("Clearing unreadable plugin bundle", e);
            bundle.clear();
            return true;
        }
    }

    /**
     * Asks the plugin host to query this plugin again after its settings changed (the Locale
     * REQUEST_QUERY broadcast, naming the edit activity).
     */
    public static void requestRequery(Activity activity) {
        final Intent intent = new Intent("com.twofortyfouram.locale.intent.action.REQUEST_QUERY");
        intent.putExtra("com.twofortyfouram.locale.intent.extra.ACTIVITY", activity.getClass().getName());
        activity.sendBroadcast(intent);
    }

    /**
     * Logs an intent's action, data and extras.
     */
    public static void logIntent(Intent intent) {
        if (intent == null) {
            Logger2.logInfo("Intent: null");
            return;
        }
        Logger2.logInfo("Intent: action: " + intent.getAction() + ", data: " + intent.getData()
                + ", component: " + intent.getComponent() + ", flags: 0x" + Integer.toHexString(intent.getFlags()));
        logBundle(intent.getExtras());
    }

    /**
     * Logs every key and value of a bundle.
     */
    public static void logBundle(Bundle bundle) {
        if (bundle == null) {
            Logger2.logInfo("Bundle: null");
            return;
        }
        try {
            final StringBuilder builder = new StringBuilder("Bundle: {");
            boolean first = true;
            for (String key : bundle.keySet()) {
                if (!first) {
                    builder.append(", ");
                }
                first = false;
                builder.append(key).append('=').append(bundle.get(key));
            }
            builder.append('}');
            Logger2.logInfo(builder.toString());
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("Unable to read bundle", e);
        }
    }

    /**
     * Whether the plugin's fire receiver is enabled, either set so or enabled by the manifest.
     */
    public static boolean isTaskerPluginEnabled(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final ComponentName receiver = new ComponentName(context, PluginFireReceiver.class);
        final int state = packageManager.getComponentEnabledSetting(receiver);
        if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            return true;
        }
        if (state != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
            return false;
        }
        try {
            final ComponentInfo info = packageManager.getReceiverInfo(receiver, PackageManager.MATCH_DISABLED_COMPONENTS);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Enables the plugin's fire receiver, fire service and toggle activity.
     */
    public static void enableTaskerPlugin(Context context) {
        Logger2.logInfo("Enabling Tasker plugin components");
        final int enabled = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        setComponentEnabledState(context, new ComponentName(context, PluginFireReceiver.class), enabled);
        setComponentEnabledState(context, new ComponentName(context, PluginFireService.class), enabled);
        setComponentEnabledState(context, new ComponentName(context, PluginToggleRecordingActivity.class), enabled);
    }

    /**
     * Whether Tasker or Locale, a host of the plugin, is installed.
     */
    public static boolean isTaskerInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        for (String packageName : TASKER_PACKAGES) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // Not this one.
            }
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------
    // Service, activity and broadcast intents.
    // ---------------------------------------------------------------------------------------

    /**
     * Sends the action to the recorder service when the notification action is tapped.
     */
    public static PendingIntent getRecorderServiceIntent(Context context, String action) {
        final Intent intent = new Intent(action, null, context, RecorderService.class);
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Sends the action to the playback service when the notification action is tapped.
     */
    public static PendingIntent getPlaybackServiceIntent(Context context, String action) {
        final Intent intent = new Intent(action, null, context, PlaybackService.class);
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Media button presses go to the playback service, which declares the MEDIA_BUTTON action.
     */
    public static PendingIntent createMediaButtonIntent(Context context) {
        final Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.setClass(context, PlaybackService.class);
        return PendingIntent.getService(context, 0, intent, 0);
    }

    /**
     * Starts a service intent, such as the recorder's start intent, as a foreground service on
     * Android O and later.
     */
    public static PendingIntent createPendingIntent(Context context, Intent serviceIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return PendingIntent.getService(context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Opens the app on the playback page and plays the recording. Each recording gets its own
     * request code so several notifications keep their own targets.
     */
    public static PendingIntent createViewIntent(Context context, Uri recording) {
        final Intent intent = new Intent(context, EasyVoiceRecorderActivity.class);
        intent.setAction(EasyVoiceRecorderActivity.getPlaybackPlayFileAction(context));
        intent.putExtra("EXTRA_URI", recording);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, recording.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Opens the app on the file list.
     */
    public static PendingIntent createHomeIntent(Context context) {
        final Intent intent = new Intent(context, EasyVoiceRecorderActivity.class);
        intent.setAction(EasyVoiceRecorderActivity.getPlaybackPageAction(context));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Opens the app on the recording page.
     */
    public static PendingIntent createMainIntent(Context context) {
        final Intent intent = new Intent(context, EasyVoiceRecorderActivity.class);
        intent.setAction(EasyVoiceRecorderActivity.getRecordingPageAction(context));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Sends the action to the app's receivers; see RecorderHelpers.broadcastAction.
     */
    public static void sendLocalBroadcast(Context context, String action) {
        RecorderHelpers.broadcastAction(context, action);
    }

    /**
     * Tells the media scanner about a new or changed recording so other apps see it.
     */
    public static void notifyFileChanged(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            MediaScannerConnection.scanFile(context, new String[]{uri.getPath()}, null, null);
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
    }

    // ---------------------------------------------------------------------------------------
    // Notification icons.
    // ---------------------------------------------------------------------------------------

    /**
     * The app icon at notification large-icon size; null if it can't be decoded.
     */
    public static Bitmap getDefaultLargeIcon(Context context) {
        return decodeLargeIcon(context, R.mipmap.ic_launcher_blue);
    }

    /**
     * Large icon for progress notifications: the app icon.
     */
    public static Bitmap getProgressLargeIcon(Context context) {
        return decodeLargeIcon(context, R.mipmap.ic_launcher_blue);
    }

    /**
     * Large icon for the playback notification: the green app icon.
     */
    public static Bitmap getPlaybackLargeIcon(Context context) {
        return decodeLargeIcon(context, R.mipmap.ic_launcher_green);
    }

    /**
     * Decodes the resource and scales it to the platform's notification large-icon size.
     */
    private static Bitmap decodeLargeIcon(Context context, int resId) {
        final Resources resources = context.getResources();
        final Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
        if (bitmap == null) {
            return null;
        }
        final int width = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        final int height = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        if (width <= 0 || height <= 0 || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    // ---------------------------------------------------------------------------------------
    // Widgets.
    // ---------------------------------------------------------------------------------------

    /**
     * Redraws every home-screen widget for the recorder state; see AppUtils.updateAllWidgets.
     */
    public static void updateAllWidgets(Context context, RecorderState state, boolean canPause, long elapsedSeconds, boolean showElapsedTime) {
        AppUtils.INSTANCE.updateAllWidgets(context, state, canPause, elapsedSeconds, showElapsedTime);
    }

    /**
     * Called after the widgets were redrawn for a new recorder state. Once the recorder has
     * stopped, the playback widget reloads its file list so the saved recording shows up.
     */
    public static void updateRecorderState(Context context, RecorderState state) {
        if (state == RecorderState.STOPPED) {
            AppUtils.refreshPlayerWidget(context);
        }
    }

    /**
     * Key in {@link #WIDGET_PREFS} of a 1x1 classic widget's button transparency.
     */
    public static String singleClassicWidgetKey(int appWidgetId) {
        return "classic_1x1_alpha_" + appWidgetId;
    }

    /**
     * Key in {@link #WIDGET_PREFS} of a 4x1 classic widget's transparency.
     */
    public static String classicWidgetStateKey(int appWidgetId) {
        return "classic_4x1_alpha_" + appWidgetId;
    }

    /**
     * Key in {@link #WIDGET_PREFS} of whether a 4x1 classic widget shows its background.
     */
    public static String classicWidgetOptionsKey(int appWidgetId) {
        return "classic_4x1_show_background_" + appWidgetId;
    }

    // ---------------------------------------------------------------------------------------
    // Storage.
    // ---------------------------------------------------------------------------------------

    /**
     * The internal recordings folder, inside the app's private files directory; created if
     * missing.
     */
    public static Uri getInternalRecordingsFolder(Context context) {
        final File folder = new File(context.getFilesDir(), INTERNAL_RECORDINGS_FOLDER);
        if (!folder.exists() && !folder.mkdirs()) {
            Logger2.logWarning("Unable to create internal recordings folder " + folder);
        }
        return Uri.fromFile(folder);
    }

    /**
     * Same as {@link #getInternalRecordingsFolder(Context)}.
     */
    public static Uri getInternalStorageFolder(Context context) {
        return getInternalRecordingsFolder(context);
    }

    /**
     * A content URI of the app's FileProvider for a file in the app's private storage, with read
     * access granted to whoever receives the intent.
     */
    public static Uri getFileUri(Context context, Intent intent, File file) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return androidx.core.content.FileProvider.getUriForFile(context,
                context.getPackageName() + ".provider.FileProvider", file);
    }

    /**
     * Whether the uri is the internal recordings folder or lies inside it.
     */
    public static boolean isInternalFolder(Context context, Uri uri) {
        if (uri == null || !"file".equals(uri.getScheme()) || uri.getPath() == null) {
            return false;
        }
        final String internal = new File(context.getFilesDir(), INTERNAL_RECORDINGS_FOLDER).getAbsolutePath();
        final String path = new File(uri.getPath()).getAbsolutePath();
        return path.equals(internal) || path.startsWith(internal + File.separator);
    }

    /**
     * Folders where the media-scan switch (a .nomedia file) is not offered: the internal folder,
     * the app's own external folders, which the scanner never reads, and the root of a storage
     * volume, where a .nomedia file would hide the whole volume.
     */
    public static boolean isUriRestricted(Context context, Uri uri) {
        if (uri == null) {
            return true;
        }
        if (isInternalFolder(context, uri)) {
            return true;
        }
        if (getStorageUris(context).contains(uri)) {
            return true;
        }
        if (DocumentsContract.isTreeUri(uri) || isDocumentUri(context, uri)) {
            final String documentId = getDocumentIdOrNull(context, uri);
            // A tree root id is "<volume>:" with nothing after the colon.
            if (documentId != null && documentId.endsWith(":")) {
                return true;
            }
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            final String path = new File(uri.getPath()).getAbsolutePath();
            final File[] appDirs = context.getExternalFilesDirs(null);
            if (appDirs != null) {
                for (File dir : appDirs) {
                    if (dir != null && dir.getParentFile() != null) {
                        final String appPath = dir.getParentFile().getAbsolutePath();
                        if (path.equals(appPath) || path.startsWith(appPath + File.separator)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Whether the uri lies on removable storage such as an SD card. Document uris count as
     * removable unless they are on the primary volume.
     */
    public static boolean isRemovable(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            try {
                return Environment.isExternalStorageRemovable(new File(uri.getPath()));
            } catch (IllegalArgumentException e) {
                // Not on any storage volume, e.g. the app's private files.
                return false;
            }
        }
        final String documentId = getDocumentIdOrNull(context, uri);
        if (documentId != null && "com.android.externalstorage.documents".equals(uri.getAuthority())) {
            final int colon = documentId.indexOf(':');
            final String volume = colon >= 0 ? documentId.substring(0, colon) : documentId;
            return !"primary".equalsIgnoreCase(volume) && !"home".equalsIgnoreCase(volume);
        }
        return false;
    }

    /**
     * The roots of the storage volumes the app can see, as file uris: the primary external
     * storage and the volume of each of the app's external files folders.
     */
    public static Set<Uri> getStorageUris(Context context) {
        final LinkedHashSet<Uri> roots = new LinkedHashSet<>();
        roots.add(Uri.fromFile(Environment.getExternalStorageDirectory()));
        final File[] appDirs = context.getExternalFilesDirs(null);
        if (appDirs != null) {
            for (File dir : appDirs) {
                if (dir == null) {
                    continue;
                }
                // ".../<volume root>/Android/data/<package>/files" gives the volume root.
                final String path = dir.getAbsolutePath();
                final int androidIndex = path.indexOf(File.separator + "Android" + File.separator);
                if (androidIndex > 0) {
                    roots.add(Uri.fromFile(new File(path.substring(0, androidIndex))));
                }
            }
        }
        return roots;
    }

    /**
     * The locations that exist and can be read now, in the same order.
     */
    public static List<Location> filterAvailable(Context context, List<Location> locations) {
        final ArrayList<Location> available = new ArrayList<>(locations.size());
        final HashSet<Uri> seen = new HashSet<>();
        for (Location location : locations) {
            if (location == null || location.uri == null || !seen.add(location.uri)) {
                continue;
            }
            try {
                if (FileUtils.exists(context, location.uri) && FileUtils.isReadable(context, location.uri)) {
                    available.add(location);
                }
            } catch (Exception e) {
                Logger2.logErrorMessageWithThrowable("Unable to check location " + location.uri, e);
            }
        }
        return available;
    }

    /**
     * The available locations (see {@link #filterAvailable(Context, List)}) without those lying
     * inside another one, so a recursive scan visits each folder once.
     */
    public static List<Location> filterLocations(Context context, List<Location> locations) {
        final List<Location> available = filterAvailable(context, locations);
        final ArrayList<Location> result = new ArrayList<>(available.size());
        for (Location candidate : available) {
            boolean nested = false;
            for (Location other : available) {
                if (other != candidate && !other.uri.equals(candidate.uri)
                        && FileUtils.isWithin(context, candidate.uri, other.uri)) {
                    nested = true;
                    break;
                }
            }
            if (!nested) {
                result.add(candidate);
            }
        }
        return result;
    }

    /**
     * A folder path relative to its location as shown to the user: "" (the location itself)
     * becomes "/", other paths keep their single leading slash.
     */
    public static String toDisplayPath(String path) {
        if (path == null || path.isEmpty()) {
            return "/";
        }
        return path.startsWith("/") ? path : "/" + path;
    }

    /**
     * Whether there is enough free space in the folder to start a recording. An unknown amount
     * (negative) does not block recording.
     */
    public static boolean hasFreeSpace(Context context, Uri folder) {
        final long freeBytes = FileUtils.getFreeSpace(context, folder);
        return freeBytes < 0 || freeBytes >= MIN_FREE_SPACE_BYTES;
    }

    /**
     * Whether the file name ends in an audio extension the app handles, ignoring case.
     */
    public static boolean isRecognizedExtension(String fileName) {
        if (fileName == null) {
            return false;
        }
        final int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return false;
        }
        return AUDIO_EXTENSIONS.contains(fileName.substring(dot + 1).toLowerCase(Locale.US));
    }

    /**
     * Same as {@link #isRecognizedExtension(String)}.
     */
    public static boolean isMediaFileName(String fileName) {
        return isRecognizedExtension(fileName);
    }

    /**
     * Same as {@link #isRecognizedExtension(String)}; a path is judged by its last segment.
     */
    public static boolean isEligible(String path) {
        return isRecognizedExtension(path);
    }

    /**
     * True for a non-null, non-empty string.
     */
    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /**
     * Sorts listed files by the sort field, then reverses for a descending direction. Names use
     * a natural order, so "Recording 2" comes before "Recording 10"; ties keep their order.
     */
    public static void sortItems(SortOrder sortOrder, List<TimestampedItem> items) {
        final Comparator<TimestampedItem> comparator;
        switch (sortOrder.field) {
            case NAME: {
                final NaturalOrderComparator names = new NaturalOrderComparator(Collator.getInstance());
                comparator = new Comparator<TimestampedItem>() {
                    @Override
                    public int compare(TimestampedItem a, TimestampedItem b) {
                        return names.compare(a.name, b.name);
                    }
                };
                break;
            }
            case DURATION:
                comparator = new Comparator<TimestampedItem>() {
                    @Override
                    public int compare(TimestampedItem a, TimestampedItem b) {
                        return Long.compare(a.duration, b.duration);
                    }
                };
                break;
            case SIZE:
                comparator = new Comparator<TimestampedItem>() {
                    @Override
                    public int compare(TimestampedItem a, TimestampedItem b) {
                        return Long.compare(a.size, b.size);
                    }
                };
                break;
            case TYPE: {
                final NaturalOrderComparator names = new NaturalOrderComparator(Collator.getInstance());
                comparator = new Comparator<TimestampedItem>() {
                    @Override
                    public int compare(TimestampedItem a, TimestampedItem b) {
                        final int byType = a.extension.compareToIgnoreCase(b.extension);
                        return byType != 0 ? byType : names.compare(a.name, b.name);
                    }
                };
                break;
            }
            case DATE:
            default:
                comparator = new Comparator<TimestampedItem>() {
                    @Override
                    public int compare(TimestampedItem a, TimestampedItem b) {
                        return Long.compare(a.timestamp, b.timestamp);
                    }
                };
                break;
        }
        Collections.sort(items, comparator);
        if (sortOrder.direction == SortOrder.SortDirection.DESCENDING) {
            Collections.reverse(items);
        }
    }

    /**
     * The document id of a document or tree uri, or null for other uris.
     */
    private static String getDocumentIdOrNull(Context context, Uri uri) {
        try {
            if (isDocumentUri(context, uri)) {
                return DocumentsContract.getDocumentId(uri);
            }
            if (DocumentsContract.isTreeUri(uri)) {
                return DocumentsContract.getTreeDocumentId(uri);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return null;
    }

    private static boolean isDocumentUri(Context context, Uri uri) {
        return "content".equals(uri.getScheme()) && DocumentsContract.isDocumentUri(context, uri);
    }

    // ---------------------------------------------------------------------------------------
    // Sharing.
    // ---------------------------------------------------------------------------------------

    /**
     * Builds the share intent for the items (see AppUtils.createShareIntent) and offers it in the
     * system chooser, extended by additionalIntents. The chosen app is reported to
     * ShareIntentSender under analyticsLabel.
     */
    public static void shareItems(Activity activity, AppPreferences settings, String analyticsLabel, List<ShareItem> items, List<Intent> additionalIntents) {
        if (items.isEmpty() || reduceBeforeSharing(activity, settings, analyticsLabel, items, additionalIntents, null)) {
            return;
        }
        final Intent shareIntent = buildShareIntent(activity, settings, items);
        final Intent chooser;
        final String title = activity.getString(R.string.share);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            final Intent chosen = new Intent(analyticsLabel, null, activity, ShareIntentSender.class);
            final PendingIntent callback = PendingIntent.getBroadcast(activity, 0, chosen,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            chooser = Intent.createChooser(shareIntent, title, callback.getIntentSender());
        } else {
            chooser = Intent.createChooser(shareIntent, title);
        }
        if (additionalIntents != null && !additionalIntents.isEmpty()) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, additionalIntents.toArray(new Parcelable[0]));
        }
        try {
            activity.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Logger2.logErrorMessageWithThrowable("No app to share with", e);
            Toast.makeText(activity, R.string.noShareApp, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same as {@link #shareItems(Activity, AppPreferences, String, List, List)}.
     */
    public static void shareRecordings(Activity activity, AppPreferences settings, String analyticsLabel, List<ShareItem> items, List<Intent> additionalIntents) {
        shareItems(activity, settings, analyticsLabel, items, additionalIntents);
    }

    /**
     * Shares the items straight to one app (the "share with" shortcut) and records it as the most
     * recently used share target.
     */
    public static void shareItemToComponent(Activity activity, AppPreferences settings, FileDatabase database, String analyticsLabel, List<ShareItem> items, ComponentName component) {
        if (items.isEmpty() || reduceBeforeSharing(activity, settings, analyticsLabel, items, null, component)) {
            return;
        }
        final Intent shareIntent = buildShareIntent(activity, settings, items);
        shareIntent.setComponent(component);
        try {
            activity.startActivity(shareIntent);
            Logger2.logInfo("Shared " + items.size() + " item(s) (" + analyticsLabel + ") to " + component.flattenToShortString());
            ThreadPools.newUnboundedPool().execute(new ShareSenderTask(database, component));
        } catch (ActivityNotFoundException | SecurityException e) {
            // The remembered app may be gone; fall back to the chooser.
            Logger2.logErrorMessageWithThrowable("Unable to share to " + component, e);
            shareItems(activity, settings, analyticsLabel, items, null);
        }
    }

    /**
     * Same as
     * {@link #shareItemToComponent(Activity, AppPreferences, FileDatabase, String, List, ComponentName)}.
     */
    public static void shareRecordingsWithComponent(Activity activity, AppPreferences settings, FileDatabase database, String analyticsLabel, List<ShareItem> items, ComponentName component) {
        shareItemToComponent(activity, settings, database, analyticsLabel, items, component);
    }

    /**
     * With "reduce before sharing" on and a WAV recording among the items, the share waits for smaller
     * copies: TranscoderIntentService writes them under its progress dialog, and the main activity then
     * shares them (ACTION_LAUNCH_SHARE_REQUEST). True when that was started.
     */
    private static boolean reduceBeforeSharing(Activity activity, AppPreferences settings, String analyticsLabel,
                                               List<ShareItem> items, List<Intent> additionalIntents, ComponentName component) {
        if (!settings.shouldReduceBeforeSharingPcmFiles() || !(activity instanceof FragmentActivity)) {
            return false;
        }
        for (ShareItem item : items) {
            if (AppUtils.getFileExtension(item.name).equalsIgnoreCase("wav")) {
                RetryTranscodeDialogFragment.retry((FragmentActivity) activity, new ShareRequest(items, analyticsLabel, component,
                        additionalIntents != null ? new ArrayList<>(additionalIntents) : null));
                return true;
            }
        }
        return false;
    }

    /**
     * One item is sent with ACTION_SEND and its name as subject, several with ACTION_SEND_MULTIPLE
     * and "N items" as subject; readers get a uri grant.
     */
    private static Intent buildShareIntent(Activity activity, AppPreferences settings, List<ShareItem> items) {
        final Intent intent;
        if (items.size() == 1) {
            final ShareItem item = items.get(0);
            intent = AppUtils.INSTANCE.createShareIntent(activity, settings, item.uri, item.name);
        } else {
            final String titleFormat = activity.getResources().getQuantityString(R.plurals.items, items.size());
            intent = AppUtils.INSTANCE.createShareIntent(activity, settings, items, titleFormat);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    // ---------------------------------------------------------------------------------------
    // Dialogs.
    // ---------------------------------------------------------------------------------------

    /**
     * Asks for a new name for the file or folder at uri (inside parentUri); the rename itself is
     * reported through RenameViewModel. The anchor view's keyboard is closed first.
     */
    public static void showRenameDialog(FragmentActivity activity, View anchor, Uri uri, Uri parentUri) {
        hideKeyboard(anchor);
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            return;
        }
        RenameDialogFragment.newInstance(uri, parentUri).show(fragmentManager, RenameDialogFragment.TAG);
    }

    /**
     * Asks to confirm deleting the uris (inside parentUri). The anchor view's keyboard is closed
     * first.
     */
    public static void showDeleteDialog(FragmentActivity activity, View anchor, Collection<Uri> uris, Uri parentUri) {
        hideKeyboard(anchor);
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.isStateSaved() || uris.isEmpty()) {
            return;
        }
        DeleteDialogFragment.newInstance(new ArrayList<>(uris), parentUri).show(fragmentManager, DeleteDialogFragment.TAG);
    }

    /**
     * Explains that a folder must be picked before recording can start (SafLocationDialogFragment
     * with the given request code). The recording then starts under fileName, when one is given.
     */
    public static void showRecordingPermissionDialog(FragmentManager fragmentManager, DeviceInfo deviceInfo, int requestCode, String fileName) {
        if (fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(SafLocationDialogFragment.TAG) != null) {
            return;
        }
        final SafLocationDialogFragment fragment = new SafLocationDialogFragment();
        final Bundle args = new Bundle();
        args.putInt("BUNDLE_REQUEST_CODE", requestCode);
        args.putString("BUNDLE_OPTIONAL_NAME_OVERRIDE", fileName);
        fragment.setArguments(args);
        fragment.show(fragmentManager, SafLocationDialogFragment.TAG);
    }

    private static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        final android.view.inputmethod.InputMethodManager inputMethodManager =
                (android.view.inputmethod.InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Ads.
    // ---------------------------------------------------------------------------------------

    /**
     * An ad request; without consent to personalised ads it asks for non-personalised ones.
     */
    public static AdRequest newAdRequest() {
        final AdRequest.Builder builder = new AdRequest.Builder();
        if (nonPersonalizedAds) {
            final Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }

    // ---------------------------------------------------------------------------------------
    // Menus, bars, spinners and theme.
    // ---------------------------------------------------------------------------------------

    /**
     * Tints the icon of every item, including items of submenus.
     */
    public static void tintMenuIcons(Menu menu, int color) {
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            final Drawable icon = item.getIcon();
            if (icon != null) {
                final Drawable tinted = icon.mutate();
                tinted.setTint(color);
                item.setIcon(tinted);
            }
            final SubMenu subMenu = item.getSubMenu();
            if (subMenu != null) {
                tintMenuIcons(subMenu, color);
            }
        }
    }

    /**
     * Colours the title of every item, including items of submenus.
     */
    public static void tintMenuText(Menu menu, int color) {
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            final CharSequence title = item.getTitle();
            if (title != null) {
                final SpannableString coloured = new SpannableString(title.toString());
                coloured.setSpan(new ForegroundColorSpan(color), 0, coloured.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                item.setTitle(coloured);
            }
            final SubMenu subMenu = item.getSubMenu();
            if (subMenu != null) {
                tintMenuText(subMenu, color);
            }
        }
    }

    /**
     * The number of visible items, counting the visible items of submenus as well.
     */
    public static int countMenuItems(Menu menu) {
        int count = 0;
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                count++;
                final SubMenu subMenu = item.getSubMenu();
                if (subMenu != null) {
                    count += countMenuItems(subMenu);
                }
            }
        }
        return count;
    }

    /**
     * Lets the app bar reach under the status bar: it takes the top system-window inset as extra
     * top padding, on top of the padding it had, each time insets are dispatched.
     */
    public static void applyAppBarInsets(Activity activity, View appBarLayout) {
        if (appBarLayout == null) {
            return;
        }
        final int initialTop = appBarLayout.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(appBarLayout, (view, insets) -> {
            final int inset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            view.setPadding(view.getPaddingLeft(), initialTop + inset, view.getPaddingRight(), view.getPaddingBottom());
            return insets;
        });
        ViewCompat.requestApplyInsets(appBarLayout);
    }

    /**
     * Same as {@link #applyAppBarInsets(Activity, View)}.
     */
    public static void setupAppBarLayout(Activity activity, View appBarLayout) {
        applyAppBarInsets(activity, appBarLayout);
    }

    /**
     * Same as {@link #applyAppBarInsets(Activity, View)}.
     */
    public static void applyStatusBarPadding(Activity activity, View appBarLayout) {
        applyAppBarInsets(activity, appBarLayout);
    }

    /**
     * Same as {@link #applyAppBarInsets(Activity, View)}.
     */
    public static void setupAppBar(Activity activity, View appBarLayout) {
        applyAppBarInsets(activity, appBarLayout);
    }

    /**
     * Same as {@link #applyAppBarInsets(Activity, View)}.
     */
    public static void setAppBarInsets(Activity activity, View appBarLayout) {
        applyAppBarInsets(activity, appBarLayout);
    }

    /**
     * The colour the status bar has while the app bar is shown: the app bar's background colour
     * when it has a plain one, otherwise the window's current status bar colour. The app bar is
     * fitted under the status bar as in {@link #applyAppBarInsets(Activity, View)}.
     */
    public static int getStatusBarColor(Activity activity, AppBarLayout appBarLayout) {
        applyAppBarInsets(activity, appBarLayout);
        final Drawable background = appBarLayout != null ? appBarLayout.getBackground() : null;
        if (background instanceof MaterialShapeDrawable) {
            final ColorStateList fill = ((MaterialShapeDrawable) background).getFillColor();
            if (fill != null) {
                return fill.getDefaultColor();
            }
        } else if (background instanceof ColorDrawable) {
            return ((ColorDrawable) background).getColor();
        }
        return activity.getWindow().getStatusBarColor();
    }

    /**
     * Colours the app bar with the theme colour barColorAttr and the status bar with
     * statusBarColorAttr, and fits the app bar under the status bar.
     */
    public static void applyToolbarTheme(Activity activity, AppBarLayout appBarLayout, int barColorAttr, int statusBarColorAttr) {
        final int barColor = resolveColor(activity, barColorAttr);
        final int statusBarColor = resolveColor(activity, statusBarColorAttr);
        if (appBarLayout != null) {
            final Drawable background = appBarLayout.getBackground();
            if (background instanceof MaterialShapeDrawable) {
                ((MaterialShapeDrawable) background).setFillColor(ColorStateList.valueOf(barColor));
            } else {
                appBarLayout.setBackgroundColor(barColor);
            }
        }
        final Window window = activity.getWindow();
        window.setStatusBarColor(statusBarColor);
        applyAppBarInsets(activity, appBarLayout);
    }

    /**
     * Gives a popup background drawable the look of the app's menus: rounded 4dp corners, the
     * surface colour with its elevation overlay, and 8dp of elevation.
     */
    public static void applyPopupBackgroundStyle(Context context, MaterialShapeDrawable drawable) {
        stylePopupBackground(context, drawable, 8);
    }

    /**
     * Styles the spinner's drop-down list like the app's menus (see
     * {@link #applyPopupBackgroundStyle(Context, MaterialShapeDrawable)}), filled with
     * colorSurface.
     */
    public static void applySpinnerStyle(Context context, Spinner spinner) {
        configureSpinner(context, spinner, 8);
    }

    /**
     * Same as {@link #applySpinnerStyle(Context, Spinner)}.
     */
    public static void styleSpinner(Context context, Spinner spinner) {
        applySpinnerStyle(context, spinner);
    }

    /**
     * Styles the spinner's drop-down list like the app's menus, raised by elevationDp.
     */
    public static void configureSpinner(Context context, Spinner spinner, int elevationDp) {
        final MaterialShapeDrawable background = new MaterialShapeDrawable();
        background.setFillColor(ColorStateList.valueOf(resolveColor(context, com.google.android.material.R.attr.colorSurface)));
        stylePopupBackground(context, background, elevationDp);
        spinner.setPopupBackgroundDrawable(background);
    }

    private static void stylePopupBackground(Context context, MaterialShapeDrawable drawable, int elevationDp) {
        final float density = context.getResources().getDisplayMetrics().density;
        drawable.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(4f * density).build());
        drawable.initializeElevationOverlay(context);
        drawable.setElevation(elevationDp * density);
    }

    /**
     * Applies the chosen theme to the whole app through the night mode.
     */
    public static void applyTheme(ThemeMode mode) {
        final int nightMode;
        switch (mode) {
            case LIGHT:
                nightMode = AppCompatDelegate.MODE_NIGHT_NO;
                break;
            case DARK:
                nightMode = AppCompatDelegate.MODE_NIGHT_YES;
                break;
            case FOLLOW_SYSTEM:
            default:
                nightMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
                break;
        }
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    private static int resolveColor(Context context, int attr) {
        return RecorderHelpers.getThemeColor(context, attr);
    }
}
