/*
 * Replaces MediaExtractor in Robolectric tests with one backed by a HostMediaSource opened on a
 * file path. Each setDataSource overload resolves to a path and ends in the String form. Selecting
 * or unselecting a track rebuilds a time-sorted list of the selected tracks' samples and rewinds a
 * cursor. Tracks must therefore be chosen before reading, and any change in selection restarts
 * from the first sample. The read, advance, sample-query and seek methods all work through that
 * cursor.
 */
package com.brinevan.easyvoicerecorder;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's MediaExtractor: the file is read by HostMediaSource (FFmpeg) and its selected tracks' samples
 * are given in time order.
 */
@Implements(MediaExtractor.class)
public class HostMediaExtractor {
    private HostMediaSource source;
    /**
     * A set, so selecting the same index twice keeps one entry.
     */
    private final TreeSet<Integer> selected = new TreeSet<>();
    /**
     * Samples of the selected tracks in time order; empty until a track is selected.
     */
    private List<HostMediaSource.Sample> samples = new ArrayList<>();
    /**
     * Index of the current sample; equal to the list size once past the end.
     */
    private int position;

    @Implementation
    protected void setDataSource(String path) throws IOException {
        // The second argument is true here, while the metadata retriever passes false.
        source = new HostMediaSource(path, true);
    }

    @Implementation
    protected void setDataSource(String path, Map<String, String> headers) throws IOException {
        // Headers are ignored.
        setDataSource(path);
    }

    @Implementation
    protected void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        setDataSource(HostMediaSource.path(context, uri));
    }

    @Implementation
    protected void setDataSource(FileDescriptor descriptor) throws IOException {
        // Passes offset 0 and length -1 to the ranged overload.
        setDataSource(descriptor, 0, -1);
    }

    @Implementation
    protected void setDataSource(FileDescriptor descriptor, long offset, long length) throws IOException {
        setDataSource(HostMediaSource.path(descriptor, offset, length));
    }

    @Implementation
    protected void setDataSource(AssetFileDescriptor descriptor) throws IOException {
        setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getDeclaredLength());
    }

    @Implementation
    protected int getTrackCount() {
        // Needs setDataSource first; source is null before that and after release.
        return source.tracks.size();
    }

    @Implementation
    protected MediaFormat getTrackFormat(int index) {
        // A copy, so changes the caller makes to it leave the source's track format unchanged.
        return new MediaFormat(source.tracks.get(index));
    }

    @Implementation
    protected void selectTrack(int index) {
        // Even re-adding an index that is already selected rewinds to the first sample.
        selected.add(index);
        select();
    }

    @Implementation
    protected void unselectTrack(int index) {
        selected.remove(index);
        select();
    }

    private void select() {
        samples = new ArrayList<>();
        for (HostMediaSource.Sample sample : source.samples) {
            if (selected.contains(sample.track)) {
                samples.add(sample);
            }
        }
        // List.sort is stable, so samples at equal times keep their source order; two tracks both
        // at 0 µs appear as they do in source.samples.
        samples.sort((a, b) -> Long.compare(a.timeUs, b.timeUs));
        position = 0;
    }

    private HostMediaSource.Sample current() {
        // Null once the cursor is past the end, which makes each sample query return -1.
        return position < samples.size() ? samples.get(position) : null;
    }

    @Implementation
    protected int readSampleData(ByteBuffer buffer, int offset) {
        final HostMediaSource.Sample sample = current();
        if (sample == null) {
            return -1;
        }
        // Example: offset 16 with a 100-byte sample writes from 16 and leaves position 16, limit
        // 116. A buffer too small for the sample throws BufferOverflowException.
        buffer.clear();
        buffer.position(offset);
        buffer.put(sample.data);
        buffer.limit(offset + sample.data.length).position(offset);
        return sample.data.length;
    }

    @Implementation
    protected boolean advance() {
        // The cursor never moves beyond one past the last sample.
        if (position < samples.size()) {
            position++;
        }
        // With 3 samples, advancing from 2 moves to 3 and returns false.
        return position < samples.size();
    }

    @Implementation
    protected long getSampleTime() {
        final HostMediaSource.Sample sample = current();
        return sample == null ? -1 : sample.timeUs;
    }

    @Implementation
    protected long getSampleSize() {
        final HostMediaSource.Sample sample = current();
        return sample == null ? -1 : sample.data.length;
    }

    @Implementation
    protected int getSampleTrackIndex() {
        final HostMediaSource.Sample sample = current();
        return sample == null ? -1 : sample.track;
    }

    @Implementation
    protected int getSampleFlags() {
        final HostMediaSource.Sample sample = current();
        return sample == null ? -1 : sample.sync ? MediaExtractor.SAMPLE_FLAG_SYNC : 0;
    }

    /** To the last sync sample at or before the time (the first one after it for SEEK_TO_NEXT_SYNC). */
    @Implementation
    protected void seekTo(long timeUs, int mode) {
        // Defaults to the first sample when nothing matches.
        int found = 0;
        for (int i = 0; i < samples.size(); i++) {
            final HostMediaSource.Sample sample = samples.get(i);
            // With sync samples at 0, 20 and 40 µs and a seek to 30 µs, SEEK_TO_NEXT_SYNC picks 40
            // and the other modes pick 20.
            if (mode == MediaExtractor.SEEK_TO_NEXT_SYNC ? sample.timeUs >= timeUs && sample.sync : sample.timeUs <= timeUs) {
                found = i;
                if (mode == MediaExtractor.SEEK_TO_NEXT_SYNC) {
                    // The first match ends the search for SEEK_TO_NEXT_SYNC; in the other modes
                    // scanning continues so the last match wins. This relies on the list being
                    // time-sorted.
                    break;
                }
            }
        }
        position = found;
    }

    @Implementation
    protected long getCachedDuration() {
        // Always -1.
        return -1;
    }

    @Implementation
    protected void release() {
        // The selected set and cursor are kept, but with no samples every sample query returns -1.
        source = null;
        samples = new ArrayList<>();
    }
}
