/*
 * Writes encoded audio samples into a muxed output file and, when a recovery URI is given, mirrors
 * them into a separate ADTS recovery file. The expected order is construct, configure, reconfigure
 * (which adds the muxer track), start, writeSample, stop, release. Errors on the recovery side are
 * logged and never interrupt the main output, while muxer errors propagate except in stop. On
 * release the output is checked by reading its duration back; a passing file lets the recovery
 * copy be deleted, while a failing one keeps it and posts a recovery request to the main thread.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.ByteBuffer;

public class RecoverableMuxer implements MediaEncoder {
  public final Context context;
  public final MuxerWrapper muxer;
  public final Uri outputUri;
  public final boolean recoveryEnabled;
  public Uri recoveryUri;
  /**
   * Null when no recovery URI was given, or after the recovery writer failed in reconfigure; every
   * recovery step checks it first.
   */
  public AdtsWriter recoveryWriter;
  /**
   * Set by reconfigure; writeSample uses it, so reconfigure must run before any sample is written.
   */
  public int trackIndex;
  public AacEncoder2.Callback recoveryListener;

  /**
   * The muxer is created first; if the recovery writer then fails, the muxer is released before
   * rethrowing, so a failed construction leaves no open muxer. recoveryUri and recoveryListener
   * stay null when no recovery file is requested.
   */
  public RecoverableMuxer(Context context, Uri outputUri, Uri recoveryUri, boolean recoveryEnabled, AacEncoder2.Callback listener) throws IOException {
    this.context = context;
    this.outputUri = outputUri;
    this.muxer = AndroidUtils.createMuxer(context, outputUri);
    this.recoveryEnabled = recoveryEnabled;

    // Don't create the recovery writer if it is not needed.
    if (recoveryUri != null) {
      Logger2.logInfo("Setting AAC recovery file to " + recoveryUri);
      try {
        this.recoveryWriter = new AdtsWriter(context, recoveryUri, false);
      } catch (IOException | RuntimeException e) {
        muxer.mediaMuxer.release();
        throw e;
      }
      this.recoveryUri = recoveryUri;
      this.recoveryListener = listener;
    }
  }

  @Override
  public void configure(MediaFormat mediaFormat) {
    if (recoveryWriter != null) {
      try {
        recoveryWriter.configure(mediaFormat);
      } catch (Exception e) {
        Logger2.logErrorMessageWithThrowable("Unable to set requested media format to " + mediaFormat + " for recovery file", e);
      }
    }
  }

  @Override
  public void reconfigure(MediaFormat mediaFormat) {
    // Track addition is not guarded, so a muxer failure here propagates to the caller.
    trackIndex = muxer.addTrack(mediaFormat);

    if (recoveryWriter != null) {
      try {
        recoveryWriter.reconfigure(mediaFormat);
      } catch (Exception e) {
        // A recovery header failure drops the recovery file entirely: the writer is released, the
        // partial file deleted, and the writer nulled so later writes skip it.
        Logger2.logException(e);

        try {
          recoveryWriter.release();
        } catch (Exception e2) {
          Logger2.logException(e2);
        }
        if (recoveryUri != null) {
          boolean deleted = FileUtils.delete(context, recoveryUri);
          if (deleted) {
            Logger2.logInfo("Deleted recovery file " + recoveryUri + " as we received an error when writing out the header.");
          } else {
            Logger2.logInfo("Unable to delete recovery file " + recoveryUri + "; we wanted to delete it as we received an error when writing out the header.");
          }
        }
        recoveryWriter = null;
      }
    }
  }

  @Override
  public void writeSample(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
    // The main output is written first and its errors propagate; a recovery write error is only
    // logged.
    muxer.writeSampleData(trackIndex, byteBuffer, bufferInfo);

    if (recoveryWriter != null) {
      try {
        recoveryWriter.writeSample(byteBuffer, bufferInfo);
      } catch (Exception e) {
        Logger2.logErrorMessageWithThrowable("Unable to write sample data to recovery file: ", e);
      }
    }
  }

  /**
   * Returns the recovery file's duration in milliseconds, or 0 when it cannot be read, is missing
   * or is negative; every failure here is logged, not thrown.
   */
  public final long readRecoveryDuration() {
    try {
      final MediaMetadataRetriever metadataRetriever =
          AndroidUtils.createMetadataRetriever(context, recoveryUri);
      try {
        final String durationEntry =
            metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        final long durationEntryVal = durationEntry != null ? Long.parseLong(durationEntry) : -1;

        if (durationEntryVal < 0) {
          throw new RecoveryException("Recovery file duration is " + durationEntryVal);
        }

        Logger2.logInfo("Recovery file " + recoveryUri + " duration is " + durationEntryVal);
        return durationEntryVal;
      } finally {
        metadataRetriever.release();
      }
    } catch (Exception e) {
      Logger2.logException(e);
    }

    return 0;
  }

  /**
   * Passes when the output has a non-negative duration, unless the output is empty while the
   * recovery file holds more than 1000 ms. Example: output 0 with recovery 1500 fails; output 0
   * with recovery 800 passes, as does output 0 when the recovery duration cannot be read, since
   * that gives 0.
   */
  public final void validateOutputFile() throws RecoveryException {
    try {
      final MediaMetadataRetriever metadataRetriever =
          AndroidUtils.createMetadataRetriever(context, outputUri);
      try {
        final String durationEntry =
            metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // A missing duration becomes -1 so it fails the next check.
        final long durationEntryVal = durationEntry != null ? Long.parseLong(durationEntry) : -1;

        if (durationEntryVal < 0) {
          throw new RecoveryException("Duration is " + durationEntryVal);
        }

        if (durationEntryVal == 0 && recoveryUri != null) {

          // An empty output file with a recovery file that has content counts as a failed output file.
          final long recoveryDurationEntryVal = readRecoveryDuration();
          if (recoveryDurationEntryVal > 1000) {
            throw new RecoveryException("Duration is 0, but recovery file duration is " + recoveryDurationEntryVal);
          }
        }

        Logger2.logInfo("Validated output file " + outputUri + " with duration " + durationEntryVal);
      } finally {
        metadataRetriever.release();
      }
    } catch (RecoveryException e) {
      throw e;
    } catch (Exception e) {
      // Any other failure, such as an unparsable duration, is wrapped so callers only have to
      // handle RecoveryException.
      throw new RecoveryException(e);
    }
  }

  @Override
  public void release() {
    // The muxer is released before validation, so the output is no longer being written when it is
    // read back.
    muxer.mediaMuxer.release();

    if (recoveryWriter != null) {
      try {
        recoveryWriter.release();
      } catch (Exception e) {
        Logger2.logException(e);
      }

      // Delete the recovery file if:
      // a) Deleting it is enabled
      // b) The file was created to begin with (if enabled)
      // c) The output file seems to be correct (otherwise this file would be needed)
      if (recoveryEnabled && recoveryUri != null) {
        try {
          validateOutputFile();
        } catch (Exception e) {
          Logger2.logErrorMessageWithThrowable("Could not validate the output file, so we won't delete the recovery file.", e);

          // The request is posted to the main looper, and the return keeps the recovery file on
          // disk for it.
          if (recoveryListener != null) {
            RecoveryRequester requester = (RecoveryRequester) recoveryListener;
            Logger2.logInfo("Recovery needed for " + recoveryUri + ", requesting recovery.");
            new Handler(Looper.getMainLooper()).post(new RecoveryRequestTask(requester.context, recoveryUri, requester.recoveryManager));
          }
          return;
        }

        boolean deleted = FileUtils.delete(context, recoveryUri);
        if (deleted) {
          Logger2.logInfo("Removed recovery file " + recoveryUri);
        } else {
          Logger2.logInfo("Unable to remove recovery file " + recoveryUri);
        }
      }
    }
  }

  @Override
  public void start() {
    muxer.mediaMuxer.start();
  }

  @Override
  public void stop() {
    try {
      muxer.mediaMuxer.stop();
    } catch (Exception e) {
      Logger2.logException(e);
    }
  }
}
