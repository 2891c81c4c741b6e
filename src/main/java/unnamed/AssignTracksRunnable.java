/*
 * Runs on the playback session to replace its skip ranges with the given array and then reset its
 * seek-point tracker.
 */
package unnamed;

public final class AssignTracksRunnable implements MediaPlaybackThread.ThrowingRunnable {
    public final MediaPlaybackThread session;
    public final AudioEffect2[] tracks;

    public AssignTracksRunnable(MediaPlaybackThread session, AudioEffect2[] tracks) {
        this.session = session;
        this.tracks = tracks;
    }

    @Override
    public void run() {
        session.skipRanges = tracks;
        session.seekPointTracker.reset();
    }
}
