/*
 * Turns the screen off while the device is near the user's face during playback by holding a
 * proximity wake lock and listening to the proximity sensor. startMonitoring and stopMonitoring
 * take and drop both resources, and each is taken only if the setting and the device allow it. The
 * preference listener registered in the constructor starts or stops monitoring when that setting
 * changes. Sensor readings set isNear and isFar and, through the callback cast to
 * PlaybackController, call applyPlaybackSpeed based on headset state and the player's loop flag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;

import com.jimurecord.phoenix.R;

import java.lang.reflect.Method;

@SuppressLint("LongLogTag")
public final class ProximityScreenController
		implements SensorEventListener,
		SharedPreferences.OnSharedPreferenceChangeListener {
	public interface ProximityCallback { }

	public static final String WAKE_LOCK_TAG =
			ProximityScreenController.class.getName() + ".ProximityWakeLock";

	public final Context context;
	public final AppPreferences settings;
	public final PowerManager powerManager;
	public final SensorManager sensorManager;
	/**
	 * Must be a PlaybackController; onSensorChanged and onSharedPreferenceChanged cast it and
	 * would throw otherwise.
	 */
	public final ProximityCallback callback;

	public PowerManager.WakeLock wakeLock;
	public Sensor proximitySensor;

	public boolean isNear;
	public boolean isFar;

	public ProximityScreenController(
			Context context, AppPreferences preferences,
			PowerManager powerManager, SensorManager sensorManager,
			ProximityCallback callback) {
		this.context = context;

		settings = preferences;
		// From here on, a change to the proximity setting can start or stop monitoring.
		preferences.prefs.registerOnSharedPreferenceChangeListener(this);

		this.powerManager = powerManager;
		this.sensorManager = sensorManager;
		this.callback = callback;
	}

	@SuppressLint("WakelockTimeout")
	public void startMonitoring() {
		// A lock is only created when none is held, so repeated calls don't stack acquisitions; on
		// failure the field is cleared so a later call can try again.
		if (shouldMonitor()
				&& ( wakeLock == null || !wakeLock.isHeld() )) {
			//noinspection deprecation
			try {
				wakeLock = powerManager.newWakeLock(
						PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, WAKE_LOCK_TAG);
				wakeLock.acquire();
			}
			catch (Exception ex) {
				Logger2.logException(ex);
				wakeLock = null;
			}
		}

		// A non-null proximitySensor marks the listener as registered, so a second call does not
		// register it again.
		if (shouldMonitor()
				&& proximitySensor == null) {
			try {
				proximitySensor =
						sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
				sensorManager.registerListener(
						this, proximitySensor,
						SensorManager.SENSOR_DELAY_NORMAL);
			}
			catch (Exception ex) {
				Logger2.logException(ex);
				proximitySensor = null;
				isNear = false;
				isFar = false;
			}
		}
	}

	public void stopMonitoring() {
		if (wakeLock != null
				&& wakeLock.isHeld()) {
			try {
				// Released through reflection with flags = 1
				@SuppressWarnings("deprecation")
				Method releaseMethod = wakeLock.getClass()
						.getMethod("release", int.class);
				releaseMethod.invoke(wakeLock, 1);
			}
			catch (Exception ex) {
				Logger2.logErrorMessageWithThrowable(
						"Could not release proximity wake lock.", ex);
			}
			finally {
				// Cleared even if release fails, so the next startMonitoring creates a fresh lock.
				wakeLock = null;
			}
		}

		if (proximitySensor != null) {
			try {
				sensorManager.unregisterListener(this, proximitySensor);
			}
			catch (Exception ex) {
				Logger2.logException(ex);
			}
			finally {
				// Resetting both flags keeps a stale near or far reading out of the next session.
				proximitySensor = null;
				isNear = false;
				isFar = false;
			}
		}
	}

	/**
	 * Needs both the user setting and device support, and startMonitoring checks it again before
	 * each resource.
	 */
	public final boolean shouldMonitor() {
		return settings.shouldUsePlayerProximityWakeLock()
				&& AndroidUtils.supportsProximityWakeLock(context);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (proximitySensor != null
				&& event.values.length > 0) {
			// Below the maximum range counts as near: with a range of 5.0, a reading of 0.0 is
			// near and 5.0 is far.
			isNear = event.values[0] < proximitySensor.getMaximumRange();
			isFar = !isNear;

			// Near with the headset off and loop false calls applyPlaybackSpeed(true); near with
			// the headset on and loop true calls applyPlaybackSpeed(false).
			if (isNear) {
				PlaybackController player = (PlaybackController)callback;
				if (player.hasPlayer()) {
					if (player.isHeadsetOff()) {
						if (!player.player.loop) {
							player.applyPlaybackSpeed(true);
						}
					}
					else if (player.hasPlayer()
							&& player.player.loop) {
						player.applyPlaybackSpeed(false);
					}
				}
			}
			else {
				// Far with loop true always calls applyPlaybackSpeed(false), whatever the headset
				// state.
				PlaybackController player = (PlaybackController)callback;
				if (player.hasPlayer()
						&& player.player.loop) {
					player.applyPlaybackSpeed(false);
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) { }

	@Override
	public void onSharedPreferenceChanged(
			SharedPreferences preferences, String key) {
		// Only the proximity key matters: turning it off stops monitoring only if the lock is
		// held, and turning it on starts monitoring only while playing.
		if (key.equals(
				context.getString(R.string.use_player_proximity_wake_lock_key))) {
			if (!settings.shouldUsePlayerProximityWakeLock()) {
				if (wakeLock != null
						&& wakeLock.isHeld()) {
					stopMonitoring();
				}
			}
			else if (((PlaybackController)callback).isPlaying()) {
				startMonitoring();
			}
		}
	}
}
