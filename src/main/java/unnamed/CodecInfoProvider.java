package unnamed;

import android.media.MediaCodecInfo;

/**
 * Valid indexes for getCodecInfoAt run from 0 to getCodecCount() - 1.
 */
public interface CodecInfoProvider {

  boolean isAvailable();

  /** Returns the number of codecs. */
  int getCodecCount();

  /** Returns the codec information at a given index starting from 0. */
  MediaCodecInfo getCodecInfoAt(int index);

  boolean isCodecSupported(String name, MediaCodecInfo.CodecCapabilities capabilities);
}
