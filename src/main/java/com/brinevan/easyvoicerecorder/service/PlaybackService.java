/*
 * Runs as an Android service that owns one PlaybackController and the MediaSessionCompat it
 * drives. Three entry points reach that controller: intent actions through onStartCommand, direct
 * calls by in-process clients holding the PlaybackBinder, and transport controls through
 * MediaSessionCallback. onCreate must run before any other method, because it builds settings, the
 * session and the player that every method uses. The static instance lets updateUriMetadata reach
 * the running service. The service stops itself after a 5 second delay, but only when no client is
 * bound and the player is stopped.
 */
package com.brinevan.easyvoicerecorder.service;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.jimurecord.phoenix.R;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import unnamed.AndroidUtils;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AssignTracksRunnable;
import unnamed.AudioEffect2;
import unnamed.FocusController;
import unnamed.GoogleApplication;
import unnamed.Logger2;
import unnamed.MediaPlaybackThread;
import unnamed.NotificationController;
import unnamed.PlaybackController;
import unnamed.PlaybackProgressTask;
import unnamed.PlayerUriUpdateTask;
import unnamed.ProximityScreenController;
import unnamed.RecorderHelpers;
import unnamed.SeekTask;
import unnamed.ServiceHolder;
import unnamed.SetVolumeTask;
import unnamed.ShareItem;
import unnamed.StringHelper;

@SuppressWarnings("WeakerAccess")
public class PlaybackService extends Service implements SharedPreferences.OnSharedPreferenceChangeListener, PlaybackController.PlaybackHost {
    /**
     * Serves as both the wake lock tag and the media session tag.
     */
    public static final String className = PlaybackService.class.getName();
    public static final String sessionTag = className;
    /**
     * Set at the end of onCreate and cleared in onDestroy, so static callers must treat null as no
     * running service.
     */
    public static PlaybackService instance;
    /**
     * Backed by a WeakHashMap, so a registered callback does not keep its owner alive, and its
     * entry drops out once the owner is collected.
     */
    public final Set<PlaybackController.PlaybackCallback> listeners = Collections.newSetFromMap(new WeakHashMap<>());
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final IBinder binder = new PlaybackBinder();
    /**
     * Template state that advertises stop, pause, play and seek. onCreate copies it to build the
     * stopped state it publishes.
     */
    public final PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_NONE, 0L, 0, 0L)
            .setActions(PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PAUSE
                    | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_SEEK_TO)
            .setActiveQueueItemId(-1L).build();
    // For when we are sitting in the background for a while doing nothing.
    public final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            // Both conditions are checked when the runnable fires, not when it is posted, because
            // a client may bind or playback may start during the delay.
            if (!bound && getPlaybackState() == PlaybackController.PlaybackState.STOPPED) {
                stopSelf();
            }
        }
    };
    public AppPreferences settings;
    public MediaSessionCompat mediaSession;
    public PlaybackController player;
    public PowerManager.WakeLock wakeLock;
    public PowerManager powerManager;
    public NotificationController recordingManager;
    /**
     * Set by onBind and onRebind and cleared by onUnbind. stopRunnable reads it to decide whether
     * stopping is allowed.
     */
    public boolean bound;
    public MediaButtonHandler mediaButtonHandler;

    /**
     * Builds the pause action from the context. onStartCommand compares against this same helper,
     * so senders and receiver always agree on the string.
     */
    public static String getPausePlaybackAction(Context context) {
        return StringHelper.appendContextInfo(context, new StringBuilder(), "PAUSE_PLAYBACK_ACTION");
    }

    public static String getStopPlaybackAction(Context context) {
        return StringHelper.appendContextInfo(context, new StringBuilder(), "STOP_PLAYBACK_ACTION");
    }

    /**
     * Scans the map for the entry whose key equals the player's current URI. On a match, lastUri
     * is pointed at the ShareItem's uri, and if a player thread exists a PlayerUriUpdateTask is
     * passed along with the current shared speed. The method returns after the first match. It
     * does nothing when no service is running or no URI is bound.
     */
    public static void updateUriMetadata(Map<Uri, ShareItem> newUris) {
        final PlaybackService playbackService = instance;

        if (playbackService == null) {
            return;
        }

        final PlaybackController player = playbackService.player;
        final Uri boundUri = player.getUri();

        if (boundUri == null) {
            return;
        }

        for (Map.Entry<Uri, ShareItem> e : newUris.entrySet()) {
            if (Objects.equals(boundUri, e.getKey())) {
                final Uri newUri = e.getValue().uri;
                player.lastUri = newUri;
                if (player.hasPlayer()) {
                    // Captured before the task is created, so the task receives the play or pause
                    // state from before the URI switch.
                    final boolean wasPlaying = player.isPlaying();
                    if (player.hasPlayer()) {
                        player.player.setPlaybackSpeed(PlaybackController.playbackSpeed,
                                new PlayerUriUpdateTask(player, newUri, wasPlaying));
                    }
                }
                return;
            }
        }
    }

    @SuppressLint("WakelockTimeout")
    public final void acquireWakeLock() {
        // Acquires only when no lock is held. The mode comes from the preference ordinal: 1 gives
        // a dim screen lock, 2 a bright screen lock, and anything else a partial CPU-only lock.
        // Both screen modes also turn the screen on when acquired and keep it lit briefly after
        // release.
        if (wakeLock == null || !wakeLock.isHeld()) {
            final int mode;
            switch (settings.getPlaybackWakeLockMode().ordinal()) {
                case 1:
                    //noinspection deprecation
                    mode = PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE;
                    break;
                case 2:
                    //noinspection deprecation
                    mode = PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE;
                    break;
                default:
                    mode = PowerManager.PARTIAL_WAKE_LOCK;
                    break;
            }

            // The lock is acquired without a timeout, so it stays held until releaseWakeLock runs.
            wakeLock = powerManager.newWakeLock(mode, className);
            wakeLock.acquire();
        }
    }

    public final void scheduleStopIfIdle() {
        // Removing the pending runnable first means repeated calls restart one 5000 ms countdown
        // instead of queuing several stops.
        handler.removeCallbacks(stopRunnable);
        handler.postDelayed(stopRunnable, 5000);
    }

    public Uri getUri() {
        return player.getUri();
    }

    public PlaybackController.PlaybackState getPlaybackState() {
        return player.getState();
    }

    public void postPlayerTask(PlaybackController.ProgressListener newListener) {
        final PlaybackController player = this.player;
        if (player.hasPlayer()) {
            // The listener is handed over together with the current static speed, so the speed
            // stays unchanged.
            player.player.setPlaybackSpeed(PlaybackController.playbackSpeed, newListener);
        }
    }

    public boolean isPrepared() {
        // Any state other than stopped, including paused, counts as prepared.
        return !player.isStopped();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public final void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            // Clearing the reference forces the next acquireWakeLock to build a new lock with the
            // current mode preference.
            wakeLock = null;
        }
    }

    public void setVolume(final float newVolume) {
        final PlaybackController player = this.player;
        if (player.hasPlayer()) {
            final MediaPlaybackThread playbackThread = player.player;
            // Without a player thread the call does nothing. Otherwise the volume is applied on
            // the worker through SetVolumeTask.
            playbackThread.runOnWorker(new SetVolumeTask(playbackThread, newVolume));
        }
    }

    public void setAudioEffects(final AudioEffect2[] effects) {
        final PlaybackController player = this.player;
        // The effects are stored on the controller even when no player thread exists. When one
        // exists, AssignTracksRunnable applies them on its worker.
        player.effects = effects;
        if (player.hasPlayer()) {
            final MediaPlaybackThread playbackThread = player.player;
            playbackThread.runOnWorker(new AssignTracksRunnable(playbackThread, player.effects));
        }
    }

    public void setPlaybackSpeed(final float newPlaybackSpeed) {
        final PlaybackController player = this.player;
        // The speed is written to a static field shared by every PlaybackController. A live thread
        // also gets its own copy, followed by a PlaybackProgressTask.
        PlaybackController.playbackSpeed = newPlaybackSpeed;
        if (player.hasPlayer()) {
            final MediaPlaybackThread playbackThread = player.player;
            playbackThread.playbackSpeed = newPlaybackSpeed;
            playbackThread.runOnWorker(new PlaybackProgressTask(playbackThread));
        }
    }

    public void playUri(final Uri newUri, final float newPlaybackSpeed) {
        // Reloads when the player is stopped or the URI differs, and otherwise resumes. Passing
        // the URI that is already paused calls play(), while passing a new URI calls loadUri with
        // the given speed.
        if (player.isStopped() || !newUri.equals(player.getUri())) {
            player.loadUri(newUri, newPlaybackSpeed);
        } else {
            player.play();
        }
    }

    public boolean toggleSilenceSkipping() {
        // Flips the static ducking flag, for example from false to true, and copies the new value
        // onto the live thread's protectBackgroundAudio. The new value is returned.
        final boolean skipSilence = !PlaybackController.ducking;
        PlaybackController.ducking = skipSilence;
        final MediaPlaybackThread playbackThread = player.player;
        if (playbackThread != null) {
            playbackThread.protectBackgroundAudio = skipSilence;
        }
        return skipSilence;
    }

    @Override
    public IBinder onBind(Intent intent) {
        bound = true;
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Settings and the notification controller come from the application's serviceLocator. The
        // preference listener registered here is removed in onDestroy.
        settings = ((GoogleApplication) getApplication()).serviceLocator.preferences;
        settings.prefs.registerOnSharedPreferenceChangeListener(this);
        recordingManager = ((GoogleApplication) getApplication()).serviceLocator.notificationController;
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        mediaSession = new MediaSessionCompat(this, sessionTag);
        mediaSession.setMetadata(null);

        // Publish a stopped state based on the default one.
        final PlaybackStateCompat defaultState = playbackState;
        // The elapsed-realtime timestamp is the base PlaybackStateCompat uses to extrapolate
        // position. With speed 0, the position stays at 0.
        final long now = SystemClock.elapsedRealtime();
        final PlaybackStateCompat stoppedState = new PlaybackStateCompat.Builder(defaultState)
                .setState(PlaybackStateCompat.STATE_STOPPED, 0L, 0.0F, now).build();
        mediaSession.setPlaybackState(stoppedState);

        // The callback and the media button receiver are installed before the controller is
        // created, and the controller is built on this same session.
        mediaSession.setCallback(new MediaSessionCallback(), null);
        final PendingIntent mediaButtonIntent = AndroidUtils.createMediaButtonIntent(this);
        mediaSession.setMediaButtonReceiver(mediaButtonIntent);

        player = new PlaybackController(
                this,
                settings,
                (AudioManager) getSystemService(AUDIO_SERVICE),
                powerManager,
                (SensorManager) getSystemService(SENSOR_SERVICE),
                mediaSession,
                this
        );

        // Published last, so static callers never see a service whose player is still null.
        instance = this;
    }

    @Override
    public void onDestroy() {
        // Teardown order: release the wake lock, stop preference updates, release the player, then
        // remove the receiver and listeners held by the controller's parts, and finally clear and
        // release the session.
        releaseWakeLock();
        settings.prefs.unregisterOnSharedPreferenceChangeListener(this);
        player.release();
        final PlaybackController player = this.player;
        // unregisterReceiver throws IllegalArgumentException if noisyReceiver is not registered
        // with player.context at this point.
        player.context.unregisterReceiver(player.noisyReceiver);
        final ProximityScreenController proximityScreenController = player.headsetMonitor;
        proximityScreenController.settings.prefs.unregisterOnSharedPreferenceChangeListener(proximityScreenController);
        final FocusController focusController = player.focusController;
        focusController.settings.prefs.unregisterOnSharedPreferenceChangeListener(focusController);
        mediaSession.setCallback(null, null);
        mediaSession.release();
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent newIntent) {
        bound = true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the playback wake lock key is handled. The lock is rebuilt only if it is currently
        // held, so changing the setting never starts holding one.
        if (key.equals(getString(R.string.playback_wake_lock_preference_key))) {
            // The settings just changed; recreate the wake lock if it's currently required.
            if (wakeLock != null && wakeLock.isHeld()) {
                releaseWakeLock();
                acquireWakeLock();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without an action skips dispatch but still reschedules the idle
        // stop below.
        if (intent != null && intent.getAction() != null) {
            Logger2.logDebug(StringHelper.newBuilderOne("Playback service launched with intent: ")
                    .append(intent.getAction()).toString());

            // Action strings are the package prefix plus a fixed suffix. Pause and stop come from
            // the static helpers above.
            if (intent.getAction().equals(AppUtils.getPackagePrefix(this)
                    + "START_PLAYBACK_ACTION")) {
                final Uri newUri = intent.getParcelableExtra("EXTRA_URI");

                if (newUri != null) {
                    playUri(newUri, 0);
                } else {
                    Logger2.logError("EXTRA_URI was null");
                }
            } else if (intent.getAction().equals(AppUtils.getPackagePrefix(this)
                    + "RESUME_PLAYBACK_ACTION")) {
                player.play();
            } else if (intent.getAction().equals(getPausePlaybackAction(this))) {
                player.pause();
            } else if (intent.getAction().equals(getStopPlaybackAction(this))) {
                player.release();
            } else if (intent.getAction().equals(AppUtils.getPackagePrefix(this)
                    + "STOP_PLAYBACK_AND_CLEAR_MOST_RECENT_URI_ACTION")) {
                // Besides releasing the player, this clears lastUri.
                player.release();
                player.lastUri = null;
            } else if (intent.getAction().equals(AppUtils.getPackagePrefix(this)
                    + "STOP_PLAYBACK_AND_CLOSE_WIDGET_MODAL_PLAYER_ACTION")) {
                player.release();
                // After releasing the player, a BROADCAST_WIDGET_CLOSE_MODAL_PLAYER broadcast is
                // sent.
                RecorderHelpers.broadcastAction(this, "BROADCAST_WIDGET_CLOSE_MODAL_PLAYER");
            }
        }

        // Every start command, even one with an unrecognized action, restarts the 5 second idle
        // timer. stopRunnable still stops the service only when it is unbound and stopped.
        scheduleStopIfIdle();

        // START_NOT_STICKY: if the process is killed, the service is not recreated unless a new
        // start intent arrives.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        Logger2.logInfo("onTaskRemoved");

        super.onTaskRemoved(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The idle stop is scheduled only when the player is stopped. stopRunnable reads bound
        // when it fires, after it has been cleared below.
        if (player.isStopped()) {
            scheduleStopIfIdle();
        }

        bound = false;
        // Returning true makes the system call onRebind on the next bind, which sets bound again.
        return true;
    }

    /**
     * When a handler is set, it sees each media button event first, and returning true consumes
     * the event.
     */
    public interface MediaButtonHandler {
        boolean handleMediaButton(Intent mediaButtonIntent);
    }

    public class MediaSessionCallback extends MediaSessionCompat.Callback {

        @Override
        public void onPause() {
            player.pause();
        }

        @Override
        public void onPlay() {
            // Resumes when prepared. Otherwise it reloads the last bound URI from position
            // handling in loadUri, and does nothing if no URI is bound.
            if (!player.isStopped()) {
                player.play();
            } else {
                final Uri boundUri = player.getUri();

                if (boundUri != null) {
                    StringHelper.logUri("MediaSessionCallback.onPlay(): Starting playback of ", boundUri);

                    player.loadUri(boundUri, 0);
                }
            }
        }

        @Override
        public void onSeekTo(long pos) {
            final PlaybackController player = PlaybackService.this.player;
            // A narrowing cast: positions up to Integer.MAX_VALUE milliseconds, about 24.8 days,
            // keep their value.
            final int position = (int) pos;
            if (player.hasPlayer()) {
                final MediaPlaybackThread playbackThread = player.player;
                playbackThread.runOnWorker(new SeekTask(playbackThread, position));
            }
        }

        @Override
        public void onStop() {
            player.release();
        }

        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            if (mediaButtonHandler != null) {
                if (mediaButtonHandler.handleMediaButton(mediaButtonEvent)) {
                    return true;
                }
            }

            // Events the handler does not consume fall through to MediaSessionCompat's default
            // media button handling.
            return super.onMediaButtonEvent(mediaButtonEvent);
        }
    }

    /**
     * getService returns the service object itself, so bound clients in the same process call its
     * methods directly.
     */
    public class PlaybackBinder extends Binder implements ServiceHolder {
        @Override
        public Service getService() {
            return PlaybackService.this;
        }
    }
}
