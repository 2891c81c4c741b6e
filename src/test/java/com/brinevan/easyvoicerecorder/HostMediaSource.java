/*
 * Reads a media file with FFmpeg into plain Java data for the test shadows. The constructor opens
 * the file, reads its duration, bit rate and tags, turns each stream with a known codec into a
 * MediaFormat, and, when asked, reads every packet into samples, all before it closes the file.
 * Tracks are numbered only among streams that got a format, and trackOf maps FFmpeg stream indices
 * to those numbers. The static path methods turn URIs and file descriptors into local paths FFmpeg
 * can open, copying content into temporary files.
 */
package com.brinevan.easyvoicerecorder;

import static org.bytedeco.ffmpeg.global.avcodec.*;
import static org.bytedeco.ffmpeg.global.avformat.*;
import static org.bytedeco.ffmpeg.global.avutil.*;

import android.content.Context;
import android.media.MediaFormat;
import android.net.Uri;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bytedeco.ffmpeg.avcodec.AVCodecParameters;
import org.bytedeco.ffmpeg.avcodec.AVPacket;
import org.bytedeco.ffmpeg.avformat.AVFormatContext;
import org.bytedeco.ffmpeg.avformat.AVStream;
import org.bytedeco.ffmpeg.avutil.AVDictionary;
import org.bytedeco.ffmpeg.avutil.AVDictionaryEntry;
import org.bytedeco.javacpp.PointerPointer;

/**
 * A media file the device reads (FFmpeg's demuxers): its tracks as Android MediaFormats and, when asked, every
 * encoded sample, as Android's extractor gives them (ADTS headers taken off, the AudioSpecificConfig as
 * csd-0). Opens paths, file descriptors and content URIs. Used by HostMediaExtractor and
 * HostMediaMetadataRetriever.
 */
public final class HostMediaSource {
    /** One encoded sample: bytes, time in microseconds, whether it is a sync sample. */
    public static final class Sample {
        /**
         * An index into tracks, not FFmpeg's stream index.
         */
        public final int track;
        public final byte[] data;
        /**
         * Microseconds after the stream's start time.
         */
        public final long timeUs;
        public final boolean sync;

        Sample(int track, byte[] data, long timeUs, boolean sync) {
            this.track = track;
            this.data = data;
            this.timeUs = timeUs;
            this.sync = sync;
        }
    }

    /**
     * Only streams whose codec has a MIME, in stream order.
     */
    public final List<MediaFormat> tracks = new ArrayList<>();
    /**
     * Every packet of every kept track, in the order the file gives them.
     */
    public final List<Sample> samples = new ArrayList<>();
    /**
     * Container tags with lower-cased keys; a later key that lower-cases the same overwrites an
     * earlier one.
     */
    public final Map<String, String> tags = new HashMap<>();
    /**
     * -1 when the container reports no duration.
     */
    public final long durationUs;
    public final long bitRate;

    public HostMediaSource(String path, boolean readSamples) throws IOException {
        final AVFormatContext context = new AVFormatContext(null);
        // A failed open throws before the try, so only an opened context is closed.
        if (avformat_open_input(context, path, null, null) < 0) {
            throw new IOException("Failed to instantiate extractor for " + path);
        }
        try {
            // Probes the streams so their parameters and durations are filled in before they are
            // read.
            avformat_find_stream_info(context, (PointerPointer<?>) null);
            // The container duration is in AV_TIME_BASE units, which are microseconds, so it is
            // used as is.
            durationUs = context.duration() != AV_NOPTS_VALUE ? context.duration() : -1;
            bitRate = context.bit_rate();
            AVDictionaryEntry tag = null;
            // Walks every tag: each call returns the entry after the one passed in, until null.
            while ((tag = av_dict_get(context.metadata(), "", tag, AV_DICT_IGNORE_SUFFIX)) != null) {
                tags.put(tag.key().getString().toLowerCase(), tag.value().getString());
            }
            // -1 marks streams with no known codec, whose packets are dropped.
            final int[] trackOf = new int[context.nb_streams()];
            for (int i = 0; i < context.nb_streams(); i++) {
                trackOf[i] = -1;
                final MediaFormat format = format(context.streams(i));
                if (format != null) {
                    trackOf[i] = tracks.size();
                    tracks.add(format);
                }
            }
            if (readSamples) {
                readSamples(context, trackOf);
            }
        } finally {
            avformat_close_input(context);
        }
    }

    private MediaFormat format(AVStream stream) {
        final AVCodecParameters parameters = stream.codecpar();
        // Streams whose codec has no MIME get no format.
        final String mime = HostCodec.mime(parameters.codec_id());
        if (mime == null) {
            return null;
        }
        final MediaFormat format;
        if (parameters.codec_type() == AVMEDIA_TYPE_VIDEO) {
            format = MediaFormat.createVideoFormat(mime, parameters.width(), parameters.height());
        } else {
            format = MediaFormat.createAudioFormat(mime, parameters.sample_rate(), parameters.ch_layout().nb_channels());
            if (mime.equals(MediaFormat.MIMETYPE_AUDIO_RAW)) {
                format.setInteger(MediaFormat.KEY_PCM_ENCODING, 2);
            }
        }
        // Codec extradata becomes csd-0, the codec config Android decoders take.
        if (parameters.extradata_size() > 0) {
            final byte[] config = new byte[parameters.extradata_size()];
            parameters.extradata().get(config);
            format.setByteBuffer("csd-0", ByteBuffer.wrap(config));
        }
        // The stream duration is rescaled from its time base to microseconds, e.g. 90,000 ticks at
        // 1/90000 is 1,000,000. Without one, the container duration is used, and -1 leaves the key
        // unset.
        final long duration = stream.duration() != AV_NOPTS_VALUE
                ? av_rescale(stream.duration(), 1_000_000L * stream.time_base().num(), stream.time_base().den())
                : durationUs;
        if (duration >= 0) {
            format.setLong(MediaFormat.KEY_DURATION, duration);
        }
        if (parameters.bit_rate() > 0) {
            format.setInteger(MediaFormat.KEY_BIT_RATE, (int) parameters.bit_rate());
        }
        // Every track gets the same 64 KiB input size.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 65536);
        return format;
    }

    private void readSamples(AVFormatContext context, int[] trackOf) {
        final AVPacket packet = av_packet_alloc();
        try {
            while (av_read_frame(context, packet) >= 0) {
                // Packets of dropped streams are skipped but still unreferenced below.
                final int track = trackOf[packet.stream_index()];
                if (track >= 0) {
                    final AVStream stream = context.streams(packet.stream_index());
                    // Copied into a Java array, since the packet's buffer is unreferenced before
                    // the next read.
                    byte[] data = new byte[packet.size()];
                    packet.data().get(data);
                    data = withoutAdtsHeader(track, data);
                    // pts when known, else dts; with neither the time is 0.
                    final long time = packet.pts() != AV_NOPTS_VALUE ? packet.pts() : packet.dts();
                    // Shifted by the stream's start time, e.g. pts 3600 with start 1800 at 1/90000
                    // gives 20,000 µs; a negative start time is not subtracted.
                    final long timeUs = time == AV_NOPTS_VALUE ? 0
                            : av_rescale(time - Math.max(0, stream.start_time() == AV_NOPTS_VALUE ? 0 : stream.start_time()),
                                    1_000_000L * stream.time_base().num(), stream.time_base().den());
                    // The sync flag comes from the packet's key flag.
                    samples.add(new Sample(track, data, timeUs, (packet.flags() & AV_PKT_FLAG_KEY) != 0));
                }
                av_packet_unref(packet);
            }
        } finally {
            av_packet_free(packet);
        }
    }

    /** An ADTS frame as Android's extractor gives it: the raw frame, the header's config as csd-0. */
    private byte[] withoutAdtsHeader(int track, byte[] data) {
        final MediaFormat format = tracks.get(track);
        // Only AAC data that starts with the 12-bit ADTS sync word is changed; anything else, or
        // anything under 7 bytes, passes through.
        if (!MediaFormat.MIMETYPE_AUDIO_AAC.equals(format.getString(MediaFormat.KEY_MIME)) || data.length < 7
                || (data[0] & 0xff) != 0xff || (data[1] & 0xf0) != 0xf0) {
            return data;
        }
        // When the stream had no extradata, csd-0 is built from the first frame's header.
        if (!format.containsKey("csd-0")) {
            // E.g. header bytes 2 and 3 of 0x50 and 0x80 give profile 2, rate index 4 and 2
            // channels.
            final int profile = ((data[2] & 0xff) >> 6) + 1;
            final int rateIndex = (data[2] >> 2) & 0xf;
            final int channels = ((data[2] & 1) << 2) | ((data[3] & 0xff) >> 6);
            // A 5-bit object type, 4-bit rate index, 4-bit channel config and three zero bits; the
            // example gives 0x1210.
            final int config = (profile << 11) | (rateIndex << 7) | (channels << 3);
            format.setByteBuffer("csd-0", ByteBuffer.wrap(new byte[] {(byte) (config >> 8), (byte) config}));
        }
        // The protection-absent bit selects a 7-byte header, else 9 bytes with the CRC.
        final int header = (data[1] & 1) != 0 ? 7 : 9;
        final byte[] raw = new byte[data.length - header];
        System.arraycopy(data, header, raw, 0, raw.length);
        return raw;
    }

    /** A local path for a content or file URI: file URIs as they are, other content copied to a temporary file. */
    public static String path(Context context, Uri uri) throws IOException {
        // file URIs and URIs with no scheme are used as their path.
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        // Other URIs go through the content resolver and are copied, since FFmpeg opens paths.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Can't open " + uri);
            }
            return copy(in);
        }
    }

    /** A local path for what a file descriptor reads from offset on (length bytes, or to its end when negative). */
    public static String path(FileDescriptor descriptor, long offset, long length) throws IOException {
        // The descriptor stays the caller's: its channel is read at positions and left open.
        final FileChannel channel = new FileInputStream(descriptor).getChannel();
        // Marked for deletion when the JVM exits.
        final File copy = File.createTempFile("host-media", null);
        copy.deleteOnExit();
        try (FileChannel out = new FileOutputStream(copy).getChannel()) {
            // A negative length copies from offset to the end, e.g. size 10,000 and offset 2,000
            // copy 8,000 bytes; this transferTo takes a position, so the channel's own position
            // does not move.
            channel.transferTo(offset, length < 0 ? channel.size() - offset : length, out);
        }
        return copy.getPath();
    }

    private static String copy(InputStream in) throws IOException {
        final File copy = File.createTempFile("host-media", null);
        copy.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(copy)) {
            // Streams the content straight into the file.
            in.transferTo(out);
        }
        return copy.getPath();
    }
}
