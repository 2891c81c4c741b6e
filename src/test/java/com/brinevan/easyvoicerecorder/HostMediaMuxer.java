/*
 * Stands in for Android's MediaMuxer under Robolectric by handing tracks and samples to a
 * HostContainer that writes the file. A muxer built on a path writes there directly. One built on
 * a descriptor writes a temporary file and, at stop, copies its bytes over the descriptor's
 * content. Calls follow MediaMuxer's order: addTrack for each track, then start, then
 * writeSampleData, then stop or release; stop and release set the container to null.
 */
package com.brinevan.easyvoicerecorder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's MediaMuxer: a real MPEG-4 (or WebM, 3GP, Ogg) file written by HostContainer (FFmpeg). A muxer
 * on a file descriptor writes a temporary file and copies it to the descriptor when stopped.
 */
@Implements(MediaMuxer.class)
public class HostMediaMuxer {
    /**
     * Set by the path constructor and set to null by stop or release, so a non-null value means
     * the container is still open.
     */
    private HostContainer container;
    /**
     * Where the container writes; for a descriptor muxer this is the temporary file that stop
     * reads back.
     */
    private String path;
    /**
     * Null for a path muxer; otherwise the target that stop overwrites with the finished file.
     */
    private FileDescriptor descriptor;

    @Implementation
    protected void __constructor__(String path, int format) throws IOException {
        this.path = path;
        container = new HostContainer(path, formatName(format));
    }

    @Implementation
    protected void __constructor__(FileDescriptor descriptor, int format) throws IOException {
        // The container is told its format by name, so the temporary file's default suffix does
        // not matter.
        final File temporary = File.createTempFile("host-muxer", null);
        temporary.deleteOnExit();
        this.descriptor = descriptor;
        // Both forms share the path constructor's set-up; path ends up naming the temporary file.
        __constructor__(temporary.getPath(), format);
    }

    /**
     * Maps MediaMuxer output formats to container names, e.g. MUXER_OUTPUT_3GPP gives 3gp; MPEG-4
     * and any other value give mp4.
     */
    static String formatName(int format) {
        switch (format) {
            case MediaMuxer.OutputFormat.MUXER_OUTPUT_WEBM: return "webm";
            case MediaMuxer.OutputFormat.MUXER_OUTPUT_3GPP: return "3gp";
            case MediaMuxer.OutputFormat.MUXER_OUTPUT_OGG: return "ogg";
            default: return "mp4";
        }
    }

    @Implementation
    protected int addTrack(MediaFormat format) {
        // The stream index the container returns is the track number that writeSampleData later
        // receives.
        return container.addStream(format);
    }

    /**
     * Orientation and location are accepted and dropped, so the written file has neither.
     */
    @Implementation
    protected void setOrientationHint(int degrees) {
    }

    @Implementation
    protected void setLocation(float latitude, float longitude) {
    }

    @Implementation
    protected void start() {
        container.start();
    }

    @Implementation
    protected void writeSampleData(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        // A duplicate, so narrowing it leaves the caller's buffer untouched. Limit is set before
        // position, because a position past the old limit would throw; e.g. offset 4 and size 100
        // give the bytes 4 to 103.
        final ByteBuffer sample = data.duplicate();
        sample.limit(info.offset + info.size).position(info.offset);
        // Audio samples are always marked as key frames; video samples are marked only when the
        // codec flagged them.
        container.write(track, sample, info.presentationTimeUs, (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0
                || !container.isVideo(track));
    }

    @Implementation
    protected void stop() throws IOException {
        // The container is finished before its file is read back, so the copy is of the finished
        // file.
        container.finish();
        container = null;
        if (descriptor != null) {
            final FileOutputStream out = new FileOutputStream(descriptor);
            // Truncating first means older, longer content of the descriptor leaves no tail.
            out.getChannel().truncate(0);
            out.write(Files.readAllBytes(new File(path).toPath()));
            out.flush();
        }
    }

    @Implementation
    protected void release() {
        // After stop this does nothing; without stop it finishes the file but copies nothing to a
        // descriptor.
        if (container != null) {
            container.finish();
            container = null;
        }
    }
}
