/*
 * Rebuilds 16-bit PCM frames by taking input channels in the order listed in a channel map. zzb
 * applies the pending map and the input format and decides whether remapping is needed. zzn then
 * remaps a whole input buffer into one reusable direct buffer, which zzfq hands out once. zzfp
 * marks the end of input, zzfi reports completion once that last output has been taken, and reset
 * returns the processor to its unconfigured state.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzii;
import com.google.android.gms.internal.ads.zzij;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * An {@link zzij} that applies a mapping from input channels onto a specified set of
 * output channels. This can be used to rearrange channels, duplicate channels, or remove channels.
 */
public final class ChannelMapper implements zzij {

  /**
   * Set from outside; takes effect only at the next zzb call, which copies it into channelMap.
   */
  public int[] pendingChannelMap;
  public int inputChannelCount;
  public int inputSampleRate;

  public boolean active;
  public int[] channelMap;
  public ByteBuffer buffer;
  public ByteBuffer outputBuffer;
  public boolean inputEnded;

  /** Creates a new channel mapping audio processor. */
  public ChannelMapper() {
    buffer = zzij.zzajm;
    outputBuffer = zzij.zzajm;
    inputChannelCount = -1;
    inputSampleRate = -1;
  }

  @Override
  public boolean zzb(int sampleRate, int channelCount, int encoding)
      throws zzii {
    // Arrays are compared by content, so a new but equal array does not count as a change.
    boolean outputChannelsChanged = !Arrays.equals(pendingChannelMap, channelMap);
    channelMap = pendingChannelMap;
    if (channelMap == null) {
      active = false;
      return outputChannelsChanged;
    }
    // Only 16-bit PCM is supported.
    if (encoding != 2) {
      throw new zzii(sampleRate, channelCount, encoding);
    }

    // When nothing changed, the current configuration is kept and no change is reported.
    if (!outputChannelsChanged && this.inputSampleRate == sampleRate
        && this.inputChannelCount == channelCount) {
      return false;
    }
    this.inputSampleRate = sampleRate;
    this.inputChannelCount = channelCount;

    // Active when the channel count differs or any output slot reads another index; for example,
    // map {1,0} on 2 channels is active, and {0,1} is not.
    active = channelCount != channelMap.length;
    for (int i = 0; i < channelMap.length; i++) {
      int channelIndex = channelMap[i];
      if (channelIndex >= channelCount) {
        throw new zzii(sampleRate, channelCount, encoding);
      }
      active |= channelIndex != i;
    }
    return true;
  }

  @Override
  public boolean isActive() {
    return active;
  }

  @Override
  public int zzfn() {
    // Without a map, the output has as many channels as the input.
    return channelMap == null ? inputChannelCount : channelMap.length;
  }

  @Override
  public int zzfo() {
    return 2;
  }

  @Override
  public void zzn(ByteBuffer inputBuffer) {
    // Prepare the output buffer.
    int position = inputBuffer.position();
    final int limit = inputBuffer.limit();
    // A frame takes 2 bytes per channel; for example, 400 bytes of stereo input is 100 frames, and
    // map {0,0,1} then needs 100 * 3 * 2 = 600 output bytes.
    final int frameCount = (limit - position) / (2 * inputChannelCount);
    final int outputSize = frameCount * channelMap.length * 2;
    if (buffer.capacity() < outputSize) {
      // The buffer only grows; a smaller need reuses it after clear.
      buffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
    } else {
      ((Buffer) buffer).clear();
    }

    // Write the remapped channel data to the output buffer.
    while (position < limit) {
      for (int channelIndex : channelMap) {
        // Reads by absolute index, so the input position is not moved until the whole buffer has
        // been consumed below.
        buffer.putShort(inputBuffer.getShort(position + 2 * channelIndex));
      }
      position += inputChannelCount * 2;
    }
    ((Buffer) inputBuffer).position(limit);
    ((Buffer) buffer).flip();
    // The output is the working buffer itself, so it must be drained through zzfq before the next
    // zzn overwrites it.
    outputBuffer = buffer;
  }

  @Override
  public void zzfp() {
    inputEnded = true;
  }

  @Override
  public ByteBuffer zzfq() {
    ByteBuffer outputBuffer = this.outputBuffer;
    // Output is handed out once; putting the empty buffer back lets zzfi see that the output has
    // been drained.
    this.outputBuffer = zzij.zzajm;
    return outputBuffer;
  }

  @Override
  public boolean zzfi() {
    return inputEnded && outputBuffer == zzij.zzajm;
  }

  @Override
  public void flush() {
    outputBuffer = zzij.zzajm;
    inputEnded = false;
  }

  @Override
  public void reset() {
    flush();
    buffer = zzij.zzajm;
    inputSampleRate = -1;
    inputChannelCount = -1;
    channelMap = null;
    active = false;
  }
}
