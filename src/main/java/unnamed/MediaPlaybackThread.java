/*
 * Plays one audio Uri on a dedicated handler thread and jumps over configured skip ranges during
 * playback. Player work is posted to workerHandler through runOnWorker. Position, progress, seek
 * and error notices are posted to the main looper and are dropped once released is set.
 * SeekPointTracker polls the player position on the worker thread, seeks past each range once per
 * pass, and is restarted by reset after every resume or percent seek. Percent seeks are measured
 * against the duration with skip ranges removed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.IOException;
import java.util.HashSet;

@SuppressLint({"LongLogTag"})
public final class MediaPlaybackThread
        extends HandlerThread
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public static final String TAG = MediaPlaybackThread.class.getName();
    public MediaPlayer player;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final SeekPointTracker seekPointTracker = new SeekPointTracker();
    // Volatile because it is written and read from different threads: onError sets it to STOPPED,
    // and the skip check only runs while it is PLAYING.
    public volatile PlaybackController.PlaybackState state = PlaybackController.PlaybackState.STOPPED;
    // Once true, every main-handler post guarded by this flag is dropped.
    public volatile boolean released = false;
    public final Context context;
    public final AudioManager audioManager;
    public final Uri uri;
    public final PlaybackListener listener;
    public final boolean loop;
    // Each range holds start and end in player milliseconds, compared directly with
    // getCurrentPosition, and an empty array turns skipping off entirely.
    public AudioEffect2[] skipRanges;
    public volatile boolean protectBackgroundAudio;
    public volatile float playbackSpeed;
    public final Handler workerHandler;

    public interface PlaybackListener {
    }

    public interface ThrowingRunnable {
        void run()
                throws IOException;
    }

    public MediaPlaybackThread(Context context, AudioManager audioManager, Uri uri, PlaybackListener playbackListener, AudioEffect2[] skipRanges, boolean loop, float startFrom, boolean isPaused, boolean protectBackgroundAudio, float playbackSpeed) {
        super(TAG);
        this.context = context;
        this.audioManager = audioManager;
        this.uri = uri;
        this.listener = playbackListener;
        this.loop = loop;
        this.skipRanges = skipRanges;
        this.protectBackgroundAudio = protectBackgroundAudio;
        this.playbackSpeed = playbackSpeed;
        // start() must come before getLooper(), which waits for the thread's looper, so the
        // handler exists before the init task is queued.
        start();
        this.workerHandler = new Handler(getLooper());
        // Setup is queued as the first worker task, ahead of anything callers post after
        // construction.
        runOnWorker(new PlayerInitTask(this, loop, isPaused, startFrom));
    }

    public void setPlaybackSpeed(float speed, PlaybackController.ProgressListener progressListener) {
        runOnWorker(new SetSpeedTask(this, speed, progressListener));
    }

    public final void postPosition() {
        if (!this.released) {
            // The position is read on the calling thread, and only the number is handed to the
            // main thread.
            long currentPosition = this.player.getCurrentPosition();
            this.mainHandler.post(new PositionUpdateTask(this, currentPosition));
        }
    }

    public final void postProgress() {
        if (!this.released) {
            long currentPosition = this.player.getCurrentPosition();
            this.mainHandler.post(new ProgressUpdateTask(this, currentPosition));
        }
    }

    // Tasks posted after the thread has ended are dropped silently. Each task is wrapped in
    // GuardedRunnable because ThrowingRunnable may throw IOException and Runnable.run cannot.
    public final void runOnWorker(ThrowingRunnable throwingRunnable) {
        if (isAlive()) {
            this.workerHandler.post(new GuardedRunnable(this, throwingRunnable));
        }
    }

    public final void postError(int what) {
        if (!this.released) {
            this.mainHandler.post(new ErrorNotifyTask(this, what));
        }
    }

    public final void seekToPercent(float percent) {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            // With skip ranges, the percentage refers to the duration without the skipped parts
            int target = this.skipRanges.length > 0
                    ? (int) AndroidUtils.toPlaybackPosition((int) ((int) (mediaPlayer.getDuration() - AndroidUtils.totalSkipDuration(this.skipRanges)) * percent / 100.0F), this.skipRanges)
                    : (int) (mediaPlayer.getDuration() * percent / 100.0F);
            // Example: a 100000 ms duration with skips totalling 20000 ms at 50 percent gives
            // 40000 ms of kept audio, which toPlaybackPosition maps to a player position. With no
            // ranges the target is simply 50000.
            this.player.seekTo(target);
            if (this.skipRanges.length > 0) {
                // Clears the skipped set and restarts polling, so ranges after the new position
                // are skipped again.
                this.seekPointTracker.reset();
            }
            if (!this.released) {
                long currentPosition = this.player.getCurrentPosition();
                // Reports the position the player actually reached, which may differ from target.
                this.mainHandler.post(new ExternalSeekRunnable(this, currentPosition));
            }
        }
    }

    public final void applyPlaybackSpeed() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
            playbackParams.allowDefaults();
            // Params are set only on a change, so setPlaybackParams is not called when the speed
            // already matches.
            if (this.playbackSpeed != playbackParams.getSpeed()) {
                Logger2.logInfo(StringHelper.newBuilderOne("Setting playback speed to ").append(this.playbackSpeed).toString());
                playbackParams.setSpeed(this.playbackSpeed);
                this.player.setPlaybackParams(playbackParams);
            }
        }
    }

    public final void resumePlayback() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.start();
            // Restarts skip-range polling, which stops whenever the state is not PLAYING.
            this.seekPointTracker.reset();
            applyPlaybackSpeed();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Completion handling is moved onto the worker thread with the rest of the player work.
        runOnWorker(new CompletionTask(this));
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        Logger2.logInfo("onError(): what = " + i + ", extra = " + i2);
        this.state = PlaybackController.PlaybackState.STOPPED;
        if (!this.released) {
            this.mainHandler.post(new ErrorNotifyTask(this, i));
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    public class SeekPointTracker {
        /**
         * Holds the ranges already jumped over since the last reset, which keeps a range from
         * being jumped more than once per pass.
         */
        public final HashSet<AudioEffect2> skipped = new HashSet<>();
        // Jumps over each skip range once, polling until the next range begins
        public final Runnable check = new Runnable() {
            @Override
            public void run() {
                try {
                    if (MediaPlaybackThread.this.isAlive()) {
                        MediaPlaybackThread thread = MediaPlaybackThread.this;
                        // When the player is missing or not PLAYING, the check ends without
                        // reposting itself, and resumePlayback or a seek restarts it.
                        if (thread.player != null && thread.state == PlaybackController.PlaybackState.PLAYING) {
                            if (MediaPlaybackThread.this.skipRanges.length > 0) {
                                int currentPosition = MediaPlaybackThread.this.player.getCurrentPosition();
                                // Ranges are scanned in array order, and the scan stops at the
                                // first one that starts after the position, so later entries are
                                // checked only once earlier ones are behind it.
                                for (AudioEffect2 audioEffect2 : MediaPlaybackThread.this.skipRanges) {
                                    long position = currentPosition;
                                    long start = audioEffect2.start;
                                    if (position < start) {
                                        // Converts the remaining media time to wall time at the
                                        // current speed, then polls at half of it when more than a
                                        // second away, else after at most 25 ms. Example: position
                                        // 10000, start 14000 and speed 2.0 give delay 2000 and
                                        // wait 1000, while start 10400 at speed 1.0 gives delay
                                        // 400 and wait 25.
                                        long delay = (long) (1.0F / MediaPlaybackThread.this.playbackSpeed * (start - position));
                                        long wait = delay > 1000L ? delay / 2L : Math.min(25L, delay);
                                        MediaPlaybackThread.this.workerHandler.postDelayed(this, wait);
                                        return;
                                    }
                                    if (position >= start && position <= audioEffect2.end && !SeekPointTracker.this.skipped.contains(audioEffect2)) {
                                        // Lands one millisecond past the end, and the refreshed
                                        // position is then compared with the remaining ranges in
                                        // the same scan.
                                        MediaPlaybackThread.this.player.seekTo((int) audioEffect2.end + 1);
                                        currentPosition = MediaPlaybackThread.this.player.getCurrentPosition();
                                        SeekPointTracker.this.skipped.add(audioEffect2);
                                    }
                                }
                                // No range lies ahead, so polling ends here until reset posts the
                                // check again.
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger2.logException(e);
                    MediaPlaybackThread thread = MediaPlaybackThread.this;
                    if (!thread.released) {
                        // Any failure while polling is reported to the main thread with error code
                        // 1, and polling stops.
                        thread.mainHandler.post(new ErrorNotifyTask(thread, 1));
                    }
                }
            }
        };

        public void reset() {
            if (MediaPlaybackThread.this.skipRanges.length > 0) {
                this.skipped.clear();
                // The pending check is removed first, so only one polling chain stays on the
                // worker queue.
                MediaPlaybackThread.this.workerHandler.removeCallbacks(this.check);
                MediaPlaybackThread.this.workerHandler.post(this.check);
            }
        }
    }
}
