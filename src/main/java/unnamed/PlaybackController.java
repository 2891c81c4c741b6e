/*
 * Owns the current MediaPlaybackThread for one audio URI and drives it by posting pause, start and
 * release commands to that player's worker. State changes come back through updatePlaybackState.
 * It adjusts audio focus and proximity monitoring, then republishes the state to the host
 * PlaybackService's media session, foreground notification, wake lock and listeners. The static
 * speed and ducking settings and the effect array are passed into every new player. A receiver
 * registered in the constructor pauses playback when audio output becomes noisy.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.brinevan.easyvoicerecorder.service.PlaybackService;
import com.jimurecord.phoenix.R;

@SuppressLint("LongLogTag")
public final class PlaybackController implements MediaPlaybackThread.PlaybackListener, ProximityScreenController.ProximityCallback, FocusController.FocusListener {
	public interface ProgressListener {
		void onProgress(int percentage, long nanoTimeDiff, float nanosPerSecond, boolean isSeeking);
	}

	public interface PlaybackHost {
	}

	/**
	 * Static, so it is shared by all controllers. It is read whenever a player is created and
	 * whenever the session state is published.
	 */
	public static float playbackSpeed = 1;
	public static boolean ducking;
	public final ProximityScreenController headsetMonitor;
	public final Context context;
	public final AudioManager audioManager;
	public final FocusController focusController;
	public final MediaSessionCompat mediaSession;
	public final PlaybackHost host;
	public Uri lastUri;
	public MediaPlaybackThread player;
	/**
	 * Effects handed to each new player; loadUri replaces them with an empty array when the URI
	 * changes.
	 */
	public AudioEffect2[] effects = new AudioEffect2[0];
	public final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Besides the action match, this guards against a null intent or a null action.
			if (intent != null && intent.getAction() != null && intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
				PlaybackController.this.pause();
			}
		}
	};

	public PlaybackController(
			Context context, AppPreferences settings, AudioManager audioManager,
			PowerManager powerManager, SensorManager sensorManager,
			MediaSessionCompat mediaSession, PlaybackHost host) {
		this.context = context;
		this.audioManager = audioManager;

		headsetMonitor = new ProximityScreenController(context, settings, powerManager, sensorManager, this);
		focusController = new FocusController(context, settings, audioManager, this);
		this.mediaSession = mediaSession;
		this.host = host;

		context.registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
	}

	/**
	 * Returns false only for a non-null current player that differs from the one given.
	 */
	public final boolean isCurrent(MediaPlaybackThread player) {
		return this.player == null || this.player == player;
	}

	public final boolean isHeadsetOff() {
		// The headset counts as off only when neither a wired headset nor Bluetooth A2DP is on.
		return !audioManager.isWiredHeadsetOn() && !audioManager.isBluetoothA2dpOn();
	}

	public Uri getUri() {
		// Once the player is released or cleared, the last loaded URI is still reported.
		return this.hasPlayer() ? this.player.uri : this.lastUri;
	}

	public PlaybackState getState() {
		return this.hasPlayer() ? this.player.state : PlaybackState.STOPPED;
	}

	public final boolean hasPlayer() {
		// A released player counts as absent even before the field is cleared.
		return this.player != null && !this.player.released;
	}

	public boolean isPlaying() {
		return this.getState() == PlaybackState.PLAYING;
	}

	public boolean isStopped() {
		return this.getState() == PlaybackState.STOPPED;
	}

	public void pause() {
		if (this.hasPlayer()) {
			MediaPlaybackThread player = this.player;
			// The command runs on the player's worker thread and is bound to this player instance.
			player.runOnWorker(new PauseCommand(player));
		}
	}

	/**
	 * Order: audio focus, proximity control, session and notification, wake lock, then
	 * listeners.
	 */
	public final void updatePlaybackState(long position, PlaybackCallback.PlaybackChangeReason reason) {
		// State comes from this controller's player, while the session block below reads it again
		// through the service's player.
		PlaybackState state = this.getState();

		if (state == PlaybackState.PLAYING) {
			// Focus is requested on PLAYING and abandoned on STOPPED, each only if the settings
			// allow it; PAUSED leaves focus as it is.
			if (this.focusController.settings.shouldAllowPlaybackStateChange()) {
				this.focusController.requestFocus();
			}
		} else if (state == PlaybackState.STOPPED) {
			if (this.focusController.settings.shouldAllowPlaybackStateChange()) {
				this.focusController.abandonFocus();
			}
		}

		ProximityScreenController pms = this.headsetMonitor;
		// isFar is read once and reset. A pause with it set keeps proximity monitoring on, and
		// later pauses stop monitoring.
		boolean proximityIgnoredFar = pms.isFar;
		pms.isFar = false;
		if (state == PlaybackState.PLAYING || (state == PlaybackState.PAUSED && proximityIgnoredFar)) {
			pms.startMonitoring();
		} else {
			pms.stopMonitoring();
		}

		// Publish the new state to the media session and the foreground notification.
		float speed = playbackSpeed;
		// The host must be a PlaybackService; any other PlaybackHost throws ClassCastException.
		PlaybackService service = (PlaybackService) this.host;
		PlaybackState serviceState = service.player.getState();
		Uri uri = service.player.getUri();
		if (serviceState == PlaybackState.PLAYING) {
			MediaSessionCompat session = service.mediaSession;
			PlaybackStateCompat current = service.playbackState;
			// The timestamp and speed let the session extrapolate position. For example, 10000 ms
			// at speed 1.5 reads about 11500 ms one second later.
			PlaybackStateCompat newState = new PlaybackStateCompat.Builder(current).setState(PlaybackStateCompat.STATE_PLAYING,
					position, speed, SystemClock.elapsedRealtime()).build();
			session.setPlaybackState(newState);
			service.mediaSession.setActive(true);
			NotificationController notifications = service.recordingManager;
			MediaSessionCompat notificationSession = service.mediaSession;
			String title = FileUtils.getDisplayName(service, uri);
			NotificationHelper2 builder = notifications.builder;
			// Notification id 9 is used for both playing and paused, so each call replaces the
			// same notification.
			service.startForeground(9,
					builder.createPlayerNotification(notificationSession, R.drawable.stat_notify_play_24dp,
							builder.context.getString(R.string.playingNotificationText), title, false));
		} else if (serviceState == PlaybackState.PAUSED) {
			MediaSessionCompat session = service.mediaSession;
			PlaybackStateCompat current = service.playbackState;
			PlaybackStateCompat newState = new PlaybackStateCompat.Builder(current).setState(PlaybackStateCompat.STATE_PAUSED,
					position, speed, SystemClock.elapsedRealtime()).build();
			session.setPlaybackState(newState);
			NotificationController notifications = service.recordingManager;
			MediaSessionCompat notificationSession = service.mediaSession;
			String title = FileUtils.getDisplayName(service, uri);
			NotificationHelper2 builder = notifications.builder;
			service.startForeground(9,
					builder.createPlayerNotification(notificationSession, R.drawable.stat_notify_pause_24dp,
							builder.context.getString(R.string.playbackPausedNotificationText), title, true));
		} else {
			// Stopped deactivates the session and removes the notification. If no client is bound,
			// it also schedules the service to stop.
			MediaSessionCompat session = service.mediaSession;
			PlaybackStateCompat current = service.playbackState;
			PlaybackStateCompat newState = new PlaybackStateCompat.Builder(current).setState(PlaybackStateCompat.STATE_STOPPED,
					position, speed, SystemClock.elapsedRealtime()).build();
			session.setPlaybackState(newState);
			service.mediaSession.setActive(false);
			service.stopForeground(true);
			if (!service.bound) {
				service.scheduleStopIfIdle();
			}
		}

		// The wake lock is held only while playing.
		if (state == PlaybackState.PLAYING) {
			service.acquireWakeLock();
		} else {
			service.releaseWakeLock();
		}
		// Listeners receive this controller's state and the given reason.
		for (PlaybackCallback listener : service.listeners) {
			listener.onPlaybackStateChanged(state, reason);
		}
	}

	public final void startNewPlayer(Uri uri, final boolean startPlaying, float displayDuration, long playbackNanos, float duration) {
		// The start position as a percentage is computePosition times 100 over displayDuration, so
		// 30 against 120 gives 25.
		final float percentage = AndroidUtils.computePosition(playbackNanos, System.nanoTime(), duration) * 100L / displayDuration;
		MediaPlaybackThread oldPlayer = this.player;
		// No hasPlayer check is made here, so a player must exist. The old player is released on
		// its worker before the new one is built.
		oldPlayer.runOnWorker(new ReleaseCommand(oldPlayer));
		this.player = null;

		// The flag passed is true only when no headset is on and the proximity sensor reports
		// near.
		this.player = new MediaPlaybackThread(
				this.context, this.audioManager, uri, this, this.effects, this.isHeadsetOff() && this.headsetMonitor.isNear,
				percentage, startPlaying, ducking, playbackSpeed);
	}

	public final void applyPlaybackSpeed(boolean startPlaying) {
		if (this.hasPlayer()) {
			// Does nothing without a live player; SpeedChangeCallback receives startPlaying.
			this.player.setPlaybackSpeed(playbackSpeed, new SpeedChangeCallback(this, startPlaying));
		}
	}

	public void play() {
		if (this.hasPlayer()) {
			MediaPlaybackThread player = this.player;
			player.runOnWorker(new StartCommand(player));
		}
	}

	public void loadUri(Uri uri, float percentage) {
		if (this.hasPlayer()) {
			this.release();
		}

		// Effects survive reloading the same URI. lastUri is null before the first load, so equals
		// returns false and the first load also starts with no effects.
		if (!uri.equals(this.lastUri)) {
			this.effects = new AudioEffect2[0];
		}

		// Players created here are always told to start playing.
		this.player = new MediaPlaybackThread(
				this.context, this.audioManager, uri, this, this.effects, this.isHeadsetOff() && this.headsetMonitor.isNear, percentage, true, ducking, playbackSpeed);
		this.lastUri = uri;
	}

	public void release() {
		if (this.hasPlayer()) {
			MediaPlaybackThread player = this.player;
			player.runOnWorker(new ReleaseCommand(player));
			// The field is cleared at once, while the release itself runs later on the worker.
			this.player = null;
		}
	}

	public interface PlaybackCallback {
		enum PlaybackChangeReason {
			NONE,
			FILE_JUST_LOOPED,
			FILE_JUST_FINISHED,
			FILE_WAS_SEEKED_EXTERNALLY
		}

		/**
		 * Receives the state together with why it changed, such as a loop, a finish or an external
		 * seek.
		 */
		void onPlaybackStateChanged(PlaybackState state, PlaybackChangeReason reason);
	}

	public enum PlaybackState {
		STOPPED,
		PAUSED,
		PLAYING
	}
}
