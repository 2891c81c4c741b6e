package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * Provides {@link MediaCodecInfo}s.
 */
@TargetApi(21)
public final class CodecInfoProvider2 implements CodecInfoProvider {

  public MediaCodecInfo[] codecInfos;
  /**
   * MediaCodecList constant, chosen once from the secure argument.
   */
  public final int secureFlag;

  /**
   * @param secure Whether the underlying {@link MediaCodecList} should return secure or non-secure
   *     codec infos.
   */
  public CodecInfoProvider2(boolean secure) {
    // Secure lookups list all codecs, others only the regular ones.
    secureFlag = secure ? MediaCodecList.ALL_CODECS : MediaCodecList.REGULAR_CODECS;
  }

  @Override
  public final int getCodecCount() {
    // The codec list is read on first use and then kept for later calls.
    if (codecInfos == null) {
      codecInfos = new MediaCodecList(secureFlag).getCodecInfos();
    }
    return codecInfos.length;
  }

  @Override
  public final MediaCodecInfo getCodecInfoAt(int index) {
    if (codecInfos == null) {
      codecInfos = new MediaCodecList(secureFlag).getCodecInfos();
    }
    // index must be below getCodecCount(), or the array access throws.
    return codecInfos[index];
  }

  @Override
  public final boolean isAvailable() {
    // Always true, since this provider targets API 21, where MediaCodecList(int) exists.
    return true;
  }

  @Override
  public final boolean isCodecSupported(String codecName, MediaCodecInfo.CodecCapabilities capabilities) {
    // Only secure-playback support decides the result; codecName is not consulted.
    return capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback);
  }
}
