/*
 * Wraps an FFmpeg audio codec so it behaves like an Android MediaCodec. The constructor opens an
 * encoder or decoder from a MediaFormat. Each call to process takes one input buffer and returns
 * zero or more output Samples. An encoder keeps incoming 16-bit PCM in pending and cuts it into
 * frames of the codec's frame size. A decoder sends each buffer as one packet and turns every
 * decoded frame back into interleaved 16-bit PCM. Output times come from the first input time plus
 * the number of samples given out so far. release frees the native context, frame and packet, and
 * the object can't be used after that.
 */
package com.brinevan.easyvoicerecorder;

import static org.bytedeco.ffmpeg.global.avcodec.*;
import static org.bytedeco.ffmpeg.global.avutil.*;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.bytedeco.ffmpeg.avcodec.AVCodec;
import org.bytedeco.ffmpeg.avcodec.AVCodecContext;
import org.bytedeco.ffmpeg.avcodec.AVPacket;
import org.bytedeco.ffmpeg.avutil.AVFrame;
import org.bytedeco.javacpp.BytePointer;
import org.bytedeco.javacpp.IntPointer;
import org.bytedeco.javacpp.PointerPointer;

/**
 * One of the device's audio codecs, done by FFmpeg: an encoder takes 16-bit interleaved PCM and gives
 * encoded frames (AAC, AMR, MP3, FLAC...), a decoder takes encoded frames and gives 16-bit interleaved PCM,
 * as Android's codecs do. Used by HostMediaCodec and HostMediaRecorder.
 */
public final class HostCodec {
    /** An output buffer: its bytes, time and MediaCodec flags. */
    public static final class Sample {
        public final byte[] data;
        public final long timeUs;
        /**
         * MediaCodec buffer flags: process sets BUFFER_FLAG_END_OF_STREAM on the last sample of
         * the stream only, and on every other sample they are 0.
         */
        public final int flags;

        Sample(byte[] data, long timeUs, int flags) {
            this.data = data;
            this.timeUs = timeUs;
            this.flags = flags;
        }
    }

    /**
     * Pairs an Android MIME type with the FFmpeg encoder name that encoderName looks up. mime()
     * also walks this table through codecId to map codec ids back to MIME types.
     */
    private static final String[][] MIMES = {
            {MediaFormat.MIMETYPE_AUDIO_AAC, "aac"},
            {MediaFormat.MIMETYPE_AUDIO_AMR_NB, "libopencore_amrnb"},
            {MediaFormat.MIMETYPE_AUDIO_AMR_WB, "libvo_amrwbenc"},
            {MediaFormat.MIMETYPE_AUDIO_MPEG, "libmp3lame"},
            {MediaFormat.MIMETYPE_AUDIO_FLAC, "flac"},
            {MediaFormat.MIMETYPE_AUDIO_OPUS, "libopus"},
            {MediaFormat.MIMETYPE_AUDIO_VORBIS, "libvorbis"},
            {MediaFormat.MIMETYPE_AUDIO_RAW, "pcm_s16le"},
    };

    public final boolean encoder;
    public final int sampleRate;
    public final int channels;
    private final AVCodecContext context;
    private final AVFrame frame = av_frame_alloc();
    private final AVPacket packet = av_packet_alloc();
    /**
     * Interleaved PCM the encoder has received but not yet sent in a frame. Only the first
     * pendingCount shorts are valid; the rest is spare capacity.
     */
    private short[] pending = new short[0];
    private int pendingCount;
    /**
     * Time of the first buffer given to process, or -1 before that; every output time is counted
     * from it.
     */
    private long firstTimeUs = -1;
    /**
     * Samples per channel already given out, so the next output's time is firstTimeUs + samplesOut
     * * 1_000_000 / sampleRate. For example, after 2048 samples at 44100 Hz the next time is
     * firstTimeUs + 46439 µs, since integer division drops the fraction.
     */
    private long samplesOut;
    /**
     * Samples per channel sent to the encoder so far, stored as each frame's pts in the
     * 1/sampleRate time base.
     */
    private long samplesIn;

    public HostCodec(String mime, boolean encoder, MediaFormat format) {
        this.encoder = encoder;
        final AVCodec codec = encoder ? avcodec_find_encoder_by_name(encoderName(mime)) : avcodec_find_decoder(codecId(mime));
        if (codec == null) {
            throw new IllegalArgumentException("No " + (encoder ? "encoder" : "decoder") + " for " + mime);
        }
        context = avcodec_alloc_context3(codec);
        // A format without a sample rate or channel count falls back to 44100 Hz mono.
        sampleRate = format.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? format.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 44100;
        channels = format.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 1;
        context.sample_rate(sampleRate);
        av_channel_layout_default(context.ch_layout(), channels);
        // With a time base of one over the sample rate, a pts counts samples, which is what
        // sendFrame stores in it.
        context.time_base().num(1).den(sampleRate);
        if (encoder) {
            final IntPointer formats = codec.sample_fmts();
            // The encoder gets the first sample format it supports, or S16 when it lists none.
            // sendFrame converts the 16-bit input into whichever format that is.
            context.sample_fmt(formats != null && !formats.isNull() ? formats.get(0) : AV_SAMPLE_FMT_S16);
            if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                context.bit_rate(format.getInteger(MediaFormat.KEY_BIT_RATE));
            }
            // GLOBAL_HEADER makes the encoder put its codec-specific data in extradata rather than
            // in each packet. config() and outputFormat read it from there as csd-0.
            context.flags(context.flags() | AV_CODEC_FLAG_GLOBAL_HEADER);
        } else {
            final byte[] config = csd(format);
            if (config != null) {
                // FFmpeg may read past the end of extradata, so the buffer gets
                // AV_INPUT_BUFFER_PADDING_SIZE extra bytes, zeroed by av_mallocz.
                context.extradata(new BytePointer(av_mallocz(config.length + AV_INPUT_BUFFER_PADDING_SIZE)).put(config));
                context.extradata_size(config.length);
            }
            // S16 is only a request; receiveFrames converts whatever sample format the decoder
            // actually gives.
            context.request_sample_fmt(AV_SAMPLE_FMT_S16);
        }
        // check throws if the codec can't be opened with these settings, so a constructed object
        // has an open context.
        check(avcodec_open2(context, codec, (PointerPointer<?>) null), "open codec for " + mime);
    }

    /**
     * Maps a MIME type to an FFmpeg codec id, or AV_CODEC_ID_NONE for one not listed. H.264 is
     * included for HostContainer's video streams.
     */
    public static int codecId(String mime) {
        switch (mime) {
            case MediaFormat.MIMETYPE_AUDIO_AAC: return AV_CODEC_ID_AAC;
            case MediaFormat.MIMETYPE_AUDIO_AMR_NB: return AV_CODEC_ID_AMR_NB;
            case MediaFormat.MIMETYPE_AUDIO_AMR_WB: return AV_CODEC_ID_AMR_WB;
            case MediaFormat.MIMETYPE_AUDIO_MPEG: return AV_CODEC_ID_MP3;
            case MediaFormat.MIMETYPE_AUDIO_FLAC: return AV_CODEC_ID_FLAC;
            case MediaFormat.MIMETYPE_AUDIO_OPUS: return AV_CODEC_ID_OPUS;
            case MediaFormat.MIMETYPE_AUDIO_VORBIS: return AV_CODEC_ID_VORBIS;
            case MediaFormat.MIMETYPE_AUDIO_RAW: return AV_CODEC_ID_PCM_S16LE;
            case MediaFormat.MIMETYPE_VIDEO_AVC: return AV_CODEC_ID_H264;
            default: return AV_CODEC_ID_NONE;
        }
    }

    /** The MIME type Android gives the codec, or null for one it has none for. */
    public static String mime(int codecId) {
        // Several raw PCM layouts share the single raw MIME type, so they are matched before the
        // table is searched.
        if (codecId == AV_CODEC_ID_PCM_S16LE || codecId == AV_CODEC_ID_PCM_U8 || codecId == AV_CODEC_ID_PCM_S24LE
                || codecId == AV_CODEC_ID_PCM_S32LE || codecId == AV_CODEC_ID_PCM_F32LE) {
            return MediaFormat.MIMETYPE_AUDIO_RAW;
        }
        for (String[] pair : MIMES) {
            if (codecId(pair[0]) == codecId) {
                return pair[0];
            }
        }
        // H.264 is not in MIMES, so it is checked on its own here.
        return codecId == AV_CODEC_ID_H264 ? MediaFormat.MIMETYPE_VIDEO_AVC : null;
    }

    private static String encoderName(String mime) {
        for (String[] pair : MIMES) {
            if (pair[0].equals(mime)) {
                return pair[1];
            }
        }
        // An unlisted MIME type is tried as the encoder name itself. If FFmpeg has no encoder by
        // that name, the constructor throws.
        return mime;
    }

    /**
     * Copies the format's csd-0 bytes, or returns null when there are none. A duplicate is read so
     * that the format's own buffer keeps its position.
     */
    static byte[] csd(MediaFormat format) {
        final ByteBuffer csd = format.getByteBuffer("csd-0");
        if (csd == null) {
            return null;
        }
        final byte[] bytes = new byte[csd.remaining()];
        csd.duplicate().get(bytes);
        return bytes;
    }

    /** The encoder's codec-specific data (an AAC AudioSpecificConfig), or null. */
    public byte[] config() {
        // An encoder that writes no global header leaves extradata empty, and this returns null.
        if (context.extradata() == null || context.extradata_size() <= 0) {
            return null;
        }
        final byte[] config = new byte[context.extradata_size()];
        context.extradata().get(config);
        return config;
    }

    /** What the codec gives out, as Android's getOutputFormat reports it. */
    public MediaFormat outputFormat(String mime) {
        final MediaFormat format = MediaFormat.createAudioFormat(encoder ? mime : MediaFormat.MIMETYPE_AUDIO_RAW,
                sampleRate, channels);
        if (encoder) {
            final byte[] config = config();
            if (config != null) {
                format.setByteBuffer("csd-0", ByteBuffer.wrap(config));
            }
            format.setInteger(MediaFormat.KEY_BIT_RATE, (int) context.bit_rate());
        } else {
            format.setInteger(MediaFormat.KEY_PCM_ENCODING, 2);
        }
        return format;
    }

    /** Encodes or decodes one input buffer; endOfStream flushes the codec and marks the last output. */
    public List<Sample> process(ByteBuffer input, long timeUs, boolean endOfStream) {
        // The first call's time anchors all output times, whatever times later calls carry.
        if (firstTimeUs < 0) {
            firstTimeUs = timeUs;
        }
        final List<Sample> out = new ArrayList<>();
        if (encoder) {
            final short[] pcm = new short[input.remaining() / 2];
            input.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(pcm);
            append(pcm);
            // With a fixed frame size, pending is cut into frames of that many samples per
            // channel. For example, stereo with a 1024 frame size and 3000 pending shorts sends
            // one frame of 2048 shorts and keeps 952. A codec with frame_size 0 takes everything
            // pending as one frame.
            final int frameSize = context.frame_size() > 0 ? context.frame_size() : Math.max(1, pendingCount / channels);
            while (pendingCount >= frameSize * channels && pendingCount > 0) {
                sendFrame(frameSize, out);
            }
            if (endOfStream) {
                // At the end, any remainder goes out as a last frame, then a null frame drains the
                // packets the encoder still holds.
                if (pendingCount > 0) {
                    sendFrame(pendingCount / channels, out);
                }
                check(avcodec_send_frame(context, null), "flush encoder");
                receivePackets(out);
            }
        } else {
            if (input.remaining() > 0) {
                // Each non-empty input buffer becomes one packet. Its bytes are copied into
                // FFmpeg's buffer, and the packet is released right after it is sent.
                av_new_packet(packet, input.remaining());
                final byte[] bytes = new byte[input.remaining()];
                input.get(bytes);
                packet.data().put(bytes);
                packet.pts(timeUs);
                check(avcodec_send_packet(context, packet), "decode");
                av_packet_unref(packet);
                receiveFrames(out);
            }
            if (endOfStream) {
                // A null packet puts the decoder into draining mode, so receiveFrames gets the
                // frames it still holds.
                avcodec_send_packet(context, null);
                receiveFrames(out);
            }
        }
        if (endOfStream) {
            // An end of stream that produced no output still yields one empty sample at the next
            // time. This way the caller always gets a buffer carrying the end-of-stream flag.
            if (out.isEmpty()) {
                out.add(new Sample(new byte[0], firstTimeUs + samplesOut * 1_000_000L / sampleRate, 0));
            }
            // Sample is immutable, so the last one is replaced by a copy with the flag added.
            final Sample last = out.remove(out.size() - 1);
            out.add(new Sample(last.data, last.timeUs, last.flags | MediaCodec.BUFFER_FLAG_END_OF_STREAM));
        }
        return out;
    }

    private void append(short[] pcm) {
        // Grows by doubling, or to the exact size needed when one buffer is larger than that, so
        // many small appends copy little.
        if (pendingCount + pcm.length > pending.length) {
            final short[] grown = new short[Math.max(pending.length * 2, pendingCount + pcm.length)];
            System.arraycopy(pending, 0, grown, 0, pendingCount);
            pending = grown;
        }
        System.arraycopy(pcm, 0, pending, pendingCount, pcm.length);
        pendingCount += pcm.length;
    }

    /**
     * Sends the first samples-per-channel of pending as one frame in the encoder's sample format,
     * then collects any packets that come back.
     */
    private void sendFrame(int samples, List<Sample> out) {
        av_frame_unref(frame);
        frame.nb_samples(samples);
        frame.format(context.sample_fmt());
        frame.sample_rate(sampleRate);
        av_channel_layout_copy(frame.ch_layout(), context.ch_layout());
        // The frame gets fresh buffers every time, because av_frame_unref released the previous
        // ones.
        check(av_frame_get_buffer(frame, 0), "frame buffer");
        final int format = context.sample_fmt();
        final boolean planar = av_sample_fmt_is_planar(format) != 0;
        final int bytes = av_get_bytes_per_sample(format);
        final int packed = av_get_packed_sample_fmt(format);
        for (int i = 0; i < samples * channels; i++) {
            final int channel = i % channels;
            final BytePointer plane = frame.data(planar ? channel : 0);
            // Interleaved index i belongs to channel i % channels. In a planar format each channel
            // has its own plane at position i / channels; otherwise all channels share plane 0 at
            // position i. For example, stereo planar float with i = 5 goes to plane 1 at offset 2
            // * 4 = 8 bytes.
            final long offset = (long) (planar ? i / channels : i) * bytes;
            final short value = pending[i];
            if (packed == AV_SAMPLE_FMT_FLT) {
                // 16-bit values are divided by 32768 for float and shifted left by 16 for 32-bit;
                // any other format gets the 16-bit value as is.
                plane.putFloat(offset, value / 32768f);
            } else if (packed == AV_SAMPLE_FMT_S32) {
                plane.putInt(offset, value << 16);
            } else {
                plane.putShort(offset, value);
            }
        }
        // The unsent remainder moves to the front of pending.
        System.arraycopy(pending, samples * channels, pending, 0, pendingCount - samples * channels);
        pendingCount -= samples * channels;
        frame.pts(samplesIn);
        samplesIn += samples;
        check(avcodec_send_frame(context, frame), "encode");
        receivePackets(out);
    }

    private void receivePackets(List<Sample> out) {
        // Takes every packet the encoder has ready; the loop stops at the first nonzero result.
        while (avcodec_receive_packet(context, packet) == 0) {
            final byte[] data = new byte[packet.size()];
            packet.data().get(data);
            // Each packet is stamped with the time of its first sample. samplesOut then moves on
            // by the packet's duration, or by the frame size when the packet has none.
            out.add(new Sample(data, firstTimeUs + samplesOut * 1_000_000L / sampleRate, 0));
            samplesOut += packet.duration() > 0 ? packet.duration() : context.frame_size();
            av_packet_unref(packet);
        }
    }

    private void receiveFrames(List<Sample> out) {
        while (avcodec_receive_frame(context, frame) == 0) {
            final int samples = frame.nb_samples();
            final int frameChannels = frame.ch_layout().nb_channels();
            final int format = frame.format();
            final boolean planar = av_sample_fmt_is_planar(format) != 0;
            final int packed = av_get_packed_sample_fmt(format);
            final int bytes = av_get_bytes_per_sample(format);
            // The output always has the configured channel count. Channel c reads source channel
            // min(c, frameChannels - 1), so a mono frame fills both sides of a stereo output and
            // extra source channels are dropped.
            final ByteBuffer pcm = ByteBuffer.allocate(samples * channels * 2).order(ByteOrder.LITTLE_ENDIAN);
            for (int s = 0; s < samples; s++) {
                for (int c = 0; c < channels; c++) {
                    final int source = Math.min(c, frameChannels - 1);
                    final BytePointer plane = frame.data(planar ? source : 0);
                    // In a planar format, sample s is read from its own plane; in a packed one,
                    // from the interleaved slot s * frameChannels + source.
                    final long offset = (long) (planar ? s : s * frameChannels + source) * bytes;
                    pcm.putShort(toShort(plane, offset, packed));
                }
            }
            // A frame's pts is used as it is when present; otherwise the time is counted from
            // samplesOut.
            final long timeUs = frame.pts() != AV_NOPTS_VALUE ? frame.pts() : firstTimeUs + samplesOut * 1_000_000L / sampleRate;
            out.add(new Sample(pcm.array(), timeUs, 0));
            samplesOut += samples;
            av_frame_unref(frame);
        }
    }

    /**
     * Unsigned 8-bit samples are centred on 128, 16-bit ones are returned as they are, and 32-bit
     * ones keep their top 16 bits. Float, and any other format read as a double, is scaled by
     * 32768, rounded and clamped, so 1.0 gives 32767 rather than wrapping.
     */
    private static short toShort(BytePointer plane, long offset, int packedFormat) {
        final double value;
        if (packedFormat == AV_SAMPLE_FMT_U8) {
            value = ((plane.get(offset) & 0xff) - 128) / 128.0;
        } else if (packedFormat == AV_SAMPLE_FMT_S16) {
            return plane.getShort(offset);
        } else if (packedFormat == AV_SAMPLE_FMT_S32) {
            return (short) (plane.getInt(offset) >> 16);
        } else if (packedFormat == AV_SAMPLE_FMT_FLT) {
            value = plane.getFloat(offset);
        } else {
            value = plane.getDouble(offset);
        }
        return (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(value * 32768)));
    }

    /**
     * Frees the native context, frame and packet; the object must not be used afterwards.
     */
    public void release() {
        avcodec_free_context(context);
        av_frame_free(frame);
        av_packet_free(packet);
    }

    /**
     * FFmpeg returns negative error codes. av_strerror writes the code's text into a 256-byte
     * buffer, and that text goes into the exception.
     */
    static void check(int result, String what) {
        if (result < 0) {
            final BytePointer message = new BytePointer(256);
            av_strerror(result, message, 256);
            throw new IllegalStateException("FFmpeg could not " + what + ": " + message.getString());
        }
    }
}
