/*
 * Two-method contract: configure a given MediaRecorder and return an output path string.
 */
package unnamed;

import android.media.MediaRecorder;

public interface RecorderStrategy {
    void configure(MediaRecorder recorder);
    String getOutputPath();
}
