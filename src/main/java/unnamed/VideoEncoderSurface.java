package unnamed;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * An H.264 encoder whose picture is one still image: every frame is the image, converted once to
 * YUV 4:2:0 (semi-planar, NV12) and queued with its own presentation time, frameRate frames a
 * second. The encoded frames go to the output callback. Closing signals the end of the stream,
 * drains the encoder and releases it.
 */
public final class VideoEncoderSurface implements Closeable {
    public final int width;
    public final int height;
    public final int frameRate;
    public final MediaCodecOutputReader codecWrapper;
    /** The image as one NV12 frame: the Y plane, then interleaved U and V at half resolution. */
    public final byte[] frame;
    public int frameCount;

    /**
     * @param iFrameInterval seconds between key frames.
     * @param bitRate        video bits per second.
     */
    public VideoEncoderSurface(int width, int height, int iFrameInterval, int frameRate, int bitRate, Bitmap image,
                               MediaCodecOutputReader.OutputCallback callback) throws IOException {
        // 4:2:0 chroma needs even dimensions, so an odd width or height loses its last pixel.
        this.width = Math.max(2, width & ~1);
        this.height = Math.max(2, height & ~1);
        this.frameRate = frameRate;
        this.frame = toNv12(image, this.width, this.height);

        final MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        try {
            codecWrapper = new MediaCodecOutputReader(codec, callback);

            final MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, this.width, this.height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, frame.length);

            Logger2.logInfo("Configuring video codec with format " + format);

            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
        } catch (Throwable t) {
            codec.release();
            throw t;
        }
    }

    /** The presentation time of the frame encodeFrame writes next, in microseconds. */
    public long nextFrameTimeUs() {
        return frameCount * 1000000L / frameRate;
    }

    /** Queues the image as the next frame and passes on whatever output is ready. */
    public void encodeFrame() throws IOException {
        final MediaCodec codec = codecWrapper.codec;
        final int index = codecWrapper.dequeueInputBufferIndex();
        final ByteBuffer input = codec.getInputBuffer(index);
        Objects.requireNonNull(input);
        input.clear();
        input.put(frame);
        codec.queueInputBuffer(index, 0, frame.length, nextFrameTimeUs(), 0);
        frameCount++;
        codecWrapper.drainOutput(false);
    }

    @Override
    public void close() {
        try {
            // At least one frame is written, so the muxer always gets a video track.
            if (frameCount == 0) {
                encodeFrame();
            }
            Logger2.logInfo("Signalling end of video stream after " + frameCount + " frames");
            final int index = codecWrapper.dequeueInputBufferIndex();
            codecWrapper.codec.queueInputBuffer(index, 0, 0, nextFrameTimeUs(), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            codecWrapper.drainOutput(true);
        } catch (Exception e) {
            Logger2.logException(e);
        }

        // Release is still attempted when stop throws.
        try {
            try {
                codecWrapper.codec.stop();
            } catch (Exception e) {
                Logger2.logException(e);
            }
            codecWrapper.codec.release();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Converts the image, scaled to width x height, to NV12 with the BT.601 limited-range
     * formulas. Each 2x2 block takes the chroma of its top-left pixel.
     */
    public static byte[] toNv12(Bitmap image, int width, int height) {
        final Bitmap scaled = image.getWidth() == width && image.getHeight() == height
                ? image : Bitmap.createScaledBitmap(image, width, height, true);
        final int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        final byte[] out = new byte[width * height * 3 / 2];
        int chroma = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                final int argb = pixels[y * width + x];
                final int r = (argb >> 16) & 0xff;
                final int g = (argb >> 8) & 0xff;
                final int b = argb & 0xff;
                out[y * width + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((y & 1) == 0 && (x & 1) == 0) {
                    out[chroma++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    out[chroma++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        return out;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(255, value);
    }
}
