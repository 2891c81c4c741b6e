/*
 * Writes a media file through an FFmpeg muxer, with calls in a fixed order. The constructor makes
 * the output context for the named format. addStream adds each track from an Android MediaFormat,
 * start opens the file and writes the header, write adds encoded samples, and finish writes the
 * trailer and frees everything. Times arrive in microseconds and are rescaled to each stream's
 * time base, and a single AVPacket is reused for every write.
 */
package com.brinevan.easyvoicerecorder;

import static org.bytedeco.ffmpeg.global.avcodec.*;
import static org.bytedeco.ffmpeg.global.avformat.*;
import static org.bytedeco.ffmpeg.global.avutil.*;

import android.media.MediaFormat;

import java.nio.ByteBuffer;

import org.bytedeco.ffmpeg.avcodec.AVCodecParameters;
import org.bytedeco.ffmpeg.avcodec.AVPacket;
import org.bytedeco.ffmpeg.avformat.AVFormatContext;
import org.bytedeco.ffmpeg.avformat.AVIOContext;
import org.bytedeco.ffmpeg.avformat.AVStream;
import org.bytedeco.ffmpeg.avutil.AVDictionary;
import org.bytedeco.ffmpeg.avutil.AVRational;
import org.bytedeco.javacpp.BytePointer;

/**
 * A media file the device writes (FFmpeg's muxers: MPEG-4, 3GP, AMR, ADTS, Ogg, WebM): streams from Android
 * MediaFormats, then encoded samples with times in microseconds. Used by HostMediaMuxer and HostMediaRecorder.
 */
public final class HostContainer {
    /**
     * Starts empty and is filled by avformat_alloc_output_context2 in the constructor; check
     * throws if that fails.
     */
    private final AVFormatContext context = new AVFormatContext(null);
    private final AVPacket packet = av_packet_alloc();
    private final String path;
    /**
     * Whether the header was written, so that finish writes a trailer and closes the file only in
     * that case.
     */
    private boolean started;

    public HostContainer(String path, String formatName) {
        this.path = path;
        HostCodec.check(avformat_alloc_output_context2(context, null, formatName, path), "create a " + formatName + " file");
    }

    /**
     * All streams must be added before start, because the header written there describes them.
     */
    public int addStream(MediaFormat format) {
        final AVStream stream = avformat_new_stream(context, null);
        final AVCodecParameters parameters = stream.codecpar();
        final String mime = format.getString(MediaFormat.KEY_MIME);
        parameters.codec_id(HostCodec.codecId(mime));
        if (mime.startsWith("video/")) {
            parameters.codec_type(AVMEDIA_TYPE_VIDEO);
            parameters.width(format.getInteger(MediaFormat.KEY_WIDTH));
            parameters.height(format.getInteger(MediaFormat.KEY_HEIGHT));
            // Video uses a 90 kHz time base. Audio uses one over its sample rate, so an audio pts
            // counts samples.
            stream.time_base(new AVRational().num(1).den(90000));
        } else {
            final int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            parameters.codec_type(AVMEDIA_TYPE_AUDIO);
            parameters.sample_rate(sampleRate);
            av_channel_layout_default(parameters.ch_layout(), format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
            // AAC frames hold 1024 samples; other codecs leave the frame size at 0.
            parameters.frame_size(mime.equals(MediaFormat.MIMETYPE_AUDIO_AAC) ? 1024 : 0);
            stream.time_base(new AVRational().num(1).den(sampleRate));
        }
        final byte[] config = HostCodec.csd(format);
        if (config != null) {
            final ByteBuffer more = format.getByteBuffer("csd-1");
            // csd-0 followed by csd-1, when present, are joined into one extradata block. For
            // example, 2 bytes of csd-0 and no csd-1 give 2 bytes of extradata. A format without
            // csd-0 gets no extradata, even if it has csd-1.
            final byte[] all = new byte[config.length + (more != null ? more.remaining() : 0)];
            System.arraycopy(config, 0, all, 0, config.length);
            if (more != null) {
                more.duplicate().get(all, config.length, more.remaining());
            }
            // Padded and zeroed past its size, because FFmpeg may read beyond extradata_size.
            parameters.extradata(new BytePointer(av_mallocz(all.length + AV_INPUT_BUFFER_PADDING_SIZE)).put(all));
            parameters.extradata_size(all.length);
        }
        // The returned index is the stream number that write and isVideo take.
        return stream.index();
    }

    public boolean isVideo(int stream) {
        return context.streams(stream).codecpar().codec_type() == AVMEDIA_TYPE_VIDEO;
    }

    public void start() {
        final AVIOContext io = new AVIOContext(null);
        HostCodec.check(avio_open(io, path, AVIO_FLAG_WRITE), "open " + path);
        context.pb(io);
        HostCodec.check(avformat_write_header(context, (AVDictionary) null), "write the header of " + path);
        started = true;
    }

    public void write(int stream, ByteBuffer data, long timeUs, boolean key) {
        final int size = data.remaining();
        av_new_packet(packet, size);
        final byte[] bytes = new byte[size];
        data.get(bytes);
        packet.data().put(bytes);
        final AVRational timeBase = context.streams(stream).time_base();
        // A muxer may change a stream's time base while writing the header, so it is read here at
        // write time. For example, at 48000 Hz, 1_000_000 µs becomes pts 48000.
        final long time = av_rescale_q(timeUs, new AVRational().num(1).den(1_000_000), timeBase);
        // pts and dts are set equal, and the key flag marks a sync sample.
        packet.pts(time).dts(time).stream_index(stream).flags(key ? AV_PKT_FLAG_KEY : 0);
        HostCodec.check(av_write_frame(context, packet), "write to " + path);
        av_packet_unref(packet);
    }

    public void finish() {
        // Without start there is no open file and no header, so only the context and packet are
        // freed.
        if (started) {
            av_write_trailer(context);
            avio_closep(context.pb());
            started = false;
        }
        avformat_free_context(context);
        av_packet_free(packet);
    }
}
