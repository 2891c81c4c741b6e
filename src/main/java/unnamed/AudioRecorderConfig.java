/*
 * Sets up a MediaRecorder to write AAC audio in an MPEG-4 container, using the sample rate and
 * bitrate from the held profile, and gives "m4a" as its output path value.
 */
package unnamed;

import android.media.MediaRecorder;

public class AudioRecorderConfig implements RecorderStrategy {

    public final AudioBitrateConfig profile;

    public AudioRecorderConfig(AudioBitrateConfig profile) {
        this.profile = profile;
    }

    @Override
    public void configure(MediaRecorder recorder) {
        AudioBitrateConfig config = this.profile;
        // MediaRecorder needs the output format set before the audio encoder, so these two calls
        // must stay in this order.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioSamplingRate(config.sampleRate);
        recorder.setAudioEncodingBitRate(config.bitrate);
        boolean vbr = config.vbr;
        // Two channels are requested only when the profile's vbr flag is set; otherwise this
        // method does not set a channel count.
        if (vbr) {
            recorder.setAudioChannels(2);
        }
    }

    @Override
    public String getOutputPath() {
        return "m4a";
    }

}
