/*
 * Drives the recorder screen: it binds to RecorderService, listens for refresh and media
 * broadcasts, and redraws the whole screen from one method, updateUi. Each update reads the staged
 * recording file and the service's recorder state. From these it sets the file-name editor, the
 * finished-recording card, the wave visualizer, the VU meter, the elapsed timer, the cancel and
 * done buttons, the record/pause button and the toolbar title. onCreateView wires the views,
 * receivers and service binding, and onDestroyView undoes them. On API N and above the visualizer
 * is stopped and reset in onStop and onStart; below N it is done in onPause and onResume. A custom
 * file name or a showing finished-recording card is kept across recreation through the
 * saved-instance Bundle.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.TooltipCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.brinevan.easyvoicerecorder.ui.recorder.visualizer.WaveVisualizerView;
import com.brinevan.easyvoicerecorder.ui.view.ClearingFocusEditText;
import com.brinevan.easyvoicerecorder.ui.view.ReadyCard;
import com.brinevan.easyvoicerecorder.ui.view.VuMeterView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jimurecord.phoenix.R;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecorderFragment extends Fragment implements ServiceConnection {
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    /**
     * Three separate pools from ThreadPools; updateUi uses workExecutor for extension updates and
     * updateExecutor for the default-title task.
     */
    public final Executor serialExecutor = ThreadPools.newUnboundedPool();
    public final Executor workExecutor = ThreadPools.newUnboundedPool();
    public final Executor updateExecutor = ThreadPools.newUnboundedPool();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only read in this class; while it is true, updateUi does not queue another
     * ExtensionUpdateTask.
     */
    public final AtomicBoolean taskPending = new AtomicBoolean();
    public RecordingPrefs recordingPrefs;
    public AppPreferences appPreferences;
    public DeviceInfo deviceInfo;
    public FileDatabase fileDatabase;
    public ExportWorker exportWorker;
    public AnalyticsLogger analytics;
    public TextView recordingFileName;
    public ClearingFocusEditText fileNameEditor;
    public TextView fileExtensionView;
    public FileNameWatcher fileNameWatcher;
    /**
     * True while the editor text differs from the watcher's initial name. Set by FileNameWatcher,
     * cleared by updateUi whenever the screen is not idle, and it decides what getCustomFileName
     * returns and what onSaveInstanceState keeps.
     */
    public boolean fileNameCustomized;
    public WaveVisualizerView waveVisualizer;
    public VuMeterView vuMeter;
    public ReadyCard readyCard;
    public TextView finishedRecordingName;
    public TextView hoursLeftView;
    public PlaybackStatusView elapsedTimer;
    public TextView pausedIndicator;
    public FloatingActionButton recordPauseButton;
    /**
     * Set true whenever a pause button is shown, and false in the paused and stopped states.
     */
    public boolean recordButtonBusy;
    public FadeVisibilityController fileNameFader;
    public FadeVisibilityController idleLayoutFader;
    public FadeVisibilityController hoursLeftFader;
    public FadeVisibilityController elapsedSkipFader;
    public FadeVisibilityController cancelButtonFader;
    public FadeVisibilityController doneButtonFader;
    public FadeVisibilityController cancelCaptionFader;
    public FadeVisibilityController doneCaptionFader;
    public ServiceHolder2<RecorderService> recorderServiceBinder;
    /**
     * When true, the next updateUi that sees a stopped service with an existing recording URI
     * shows the finished-recording card and then clears this flag.
     */
    public boolean showReadyCardPending;
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only on an intent whose explicit package equals this app's package and whose
            // action is one of the two refresh actions; an intent with no package set is ignored.
            if (intent != null && intent.getAction() != null
                    && getActivity() != null && intent.getPackage() != null
                    && intent.getPackage().equals(context.getPackageName()) &&
                    (intent.getAction().equals("BROADCAST_REFRESH_RECORDER_UI") ||
                            intent.getAction().equals("BROADCAST_REFRESH_AVAILABLE_SPACE"))) {
                updateUi();
            }
        }
    };
    public final BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered in onCreateView for the file data scheme; a mount or removal changes the
            // storage shown, so the screen is redrawn.
            if (intent != null && intent.getAction() != null && getActivity() != null &&
                    (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED) ||
                            intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED))) {
                updateUi();
            }
        }
    };

    @Override
    public void onServiceDisconnected(ComponentName name) {
        //Not relevant
    }

    public String getCustomFileName() {
        if (fileNameCustomized) {
            // Returns the editor text only when the user changed it from the initial name;
            // otherwise null. requireNonNull throws if the editor has no Editable.
            return Objects.requireNonNull(fileNameEditor.getText()).toString();
        }
        return null;
    }

    public final void resetFileNameIfEmpty() {
        // With no watcher, no initial name is known, so nothing is restored.
        if (fileNameWatcher != null) {
            // If the user ever deletes all the text, replace it with the watcher name
            //noinspection ConstantConditions
            if (fileNameEditor.getText().toString().trim().isEmpty()) {
                // The watcher is detached during setText so the reset does not run
                // afterTextChanged; fileNameCustomized is left as it was. A new watcher is
                // attached afterwards so its current name starts again at the initial name.
                fileNameEditor.removeTextChangedListener(fileNameWatcher);
                fileNameEditor.setText(fileNameWatcher.initialName);
                fileNameWatcher = new FileNameWatcher(fileNameWatcher.initialName);
                fileNameEditor.addTextChangedListener(fileNameWatcher);
            }
        }
    }

    public final void showPauseButton(boolean enabled) {
        // Passing false shows the disabled pause state, as in states where the recorder cannot
        // pause.
        recordButtonBusy = true;
        RecordButtonStyler.updateButton(getActivity(), recordPauseButton,
                enabled ? RecordButtonStyler.RecordState.PAUSE : RecordButtonStyler.RecordState.PAUSE_DISABLED);
    }

    /**
     * Determine whether the recorder fragment is in an idle state where it is waiting for the user
     * to potentially begin a new recording.
     *
     * @param staged The staged recording, if it exists, or NULL.
     * @return TRUE if idle, FALSE otherwise
     */
    public final boolean isIdle(final RecordingPrefs.StagedFile staged) {
        // Without an activity the fragment is never treated as idle. The check on readyCard
        // assumes onCreateView has run.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        if (readyCard.getVisibility() == View.VISIBLE) {
            // The "finished recording" card is showing. Not considered idle since there is a recording on screen.
            return false;
        }

        if (staged != null) {
            // Recording has just begun and is currently being staged.
            return false;
        }

        if (recorderServiceBinder != null && recorderServiceBinder.service != null && recorderServiceBinder.service.getRecorderState() != RecorderState.STOPPED) {
            // Recorder is in progress.
            return false;
        }

        // Otherwise, idle.
        return true;
    }

    public final void pauseWaveVisualizer() {
        // Fold the running interval into the elapsed time and stop the clock.
        final WaveScroller clock = waveVisualizer.scroller;
        // A startTime of -1 marks a stopped clock, so a second call adds nothing. E.g. startTime
        // 2000, lastFrameTime 5000 and timeOffset 1000 give timeOffset 4000.
        if (clock != null && clock.startTime != -1L) {
            clock.timeOffset += clock.lastFrameTime - clock.startTime;
            clock.startTime = -1L;
        }
        waveVisualizer.animating = false;
    }

    public final void updateUi() {
        final RecordingPrefs.StagedFile staged = recordingPrefs.getStagedFile();
        // With no bound service the state counts as STOPPED. recorderServiceBinder is dereferenced
        // without a null check, so this method must only run after onCreateView.
        final RecorderState currentState = recorderServiceBinder.service != null ?
                recorderServiceBinder.service.getRecorderState() : RecorderState.STOPPED;

        // Let the options menu reflect the current recorder state.
        requireActivity().invalidateOptionsMenu();

        if (getActivity() != null && recorderServiceBinder.service != null) {
            // See if we deferred requesting to show the ready card before and can do it now.
            final RecorderState serviceState = recorderServiceBinder.service.getRecorderState();
            final Uri latestRecordingUri = recorderServiceBinder.service.getRecordingUri();
            // The card is shown only if it was requested, the recorder has stopped, and the
            // recording file still exists.
            if (showReadyCardPending && serviceState == RecorderState.STOPPED &&
                    latestRecordingUri != null && FileUtils.exists(getActivity(), latestRecordingUri)) {
                finishedRecordingName.setText(FileUtils.getDisplayName(getActivity(), latestRecordingUri));
                readyCard.cancelAnimation();
                readyCard.setAlpha(0.0f);
                readyCard.setTranslationX(0.0f);
                // The card starts 6 dp below its place, converted to pixels; at density 2.0 that
                // is 12 px. It then slides up and fades in over 300 ms.
                readyCard.setTranslationY(readyCard.getResources().getDisplayMetrics().density * 6.0f);
                readyCard.setVisibility(View.VISIBLE);
                readyCard.animate().setDuration(300L).setStartDelay(0L).setInterpolator(null).alpha(1.0f).translationY(0.0f)
                        .withEndAction(new ReadyCardShownAction(readyCard));
                // Cleared so the card is animated in once per request.
                showReadyCardPending = false;
            } else {
                if (readyCard.getVisibility() == View.VISIBLE) {
                    // A visible card is dismissed when recording has started again or its file is
                    // gone.
                    if (serviceState != RecorderState.STOPPED || latestRecordingUri == null ||
                            !FileUtils.exists(getActivity(), latestRecordingUri)) {
                        readyCard.animateAwayAfter(0);
                    }
                }
            }
        }

        // The name of the file being recorded shows only while the recorder is not stopped and a
        // staged file exists.
        final boolean shouldShowFileName = recorderServiceBinder.service != null && recorderServiceBinder.service.getRecorderState() != RecorderState.STOPPED &&
                getActivity() != null && staged != null;
        if (shouldShowFileName) {
            recordingFileName.setText(FileUtils.getDisplayName(getActivity(), staged.uri));
            fileNameFader.show();
        } else {
            fileNameFader.hide();
        }

        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final String newExtension = PathValidator.getFileExtension(appPreferences);
            if (isIdle(staged)) {
                // Shows the extension with a leading dot, e.g. "wav" becomes ".wav".
                fileExtensionView.setText(("." + newExtension));

                // While the name is still the default, the idle layout is left to the background
                // ExtensionUpdateTask; a custom name already exists, so the layout is shown at
                // once.
                if (!fileNameCustomized) {
                    if (!taskPending.get()) {
                        workExecutor.execute(new ExtensionUpdateTask(this, activity, newExtension));
                    }
                } else {
                    idleLayoutFader.show();
                }
            } else {
                // Leaving the idle state drops any custom-name flag, so the next idle period
                // starts from the default name.
                fileNameCustomized = false;
                idleLayoutFader.hide();
                // The task is also queued while the finished-recording card is up, unless one is
                // already pending.
                if (readyCard.getVisibility() == View.VISIBLE && !taskPending.get()) {
                    workExecutor.execute(new ExtensionUpdateTask(this, activity, newExtension));
                }
            }
        }

        // Change wave alpha color depending on whether or not recording is active or idle.
        if (currentState == RecorderState.RECORDING) {
            // Full opacity while recording, hidden when idle, and half opacity otherwise, such as
            // while paused or while the card is showing.
            waveVisualizer.animate().alpha(1.0f);
        } else if (isIdle(staged)) {
            waveVisualizer.animate().alpha(0f);
        } else {
            waveVisualizer.animate().alpha(0.5f);
        }

        // Live audio statistics from the service's recorder; null when the service is not bound.
        final AudioFilter audioFilter = recorderServiceBinder != null && recorderServiceBinder.service != null ?
                recorderServiceBinder.service.recorder.recorder.statsLiveData.getValue() : null;
        if (currentState == RecorderState.RECORDING && audioFilter != null) {
            // The scroller is reset only when the source changes, so the same source keeps its
            // scroll position between updates.
            if (waveVisualizer.sampleSource != audioFilter) {
                waveVisualizer.sampleSource = audioFilter;
                waveVisualizer.resetScroller();
            }
            waveVisualizer.postInvalidateOnAnimation();
            final WaveVisualizerView.FrameClock frameUpdater = waveVisualizer.frameClock;
            if (frameUpdater != null) {
                // Posts a frame callback so the visualizer keeps drawing while recording.
                frameUpdater.choreographer.postFrameCallback(frameUpdater);
            }
            waveVisualizer.animating = true;

            vuMeter.meterSource = audioFilter;
            vuMeter.postInvalidateOnAnimation();
        } else {
            pauseWaveVisualizer();
            // Nothing to meter while not recording.
            vuMeter.meterSource = null;

            // When not idle, for example while paused, the last waveform is still drawn once with
            // the current source.
            if (!isIdle(staged)) {
                if (waveVisualizer.sampleSource != audioFilter) {
                    waveVisualizer.sampleSource = audioFilter;
                    waveVisualizer.resetScroller();
                }
                waveVisualizer.postInvalidateOnAnimation();
                final WaveVisualizerView.FrameClock frameUpdater = waveVisualizer.frameClock;
                if (frameUpdater != null) {
                    frameUpdater.choreographer.postFrameCallback(frameUpdater);
                }
            }
        }

        // Text and timer
        if (getActivity() != null) {
            if (staged != null) {
                hoursLeftFader.hide();
                elapsedSkipFader.show();
                if (currentState == RecorderState.RECORDING) {
                    elapsedTimer.handler.removeCallbacks(elapsedTimer.updateRunnable);
                    // The pending update is removed before posting, so only one timer update is
                    // queued; the first runs after 100 ms.
                    elapsedTimer.handler.postDelayed(elapsedTimer.updateRunnable, 100L);
                } else {
                    elapsedTimer.cancelUpdates();
                }
                if (recorderServiceBinder != null && recorderServiceBinder.service != null) {
                    // The elapsed time is divided by 10^9, so it is taken as nanoseconds; e.g.
                    // 90_500_000_000 gives 90 seconds, which formatElapsedTime renders as "01:30".
                    final long seconds = recorderServiceBinder.service.getElapsedTime() / 1000_000_000L;
                    elapsedTimer.setStatusText(DateUtils.formatElapsedTime(elapsedTimer.timeBuilder, seconds));
                }
                if (currentState == RecorderState.PAUSED) {
                    pausedIndicator.setVisibility(View.VISIBLE);
                    // Switch to the paused text unless the skip-silence or paused text is already shown.
                    final PlaybackStatusView.DisplayMode textMode = elapsedTimer.displayMode;
                    if (textMode != PlaybackStatusView.DisplayMode.SKIP_SILENCE_TEXT
                            && textMode != PlaybackStatusView.DisplayMode.PAUSED_TEXT) {
                        elapsedTimer.displayMode = PlaybackStatusView.DisplayMode.PAUSED_TEXT;
                        elapsedTimer.statusText.setVisibility(View.VISIBLE);
                        elapsedTimer.statusText.setTextColor(elapsedTimer.disabledColor);
                        elapsedTimer.subtitleView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    pausedIndicator.setVisibility(View.INVISIBLE);
                }
            } else {
                hoursLeftFader.show();
                elapsedSkipFader.hide();
                pausedIndicator.setVisibility(View.INVISIBLE);
                elapsedTimer.cancelUpdates();
                // With no staged file, the hours-left text shows instead of the timer, and the
                // default title is refreshed in the background.
                updateExecutor.execute(new UpdateDefaultTitleTask(this, getActivity()));
            }
        }

        // Cancel and done buttons and helper text
        if (currentState == RecorderState.STOPPED) {
            cancelButtonFader.hide();
            doneButtonFader.hide();
            cancelCaptionFader.hide();
            doneCaptionFader.hide();
        } else {
            cancelButtonFader.show();
            doneButtonFader.show();
            // The captions appear only the first time; the flag is written as seen before they are
            // shown, and FlushTasksRunnable is posted to run 5000 ms later.
            if (!recordingPrefs.prefs.getBoolean(
                    recordingPrefs.context.getString(R.string.has_seen_cancel_and_done_helper_text_key), false)) {
                final SharedPreferences.Editor editor = recordingPrefs.prefs.edit();
                StringHelper.putBooleanResource(recordingPrefs.context, R.string.has_seen_cancel_and_done_helper_text_key, editor, true);
                cancelCaptionFader.show();
                doneCaptionFader.show();
                new Handler(Looper.getMainLooper()).postDelayed(new FlushTasksRunnable(this), 5000);
            }
        }

        // Record button & pause button switcher
        if (currentState == RecorderState.RECORDING) {
            // A recording that cannot pause shows the pause button disabled.
            showPauseButton(recorderServiceBinder.service.canPause());
        } else if (currentState == RecorderState.PAUSED) {
            recordButtonBusy = false;
            RecordButtonStyler.updateButton(getActivity(), recordPauseButton, RecordButtonStyler.RecordState.RESUME);
        } else if (currentState == RecorderState.STOPPED) {
            recordButtonBusy = false;
            RecordButtonStyler.updateButton(getActivity(), recordPauseButton, RecordButtonStyler.RecordState.RECORD);
        } else {
            // Any other state, such as WAITING_FOR_BLUETOOTH, shows a disabled pause button.
            showPauseButton(false);
        }

        // Toolbar title
        if (getActivity() != null && appPreferences != null) {
            // The host activity must be a TitleListener, or this cast throws ClassCastException.
            final TitleListener toolbarActivity = (TitleListener) getActivity();
            if (recorderServiceBinder == null || recorderServiceBinder.service == null ||
                    recorderServiceBinder.service.getRecorderState() == RecorderState.STOPPED) {
                // A Bluetooth input takes precedence over the input-source titles.
                if (appPreferences.isBluetoothInput()) {
                    toolbarActivity.setRecordingTitle(getString(R.string.toolbarTitleNewBluetoothRecording), false);
                } else {
                    final AudioInputHelper.AudioInputSource selectedAudioSource = appPreferences.getAudioInputSource();
                    final FilterMode agcFilter = appPreferences.getAgcFilter();
                    final FilterMode noiseSuppressionFilter = appPreferences.getNoiseSuppressionFilter();
                    final FilterMode echoCancelerFilter = appPreferences.getEchoCancelerFilter();
                    // A specific title is used only when all three filters are at the system
                    // default; e.g. CAMCORDER with noise suppression changed gets the generic
                    // new-recording title.
                    boolean noFilters = agcFilter == FilterMode.FILTER_SYSTEM_DEFAULT &&
                            noiseSuppressionFilter == FilterMode.FILTER_SYSTEM_DEFAULT &&
                            echoCancelerFilter == FilterMode.FILTER_SYSTEM_DEFAULT;

                    if (selectedAudioSource == AudioInputHelper.AudioInputSource.MIC && noFilters) {
                        toolbarActivity.setRecordingTitle(getString(R.string.toolbarTitleNewVoiceNote), false);
                    } else if (selectedAudioSource == AudioInputHelper.AudioInputSource.CAMCORDER && noFilters) {
                        toolbarActivity.setRecordingTitle(getString(R.string.toolbarTitleNewMeetingOrLecture), false);
                    } else if (selectedAudioSource == AudioInputHelper.AudioInputSource.VOICE_RECOGNITION && noFilters) {
                        toolbarActivity.setRecordingTitle(getString(R.string.toolbarTitleNewRawSound), false);
                    } else {
                        toolbarActivity.setRecordingTitle(getString(R.string.toolbarTitleNewRecording), false);
                    }
                }
            } else {
                if (recorderServiceBinder.service.getRecorderState() == RecorderState.RECORDING) {
                    // The second argument is true only in the recording state.
                    toolbarActivity.setRecordingTitle(getString(R.string.toolbarTitleRecording), true);
                } else if (recorderServiceBinder.service.getRecorderState() == RecorderState.PAUSED) {
                    toolbarActivity.setRecordingTitle(getString(R.string.toolbarTitleRecordingPaused), false);
                } else if (recorderServiceBinder.service.getRecorderState() == RecorderState.WAITING_FOR_BLUETOOTH) {
                    toolbarActivity.setRecordingTitle(getString(R.string.toolbarTitleRecordingWaitingForBluetooth), false);
                } else {
                    toolbarActivity.clearRecordingTitle();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.recorder_fragment_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The application must be an AppComponent2, or this cast throws ClassCastException. The
        // fields set here are read by updateUi and the listeners.
        final ServiceLocator serviceLocator = ((AppComponent2) requireActivity().getApplication()).serviceLocator;
        recordingPrefs = serviceLocator.accountStore;
        appPreferences = serviceLocator.preferences;
        deviceInfo = serviceLocator.sessionCache;
        fileDatabase = serviceLocator.database;
        exportWorker = serviceLocator.exportWorker;
        analytics = serviceLocator.analytics;
        recorderServiceBinder = new ServiceHolder2<>(RecorderService.class, requireActivity(), this);
        // Binding is asynchronous; onServiceConnected calls updateUi once the service is
        // available.
        recorderServiceBinder.bind();
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("BROADCAST_REFRESH_RECORDER_UI");
        refreshFilter.addAction("BROADCAST_REFRESH_AVAILABLE_SPACE");
        // Both receivers are registered here and unregistered in onDestroyView, so they live only
        // as long as the view.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(refreshReceiver, refreshFilter);
        IntentFilter mediaFilter = new IntentFilter();
        mediaFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        mediaFilter.addDataScheme("file");
        requireActivity().registerReceiver(mediaReceiver, mediaFilter);

        View v = inflater.inflate(R.layout.recorder_fragment, container, false);

        recordingFileName = v.findViewById(R.id.recording_file_name);
        fileNameEditor = v.findViewById(R.id.next_recording_editable_file_name);
        fileExtensionView = v.findViewById(R.id.next_recording_file_extension);
        readyCard = v.findViewById(R.id.finished_recording_card);
        View playRecordingButton = v.findViewById(R.id.finished_recording_play_button);
        final View finishedRecordingMenuButton = v.findViewById(R.id.finished_recording_overflow_menu_button);
        finishedRecordingName = v.findViewById(R.id.finished_recording_name);

        waveVisualizer = v.findViewById(R.id.waveVisualizerView);
        vuMeter = v.findViewById(R.id.vu_meter_view);

        hoursLeftView = v.findViewById(R.id.hours_left_on_storage);
        elapsedTimer = new PlaybackStatusView(requireActivity(),
                v.findViewById(R.id.elapsed_recording_time),
                v.findViewById(R.id.skipping_indicator),
                new DurationCallback(this),
                new SkipSilenceCallback(this));
        pausedIndicator = v.findViewById(R.id.paused_indicator);

        recordPauseButton = v.findViewById(R.id.record_pause_button);
        View doneButton = v.findViewById(R.id.done_button);
        View cancelButton = v.findViewById(R.id.cancel_button);
        View cancelButtonCaption = v.findViewById(R.id.cancel_button_caption);
        View doneButtonCaption = v.findViewById(R.id.done_button_caption);
        TooltipCompat.setTooltipText(cancelButton, getString(R.string.cancel_recording));
        TooltipCompat.setTooltipText(doneButton, getString(R.string.stopRecording));

        fileExtensionView.addOnLayoutChangeListener(new FileExtensionLayoutListener(this));

        fileNameEditor.setOnEditorActionListener(new FileNameEditorActionListener(this));
        fileNameEditor.setListener(new RecorderFragmentImeListener(this));

        // Both keys are written together by onSaveInstanceState. The text is set before the
        // watcher is attached, so fileNameCustomized must be set directly.
        if (savedInstanceState != null &&
                savedInstanceState.containsKey("BUNDLE_CUSTOMIZED_FILE_NAME") &&
                savedInstanceState.containsKey("BUNDLE_DEFAULT_TEXT_FOR_WATCHER")) {
            fileNameEditor.setText(savedInstanceState.getString("BUNDLE_CUSTOMIZED_FILE_NAME"));
            fileNameWatcher = new FileNameWatcher(savedInstanceState.getString("BUNDLE_DEFAULT_TEXT_FOR_WATCHER"));
            fileNameEditor.addTextChangedListener(fileNameWatcher);
            fileNameCustomized = true;
        }

        readyCard.setOnCardAnimatedAwayListener(new CardAnimatedAwayListener(this));

        playRecordingButton.setOnClickListener(new ReadyCardPlayClickListener(this));

        final PopupMenu finishedRecordingOverflowMenu = new PopupMenu(requireActivity(),
                finishedRecordingMenuButton, Gravity.END, R.attr.actionOverflowMenuStyle, 0);
        finishedRecordingOverflowMenu.inflate(R.menu.recorder_fragment_finished_recording_popup_menu);
        finishedRecordingMenuButton.setOnClickListener(new RecordingMenuClickListener(this, finishedRecordingOverflowMenu));
        finishedRecordingOverflowMenu.setOnMenuItemClickListener(new RecordingMenuItemListener(this));
        finishedRecordingOverflowMenu.setOnDismissListener(new RecordingMenuDismissListener(this));

        if (savedInstanceState != null && getActivity() != null &&
                savedInstanceState.containsKey("BUNDLE_READY_CARD_WAS_SHOWING") &&
                savedInstanceState.containsKey("BUNDLE_READY_CARD_URI")) {
            // requireNonNull throws if the key is present but holds no Uri.
            final Uri uri = Objects.requireNonNull((Uri) savedInstanceState.getParcelable("BUNDLE_READY_CARD_URI"));
            if (FileUtils.exists(getActivity(), uri)) {
                readyCard.setVisibility(View.VISIBLE);
                finishedRecordingName.setText(FileUtils.getDisplayName(getActivity(), uri));
                readyCard.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Waits for the first layout with a non-zero width, then schedules the
                        // card to leave after 5000 ms. The listener removes itself so this happens
                        // only once.
                        if (right - left > 0) {
                            readyCard.animateAwayAfter(5_000);
                            readyCard.removeOnLayoutChangeListener(this);
                        }
                    }
                });
            }
        }

        // The faders must exist before the updateUi call below, which uses every one of them.
        fileNameFader = new FadeVisibilityController(recordingFileName, 1.0f, true);
        idleLayoutFader = new FadeVisibilityController(v.findViewById(R.id.idle_layout), 1.0f, true);
        hoursLeftFader = new FadeVisibilityController(hoursLeftView, 1.0f, true);
        elapsedSkipFader = new FadeVisibilityController(v.findViewById(R.id.elapsed_time_skipping_indicator), 1.0f, true);
        cancelButtonFader = new FadeVisibilityController(cancelButton, 1.0f, true);
        doneButtonFader = new FadeVisibilityController(doneButton, 1.0f, true);
        cancelCaptionFader = new FadeVisibilityController(cancelButtonCaption, 1.0f, true);
        doneCaptionFader = new FadeVisibilityController(doneButtonCaption, 1.0f, true);

        recordPauseButton.setOnClickListener(new RecordPauseClickListener(this));
        doneButton.setOnClickListener(new DoneButtonClickListener(this));
        cancelButton.setOnClickListener(new CancelButtonClickListener(this));

        // Draws the first state before the view is returned; the service may not be bound yet, in
        // which case the state counts as STOPPED.
        updateUi();

        return v;
    }

    @Override
    public void onDestroyView() {
        elapsedTimer.cancelUpdates();

        // Mirrors the registrations and binding made in onCreateView.
        requireActivity().unregisterReceiver(mediaReceiver);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshReceiver);
        recorderServiceBinder.unbind();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.recording_options_menu_item) {
            if (getActivity() != null) {
                analytics.logLabeledEvent(Analytics.RECORDER, Analytics.OPEN_RECORDING_OPTIONS);

                // Any exception from showing the sheet is logged instead of thrown.
                try {
                    final FiltersBottomSheet filtersBottomSheet = new FiltersBottomSheet();
                    filtersBottomSheet.show(getParentFragmentManager(), FiltersBottomSheet.class.getName());
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }

            // The item counts as handled even when there is no activity.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Below API N the visualizer stops when paused; on N and above this happens in onStop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            pauseWaveVisualizer();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            pauseWaveVisualizer();
            // Clearing the source and scroller means the next updateUi sees a new source and
            // resets the scroller before drawing.
            waveVisualizer.sampleSource = null;
            waveVisualizer.scroller = null;
            waveVisualizer.animating = false;
        }

        updateUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A custom name takes precedence; the ready-card URI is saved only when there is no custom
        // name, the card is visible, and the service reports a recording URI.
        if (fileNameCustomized && fileNameWatcher != null) {
            outState.putString("BUNDLE_CUSTOMIZED_FILE_NAME",
                    Objects.requireNonNull(fileNameEditor.getText()).toString());
            outState.putString("BUNDLE_DEFAULT_TEXT_FOR_WATCHER", fileNameWatcher.initialName);
        } else if (readyCard.getVisibility() == View.VISIBLE &&
                recorderServiceBinder.service != null &&
                recorderServiceBinder.service.getRecordingUri() != null) {
            outState.putBoolean("BUNDLE_READY_CARD_WAS_SHOWING", true);
            outState.putParcelable("BUNDLE_READY_CARD_URI", recorderServiceBinder.service.getRecordingUri());
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Redraws only when the service reference is set and the fragment is still attached.
        if (recorderServiceBinder.service != null && getActivity() != null) {
            updateUi();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // On API N and above the visualizer is reset in onStart and stopped in onStop, instead of
        // in onResume and onPause.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pauseWaveVisualizer();
            waveVisualizer.sampleSource = null;
            waveVisualizer.scroller = null;
            waveVisualizer.animating = false;
            updateUi();
        }
    }

    @Override
    public void onStop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pauseWaveVisualizer();
        }
        super.onStop();
    }

    /**
     * Tracks the editor text against the name it started with; the initial name is what
     * resetFileNameIfEmpty puts back into an emptied editor.
     */
    public class FileNameWatcher implements TextWatcher {
        public final String initialName;
        public String currentName;

        public FileNameWatcher(String initialName) {
            this.initialName = initialName;
            currentName = initialName;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Unused
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Unused
        }

        @Override
        public void afterTextChanged(Editable s) {
            currentName = s.toString();
            // Typing back the exact initial name clears the custom flag again.
            fileNameCustomized = !currentName.equals(initialName);
        }
    }
}
