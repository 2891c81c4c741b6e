/*
 * Runs the editor screen for one recording, where the user marks a range on a track bar and cuts
 * or trims it, with undo and redo, while playback goes on through a bound PlaybackService. Each
 * edit turns thumb fractions into millisecond values, then pushes a normalized cut array onto the
 * EditHistory undo stack. applyCuts then sends the cuts to the track bar and, when the service is
 * playing this same URI, to the service, and moves the playhead to match. The view model loads the
 * recording info once in the background and outlives configuration changes, while the undo and
 * redo stacks go through the instance state bundle. Saving goes through nested dialog fragments,
 * and saveAsNewRecordingWithFormat packs the cuts into an intent for EditRecordingIntentService
 * and closes the screen.
 */
package com.brinevan.easyvoicerecorder.ui.edit;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brinevan.easyvoicerecorder.service.PlaybackService;
import com.brinevan.easyvoicerecorder.service.edit.EditRecordingIntentService;
import com.brinevan.easyvoicerecorder.ui.material.lifecycle.SideEffectObservable;
import com.brinevan.easyvoicerecorder.ui.view.TrackBarView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppComponent2;
import unnamed.AppUtils;
import unnamed.AudioBitrateConfig;
import unnamed.AudioEffect2;
import unnamed.AndroidUtils;
import unnamed.DeviceInfo;
import unnamed.DiscardChangesClickListener;
import unnamed.EditPlaybackListener;
import unnamed.EditRecordingClickListener;
import unnamed.EncoderFormatCheckedListener;
import unnamed.EncoderLossless;
import unnamed.FileUtils;
import unnamed.FolderViewModel;
import unnamed.Logger2;
import unnamed.NotificationHelper;
import unnamed.OverwriteConfirmClickListener;
import unnamed.PlaybackController;
import unnamed.PlaybackControls;
import unnamed.PlaybackDisplay;
import unnamed.PurchaseManager;
import unnamed.RecorderHelpers;
import unnamed.RecordingInfoObserver;
import unnamed.RecordingLoadTask;
import unnamed.RecordingPrefs;
import unnamed.RecordingProcessor;
import unnamed.RefreshUriTask;
import unnamed.SaveChangesAsCopyListener;
import unnamed.SaveChangesClickListener;
import unnamed.SaveFormatCheckedListener;
import unnamed.SaveFormatClickListener;
import unnamed.SectionComparator;
import unnamed.SeekBarListener;
import unnamed.ServiceHolder2;
import unnamed.SideEffectObserver;
import unnamed.ThreadPools;
import unnamed.TrimClickListener;
import unnamed.CutClickListener;
import unnamed.UndoClickListener;
import unnamed.UriProgressTracker;

public final class EditRecordingActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Keys used as intent extras read in onCreate and as bundle keys; BUNDLE_URI is also the
     * argument key read by SaveAsNewDialogFragment and OverwriteConfirmDialogFragment.
     */
    private static final String BUNDLE_URI = "BUNDLE_URI";
    private static final String BUNDLE_PARENT_URI = "BUNDLE_PARENT_URI";
    /**
     * Written in onSaveInstanceState and required again in onCreate when a saved state exists.
     */
    private static final String BUNDLE_UNDO_REDO_EDIT_STACK = "BUNDLE_UNDO_REDO_EDIT_STACK";
    private static final String BUNDLE_UNDO_REDO_REDO_STACK = "BUNDLE_UNDO_REDO_REDO_STACK";
    private static final String BUNDLE_DEFAULT_DURATION_MS = "BUNDLE_DEFAULT_DURATION_MS";
    private static final String BUNDLE_IS_REWARDED_USE = "BUNDLE_IS_REWARDED_USE";

    /**
     * Optional launch extra in percent (0 to 100), read only when there is no saved state and
     * applied only when above zero.
     */
    private static final String BUNDLE_CURRENT_PLAYBACK_PROGRESS_PERCENTAGE = "BUNDLE_CURRENT_PLAYBACK_PROGRESS_PERCENTAGE";

    /**
     * Lives across activity recreation, so the load task and its result are not repeated on
     * rotation; as RecordingProcessor.Callback it receives waveform updates and forwards them as
     * side effects.
     */
    public static final class EditRecordingViewModel extends FolderViewModel implements RecordingProcessor.Callback {
        /**
         * Runs RecordingLoadTask, which onCreate submits at most once per view model because of
         * loadStarted.
         */
        public final Executor backgroundExecutor = ThreadPools.newUnboundedPool();
        public final MutableLiveData<RecordingInfo> recordingInfo = new MutableLiveData<>();
        /**
         * Set on the main thread before the load task is submitted, so a recreated activity
         * sharing this model skips the load.
         */
        public boolean loadStarted;
        /**
         * Observed by the activity through the WrappedObserver added at the end of onCreate.
         */
        public final SideEffectObservable<Boolean> sideEffects = new SideEffectObservable<>();
        /**
         * Shared with background work so it can see the model has been cleared.
         */
        public final AtomicBoolean cancelled = new AtomicBoolean(false);

        public EditRecordingViewModel(Application app) {
            super(app);
        }

        /**
         * Reached through RecordingProcessor.Callback; the value true is what the
         * SideEffectObserver registered in onCreate receives.
         */
        @Override
        public void onWaveformChanged() {
            // Delivered on the main thread, where the activity redraws the track bar.
            sideEffects.dispatch(true);
        }

        /**
         * Stops work by setting flags only: the model's own flag always, the player's flag only
         * once loading has produced a RecordingInfo.
         */
        @Override
        public void onCleared() {
            cancelled.set(true);

            // Null while the load task has not yet posted its result, in which case only the
            // model-level flag is set.
            final RecordingInfo finalRecordingInfo = recordingInfo.getValue();
            if (finalRecordingInfo != null) {
                finalRecordingInfo.player.cancelled.set(true);
            }
        }

        /**
         * Snapshot of the loaded recording; durationMs is the full length that thumb and playhead
         * fractions are multiplied by.
         */
        public static class RecordingInfo {
            public final int sampleRate;
            public final boolean stereo;
            public final long durationMs;
            public final RecordingProcessor player;

            public RecordingInfo(int sampleRate, boolean stereo, long durationMs, RecordingProcessor player) {
                this.sampleRate = sampleRate;
                this.stereo = stereo;
                this.durationMs = durationMs;
                this.player = player;
            }
        }
    }

    public EditRecordingViewModel viewModel;
    /**
     * Compared with the service's current URI to decide whether cuts and release calls should
     * reach the service.
     */
    public Uri recordingUri;
    /**
     * Passed on to the edit service together with the recording URI when saving.
     */
    public Uri parentUri;

    /**
     * Read from the launch intent; it unlocks the pro controls in PlaybackControls and makes a
     * save consume a reward.
     */
    public boolean isRewardedUse;
    /**
     * Cast to PurchaseManager for every isPro check in this class.
     */
    public DeviceInfo entitlements;
    public RecordingPrefs rewardManager;

    public UriProgressTracker preferences;
    /**
     * Bound to the main looper; the getUri callback posts RefreshUriTask through it rather than
     * running it inline.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public PlaybackControls playerController;
    /**
     * Holds the whole edit state; its undo stack top is the current cut list and thumb pair.
     */
    public final EditHistory editHistory = new EditHistory();
    public PlaybackController.PlaybackCallback playbackListener;
    public PlaybackService.MediaButtonHandler seekListener;
    /**
     * Its service field stays null until the connection is up; every use outside
     * onServiceConnected checks it first.
     */
    public ServiceHolder2<PlaybackService> playbackServiceConnection;

    public TrackBarView trackBar;

    /**
     * Drives the track bar playhead from service progress reports.
     */
    public final PlaybackProgressTracker playbackTracker = new PlaybackProgressTracker();
    public ImageView undoButton;
    public ImageView trimButton;
    public ImageView cutButton;
    public ImageView redoButton;
    /**
     * Registered in onCreate and unregistered in onDestroy through LocalBroadcastManager.
     */
    public BroadcastReceiver seekReceiver;

    /**
     * Does nothing while the recording info has not loaded, since the cut list needs the duration
     * and sample rate that come with it.
     */
    public static void saveAsNewRecordingWithFormat(EditRecordingActivity activity, String format, int bitrate) {
        final EditRecordingViewModel.RecordingInfo finalRecordingInfo = activity.viewModel.recordingInfo.getValue();
        if (finalRecordingInfo != null) {
            Logger2.logMessage("Will save changes to " + activity.recordingUri + " as a new recording with format "
                    + format + " and bitrate " + bitrate);
            final Uri uri = activity.recordingUri;
            final Uri parent = activity.parentUri;
            // The cuts currently on top of the undo stack, the same list the track bar shows.
            final AudioEffect2[] activeCuts = activity.editHistory.getCurrentCuts();
            final long durationMs = finalRecordingInfo.durationMs;
            final int sampleRate = finalRecordingInfo.sampleRate;
            final String serviceTag = EditRecordingIntentService.TAG;
            final Intent intent = new Intent(activity, EditRecordingIntentService.class);
            intent.putExtra("EXTRA_TARGET_FILE_TYPE", format);
            intent.putExtra("EXTRA_TARGET_BITRATE", bitrate);
            // putEditExtras adds the source and parent URIs, the cuts, the duration and the sample
            // rate under the given action string, next to the format and bitrate extras set just
            // above.
            EditRecordingIntentService.putEditExtras(intent, activity, "INTENT_ACTION_SAVE_AS_NEW_RECORDING_WITH_ANOTHER_FORMAT",
                    uri, parent, activeCuts, durationMs, sampleRate);
            // The reward is used up before finishing, so it is spent even though the actual work
            // happens in the service.
            activity.consumeRewardedUse();
            activity.finish();
        }
    }

    /**
     * Uses up an edit reward if this editing session was started as a rewarded use.
     */
    public final void consumeRewardedUse() {
        // A non-rewarded session never consumes anything, and a rewarded one consumes only while
        // the manager still reports edit rewards.
        if (isRewardedUse && rewardManager.hasRewardsForEdit()) {
            Logger2.logInfo("Using up edit reward to perform edit action");
            rewardManager.consumeReward("remaining_rewarded_uses_for_edit_key");
            NotificationHelper.showToast(this, R.string.editRewardUsed);
        }
    }

    /**
     * Removes the selected range. The thumb fractions are scaled by durationMs and mapped through
     * toEditedTime against the current cuts, and the new section is merged into a copy of the top
     * cut list. If normalization changes anything, both thumbs collapse onto the left thumb.
     */
    public final void addCut() {
        final EditRecordingViewModel.RecordingInfo finalRecordingInfo = viewModel.recordingInfo.getValue();
        if (finalRecordingInfo != null) {
            final AudioEffect2[] activeCuts = editHistory.getCurrentCuts();

            // Thumb positions are fractions of the track, as canCut shows by multiplying their
            // difference by total hours; for 60,000 ms and thumbs at 0.25 and 0.5 the raw values
            // are 15,000 and 30,000 ms.
            final float leftHours = trackBar.getLeftThumbPosition();
            final float rightHours = trackBar.getRightThumbPosition();

            final float totalDurationMs = finalRecordingInfo.durationMs;

            final long leftEditedTime = AndroidUtils.toEditedTime((long) (leftHours * totalDurationMs), activeCuts);
            final long rightEditedTime = AndroidUtils.toEditedTime((long) (totalDurationMs * rightHours), activeCuts);

            // An empty or inverted selection adds nothing.
            if (rightEditedTime > leftEditedTime) {
                boolean stuffWasCut = false;
                // Stores the pre-edit selection on the current top state; pushNormalizedCuts
                // copies these thumbs into the new state, and undo returns to this state with the
                // selection the user had.
                editHistory.updateThumbs(leftHours, rightHours);
                // Copied into an ArrayList because pushNormalizedCuts sorts, replaces and removes
                // elements, which the fixed-size Arrays.asList view does not allow.
                final ArrayList<AudioEffect2> newCuts = new ArrayList<>(Arrays.asList(editHistory.undoStack.peek().cutSections));
                newCuts.add(new AudioEffect2(leftEditedTime, rightEditedTime));
                // False when the result equals the current cuts, for example adding [15000, 30000]
                // inside an existing [10000, 40000] becomes [40000, 30000] and is dropped as
                // empty.
                if (editHistory.pushNormalizedCuts(newCuts)) {
                    Logger2.logDebug("Adding cut: Removing [" + leftEditedTime + "ms, " + rightEditedTime + "ms]");
                    stuffWasCut = true;
                }
                if (stuffWasCut) {
                    // Passes the old cut list so applyCuts can move the playhead from its position
                    // under the old cuts to the new ones; both thumbs go to the left thumb, which
                    // closes the selection at the cut point.
                    applyCuts(activeCuts, trackBar.getLeftThumbPosition(), trackBar.getLeftThumbPosition());
                    // Records the collapsed selection on the newly pushed state, so redoing to it
                    // later restores the same thumbs.
                    editHistory.updateThumbs(trackBar.getLeftThumbPosition(), trackBar.getRightThumbPosition());
                }
            }
        }
    }

    /**
     * Keeps only the selected range by adding a cut from zero to the left edge and one from the
     * right edge to durationMs, then resets the thumbs to the whole track.
     */
    public final void addTrim() {
        final EditRecordingViewModel.RecordingInfo finalRecordingInfo = viewModel.recordingInfo.getValue();

        if (finalRecordingInfo != null) {
            final AudioEffect2[] activeCuts = editHistory.getCurrentCuts();

            final float leftHours = trackBar.getLeftThumbPosition();
            final float rightHours = trackBar.getRightThumbPosition();

            final long totalDurationMs = finalRecordingInfo.durationMs;
            final long leftEditedTime = AndroidUtils.toEditedTime((long) (leftHours * totalDurationMs), activeCuts);
            final long rightEditedTime = AndroidUtils.toEditedTime((long) (totalDurationMs * rightHours), activeCuts);

            // Nothing to trim when the left edge is at 0 and the right edge at durationMs; a left
            // edge of 0 otherwise yields an empty [0, 0] cut that normalization removes.
            if (leftEditedTime > 0 || rightEditedTime < totalDurationMs) {
                boolean stuffWasCut = false;
                editHistory.updateThumbs(leftHours, rightHours);
                final ArrayList<AudioEffect2> newCuts = new ArrayList<>(Arrays.asList(editHistory.undoStack.peek().cutSections));
                newCuts.add(new AudioEffect2(0L, leftEditedTime));
                newCuts.add(new AudioEffect2(rightEditedTime, totalDurationMs));
                if (editHistory.pushNormalizedCuts(newCuts)) {
                    Logger2.logDebug("Adding trim: Removing [0ms, " + leftEditedTime + "ms] and [" + rightEditedTime
                            + "ms, " + totalDurationMs + "ms]");
                    stuffWasCut = true;
                }
                if (stuffWasCut) {
                    // Thumbs go back to 0 and 1 so the selection spans everything that remains.
                    applyCuts(activeCuts, 0f, 1f);
                    editHistory.updateThumbs(trackBar.getLeftThumbPosition(), trackBar.getRightThumbPosition());
                }
            }
        }
    }

    /**
     * The cuts are captured before popping so applyCuts can move the playhead from the current cut
     * list to the restored one; the thumbs come from the state now on top.
     */
    public final void undo() {
        if (editHistory.canUndo()) {
            final AudioEffect2[] activeCuts = editHistory.getCurrentCuts();
            if (editHistory.undoStack.size() > 1) {
                editHistory.redoStack.push(editHistory.undoStack.pop());
            }
            reapplyCuts(activeCuts);
        }
    }

    /**
     * Mirrors undo: the top redo state moves back onto the undo stack and its stored thumbs are
     * reapplied.
     */
    public final void redo() {
        if (editHistory.canRedo()) {
            final AudioEffect2[] activeCuts = editHistory.getCurrentCuts();
            if (!editHistory.redoStack.isEmpty()) {
                editHistory.undoStack.push(editHistory.redoStack.pop());
            }
            reapplyCuts(activeCuts);
        }
    }

    /**
     * True when the selection is non-empty and removing it would leave more than a quarter second
     * of the clamped track; with 0.01 h total and clamp 1, thumbs 0.2 and 1.0 leave 0.002 h, but
     * thumbs 0 and 1 leave 0.
     */
    public final boolean canCut() {
        final float leftHours = trackBar.getLeftThumbPosition();
        final float rightHours = trackBar.getRightThumbPosition();

        final float totalDurationHours = trackBar.getTotalTimeInHours();
        final float actualRightEndHours = trackBar.getRightPositionClamp() * totalDurationHours;
        final float newDurationHours = (rightHours - leftHours) * totalDurationHours;

        // A quarter of a second, in hours.
        return newDurationHours > 0 && actualRightEndHours - newDurationHours > 6.9444446e-05f;
    }

    /**
     * True when the selection is longer than a quarter second and shorter than the clamped track;
     * thumbs at 0 and 1 with clamp 1 give a zero difference, so there is nothing to trim.
     */
    public final boolean canTrim() {
        final float leftHours = trackBar.getLeftThumbPosition();
        final float rightHours = trackBar.getRightThumbPosition();

        final float totalDurationHours = trackBar.getTotalTimeInHours();
        final float actualRightEndHours = trackBar.getRightPositionClamp() * totalDurationHours;
        final float newDurationHours = (rightHours - leftHours) * totalDurationHours;

        // A quarter of a second, in hours.
        return newDurationHours > 6.9444446e-05f && actualRightEndHours - newDurationHours > 0;
    }

    /**
     * Syncs the four button-bar buttons with the history and the selection, touching a view only
     * when its enabled state flips; 0.3 alpha matches the 77 of 255 used for menu icons in
     * onPrepareOptionsMenu.
     */
    public final void updateButtonStates() {
        final boolean canUndo = editHistory.canUndo();
        final boolean canRedo = editHistory.canRedo();

        if (canUndo && !undoButton.isEnabled()) {
            undoButton.setEnabled(true);
            undoButton.setAlpha(1.0f);
        } else if (!canUndo && undoButton.isEnabled()) {
            undoButton.setEnabled(false);
            undoButton.setAlpha(0.3f);
        }

        if (canRedo && !redoButton.isEnabled()) {
            redoButton.setEnabled(true);
            redoButton.setAlpha(1.0f);
        } else if (!canRedo && redoButton.isEnabled()) {
            redoButton.setEnabled(false);
            redoButton.setAlpha(0.3f);
        }

        final boolean canCut = canCut();
        final boolean canTrim = canTrim();

        if (canCut && !cutButton.isEnabled()) {
            cutButton.setEnabled(true);
            cutButton.setAlpha(1.0f);
        } else if (!canCut && cutButton.isEnabled()) {
            cutButton.setEnabled(false);
            cutButton.setAlpha(0.3f);
        }

        if (canTrim && !trimButton.isEnabled()) {
            trimButton.setEnabled(true);
            trimButton.setAlpha(1.0f);
        } else if (!canTrim && trimButton.isEnabled()) {
            trimButton.setEnabled(false);
            trimButton.setAlpha(0.3f);
        }
    }

    /**
     * The service gets the cuts only while it holds this recording's URI, so playback of another
     * file is never given this recording's cuts.
     */
    public final void pushCutsToPlayer(AudioEffect2[] activeCuts) {
        if (playbackServiceConnection.service != null
            && playbackServiceConnection.service.getUri() != null
            && playbackServiceConnection.service.getUri().equals(recordingUri)) {
            playbackServiceConnection.service.setAudioEffects(activeCuts);
        }
    }

    /**
     * Takes the previous cut list as its parameter and shows the cuts now on top of the history.
     * The playhead keeps its place in the audio by converting through the old cuts and back
     * through the new ones; for a 0.01 h track, a playhead at 0.5 starts from 18,000 ms.
     */
    public final void applyCuts(AudioEffect2[] activeCuts, float newLeftThumbPosition, float newRightThumbPosition) {
        final float currentPlayheadPosition = trackBar.getPlayheadPosition();
        final long preUpdatedEditedTimeMs = AndroidUtils.toEditedTime((long) (trackBar.getTotalTimeInHours() * currentPlayheadPosition * 3600.0f * 1000.0f), activeCuts);

        // The parameter is replaced only after its one use above, computing the time under the old
        // cuts.
        activeCuts = editHistory.getCurrentCuts();
        trackBar.setActiveCuts(activeCuts);
        trackBar.setLeftThumbPosition(newLeftThumbPosition);
        trackBar.setRightThumbPosition(newRightThumbPosition);

        pushCutsToPlayer(activeCuts);
        updateButtonStates();
        // Makes the framework call onPrepareOptionsMenu again so the action bar items match the
        // new state.
        supportInvalidateOptionsMenu();

        // Converts the saved time back through the new cuts and then to a fraction of the full
        // track.
        final long updatedSourceTimeMs = AndroidUtils.toSourceTime(preUpdatedEditedTimeMs, activeCuts);
        final float newPlayheadPositionInHours = (updatedSourceTimeMs / 1000f / 3600f);
        final float newPlayheadPosition = newPlayheadPositionInHours / trackBar.getTotalTimeInHours();

        // Exact float comparison, so only a real move triggers a seek and a controls update.
        if (newPlayheadPosition != currentPlayheadPosition) {
            playbackTracker.seekToFraction(newPlayheadPosition);
            final PlaybackControls controls = playerController;
            float progressPercent = 0f;
            if (trackBar.getRightPositionClamp() > 0f) {
                // Percent is taken relative to the clamped right end, for example a fraction of
                // 0.3 with clamp 0.6 gives 50; the zero check keeps a collapsed clamp from
                // dividing by zero.
                progressPercent = newPlayheadPosition * 100.0f / trackBar.getRightPositionClamp();
            }
            final float rightPositionClamp = trackBar.getRightPositionClamp();
            // Clamped length in ms, for example 0.01 h with clamp 0.6 gives 21,600 ms.
            final long durationMs = (long) (trackBar.getTotalTimeInHours() * rightPositionClamp * 3600.0f * 1000.0f);
            final PlaybackDisplay seekControls = controls.controls;
            // While the controls animate they are resynced and restarted, otherwise the duration
            // and percent are set directly.
            if (seekControls.isAnimating) {
                seekControls.syncPosition();
                controls.controls.startUpdates();
            } else {
                seekControls.setDuration(durationMs);
                controls.controls.setProgressPercent(progressPercent);
            }
        }
    }

    public final void reapplyCuts(AudioEffect2[] activeCuts) {
        // Uses the thumbs stored on whatever state is now on top of the undo stack.
        applyCuts(activeCuts, editHistory.undoStack.peek().leftThumbPosition, editHistory.undoStack.peek().rightThumbPosition);
    }

    @Override
    public void onBackPressed() {
        // Any edit on the stack means unsaved changes, so back shows the discard dialog instead of
        // leaving.
        if (editHistory.canUndo()) {
            final FragmentManager fm = getSupportFragmentManager();
            final DiscardChangesDialogFragment n = new DiscardChangesDialogFragment();
            n.setArguments(new Bundle());
            n.show(fm, DiscardChangesDialogFragment.TAG);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before anything else because the load and observers at the end of onCreate
        // depend on it.
        viewModel = new ViewModelProvider(this).get(EditRecordingViewModel.class);

        // Both URIs are mandatory launch extras; a missing one throws here.
        recordingUri = Objects.requireNonNull(getIntent().getParcelableExtra(BUNDLE_URI));
        parentUri = Objects.requireNonNull(getIntent().getParcelableExtra(BUNDLE_PARENT_URI));

        setTitle(FileUtils.getDisplayName(this, recordingUri));
        setContentView(R.layout.edit_recording_activity);

        setSupportActionBar(findViewById(R.id.toolbar));
        AndroidUtils.setupAppBar(this, findViewById(R.id.appbar_layout));

        final ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_bt_close_24dp);

        final View playerControlsLayout = findViewById(R.id.player_controls_layout);
        final Context context = this;
        final int elevationOverlayEnabled = R.attr.elevationOverlayEnabled;
        final boolean overlayEnabled = AppUtils.resolveBooleanAttr(context, elevationOverlayEnabled, false);
        final int elevationOverlayColor = R.attr.elevationOverlayColor;
        final int overlayColor = AppUtils.getThemeAttrValue(context, elevationOverlayColor, 0);
        final int colorSurface = R.attr.colorSurface;
        final int surfaceColor = AppUtils.getThemeAttrValue(context, colorSurface, 0);
        final float density = getResources().getDisplayMetrics().density;
        int backgroundColor = RecorderHelpers.getThemeColor(context, R.attr.colorPrimarySurface);
        final float elevation = playerControlsLayout.getElevation();

        // The elevation overlay tint is applied only when the theme enables it and the opaque
        // background equals colorSurface; the original alpha is put back afterwards.
        if (overlayEnabled && ColorUtils.setAlphaComponent(backgroundColor, 255) == surfaceColor) {
            final float elevationOverlayAmount = (density <= 0f || elevation <= 0f)
                    ? 0f : Math.min(((float) Math.log1p(elevation / density) * 4.5f + 2.0f) / 100.0f, 1.0f);
            final int alpha = Color.alpha(backgroundColor);
            backgroundColor = ColorUtils.setAlphaComponent(AppUtils.blendColors(ColorUtils.setAlphaComponent(backgroundColor, 255),
                    overlayColor, elevationOverlayAmount), alpha);
        }

        playerControlsLayout.setBackgroundColor(backgroundColor);

        isRewardedUse = getIntent().getBooleanExtra(BUNDLE_IS_REWARDED_USE, false);

        // All three are taken from the application's service locator, so the application class
        // must be an AppComponent2.
        entitlements = ((AppComponent2) getApplication()).serviceLocator.sessionCache;
        preferences = ((AppComponent2) getApplication()).serviceLocator.progressTracker;
        rewardManager = ((AppComponent2) getApplication()).serviceLocator.accountStore;

        trackBar = findViewById(R.id.trackbar_view);
        trackBar.setListener(new TrackBarListener(this));

        final View buttonBar = findViewById(R.id.button_bar);
        // On layouts where this resource is true the edit actions move to the action bar, and
        // onPrepareOptionsMenu shows the matching menu items.
        if (getResources().getBoolean(R.bool.putEditButtonsInActionBar)) {
            buttonBar.setVisibility(View.GONE);
        }

        undoButton = findViewById(R.id.button_undo);
        trimButton = findViewById(R.id.button_trim);
        cutButton = findViewById(R.id.button_cut);
        redoButton = findViewById(R.id.button_redo);

        TooltipCompat.setTooltipText(undoButton, getString(R.string.undo));
        TooltipCompat.setTooltipText(trimButton, getString(R.string.trimToSelection));
        TooltipCompat.setTooltipText(cutButton, getString(R.string.deleteSelection));
        TooltipCompat.setTooltipText(redoButton, getString(R.string.redo));

        undoButton.setOnClickListener(new UndoClickListener(this));
        trimButton.setOnClickListener(new TrimClickListener(this));
        cutButton.setOnClickListener(new CutClickListener(this));
        // Redo uses EditRecordingClickListener while the other three use listeners named after
        // their action.
        redoButton.setOnClickListener(new EditRecordingClickListener(this));

        final FloatingActionButton play = findViewById(R.id.button_play_stop);
        // Repeats the background calculation for the play icon tint, using the controls layout's
        // elevation rather than the button's own.
        final boolean fabOverlayEnabled = AppUtils.resolveBooleanAttr(context, elevationOverlayEnabled, false);
        final int fabOverlayColor = AppUtils.getThemeAttrValue(context, elevationOverlayColor, 0);
        final int fabSurfaceColor = AppUtils.getThemeAttrValue(context, colorSurface, 0);
        final float fabDensity = getResources().getDisplayMetrics().density;
        int fabColorTinted = RecorderHelpers.getThemeColor(context, R.attr.colorPrimarySurface);
        final float fabElevation = playerControlsLayout.getElevation();
        if (fabOverlayEnabled && ColorUtils.setAlphaComponent(fabColorTinted, 255) == fabSurfaceColor) {
            final float elevationOverlayAmount = (fabDensity <= 0f || fabElevation <= 0f)
                    ? 0f : Math.min(((float) Math.log1p(fabElevation / fabDensity) * 4.5f + 2.0f) / 100.0f, 1.0f);
            final int alpha = Color.alpha(fabColorTinted);
            fabColorTinted = ColorUtils.setAlphaComponent(AppUtils.blendColors(ColorUtils.setAlphaComponent(fabColorTinted, 255),
                    fabOverlayColor, elevationOverlayAmount), alpha);
        }
        play.setImageTintList(ColorStateList.valueOf(fabColorTinted));

        playerController = new PlaybackControls(this,
                ((PurchaseManager) entitlements).isPro() || isRewardedUse,
                getSupportFragmentManager(),
                findViewById(R.id.playback_timer_seek_card),
                findViewById(R.id.playback_timer),
                findViewById(R.id.player_seekbar),
                findViewById(R.id.playback_total_time),
                findViewById(R.id.playback_remaining_time),
                findViewById(R.id.playback_max_remaining_time),
                findViewById(R.id.button_loop),
                findViewById(R.id.button_rewind),
                play,
                findViewById(R.id.button_fast_forward),
                findViewById(R.id.button_speed),
                new PlaybackControls.PlaybackCallbacks() {
                    // Returns the current URI at once; RefreshUriTask runs afterwards on the main
                    // thread through uiHandler.
                    @Override
                    public Uri getUri() {
                        uiHandler.post(new RefreshUriTask(EditRecordingActivity.this));
                        return recordingUri;
                    }

                    // Stops only the tracker's frame loop and then reattaches it to the service,
                    // which sets isPlaying again and posts the tracker as a player task.
                    @Override
                    public void stopPlayback() {
                        if (playbackTracker.isPlaying) {
                            playbackTracker.pause();
                            playbackTracker.attachToService();
                        }
                    }

                    // The percent is relative to the clamped track, so 50 percent with a clamp of
                    // 0.8 seeks to fraction 0.4.
                    @Override
                    public void seekToPercent(float percent) {
                        final float newFraction = trackBar.getRightPositionClamp() * (percent / 100.0f);
                        playbackTracker.seekToFraction(newFraction);
                    }
                });

        // A restored history replaces the base state pushed by the EditHistory constructor; both
        // lists must be present, and onSaveInstanceState always writes them.
        if (savedInstanceState != null) {
            playerController.restoreState(savedInstanceState);
            final ArrayList<EditHistory.EditState> savedUndoStack = Objects.requireNonNull(savedInstanceState.getParcelableArrayList(BUNDLE_UNDO_REDO_EDIT_STACK));
            final ArrayList<EditHistory.EditState> savedRedoStack = Objects.requireNonNull(savedInstanceState.getParcelableArrayList(BUNDLE_UNDO_REDO_REDO_STACK));
            editHistory.undoStack.clear();
            editHistory.undoStack.addAll(savedUndoStack);
            editHistory.redoStack.clear();
            editHistory.redoStack.addAll(savedRedoStack);
        } else {
            final float currentPlaybackProgress = getIntent().getFloatExtra(BUNDLE_CURRENT_PLAYBACK_PROGRESS_PERCENTAGE, 0);

            if (currentPlaybackProgress > 0) {
                playerController.controls.setProgressPercent(currentPlaybackProgress);
                trackBar.setPlayheadPosition(currentPlaybackProgress / 100.0f);
            }
        }

        // Absent extras read as -1, so only a positive duration seeds the tracker, the track bar
        // and the controls before loading finishes.
        final long defaultDurationMs = getIntent().getLongExtra(BUNDLE_DEFAULT_DURATION_MS, -1);
        if (defaultDurationMs > 0) {
            if (playbackTracker.durationMs == 0) {
                playbackTracker.durationMs = (int) defaultDurationMs;
            }
            trackBar.setInitialDuration(defaultDurationMs);
            playerController.controls.setDuration(defaultDurationMs);
        }

        // Starts with the controls paused and the buttons matching the restored or empty history.
        playerController.pause();
        updateButtonStates();

        playbackListener = new EditPlaybackListener(this);
        seekListener = new SeekBarListener(this);

        // On connection the listener and media button handler are attached, then the listener is
        // fed the current state at once so the UI matches playback that is already running;
        // disconnection does nothing.
        playbackServiceConnection = new ServiceHolder2<>(PlaybackService.class, this, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Objects.requireNonNull(playbackServiceConnection.service).listeners.add(playbackListener);
                playbackServiceConnection.service.mediaButtonHandler = seekListener;
                playbackListener.onPlaybackStateChanged(playbackServiceConnection.service.getPlaybackState(),
                        PlaybackController.PlaybackCallback.PlaybackChangeReason.NONE);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        });
        playbackServiceConnection.bind();

        seekReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reacts only to the seek action addressed to this app's own package.
                if (intent != null && intent.getAction() != null
                    && intent.getPackage() != null && intent.getPackage().equals(context.getPackageName())
                    && intent.getAction().equals("BROADCAST_SEEK_PLAYER")) {

                    final int intentSeconds = intent.getIntExtra("EXTRA_SECONDS", -1);
                    // -1 is the default for a missing extra; the seek also waits until a duration
                    // is known, and 30 seconds becomes 30,000 ms.
                    if (intentSeconds != -1 && playbackTracker.durationMs > 0) {
                        playbackTracker.seekTo(intentSeconds * 1000);
                    }
                }
            }
        };

        final IntentFilter seekFilter = new IntentFilter();
        seekFilter.addAction("BROADCAST_SEEK_PLAYER");
        // LocalBroadcastManager delivers only broadcasts sent inside this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(seekReceiver, seekFilter);

        final EditRecordingViewModel model = viewModel;
        // The guard keeps a recreated activity that shares this view model from starting a second
        // load.
        if (!model.loadStarted) {
            model.loadStarted = true;
            model.backgroundExecutor.execute(new RecordingLoadTask(model, recordingUri));
        }

        // Both observers are tied to this activity's lifecycle, and the side-effect one receives
        // the waveform updates dispatched by the view model.
        viewModel.recordingInfo.observe(this, new RecordingInfoObserver(this));
        viewModel.sideEffects.observers.add(new SideEffectObservable.WrappedObserver<>(this, new SideEffectObserver(this)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.edit_activity_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(seekReceiver);

        if (playbackServiceConnection != null) {
            // Detaches the handler and listener first so the service holds no references to this
            // activity after it is gone.
            if (playbackServiceConnection.service != null) {
                playbackServiceConnection.service.mediaButtonHandler = null;
                playbackServiceConnection.service.listeners.remove(playbackListener);
            }

            // On rotation the player is kept so playback goes on into the recreated activity; the
            // binding itself is always dropped.
            if (!isChangingConfigurations()) {
                releasePlaybackService();
            }
            playbackServiceConnection.unbind();
        }

        playerController.release();
        super.onDestroy();
    }

    /**
     * Clears the cuts on the service whatever it is playing, but releases the player only when it
     * holds this recording.
     */
    public final void releasePlaybackService() {
        if (playbackServiceConnection != null && playbackServiceConnection.service != null) {
            playbackServiceConnection.service.setAudioEffects(new AudioEffect2[0]);
            if (playbackServiceConnection.service.getUri() != null && playbackServiceConnection.service.getUri().equals(recordingUri)) {
                playbackServiceConnection.service.player.release();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up with unsaved edits asks first; Up without edits falls through to the default handling
        // at the end.
        if (item.getItemId() == android.R.id.home && editHistory.canUndo()) {
            final FragmentManager fm = getSupportFragmentManager();
            final DiscardChangesDialogFragment n = new DiscardChangesDialogFragment();
            n.setArguments(new Bundle());
            n.show(fm, DiscardChangesDialogFragment.TAG);
            return true;
        } else if (item.getItemId() == R.id.undo) {
            undo();
            return true;
        } else if (item.getItemId() == R.id.trim) {
            addTrim();
            return true;
        } else if (item.getItemId() == R.id.cut) {
            addCut();
            return true;
        } else if (item.getItemId() == R.id.redo) {
            redo();
            return true;
        } else if (item.getItemId() == R.id.save) {
            final FragmentManager fm = getSupportFragmentManager();
            // The dialog offers saving in place or as a copy, and its listeners carry on from
            // there.
            new SaveChangesDialogFragment().show(fm, SaveChangesDialogFragment.TAG);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Runs only when the screen is really closing, not on a configuration change or when it is
        // merely paused.
        if (isFinishing() && !isChangingConfigurations()) {
            releasePlaybackService();

            if (!((PurchaseManager) entitlements).isPro()) {
                // Non-pro users get the normal playback speed back when leaving the editor.
                if (playbackServiceConnection != null && playbackServiceConnection.service != null) {
                    playbackServiceConnection.service.setPlaybackSpeed(1.0f);

                    // PlaybackController.ducking is a static flag checked here; when it is set,
                    // silence skipping is toggled on the service.
                    if (PlaybackController.ducking) {
                        playbackServiceConnection.service.toggleSilenceSkipping();
                    }
                }
            }
        }
    }

    /**
     * Mirrors updateButtonStates for the action bar items, with disabled icons drawn at 77 of 255
     * alpha.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        final ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());

        AndroidUtils.tintMenuIcons(menu, RecorderHelpers.getThemeColor(actionBar.getThemedContext(), R.attr.colorControlNormal));

        MenuItem undo = menu.findItem(R.id.undo);
        MenuItem trim = menu.findItem(R.id.trim);
        MenuItem cut = menu.findItem(R.id.cut);
        MenuItem redo = menu.findItem(R.id.redo);

        final boolean canUndo = editHistory.canUndo();
        final boolean canRedo = editHistory.canRedo();

        undo.setEnabled(canUndo);
        trim.setEnabled(canTrim());
        cut.setEnabled(canCut());
        redo.setEnabled(canRedo);

        undo.getIcon().setAlpha(undo.isEnabled() ? 255 : 77);
        trim.getIcon().setAlpha(trim.isEnabled() ? 255 : 77);
        cut.getIcon().setAlpha(cut.isEnabled() ? 255 : 77);
        redo.getIcon().setAlpha(redo.isEnabled() ? 255 : 77);

        final boolean putEditButtonsInActionBar = getResources().getBoolean(R.bool.putEditButtonsInActionBar);
        undo.setVisible(putEditButtonsInActionBar);
        trim.setVisible(putEditButtonsInActionBar);
        cut.setVisible(putEditButtonsInActionBar);
        redo.setVisible(putEditButtonsInActionBar);

        MenuItem saveOrSaveAs = menu.findItem(R.id.save);

        // In action bar mode the save item stays visible but is disabled until there are edits;
        // otherwise it is hidden until then.
        if (putEditButtonsInActionBar) {
            saveOrSaveAs.setEnabled(canUndo);
            saveOrSaveAs.getIcon().setAlpha(!saveOrSaveAs.isEnabled() ? 77 : 255);
        } else {
            saveOrSaveAs.setVisible(canUndo);
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        playerController.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        playerController.saveState(outState);
        // Stack iterates from bottom to top, and the restore in onCreate uses addAll in the same
        // order, so the top state stays on top.
        final ArrayList<EditHistory.EditState> savedUndoStack = new ArrayList<>(editHistory.undoStack);
        final ArrayList<EditHistory.EditState> savedRedoStack = new ArrayList<>(editHistory.redoStack);
        outState.putParcelableArrayList(BUNDLE_UNDO_REDO_EDIT_STACK, savedUndoStack);
        outState.putParcelableArrayList(BUNDLE_UNDO_REDO_REDO_STACK, savedRedoStack);
    }

    /**
     * The track bar's listener: the track bar reaches the editor through it when its thumbs or
     * playhead are dragged or the track is tapped.
     */
    public static final class TrackBarListener implements TrackBarView.Listener {
        /**
         * Kept so the track bar's callbacks can reach the editor.
         */
        public final EditRecordingActivity activity;

        public TrackBarListener(EditRecordingActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Moves the trackbar playhead along with playback while it is running.
     */
    public final class PlaybackProgressTracker implements PlaybackController.ProgressListener {
        /**
         * While true the frame callback keeps reposting itself on each animation frame.
         */
        public boolean isPlaying;
        /**
         * Seeded from the launch extra in onCreate and then set from each progress report.
         */
        public int durationMs;

        /**
         * Reference time the playhead is measured from, scaled by playbackSpeed in updateProgress.
         */
        public long startNanos;
        public float playbackSpeed = 1f;
        /**
         * Redraws the playhead and reposts itself on the next frame for as long as isPlaying stays
         * true.
         */
        public final Runnable frameCallback = new Runnable() {
            @Override
            public void run() {
                updateProgress();

                if (isPlaying) {
                    trackBar.postOnAnimation(this);
                }
            }
        };

        /**
         * Receives position reports from the service and starts the frame loop when playback has
         * reached its target state; otherwise the tracker is marked not playing.
         */
        @Override
        public void onProgress(int progressMs, long updatedStartNanos, float updatedPlaybackSpeed, boolean atTargetPlaybackState) {
            // Duration combines the reported progress with the total length of all current cuts,
            // for example 40,000 ms plus 5,000 ms of cuts gives 45,000.
            durationMs = (int) (AndroidUtils.totalCutDuration(editHistory.getCurrentCuts()) + progressMs);
            startNanos = updatedStartNanos;
            playbackSpeed = updatedPlaybackSpeed;
            updateProgress();
            if (atTargetPlaybackState) {
                trackBar.postOnAnimation(frameCallback);
            } else {
                isPlaying = false;
            }
        }

        /**
         * Also removes any pending frame so the loop stops at once.
         */
        public void pause() {
            isPlaying = false;

            trackBar.removeCallbacks(frameCallback);
        }

        /**
         * Moves the playhead to ms of audio by setting the start time. At speed 2, seeking to 5,000
         * ms puts the start 2.5 s of wall time back. Math.min caps startNanos at the current
         * time, so a negative ms leaves zero elapsed time.
         */
        public final void seekTo(int ms) {
            startNanos = Math.min(System.nanoTime(), (long) (System.nanoTime() - (long) ms / playbackSpeed * 1_000_000f));
            updateProgress();
        }

        /**
         * While playing, the tracker is restarted through the service so the new position arrives
         * in the next progress report; while paused, the playhead moves directly.
         */
        public void seekToFraction(float newFraction) {
            if (isPlaying) {
                pause();

                attachToService();
            } else {
                trackBar.setPlayheadPosition(newFraction);
            }
        }

        public void attachToService() {
            // Marked playing even when the service is not bound yet, in which case nothing is
            // posted.
            isPlaying = true;

            final PlaybackService s = playbackServiceConnection.service;
            if (s != null) {
                s.postPlayerTask(this);
            }
        }

        /**
         * Fraction is scaledElapsed over durationMs, clamped to 0 through 1, so 22,500 over 45,000
         * puts the playhead at 0.5; with no duration it stays at 0, which also avoids dividing by
         * zero.
         */
        public void updateProgress() {
            if (durationMs > 0f) {
                final float newFraction = Math.max(0f, Math.min(1f, (float) AndroidUtils.scaledElapsed(startNanos, System.nanoTime(), playbackSpeed) / durationMs));
                trackBar.setPlayheadPosition(newFraction);
            } else {
                trackBar.setPlayheadPosition(0f);
            }
        }
    }

    /**
     * The undo stack always keeps a base state, thumbs at 0 and 1 with no cuts, at its bottom:
     * canUndo requires more than one entry, and a restore puts back a stack saved from this one.
     * canUndo therefore means at least one edit has been made.
     */
    public static final class EditHistory {
        public final Stack<EditState> undoStack = new Stack<>();
        public final Stack<EditState> redoStack = new Stack<>();

        public EditHistory() {
            undoStack.push(new EditState(0f, 1f, new AudioEffect2[0]));
        }

        public boolean canRedo() {
            return !redoStack.isEmpty();
        }

        public boolean canUndo() {
            return undoStack.size() > 1;
        }

        public AudioEffect2[] getCurrentCuts() {
            return undoStack.peek().cutSections;
        }

        /**
         * Merges the cut list into a sorted, non-overlapping list without empty sections, pushing
         * it only when it differs from the current top. The overlap pass assumes a start-ordered
         * list, and each i-- re-examines the same pair after a change. Sorted input [10,40],
         * [30,50], [50,60] becomes [10,40], [40,50], [50,60], then merges to [10,60].
         */
        public final boolean pushNormalizedCuts(ArrayList<AudioEffect2> rawCuts) {
            // First sort the cuts.
            Collections.sort(rawCuts, SectionComparator.INSTANCE);
            // Then deal with inter-overlapping cuts.
            for (int i = 0; i < rawCuts.size() - 1; i++) {
                final AudioEffect2 leftCut = rawCuts.get(i);
                final AudioEffect2 rightCut = rawCuts.get(i + 1);

                if (leftCut.end > rightCut.start) {
                    // Left cut end overlapping right cut start
                    // Fixup right cut.
                    rawCuts.set(i + 1, new AudioEffect2(leftCut.end, rightCut.end));
                    i--;
                }
            }
            // Deal with empty cuts.
            for (int i = 0; i < rawCuts.size(); i++) {
                final AudioEffect2 cut = rawCuts.get(i);
                if (cut.start >= cut.end) {
                    // Empty cut
                    rawCuts.remove(i);
                    i--;
                }
            }
            // Deal with touching or overlapping cuts.
            for (int i = 0; i < rawCuts.size() - 1; i++) {
                final AudioEffect2 leftCut = rawCuts.get(i);
                final AudioEffect2 rightCut = rawCuts.get(i + 1);

                if (leftCut.end >= rightCut.start) {
                    // Fixup left cut.
                    rawCuts.set(i, new AudioEffect2(Math.min(leftCut.start, rightCut.start),
                            Math.max(leftCut.end, rightCut.end)));
                    // Remove right cut.
                    rawCuts.remove(i + 1);
                    i--;
                }
            }

            // Arrays.equals compares element by element with AudioEffect2's equals, so an edit
            // that changes nothing leaves both stacks as they were.
            final AudioEffect2[] newCutArray = rawCuts.toArray(new AudioEffect2[0]);
            final EditState currentState = undoStack.peek();
            if (!Arrays.equals(currentState.cutSections, newCutArray)) {
                // The new state starts with the current top's thumbs, which addCut and addTrim set
                // just before calling this.
                undoStack.push(new EditState(currentState.leftThumbPosition,
                        currentState.rightThumbPosition,
                        newCutArray));
                // A new edit starts a new branch, so anything left to redo is dropped.
                redoStack.clear();
                return true;
            } else {
                return false;
            }
        }

        /**
         * Changes the top state in place, so moving the thumbs never adds an undo entry.
         */
        public void updateThumbs(float leftThumbPosition, float rightThumbPosition) {
            final EditState peekState = undoStack.peek();
            peekState.leftThumbPosition = leftThumbPosition;
            peekState.rightThumbPosition = rightThumbPosition;
        }

        /**
         * One state in editing: the thumb positions and the active cuts.
         * A stack of these backs undo/redo.
         */
        public static class EditState implements Parcelable {
            public float leftThumbPosition, rightThumbPosition;
            public final AudioEffect2[] cutSections;

            public EditState(float leftThumbPosition, float rightThumbPosition, AudioEffect2[] cutSections) {
                this.leftThumbPosition = leftThumbPosition;
                this.rightThumbPosition = rightThumbPosition;
                this.cutSections = cutSections;
            }

            @Override
            public String toString() {
                return "State{" +
                        "leftThumbPosition=" + leftThumbPosition +
                        ", rightThumbPosition=" + rightThumbPosition +
                        ", cutSections=" + Arrays.toString(cutSections) +
                        '}';
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeFloat(leftThumbPosition);
                dest.writeFloat(rightThumbPosition);
                // Cuts are written as two parallel long arrays, starts then ends, the same order
                // the Parcel constructor reads them back.
                final long[][] split = AndroidUtils.splitSections(cutSections);
                dest.writeLongArray(split[0]);
                dest.writeLongArray(split[1]);
            }

            public EditState(Parcel in) {
                leftThumbPosition = in.readFloat();
                rightThumbPosition = in.readFloat();
                final long[] starts = Objects.requireNonNull(in.createLongArray());
                final long[] ends = Objects.requireNonNull(in.createLongArray());
                cutSections = AndroidUtils.joinSections(starts, ends);
            }

            /**
             * Needed so getParcelableArrayList can rebuild the saved undo and redo stacks in
             * onCreate.
             */
            public static final Creator<EditState> CREATOR = new Creator<EditState>() {
                @Override
                public EditState createFromParcel(Parcel in) {
                    return new EditState(in);
                }

                @Override
                public EditState[] newArray(int size) {
                    return new EditState[size];
                }
            };
        }
    }

    /**
     * Offers a save as a copy, a plain save, or cancel; cancel has no listener and only dismisses
     * the dialog.
     */
    public static final class SaveChangesDialogFragment extends AppCompatDialogFragment {
        public static final String TAG = SaveChangesDialogFragment.class.getName();

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
            builder.setMessage(getString(R.string.saveChanges));
            builder.setPositiveButton(R.string.saveAsACopy, new SaveChangesAsCopyListener(this));
            builder.setNeutralButton(R.string.save, new SaveChangesClickListener(this));
            builder.setNegativeButton(android.R.string.cancel, null);
            return builder.create();
        }
    }

    /**
     * Lets the user keep the source format or pick another encoder, showing a bitrate spinner only
     * for lossy targets that need one; it reads the recording's URI from its BUNDLE_URI argument.
     */
    public static final class SaveAsNewDialogFragment extends AppCompatDialogFragment {
        public static final String TAG = SaveAsNewDialogFragment.class.getName();
        /**
         * True for aac, m4a and mp4 sources; for those, AAC-family targets get no bitrate
         * controls.
         */
        public boolean isAacOrMp4;

        public RadioGroup saveAsFormatGroup;
        public TextView encoderFormatHeader;
        public RadioGroup encoderFormatGroup;
        public TextView bitrateHeader;
        public Spinner bitrateSpinner;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Uri uri = Objects.requireNonNull(requireArguments().getParcelable(BUNDLE_URI));
            // Lower-casing with Locale.US lets an upper-case extension such as MP3 match the cases
            // below.
            final String extensionLowerCase = AppUtils.getFileExtension(FileUtils.getDisplayName(requireContext(), uri)).toLowerCase(Locale.US);
            isAacOrMp4 = extensionLowerCase.equals("aac") || extensionLowerCase.equals("m4a") || extensionLowerCase.equals("mp4");

            final View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.edit_save_as_new_select_encoding, null);

            saveAsFormatGroup = dialogView.findViewById(R.id.save_as_format_radio_group);
            encoderFormatHeader = dialogView.findViewById(R.id.encoder_format_header);
            encoderFormatGroup = dialogView.findViewById(R.id.encoder_format_radio_group);
            bitrateHeader = dialogView.findViewById(R.id.bitrate_header);
            bitrateSpinner = dialogView.findViewById(R.id.bitrate_spinner);

            // Listeners are attached before the first checks, so RadioGroup delivers those checks
            // to them as well.
            saveAsFormatGroup.setOnCheckedChangeListener(new SaveFormatCheckedListener(this));
            encoderFormatGroup.setOnCheckedChangeListener(new EncoderFormatCheckedListener(this));

            saveAsFormatGroup.check(R.id.same_format_as_original_radio_button);

            // The button for the source's own format is disabled; other extensions leave every
            // button enabled.
            switch (extensionLowerCase) {
                case "mp3":
                    dialogView.findViewById(R.id.mp3_radio_button).setEnabled(false);
                    break;
                case "aac":
                    dialogView.findViewById(R.id.aac_radio_button).setEnabled(false);
                    break;
                case "mp4":
                    dialogView.findViewById(R.id.mp4_radio_button).setEnabled(false);
                    break;
                case "m4a":
                    dialogView.findViewById(R.id.m4a_radio_button).setEnabled(false);
                    break;
                case "wav":
                    dialogView.findViewById(R.id.wave_radio_button).setEnabled(false);
                    break;
            }

            // Default target is MP3 for a WAV source and WAV otherwise, so it never lands on the
            // button disabled just above.
            if (extensionLowerCase.equals("wav")) {
                encoderFormatGroup.check(R.id.mp3_radio_button);
            } else {
                encoderFormatGroup.check(R.id.wave_radio_button);
            }

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
            builder.setTitle(R.string.saveAsACopy);
            builder.setView(dialogView);
            builder.setPositiveButton(R.string.saveAsACopy, new SaveFormatClickListener(this));
            builder.setNegativeButton(android.R.string.cancel, null);
            return builder.create();
        }

        public final void showBitrateControls() {
            bitrateHeader.setVisibility(View.VISIBLE);
            bitrateSpinner.setVisibility(View.VISIBLE);
        }

        public final void hideBitrateControls() {
            bitrateHeader.setVisibility(View.GONE);
            bitrateSpinner.setVisibility(View.GONE);
        }

        /**
         * Same-format mode hides both the encoder choice and the bitrate; a different format shows
         * the encoder group, plus the bitrate spinner for MP3 and for AAC-family targets when the
         * source is not already one of them.
         */
        public final void updateBitrateVisibility() {
            if (saveAsFormatGroup.getCheckedRadioButtonId() == R.id.same_format_as_original_radio_button) {
                encoderFormatHeader.setVisibility(View.GONE);
                encoderFormatGroup.setVisibility(View.GONE);
                hideBitrateControls();
            } else if (saveAsFormatGroup.getCheckedRadioButtonId() == R.id.different_format_radio_button) {
                encoderFormatHeader.setVisibility(View.VISIBLE);
                encoderFormatGroup.setVisibility(View.VISIBLE);

                if (encoderFormatGroup.getCheckedRadioButtonId() == R.id.wave_radio_button) {
                    hideBitrateControls();
                } else if (encoderFormatGroup.getCheckedRadioButtonId() == R.id.mp3_radio_button) {
                    populateBitrates("mp3");
                    showBitrateControls();
                } else if (encoderFormatGroup.getCheckedRadioButtonId() == R.id.aac_radio_button) {
                    if (isAacOrMp4) {
                        hideBitrateControls();
                    } else {
                        populateBitrates("aac");
                        showBitrateControls();
                    }
                } else if (encoderFormatGroup.getCheckedRadioButtonId() == R.id.m4a_radio_button) {
                    if (isAacOrMp4) {
                        hideBitrateControls();
                    } else {
                        populateBitrates("m4a");
                        showBitrateControls();
                    }
                } else if (encoderFormatGroup.getCheckedRadioButtonId() == R.id.mp4_radio_button) {
                    if (isAacOrMp4) {
                        hideBitrateControls();
                    } else {
                        populateBitrates("mp4");
                        showBitrateControls();
                    }
                }
            }
        }

        /**
         * Fills the spinner from the loaded sample rate and channel layout and preselects the
         * encoder's default; before the info has loaded the list is empty and the default is 0.
         */
        public final void populateBitrates(String extension) {
            if (getActivity() != null) {
                final EditRecordingViewModel.RecordingInfo finalRecordingInfo = ((EditRecordingActivity) getActivity()).viewModel.recordingInfo.getValue();
                final int defaultBitrate;

                if (finalRecordingInfo != null) {
                    final int sampleRate = finalRecordingInfo.sampleRate;
                    final boolean stereo = finalRecordingInfo.stereo;
                    if (extension.equals("mp3")) {
                        defaultBitrate = EncoderLossless.getDefaultBitrate(sampleRate, stereo);
                    } else if (extension.equals("mp4") || extension.equals("m4a") || extension.equals("aac")) {
                        defaultBitrate = AudioBitrateConfig.getDefaultBitrate(sampleRate, stereo);
                    } else {
                        defaultBitrate = 0;
                    }
                } else {
                    defaultBitrate = 0;
                }

                final int[] bitrates;
                final EditRecordingViewModel.RecordingInfo finalRecordingInfo2 = ((EditRecordingActivity) getActivity()).viewModel.recordingInfo.getValue();
                if (finalRecordingInfo2 != null) {
                    final int sampleRate = finalRecordingInfo2.sampleRate;
                    final boolean stereo = finalRecordingInfo2.stereo;
                    if (extension.equals("mp3")) {
                        bitrates = EncoderLossless.getSupportedBitrates(sampleRate);
                    } else if (extension.equals("mp4") || extension.equals("m4a") || extension.equals("aac")) {
                        bitrates = AudioBitrateConfig.getBitrateRange(sampleRate, stereo).getValues();
                    } else {
                        bitrates = new int[0];
                    }
                } else {
                    bitrates = new int[0];
                }

                final ArrayList<BitrateOption> bitrateStrings = new ArrayList<>();
                for (int bitrate : bitrates) {
                    // Labels show the bitrate divided by 1000, so 128,000 appears as 128.
                    bitrateStrings.add(new BitrateOption(bitrate, getString(R.string.bitrate, bitrate / 1000)));
                }

                final ArrayAdapter<BitrateOption> adapter = new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_spinner_item, bitrateStrings.toArray(new BitrateOption[0]));
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                bitrateSpinner.setAdapter(adapter);
                AndroidUtils.applySpinnerStyle(requireContext(), bitrateSpinner);

                // Selects only an exact match with the default; with no match the spinner keeps
                // the selection the adapter gave it.
                for (int i = 0; i < bitrates.length; i++) {
                    if (bitrates[i] == defaultBitrate) {
                        bitrateSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }

        public final int getSelectedBitrate() {
            // Returns 0 when the spinner has no entries, for example before the recording info has
            // loaded.
            return bitrateSpinner.getSelectedItem() != null ? ((BitrateOption) bitrateSpinner.getSelectedItem()).bitrate : 0;
        }

        /**
         * The spinner shows each entry through toString, so the label is displayed while the
         * number stays attached for getSelectedBitrate.
         */
        public static class BitrateOption {
            public final int bitrate;
            public final String label;

            public BitrateOption(int bitrate, String label) {
                this.bitrate = bitrate;
                this.label = label;
            }

            @Override
            public String toString() {
                return label;
            }
        }
    }

    public static final class OverwriteConfirmDialogFragment extends AppCompatDialogFragment {
        public static final String TAG = SaveChangesDialogFragment.class.getName();

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The message names the file that would be replaced, taken from the BUNDLE_URI
            // argument.
            final Uri originalUri = Objects.requireNonNull(requireArguments().getParcelable(BUNDLE_URI));
            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
            builder.setMessage(getString(R.string.confirmOverwriteRecording, FileUtils.getDisplayName(requireContext(), originalUri)));
            builder.setPositiveButton(R.string.replace, new OverwriteConfirmClickListener(this));
            builder.setNegativeButton(android.R.string.cancel, null);
            return builder.create();
        }
    }

    /**
     * Asks before leaving with unsaved edits; the negative button only dismisses, leaving the user
     * in the editor.
     */
    public static final class DiscardChangesDialogFragment extends AppCompatDialogFragment {
        public static final String TAG = SaveChangesDialogFragment.class.getName();

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
            builder.setMessage(getString(R.string.discardChanges));
            builder.setPositiveButton(R.string.discard, new DiscardChangesClickListener(this));
            builder.setNegativeButton(R.string.reviewChanges, null);
            return builder.create();
        }
    }
}
