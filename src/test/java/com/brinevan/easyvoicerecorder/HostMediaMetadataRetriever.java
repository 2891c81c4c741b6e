/*
 * Replaces MediaMetadataRetriever in Robolectric tests, answering extractMetadata from a
 * HostMediaSource opened on a file path. Each setDataSource overload resolves to a path and ends
 * in the String form. An IOException from opening the source or resolving the path becomes an
 * IllegalArgumentException. extractMetadata reads duration, bit rate, track formats and tags from
 * that source and needs one to be set. release and close both drop it.
 */
package com.brinevan.easyvoicerecorder;

import android.content.Context;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's MediaMetadataRetriever: what HostMediaSource (FFmpeg) reads of a file's tracks and tags.
 */
@Implements(MediaMetadataRetriever.class)
public class HostMediaMetadataRetriever {
    /**
     * Null before setDataSource and after release; extractMetadata then throws
     * IllegalStateException.
     */
    private HostMediaSource source;

    @Implementation
    protected void setDataSource(String path) {
        try {
            // The second argument is false here, while the extractor passes true.
            source = new HostMediaSource(path, false);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Implementation
    protected void setDataSource(String path, Map<String, String> headers) {
        // Headers are ignored.
        setDataSource(path);
    }

    @Implementation
    protected void setDataSource(Context context, Uri uri) {
        try {
            setDataSource(HostMediaSource.path(context, uri));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Implementation
    protected void setDataSource(FileDescriptor descriptor) {
        setDataSource(descriptor, 0, -1);
    }

    @Implementation
    protected void setDataSource(FileDescriptor descriptor, long offset, long length) {
        try {
            setDataSource(HostMediaSource.path(descriptor, offset, length));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Implementation
    protected String extractMetadata(int key) {
        if (source == null) {
            throw new IllegalStateException("No data source");
        }
        switch (key) {
            case MediaMetadataRetriever.METADATA_KEY_DURATION:
                // Microseconds become milliseconds by integer division: 1,234,567 µs gives "1234".
                // A negative duration gives null.
                return source.durationUs < 0 ? null : String.valueOf(source.durationUs / 1000);
            case MediaMetadataRetriever.METADATA_KEY_BITRATE:
                // A bit rate of zero or below gives null.
                return source.bitRate > 0 ? String.valueOf(source.bitRate) : null;
            case MediaMetadataRetriever.METADATA_KEY_NUM_TRACKS:
                return String.valueOf(source.tracks.size());
            case MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO:
                // Gives "yes" or null, never "no".
                return has("audio/") ? "yes" : null;
            case MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO:
                return has("video/") ? "yes" : null;
            case MediaMetadataRetriever.METADATA_KEY_MIMETYPE:
                // Gives the first track's MIME type, or null when there are no tracks.
                return source.tracks.isEmpty() ? null : source.tracks.get(0).getString(MediaFormat.KEY_MIME);
            case MediaMetadataRetriever.METADATA_KEY_SAMPLERATE:
                // When any track is audio, the rate is read from track 0.
                return has("audio/") ? String.valueOf(source.tracks.get(0).getInteger(MediaFormat.KEY_SAMPLE_RATE)) : null;
            case MediaMetadataRetriever.METADATA_KEY_TITLE:
                // Tags are looked up by lower-case name.
                return source.tags.get("title");
            case MediaMetadataRetriever.METADATA_KEY_ARTIST:
                return source.tags.get("artist");
            case MediaMetadataRetriever.METADATA_KEY_ALBUM:
                return source.tags.get("album");
            case MediaMetadataRetriever.METADATA_KEY_GENRE:
                return source.tags.get("genre");
            case MediaMetadataRetriever.METADATA_KEY_DATE:
                return source.tags.get("date");
            default:
                // Every other key gives null.
                return null;
        }
    }

    private boolean has(String kind) {
        for (MediaFormat format : source.tracks) {
            // Matching is by prefix: "audio/mp4a-latm" counts as "audio/".
            if (format.getString(MediaFormat.KEY_MIME).startsWith(kind)) {
                return true;
            }
        }
        return false;
    }

    @Implementation
    protected void release() {
        source = null;
    }

    @Implementation
    protected void close() {
        // Same as release.
        release();
    }
}
