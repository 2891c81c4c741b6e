/*
 * Wires a set of playback views to a bound PlaybackService. The constructor binds the service,
 * registers a local broadcast receiver for seek requests and attaches click listeners; the loop
 * and speed handlers are attached only when showButtons is set. A PlaybackDisplay drives the time
 * texts and seek bar from the same service holder, and a PlaybackStateListener gets state changes
 * once the service connects. The host must call release to unregister the receiver, remove the
 * listener and unbind. resume, playRecording and setSpeed do nothing while the service is null.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.TooltipCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brinevan.easyvoicerecorder.service.PlaybackService;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jimurecord.phoenix.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Objects;

/**
 * Binds the playback UI controls (play, rewind, fast forward, loop and speed) to the
 * {@link PlaybackService}.
 */
public final class PlaybackControls {
    /**
     * Speeds offered in the popup menu, from half to double speed. Each becomes one menu item, in
     * this order, labelled by formatSpeed.
     */
    private static final float[] PLAYBACK_SPEED_MENU_OPTIONS = new float[]{
            0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2f
    };
    public final PlayPauseButton playButton;
    public final View rewindButton;
    public final View fastForwardButton;
    public final PlaybackDisplay controls;
    public final PlaybackCallbacks callbacks;
    public final BroadcastReceiver seekReceiver;
    public final PopupMenu speedMenu;
    /**
     * onServiceConnected adds this listener to the service and pushes the current state to it;
     * release removes it again.
     */
    public final PlaybackController.PlaybackCallback listener;
    public final MaterialButton loopButton;
    public final FloatingActionButton fab;
    public final Button speedButton;
    public final ServiceHolder2<PlaybackService> serviceBinder;
    public final Context context;
    public final NumberFormat speedFormat;
    public final FragmentManager settings;
    public final boolean showButtons;
    public boolean looping;

    public PlaybackControls(
            final Context context,
            boolean showButtons,
            FragmentManager settings,
            PlayPauseButton mediaRoot,
            TextView time,
            SeekBar seekBar,
            TextView totalTime,
            TextView remainingTime,
            TextView maxRemainingTime,
            MaterialButton loopButton,
            View rewindButton,
            FloatingActionButton fab,
            View fastForwardButton,
            Button speedButton,
            PlaybackCallbacks callbacks
    ) {
        this.context = context;
        this.showButtons = showButtons;
        this.settings = settings;
        this.playButton = mediaRoot;
        this.loopButton = loopButton;
        this.rewindButton = rewindButton;
        this.fab = fab;
        this.fastForwardButton = fastForwardButton;
        this.speedButton = speedButton;

        // Anchors the speed popup to speedButton, aligned to its end edge and styled with the
        // overflow menu attribute.
        speedMenu = new PopupMenu(context, speedButton, Gravity.END,
                R.attr.actionOverflowMenuStyle, 0);

        this.callbacks = callbacks;
        // Uses the locale's default number format. When it is a DecimalFormat, output is limited
        // to 0 to 2 fraction digits: 1f shows as "1", 0.75f as "0.75" and 1.25f as "1.25", with
        // the locale's decimal separator.
        speedFormat = NumberFormat.getInstance();
        if (speedFormat instanceof DecimalFormat) {
            speedFormat.setMinimumFractionDigits(0);
            speedFormat.setMaximumFractionDigits(2);
        }

        TooltipCompat.setTooltipText(rewindButton, context.getString(R.string.rewind));
        TooltipCompat.setTooltipText(fastForwardButton, context.getString(R.string.fastforward));

        serviceBinder = new ServiceHolder2<>(PlaybackService.class, context,
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        // requireNonNull fails fast if the holder has not stored the service yet.
                        // The listener is added before the initial state is pushed, so changes
                        // after that point also reach it.
                        Objects.requireNonNull(serviceBinder.service)
                                .listeners.add(listener);
                        final PlaybackController.PlaybackState playbackState = serviceBinder.service
                                .getPlaybackState();
                        listener.onPlaybackStateChanged(playbackState, PlaybackController.PlaybackCallback.PlaybackChangeReason.NONE);
                        // The display is resumed when the service reports a prepared track or a
                        // paused player.
                        if (serviceBinder.service.isPrepared() ||
                                serviceBinder.service.player.getState() == PlaybackController.PlaybackState.PAUSED) {
                            controls.resume();
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        // No-op.
                    }
                });

        final ServiceHolder2<PlaybackService> serviceHolder = serviceBinder;

        final PopupMenu speedMenu = this.speedMenu;

        // The display shares this service holder, and its callbacks go through a
        // PlaybackCallbacksAdapter wrapped around the host's callbacks.
        controls = new PlaybackDisplay(context, mediaRoot, time, seekBar, totalTime, remainingTime,
                maxRemainingTime, serviceHolder, new PlaybackCallbacksAdapter(callbacks));

        // Binding starts before listener is assigned below. The connection callback dereferences
        // listener, so it must not run before the constructor finishes.
        serviceHolder.bind();

        listener = new PlaybackStateListener(this);
        seekReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Ignores intents with no action or no package, and any whose package is not this
                // app's. Only broadcasts explicitly targeted at this package can seek.
                if (intent == null || intent.getAction() == null || intent.getPackage() == null ||
                        !intent.getPackage().equals(context.getPackageName())) {
                    return;
                }

                if (intent.getAction().equals("BROADCAST_SEEK_PLAYER")) {
                    // EXTRA_SECONDS defaults to -1 when absent, and -1 means no request. Any other
                    // value, including 0, seeks to that many seconds.
                    int seconds = intent.getIntExtra("EXTRA_SECONDS", -1);
                    if (seconds != -1) {
                        controls.seekTo(seconds);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_SEEK_PLAYER");
        LocalBroadcastManager.getInstance(context).registerReceiver(seekReceiver, filter);

        mediaRoot.setOnClickListener(new PlayButtonClickListener(this));
        // The loop button, speed button and speed menu get listeners only when showButtons is
        // true.
        if (showButtons) {
            loopButton.setOnClickListener(new LoopClickListener(this));
            speedButton.setOnClickListener(new SpeedClickListener(this));

            final Menu menuHost = speedMenu.getMenu();
            // Maps each created MenuItem back to its speed, so the click and long-click listeners
            // can look up the chosen value from the item.
            final HashMap<MenuItem, Float> speedItems = new HashMap<>();
            for (float speed : PLAYBACK_SPEED_MENU_OPTIONS) {
                final MenuItem menuItem = menuHost.add(formatSpeed(speed));
                speedItems.put(menuItem, speed);
            }
            this.speedMenu.setOnMenuItemClickListener(new SpeedMenuItemClickListener(this, speedItems));

            this.speedButton.setOnLongClickListener(new SpeedLongClickListener(this, speedItems));
        }
        this.rewindButton.setOnClickListener(new RewindClickListener(this));
        this.fab.setOnClickListener(new FabClickListener(this));
        this.fastForwardButton.setOnClickListener(new FastForwardClickListener(this));
    }

    /**
     * Formats speed with speedFormat and places it in the formattedSpeed template; 1.5f becomes
     * "1.5" in an English locale before insertion.
     */
    public final String formatSpeed(float speed) {
        return context.getString(R.string.formattedSpeed, speedFormat.format(speed));
    }

    public float getProgress() {
        return controls.getProgress();
    }

    /**
     * Tears down in order: stops display updates, unregisters the seek receiver, removes the
     * listener if a service is still bound, then unbinds.
     */
    public void release() {
        controls.pause();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(seekReceiver);
        final PlaybackService service = serviceBinder.service;
        if (service != null) {
            service.listeners.remove(listener);
        }
        serviceBinder.unbind();
    }

    /**
     * Pushes the service's current state to the listener. Unless playback is STOPPED, the display
     * is then released and resumed.
     */
    public void resume() {
        if (serviceBinder.service != null) {
            final PlaybackController.PlaybackState playbackState = serviceBinder.service
                    .getPlaybackState();
            listener.onPlaybackStateChanged(playbackState, PlaybackController.PlaybackCallback.PlaybackChangeReason.NONE);
            if (playbackState != PlaybackController.PlaybackState.STOPPED) {
                controls.release();
                controls.resume();
            }
        }
    }

    /**
     * Saves the four time texts under fixed keys. restoreState reads the same keys, so both
     * methods must change together.
     */
    public void saveState(Bundle bundle) {
        final PlaybackDisplay controls = this.controls;
        bundle.putString("BUNDLE_STRING_TIME", controls.timeView.getText().toString());
        bundle.putString("BUNDLE_STRING_TOTAL_TIME", controls.totalTimeView.getText().toString());
        bundle.putString("BUNDLE_STRING_REMAINING_TIME", controls.remainingTimeView.getText().toString());
        bundle.putString("BUNDLE_STRING_MAX_REMAINING_TIME", controls.maxRemainingTimeView.getText().toString());
    }

    /**
     * Plays uri starting from the display's progress. At 100 or more the display is paused first.
     * getProgress is read again after that, so playUri receives whatever progress the display
     * reports at that point.
     */
    public void playRecording(Uri uri) {
        if (serviceBinder.service != null) {
            if (controls.attached) {
                controls.release();
            }
            if (controls.getProgress() >= 100) {
                controls.pause();
            }
            serviceBinder.service.playUri(uri, controls.getProgress());
            controls.resume();
        }
    }

    /**
     * Every text is restored, even when null. A content description is rebuilt only for non-null
     * values, by putting the accessible form of the time into the display's matching template.
     * maxRemainingTimeView gets text only.
     */
    public void restoreState(Bundle bundle) {
        final PlaybackDisplay controls = this.controls;
        final String time = bundle.getString("BUNDLE_STRING_TIME");
        controls.timeView.setText(time);
        if (time != null) {
            controls.timeView.setContentDescription(
                    String.format(controls.timeDescription, TimeFormatUtils.toAccessibleTime(time)));
        }
        final String totalTime = bundle.getString("BUNDLE_STRING_TOTAL_TIME");
        controls.totalTimeView.setText(totalTime);
        if (totalTime != null) {
            controls.totalTimeView.setContentDescription(
                    String.format(controls.totalTimeDescription, TimeFormatUtils.toAccessibleTime(totalTime)));
        }
        final String remainingTime = bundle.getString("BUNDLE_STRING_REMAINING_TIME");
        controls.remainingTimeView.setText(remainingTime);
        if (remainingTime != null) {
            controls.remainingTimeView.setContentDescription(
                    String.format(controls.remainingTimeDescription, TimeFormatUtils.toAccessibleTime(remainingTime)));
        }
        final String maxRemainingTime = bundle.getString("BUNDLE_STRING_MAX_REMAINING_TIME");
        controls.maxRemainingTimeView.setText(maxRemainingTime);
    }

    /**
     * When looping, the button is fully opaque and described as "stop looping". Otherwise it uses
     * the material disabled-emphasis alpha and a "start looping" description. The tooltip always
     * matches the description.
     */
    public final void updateLoopButton(boolean isLooping) {
        if (isLooping) {
            loopButton.setAlpha(1.0f);
            final String desc = context.getResources().getString(R.string.stopLooping);
            loopButton.setContentDescription(desc);
            TooltipCompat.setTooltipText(loopButton, desc);
        } else {
            final TypedValue value = new TypedValue();
            // With resolve set to true, references are followed, so value holds the float itself.
            context.getResources().getValue(R.dimen.material_emphasis_disabled, value, true);
            loopButton.setAlpha(value.getFloat());
            final String desc = context.getResources().getString(R.string.startLooping);
            loopButton.setContentDescription(desc);
            TooltipCompat.setTooltipText(loopButton, desc);
        }
    }

    /**
     * Pauses the display when it is attached and either no service is bound or the service is
     * playing; a bound service that is not playing leaves the display as it is. When showButtons
     * is set, the loop and speed buttons are then shown.
     */
    public void pause() {
        if (controls.attached &&
                (serviceBinder.service == null || serviceBinder.service.isPlaying())) {
            controls.pause();
        }
        if (showButtons) {
            loopButton.setVisibility(View.VISIBLE);
            speedButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The button text is the formatted speed. The content description and tooltip wrap that text
     * in formattedSpeedContentDescription.
     */
    public final void updateSpeedText(float desiredSpeed) {
        final String readableSpeed = formatSpeed(desiredSpeed);
        final String contentDescription = context.getString(R.string.formattedSpeedContentDescription, readableSpeed);

        speedButton.setText(readableSpeed);
        speedButton.setContentDescription(contentDescription);
        TooltipCompat.setTooltipText(speedButton, contentDescription);
    }

    /**
     * Takes effect only with a connected service. It updates the label, sets the service speed,
     * calls the host's stopPlayback, then releases and resumes the display if it is attached.
     */
    public final void setSpeed(float desiredSpeed) {
        if (serviceBinder.service != null) {
            updateSpeedText(desiredSpeed);
            serviceBinder.service.setPlaybackSpeed(desiredSpeed);
            callbacks.stopPlayback();
            if (controls.attached) {
                controls.release();
                controls.resume();
            }
        }
    }

    /**
     * Implemented by the host. setSpeed calls stopPlayback after it changes the speed.
     */
    public interface PlaybackCallbacks {
        void stopPlayback();

        Uri getUri();

        void seekToPercent(float percent);
    }
}
