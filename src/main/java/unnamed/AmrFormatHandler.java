package unnamed;

import android.media.MediaRecorder;

/**
 * Sets MediaRecorder up for AMR narrowband files. The output format must be set before the
 * encoder.
 */
public class AmrFormatHandler implements RecorderStrategy {
    public final AmrEncoderConfig config = new AmrEncoderConfig();

    @Override
    public void configure(MediaRecorder recorder) {
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioSamplingRate(config.sampleRate);
        recorder.setAudioEncodingBitRate(config.bitrate);
    }

    /**
     * The extension of AMR files.
     */
    @Override
    public String getOutputPath() {
        return "amr";
    }
}
