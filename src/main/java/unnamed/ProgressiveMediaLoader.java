/*
 * Loads a media stream from a Uri and feeds it to the chosen extractor until the extractor
 * finishes, fails or the load is canceled. Each outer pass opens the data source at the position
 * held in positionHolder. The inner loop waits on loadCondition before each extractor read, and
 * posts the owner's progress runnable whenever reading moves past the report threshold. On leaving
 * a pass, the position is saved so the next pass resumes there, and the data source is handed to
 * zzpt.zza even when an exception escapes. cancelLoad may be called from another thread, which is
 * why canceled is volatile.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzjx;
import com.google.android.gms.internal.ads.zzjz;
import com.google.android.gms.internal.ads.zzka;
import com.google.android.gms.internal.ads.zzkg;
import com.google.android.gms.internal.ads.zzon;
import com.google.android.gms.internal.ads.zzos;
import com.google.android.gms.internal.ads.zzpb;
import com.google.android.gms.internal.ads.zzpg;
import com.google.android.gms.internal.ads.zzpi;
import com.google.android.gms.internal.ads.zzpt;

import java.io.IOException;

/**
 * Loads the media stream.
 */
public final class ProgressiveMediaLoader implements zzpb {
    public final ListenerHost owner;

    public final Uri uri;
    public final zzon dataSource;
    public final ExtractorHolder extractorHolder;
    public final zzpi loadCondition;
    public final zzkg positionHolder;

    /**
     * This flag is set by cancelLoad and checked by both loops, so a cancel ends loading after the
     * current extractor call returns.
     */
    public volatile boolean canceled;
    /**
     * This starts true, so the first opened extractor is told the start position once. Later
     * reopens do not repeat it.
     */
    public boolean seekPending;
    public long checkIntervalBytes;
    /**
     * The length of the content being read in bytes, or -1 if the length of the content is unknown.
     */
    public long contentLength;

    public ProgressiveMediaLoader(ListenerHost owner, Uri uri,
            zzon dataSource, ExtractorHolder extractorHolder,
            zzpi loadCondition) {
        this.owner = owner;
        this.uri = zzpg.checkNotNull(uri);
        this.dataSource = zzpg.checkNotNull(dataSource);
        this.extractorHolder = zzpg.checkNotNull(extractorHolder);
        this.loadCondition = loadCondition;
        positionHolder = new zzkg();
        // A new loader begins with a pending seek and an unknown content length.
        seekPending = true;
        contentLength = -1L;
    }

    @Override
    public final void cancelLoad() {
        canceled = true;
    }

    @Override
    public final boolean zzib() {
        return canceled;
    }

    @Override
    public final void zzic() throws IOException, InterruptedException {
        int result = 0;
        // Each pass reopens the source at the saved position, so a restart result resumes reading
        // from there rather than from the start.
        while (result == 0 && !canceled) {
            zzjz input = null;
            try {
                long position = this.positionHolder.position;
                zzon dataSource = this.dataSource;

                // A length of -1 asks for everything from position to the end.
                zzos dataSpec = new zzos(this.uri, position, -1L, null);

                // The source reports the remaining length, and adding position makes it an
                // absolute end offset. For example, position 1000 with 5000 bytes remaining gives
                // 6000; an unknown length stays -1.
                contentLength = dataSource.zza(dataSpec);
                if (contentLength != -1L) {
                    contentLength += position;
                }

                input = new zzjx(this.dataSource, position, contentLength);
                zzka extractor = this.extractorHolder.selectExtractor(input, dataSource.getUri());
                // Only the first pass seeks the extractor, and the flag is cleared straight away
                // so later passes skip it.
                if (seekPending) {
                    extractor.zzc(position, checkIntervalBytes);
                    seekPending = false;
                }
                while (result == 0 && !canceled) {
                    // block waits on loadCondition before every extractor read.
                    loadCondition.block();
                    result = extractor.zza(input, positionHolder);
                    // Progress is reported only after reportThreshold more bytes have been read
                    // since the last report, and position is moved forward at each report.
                    if (input.getPosition() > position + owner.reportThreshold) {
                        position = input.getPosition();
                        loadCondition.zziy();

                        final ListenerHost owner = this.owner;
                        // The progress runnable is posted to the owner's handler instead of being
                        // run on this loading thread.
                        owner.handler.post(owner.progressRunnable);
                    }
                }
            } finally {
                // A result of 1 restarts loading from the position the extractor stored in positionHolder.
                if (result == 1) {
                    // A result of 1 is cleared so the outer loop runs again. Any other result
                    // keeps the loop ended, and the input's position is saved below for a later
                    // load.
                    result = 0;
                } else if (input != null) {
                    positionHolder.position = input.getPosition();
                }
                // This runs after every pass, whether it ended normally or through an exception.
                zzpt.zza(dataSource);
            }
        }
    }
}
