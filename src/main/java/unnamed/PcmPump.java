/*
 * Result listener that repeatedly fills an 8192-sample buffer from the source and feeds each batch
 * to the AAC encoder. After each batch it reports the encoder's presentation time as progress. It
 * stops when the source returns zero or less.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public class PcmPump implements ResultListener {
  public final ExtractorAudioReader source;
  public final AacEncoder sink;

  public PcmPump(ExtractorAudioReader source, AacEncoder sink) {
    this.source = source;
    this.sink = sink;
  }

  @Override
  public void onResult(QueuingMuxer output, ResultListener.Payload task) {
    try {
      short[] buf = new short[8192];
      int count;
      while ((count = source.readAll(buf)) > 0) {
        AacEncoder encoder = this.sink;
        int offset = 0;
        Objects.requireNonNull(encoder);
        // Feed the samples to the encoder in chunks of at most 8192.
        while (count > 0) {
          try {
            int chunk = Math.min(count, 8192);
            encoder.encodeSamples(buf, offset, chunk);
            count -= chunk;
            offset += chunk;
          } catch (IOException e) {
            // IOException passes through unchanged; any other exception from the encoder is
            // wrapped in EncodingException.
            throw e;
          } catch (Exception e) {
            throw new EncodingException(e);
          }
        }
        // The task must be a ProgressReporter, or the cast on the next line throws
        // ClassCastException.
        long pts = sink.presentationTimeUs();
        ((ProgressReporter) task).onProgress(pts);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
