/*
 * Flushes and releases an AudioTrack on its own thread. Afterwards it calls open on what zzit.zza
 * returns for the owner, even if releasing throws.
 */
package unnamed;

import android.media.AudioTrack;

import com.google.android.gms.internal.ads.zzit;

public final class TrackReleaseThread extends Thread {

        public final zzit owner;
        public final AudioTrack track;

        public TrackReleaseThread(zzit owner, AudioTrack track) {
            this.owner = owner;
            this.track = track;
        }

        @Override
        public final void run() {
            try {
                track.flush();
                track.release();
            } finally {
                // Signals that the track has been released.
                zzit.zza(owner).open();
            }
        }
    }
