/*
 * Shows the recordings list with a playback bar and a contextual action mode, and runs the actions
 * offered for the selected files. onCreateView takes shared services from the application's
 * service locator, binds the recorder and playback services, registers a local broadcast receiver,
 * and builds the adapter, banner ad controller and playback controls before it attaches LiveData
 * observers. Selection changes open or refresh the action mode. onPrepareActionMode calls
 * updateMenuItems to pick the visible actions, and onActionItemClicked sends the tap to
 * handleContextMenuItem, which gates edit, make video and move/copy on pro status or rewarded
 * uses. The nested dialog fragments handle feedback, rating, rewarded unlocks (whose rewards
 * return to this fragment as broadcasts) and format conversion. onDestroyView undoes the bindings,
 * listeners and receiver that onCreateView set up.
 */
package com.brinevan.easyvoicerecorder.ui.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevan.easyvoicerecorder.service.AutoExportUploadService;
import com.brinevan.easyvoicerecorder.service.PlaybackService;
import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;
import com.brinevan.easyvoicerecorder.ui.edit.EditRecordingActivity;
import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;
import com.brinevan.easyvoicerecorder.ui.search.SearchActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

import unnamed.ActionModeEventObserver;
import unnamed.AdSource;
import unnamed.DeviceStatusTracker;
import unnamed.Analytics;
import unnamed.AnalyticsLogger;
import unnamed.AndroidUtils;
import unnamed.AppComponent2;
import unnamed.AppPreferences;
import unnamed.ServiceLocator;
import unnamed.AppUtils;
import unnamed.AudioBitrateConfig;
import unnamed.ViewComponent;
import unnamed.BannerAdController;
import unnamed.BannerState;
import unnamed.Codec;
import unnamed.ExportUnqueueTask2;
import unnamed.ChannelLayout;
import unnamed.ClearSelectionAction;
import unnamed.ConsentStep;
import unnamed.ConsentUpdater;
import unnamed.LoadedRewardedAd;
import unnamed.RewardedAdRequest;
import unnamed.RewardedAdViews;
import unnamed.RewardedUpgradeClickListener;
import unnamed.GdprConsentManager;
import unnamed.CacheSource;
import unnamed.EmptyViewObserver;
import unnamed.EncoderLossless;
import unnamed.EncodingCheckedChangeListener;
import unnamed.EnqueueExportsTask;
import unnamed.ExportQueue;
import unnamed.ExtractorAudioReader;
import unnamed.FileDatabase;
import unnamed.FileUtils;
import unnamed.FileItem;
import unnamed.FileListAdapter;
import unnamed.ItemsObserver;
import unnamed.ListItemAnimator;
import unnamed.ListingContext;
import unnamed.ListItem;
import unnamed.ListingObserver;
import unnamed.Logger2;
import unnamed.MoveCopyDialogFragment;
import unnamed.TransferRequest;
import unnamed.NoThanksListener;
import unnamed.NotNowListener;
import unnamed.PathValidator;
import unnamed.PendingUriRunnable;
import unnamed.PinFilesTask;
import unnamed.ExportWorker;
import unnamed.PlaybackController;
import unnamed.PlaybackControls;
import unnamed.PlaybackMediaButtonHandler;
import unnamed.PurchaseManager;
import unnamed.RateListener;
import unnamed.RecorderHelpers;
import unnamed.RecorderState;
import unnamed.RecordingPrefs;
import unnamed.RenameResultObserver;
import unnamed.RenameViewModel;
import unnamed.RewardedAdCallback;
import unnamed.RewardedAdController;
import unnamed.RewardedAdLoadListener;
import unnamed.RewardedAdLoader;
import unnamed.RewardedDialogShowListener;
import unnamed.SaveAsCopyListener;
import unnamed.SelectAllAction;
import unnamed.SelectionEventObserver;
import unnamed.SelectionViewModel;
import unnamed.SendFeedbackListener;
import unnamed.ServiceHolder2;
import unnamed.SetAsRingtoneDialogFragment;
import unnamed.ShareItem;
import unnamed.ShareTargetLoader;
import unnamed.SortDialogFragment;
import unnamed.StorageFolderManager;
import unnamed.TitleListener;
import unnamed.NotificationHelper;
import unnamed.UnlockClickListener;
import unnamed.UnpinFilesTask;
import unnamed.UpdateTitleTask;
import unnamed.VideoCoverDialog;
import unnamed.ViewerResolution;
import unnamed.WebViewComponent;

/**
 * The fragment is its own ActionMode.Callback, so the four action mode methods below drive the
 * contextual toolbar that appears while files are selected, and it is the adapter's listener for
 * list events.
 */
public class FileListFragment extends Fragment implements FileListAdapter.Listener, ActionMode.Callback {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Registered in onCreateView for exactly the six actions added to the filter there, and
     * unregistered in onDestroyView. It therefore only receives broadcasts while the fragment has
     * a view.
     */
    public final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent is handled only when its package is set explicitly to this app's package
            // name. A broadcast sent without setPackage, or with another package, is silently
            // ignored, so every sender must set it.
            if (intent != null && intent.getAction() != null && intent.getPackage() != null && intent.getPackage().equals(context.getPackageName())) {
                switch (intent.getAction()) {
                    case "BROADCAST_PLAYBACK_URI": {
                        // EXTRA_URI must be present. requireNonNull throws on missing extras or a
                        // missing URI instead of skipping the request.
                        final Uri uri = Objects.requireNonNull(intent.getExtras()).getParcelable("EXTRA_URI");
                        handlePlaybackRequest(Objects.requireNonNull(uri));
                        break;
                    }
                    // Both actions only resume the playback controls. Neither one reloads the list
                    // from this receiver.
                    case "BROADCAST_FILE_LIST_NEEDS_REFRESH":
                    case "BROADCAST_UPDATE_PLAYER_CONTROLS":
                        refreshPlayerControls();
                        break;
                    case "BROADCAST_ON_REWARD_RECEIVED_FOR_EDIT_RECORDING":
                        // The reward is acted on only while the fragment is at least STARTED. A
                        // broadcast that arrives while it is stopped is dropped here and does not
                        // open the editor later.
                        if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                            final Uri uri = Objects.requireNonNull(intent.getExtras()).getParcelable("EXTRA_URI");
                            final Uri parentUri = Objects.requireNonNull(intent.getExtras()).getParcelable("EXTRA_PARENT_URI");
                            // The final true marks this as a rewarded use, which openEditor logs
                            // and passes to the editor as BUNDLE_IS_REWARDED_USE.
                            openEditor(Objects.requireNonNull(uri), Objects.requireNonNull(parentUri), true);
                        }
                        break;
                    case "BROADCAST_ON_REWARD_RECEIVED_FOR_MAKE_VIDEO":
                        // Same STARTED gate as the edit reward. The cover dialog is shown with its
                        // rewarded flag set to true, the same value handleContextMenuItem passes
                        // when stored make-video rewards exist.
                        if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                            final Uri uri = Objects.requireNonNull(intent.getExtras()).getParcelable("EXTRA_URI");
                            final Uri checkedUri = Objects.requireNonNull(uri);
                            final String uriName = intent.getExtras().getString("EXTRA_URI_NAME");
                            VideoCoverDialog.show(getParentFragmentManager(), checkedUri, uriName, true);
                        }
                        break;
                    case "BROADCAST_GDPR_STATE_CHANGED":
                        // Rebuilds the banner's web ad view only while the fragment is the visible
                        // page, and only when a web view exists.
                        if (getUserVisibleHint()) {
                            final BannerState state = bannerAdController.state;
                            final ViewComponent adView = state.adView;
                            if (adView != null && adView instanceof WebViewComponent) {
                                final WebViewComponent webAdView = (WebViewComponent) adView;
                                final boolean paused = state.paused;
                                if (webAdView.webView != null) {
                                    // The current view is torn down first. A new view is then
                                    // shown from the web view cache when that cache is usable, or
                                    // from the fallback view otherwise.
                                    webAdView.destroyCurrentView();
                                    if (webAdView.isWebViewCacheUsable()) {
                                        webAdView.showWebView();
                                    } else {
                                        webAdView.showFallbackView();
                                    }
                                    // After the swap the web view is paused again when the banner
                                    // state was paused, so the rebuild keeps the existing pause
                                    // state.
                                    if (paused) {
                                        webAdView.webView.onPause();
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Added to the playback service's listeners when the service connects and removed in
     * onDestroyView. It is also called directly with STOPPED in onCreateView and with the
     * service's current state in onResume, so the cached state and toolbar title match even before
     * any service event.
     */
    public final PlaybackController.PlaybackCallback playbackStateListener = new PlaybackController.PlaybackCallback() {
        @Override
        public void onPlaybackStateChanged(PlaybackController.PlaybackState newState, PlaybackController.PlaybackCallback.PlaybackChangeReason reason) {
            playbackState = newState;
            updateToolbarTitle();
        }
    };

    /**
     * Installed as the playback service's mediaButtonHandler on connect and set back to null in
     * onDestroyView, so the service does not keep calling into a fragment whose view is gone.
     */
    public final PlaybackService.MediaButtonHandler playbackCallback = new PlaybackMediaButtonHandler(this);
    /**
     * Non-null only while the contextual toolbar is showing. updateActionMode sets it and
     * onDestroyActionMode clears it, and the other methods read it to decide between invalidate
     * and start.
     */
    public ActionMode actionMode;
    public RecyclerView recyclerView;
    /**
     * Fragment-scoped ListingContext from ViewModelProvider. It holds the listed items, the
     * selection and parent folder, the pinned-files store and the default share target that the
     * menus read.
     */
    public ListingContext fileListViewModel;
    public PlaybackControls playbackControls;
    /**
     * Last state reported through playbackStateListener. Only that listener writes it.
     */
    public PlaybackController.PlaybackState playbackState;
    public FileListAdapter adapter;
    /**
     * A file waiting to be played after the list has been pointed at its folder and refreshed.
     * handlePlaybackRequest sets it, and it survives recreation through onSaveInstanceState under
     * REQUESTED_URI_FOR_PLAYBACK_AFTER_SYNC.
     */
    public Uri pendingPlaybackUri;
    /**
     * Created and bound in onCreateView and unbound in onDestroyView. Its service field stays null
     * until the connection completes, so every reader checks for null first.
     */
    public ServiceHolder2<PlaybackService> playbackServiceConnection;
    /**
     * Bound together with the playback holder. Its service is read for resume-recording and for
     * the recorder state check in updateMenuItems.
     */
    public ServiceHolder2<RecorderService> recorderServiceConnection;
    public ConsentStep adController;
    public BannerAdController bannerAdController;
    /**
     * Holds the application's session cache, which every call site casts to PurchaseManager for
     * its pro, trial and access checks.
     */
    public PurchaseManager featureAccess;
    public AnalyticsLogger analytics;
    public FileDatabase fileStore;
    public ExportQueue uploadManager;
    /**
     * The account store that counts rewarded uses for edit and make video, and decides whether ads
     * are shown.
     */
    public RecordingPrefs entitlements;
    public AppPreferences settings;
    public StorageFolderManager storageManager;
    /**
     * Both rewarded flags take the value of isConfigured on the device status tracker in
     * onCreateView. When a flag is true, a non-pro user with no stored uses is offered the
     * matching reward dialog.
     */
    public boolean rewardedEditEnabled;
    public boolean rewardedMakeVideoEnabled;

    /**
     * Returns one URI per item in the same order. An empty input gives an empty list, never null.
     */
    public static List<Uri> toUris(List<FileItem> fileItems) {
        final ArrayList<Uri> result = new ArrayList<>(fileItems.size());
        for (FileItem item : fileItems) {
            result.add(item.uri);
        }
        return result;
    }

    /**
     * Pairs each item's URI with its display name as a ShareItem, in order. The share helpers and
     * the convert dialog need the names for file extensions and labels.
     */
    public static List<ShareItem> toUrisWithNames(List<FileItem> fileItems) {
        final ArrayList<ShareItem> result = new ArrayList<>(fileItems.size());
        for (FileItem item : fileItems) {
            result.add(new ShareItem(item.uri, item.name));
        }
        return result;
    }

    @Nullable
    public final Uri getCurrentPlaybackUri() {
        final Uri currentPlaybackUri;
        final PlaybackService playbackService = playbackServiceConnection.service;
        if (playbackService != null) {
            currentPlaybackUri = playbackService.getUri();
        } else {
            currentPlaybackUri = null;
        }
        // positionOf returns -1 for a URI that is not listed. For example, a service still holding
        // a file from another folder falls through to the first listed file.
        if (currentPlaybackUri != null && fileListViewModel.positionOf(currentPlaybackUri) != -1) {
            return currentPlaybackUri;
        }
        final List<ListItem> all = fileListViewModel.selection.items;
        if (all != null) {
            // Non-file entries in the listing are skipped, so the fallback is the first actual
            // file and not simply index 0.
            for (ListItem item : all) {
                if (item instanceof FileItem) {
                    return ((FileItem) item).uri;
                }
            }
        }
        return null;
    }

    /**
     * Runs one contextual action on the given selection and parent folder. It returns false when
     * the fragment has no activity or the id matches no branch. Single-file actions (play, resume,
     * open, ringtone, rename, edit, make video) use only the first selected item and do nothing on
     * an empty list.
     */
    public final boolean handleContextMenuItem(@NonNull MenuItem menuItem, @NonNull ArrayList<FileItem> selectedItems, @Nullable final Uri parentUri) {
        final int itemId = menuItem.getItemId();
        final CharSequence title = menuItem.getTitle();
        final ArrayList<Intent> additionalIntents = new ArrayList<>();
        final Activity activity = getActivity();
        if (activity != null) {
            if (itemId == R.id.play) {
                if (!selectedItems.isEmpty()) {
                    final Uri uri = selectedItems.get(0).uri;
                    playRecording(uri);
                }
                return true;
            } else if (itemId == R.id.resume) {
                if (!selectedItems.isEmpty()) {
                    // Resume appends to the first selected recording through the recorder service
                    // holder. It relies on updateMenuItems having shown this item only when the
                    // recorder is stopped.
                    RecorderHelpers.appendRecording(selectedItems.get(0).uri, parentUri, recorderServiceConnection, getActivity());
                }
                return true;
            } else if (itemId == R.id.open_with) {
                analytics.logLabeledEvent(Analytics.CATEGORY_MENU, Analytics.LABEL_OPEN_WITH);
                final FileItem itemToOpen = selectedItems.isEmpty() ? null : selectedItems.get(0);
                if (itemToOpen != null) {
                    final Activity safeActivity = requireActivity();
                    final AppPreferences safeSettings = settings;
                    final Uri safeUri = itemToOpen.uri;
                    final String safeName = itemToOpen.name;
                    // When audio MIME types are preferred, an ACTION_VIEW intent is built with a
                    // provider URI and a MIME type derived from the file extension, and a chooser
                    // is started. Any exception from startActivity falls back to the generic
                    // external-player helper.
                    if (safeSettings.shouldUseAudioMimeTypes()) {
                        final Intent openIntent = new Intent(Intent.ACTION_VIEW);
                        openIntent.setDataAndType(AppUtils.toProviderUri(safeActivity, openIntent, safeUri), AppUtils.audioMimeType(AppUtils.getFileExtension(safeName)));
                        try {
                            safeActivity.startActivity(Intent.createChooser(openIntent, safeActivity.getString(R.string.openWithExternalPlayer)));
                        } catch (Exception e) {
                            AppUtils.openInExternalPlayer(safeActivity, safeUri, safeName);
                        }
                    } else {
                        AppUtils.openInExternalPlayer(safeActivity, safeUri, safeName);
                    }
                }
                return true;
            } else if (itemId == R.id.share) {
                // Any count other than exactly one gets the multiple label, so an empty selection
                // is logged as a multiple share.
                final String analyticsLabel = selectedItems.size() == 1 ? Analytics.LABEL_SHARE_SINGLE : Analytics.LABEL_SHARE_MULTIPLE;
                analytics.logLabeledEvent(Analytics.CATEGORY_MENU, analyticsLabel);
                AndroidUtils.shareItems((EasyVoiceRecorderActivity) getActivity(), settings, analyticsLabel, toUrisWithNames(selectedItems), additionalIntents);
                return true;
            } else if (itemId == R.id.shareDefault) {
                final String analyticsLabel = selectedItems.size() == 1 ? Analytics.LABEL_SHARE_SINGLE : Analytics.LABEL_SHARE_MULTIPLE;
                analytics.logLabeledEvent(Analytics.CATEGORY_MENU, analyticsLabel);
                // updateMenuItems gives this item an intent carrying the default share target's
                // component. When that intent or component is missing, the code logs a warning and
                // falls back to the ordinary share sheet.
                if (menuItem.getIntent() != null && menuItem.getIntent().getComponent() != null) {
                    AndroidUtils.shareItemToComponent((EasyVoiceRecorderActivity) getActivity(), settings, fileStore, analyticsLabel, toUrisWithNames(selectedItems), menuItem.getIntent().getComponent());
                } else {
                    Logger2.logWarning("Share default menu item intent was null");
                    AndroidUtils.shareItems((EasyVoiceRecorderActivity) getActivity(), settings, analyticsLabel, toUrisWithNames(selectedItems), additionalIntents);
                }
                return true;
            } else if (itemId == R.id.upload_to_cloud) {
                final List<Uri> urisToUpload = toUris(selectedItems);
                final CacheSource exportQueue = (CacheSource) uploadManager;
                // Nothing is enqueued unless an auto-export destination is configured. The enqueue
                // task runs on the export queue's own executor, not on the UI thread.
                if (exportQueue.settings.hasAutoExportDestination()) {
                    exportQueue.executor.execute(new EnqueueExportsTask(exportQueue, urisToUpload));
                }
            } else if (itemId == R.id.retry_upload) {
                ((CacheSource) uploadManager).handlePendingResult(getActivity());
            } else if (itemId == R.id.cancel_upload) {
                // One unqueue task is submitted per selected URI, and each one repeats the
                // destination check.
                for (Uri uriForCancellation : toUris(selectedItems)) {
                    final CacheSource exportQueue = (CacheSource) uploadManager;
                    if (exportQueue.settings.hasAutoExportDestination()) {
                        exportQueue.executor.execute(new ExportUnqueueTask2(exportQueue, uriForCancellation));
                    }
                }
            } else if (itemId == R.id.make_video) {
                analytics.logLabeledEvent(Analytics.CATEGORY_MENU, Analytics.LABEL_MAKE_VIDEO);
                // Make video needs every selected file to have one of six extensions, compared in
                // lower case with Locale.US. For example, a selection of a.MP3 and b.ogg fails on
                // b.ogg and nothing opens. Only the first file is used when the check passes.
                if (!selectedItems.isEmpty()) {
                    boolean allSupported = true;
                    for (FileItem selectedItem : selectedItems) {
                        final String fileExtension = AppUtils.getFileExtension(selectedItem.name).toLowerCase(Locale.US);
                        if (!fileExtension.equals("wav") && !fileExtension.equals("mp4") && !fileExtension.equals("m4a") &&
                                !fileExtension.equals("aac") && !fileExtension.equals("mp3") && !fileExtension.equals("3gp")) {
                            allSupported = false;
                            break;
                        }
                    }
                    if (allSupported) {
                        // A non-pro user with stored make-video uses goes straight to the cover
                        // dialog. Without stored uses the reward dialog opens only when rewarded
                        // make video is enabled, and otherwise the tap does nothing.
                        if (!((PurchaseManager) featureAccess).isPro()) {
                            if (entitlements.hasRewardsForMakeVideo()) {
                                VideoCoverDialog.show(getParentFragmentManager(), selectedItems.get(0).uri, selectedItems.get(0).name, true);
                            } else if (rewardedMakeVideoEnabled) {
                                final MakeVideoRewardDialogFragment dialogFragment = new MakeVideoRewardDialogFragment();
                                final Bundle bundle = new Bundle();
                                // These keys must match the ones
                                // MakeVideoRewardDialogFragment.onCreateDialog reads. That method
                                // throws on a missing URI or name.
                                bundle.putParcelable("EXTRA_URI", selectedItems.get(0).uri);
                                bundle.putString("EXTRA_URI_NAME", selectedItems.get(0).name);
                                dialogFragment.setArguments(bundle);
                                dialogFragment.show(getParentFragmentManager(), MakeVideoRewardDialogFragment.dialogTag);
                            }
                        } else {
                            VideoCoverDialog.show(getParentFragmentManager(), selectedItems.get(0).uri, selectedItems.get(0).name, false);
                        }
                    }
                }
                return true;
            } else if (itemId == R.id.set_as_ringtone) {
                analytics.logLabeledEvent(Analytics.CATEGORY_MENU, Analytics.LABEL_SET_AS_RINGTONE);
                if (!selectedItems.isEmpty()) {
                    // The ringtone dialog receives only the first file's URI, under BUNDLE_URI.
                    final SetAsRingtoneDialogFragment dialogFragment = new SetAsRingtoneDialogFragment();
                    final Bundle bundle = new Bundle();
                    bundle.putParcelable("BUNDLE_URI", selectedItems.get(0).uri);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(getParentFragmentManager(), "SetAsRingtone");
                }
                return true;
            } else if (itemId == R.id.rename) {
                analytics.logLabeledEvent(Analytics.CATEGORY_MENU, Analytics.LABEL_RENAME);
                final Uri uriToRename = selectedItems.isEmpty() ? null : selectedItems.get(0).uri;
                if (uriToRename != null) {
                    AndroidUtils.showRenameDialog(requireActivity(), recyclerView, uriToRename, parentUri);
                }
                return true;
            } else if (itemId == R.id.edit) {
                analytics.logLabeledEvent(Analytics.CATEGORY_MENU, Analytics.LABEL_EDIT);
                final FileItem fileItem = selectedItems.isEmpty() ? null : selectedItems.get(0);
                if (fileItem != null) {
                    final String fileExtension = AppUtils.getFileExtension(fileItem.name).toLowerCase(Locale.US);
                    // Edit accepts five extensions. Unlike make video and convert it excludes 3gp,
                    // and updateMenuItems applies the same five-extension rule to show the item.
                    final boolean isSupported = fileExtension.equals("wav") || fileExtension.equals("mp4") || fileExtension.equals("m4a") || fileExtension.equals("aac") || fileExtension.equals("mp3");
                    if (isSupported) {
                        if (!((PurchaseManager) featureAccess).isPro()) {
                            // Stored edit uses open the editor directly as a rewarded use.
                            // Otherwise the reward dialog appears only when rewarded edit is
                            // enabled.
                            if (entitlements.hasRewardsForEdit()) {
                                openEditor(fileItem.uri, parentUri, true);
                            } else if (rewardedEditEnabled) {
                                final EditRewardDialogFragment dialogFragment = new EditRewardDialogFragment();
                                final Bundle bundle = new Bundle();
                                bundle.putParcelable("EXTRA_URI", fileItem.uri);
                                // EditRewardDialogFragment requires both arguments. A null
                                // parentUri here makes its onCreateDialog throw when the dialog is
                                // created.
                                bundle.putParcelable("EXTRA_PARENT_FOLDER", parentUri);
                                dialogFragment.setArguments(bundle);
                                dialogFragment.show(getParentFragmentManager(), EditRewardDialogFragment.dialogTag);
                            }
                        } else {
                            openEditor(fileItem.uri, parentUri, false);
                        }
                    }
                }
                return true;
            } else if (itemId == R.id.convert) {
                if (selectedItems.size() > 1) {
                    analytics.logLabeledEvent(Analytics.CATEGORY_MENU, Analytics.LABEL_CONVERT_MULTIPLE);
                } else {
                    analytics.logLabeledEvent(Analytics.CATEGORY_MENU, Analytics.LABEL_CONVERT_SINGLE);
                }
                // Convert uses the same six-extension check as make video, so one unsupported file
                // blocks the whole selection. The dialog receives all the files with their names,
                // plus a parent URI that it requires to be non-null.
                if (!selectedItems.isEmpty()) {
                    boolean allSupported = true;
                    for (FileItem selectedItem : selectedItems) {
                        final String fileExtension = AppUtils.getFileExtension(selectedItem.name).toLowerCase(Locale.US);
                        if (!fileExtension.equals("wav") && !fileExtension.equals("mp4") && !fileExtension.equals("m4a") &&
                                !fileExtension.equals("aac") && !fileExtension.equals("mp3") && !fileExtension.equals("3gp")) {
                            allSupported = false;
                            break;
                        }
                    }
                    if (allSupported) {
                        final List<ShareItem> urisToEncode = toUrisWithNames(selectedItems);
                        final EncodingSelectDialogFragment dialogFragment = new EncodingSelectDialogFragment();
                        final Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("BUNDLE_SELECTED_URIS_WITH_NAMES", new ArrayList<>(urisToEncode));
                        bundle.putParcelable("BUNDLE_PARENT_URI", parentUri);
                        dialogFragment.setArguments(bundle);
                        dialogFragment.show(getParentFragmentManager(), EncodingSelectDialogFragment.TAG_DIALOG);
                    }
                }
            } else if (itemId == R.id.move || itemId == R.id.copy) {
                if (!selectedItems.isEmpty()) {
                    // The menu id picks the transfer type and the analytics label. The resulting
                    // TransferRequest carries the parent folder and the URIs of all selected
                    // files.
                    final boolean shouldMove = itemId == R.id.move;
                    if (shouldMove) {
                        if (selectedItems.size() > 1) {
                            analytics.logLabeledEvent(Analytics.CATEGORY_MENU, Analytics.LABEL_MOVE_MULTIPLE);
                        } else {
                            analytics.logLabeledEvent(Analytics.CATEGORY_MENU, Analytics.LABEL_MOVE_SINGLE);
                        }
                    } else {
                        if (selectedItems.size() > 1) {
                            analytics.logLabeledEvent(Analytics.CATEGORY_MENU, Analytics.LABEL_COPY_MULTIPLE);
                        } else {
                            analytics.logLabeledEvent(Analytics.CATEGORY_MENU, Analytics.LABEL_COPY_SINGLE);
                        }
                    }
                    final TransferRequest request = new TransferRequest(shouldMove ? TransferRequest.TransferType.MOVE : TransferRequest.TransferType.COPY,
                            parentUri, toUris(selectedItems));
                    // Pro users choose any destination in FolderSelectorActivity, which starts
                    // from the current folder. Everyone else gets MoveCopyDialogFragment with the
                    // same request.
                    if (((PurchaseManager) featureAccess).isPro()) {
                        final Context launchContext = getActivity();
                        final Intent intent = new Intent(launchContext, FolderSelectorActivity.class);
                        intent.putExtra("EXTRA_INITIAL_FOLDER", parentUri);
                        intent.putExtra("EXTRA_INITIAL_MOVE_COPY_REQUEST", request);
                        launchContext.startActivity(intent);
                    } else {
                        final MoveCopyDialogFragment dialogFragment = new MoveCopyDialogFragment();
                        final Bundle bundle = new Bundle();
                        bundle.putParcelable("EXTRA_MOVE_COPY_REQUEST", request);
                        dialogFragment.setArguments(bundle);
                        dialogFragment.show(getParentFragmentManager(), MoveCopyDialogFragment.TAG);
                    }
                }
                return true;
            } else if (itemId == R.id.select_all) {
                final ListingContext viewModel = fileListViewModel;
                final ListingContext.Selection selection = viewModel.selection;
                // Selecting all takes three steps: the selection action is applied, the selection
                // is published, and the view model is told, which in turn updates the action mode.
                selection.apply(new SelectAllAction(selection));
                selection.publish();
                viewModel.notifySelectionChanged();
                return true;
            } else if (itemId == R.id.delete) {
                if (selectedItems.size() > 1) {
                    analytics.logLabeledEvent(Analytics.CATEGORY_MENU, Analytics.LABEL_DELETE_MULTIPLE);
                } else {
                    analytics.logLabeledEvent(Analytics.CATEGORY_MENU, Analytics.LABEL_DELETE_SINGLE);
                }
                if (!selectedItems.isEmpty()) {
                    // The delete dialog receives the list view, the URIs and the parent folder. No
                    // file is removed until that dialog confirms.
                    AndroidUtils.showDeleteDialog(requireActivity(), recyclerView, toUris(selectedItems), parentUri);
                }
                return true;
            } else if (itemId == R.id.toggle_star) {
                if (!selectedItems.isEmpty()) {
                    final ListingContext viewModel = fileListViewModel;
                    final List<Uri> uris = toUris(selectedItems);
                    final ExportWorker pinnedFilesStore = viewModel.pinnedFilesStore;
                    // Pin or unpin is decided by comparing this item's current title with the pin
                    // plural for the same count. updateMenuItems sets that title. For example, if
                    // every selected file is already stickied the title is the unpin plural, the
                    // comparison fails, and UnpinFilesTask runs.
                    if (title.equals(getResources().getQuantityString(R.plurals.pin, selectedItems.size()))) {
                        pinnedFilesStore.executor.execute(new PinFilesTask(pinnedFilesStore, uris));
                    } else {
                        pinnedFilesStore.executor.execute(new UnpinFilesTask(pinnedFilesStore, uris));
                    }
                    // The list refresh and the widget refresh are requested right after the task
                    // is handed to the pinned store's executor.
                    viewModel.refresh();
                    AppUtils.refreshPlayerWidget(viewModel.application);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Starts EditRecordingActivity for one file and passes it the file's known duration and the
     * current playback position. isRewardedUse is logged and forwarded so the editor knows how
     * access was granted.
     */
    public final void openEditor(Uri uri, Uri parentUri, boolean isRewardedUse) {
        final FileItem pendingItem = fileListViewModel.selection.findFileItem(uri);
        // The duration comes from the listing. -1 means the file is not in the current selection's
        // items.
        final long fileDuration = pendingItem != null ? pendingItem.durationMillis : -1L;
        float playbackProgress = playbackControls.getProgress();
        final PlaybackService playbackService = this.playbackServiceConnection.service;
        // When the playback service holds a different file, its player is released and the
        // progress passed to the editor is reset to 0. When the service is unbound, the controls'
        // own progress is passed unchanged.
        if (playbackService != null && !uri.equals(playbackService.getUri())) {
            playbackServiceConnection.service.player.release();
            playbackProgress = 0.0F;
        }
        if (isRewardedUse) {
            Logger2.logDebug("Allowing access to editor through rewarded use");
        }
        final Activity activity = requireActivity();
        final Intent intent = new Intent(activity, EditRecordingActivity.class);
        intent.putExtra("BUNDLE_URI", uri);
        intent.putExtra("BUNDLE_PARENT_URI", parentUri);
        intent.putExtra("BUNDLE_DEFAULT_DURATION_MS", fileDuration);
        intent.putExtra("BUNDLE_CURRENT_PLAYBACK_PROGRESS_PERCENTAGE", playbackProgress);
        intent.putExtra("BUNDLE_IS_REWARDED_USE", isRewardedUse);
        activity.startActivity(intent);
    }

    /**
     * Starts playback through the controls, then scrolls the list to the file when it is listed.
     * An unlisted URI still plays but nothing scrolls.
     */
    public final void playRecording(@NonNull Uri uri) {
        playbackControls.playRecording(uri);
        final int pos = fileListViewModel.positionOf(uri);
        if (pos != -1) {
            recyclerView.smoothScrollToPosition(pos);
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        if (getUserVisibleHint()) {
            final ListingContext viewModel = fileListViewModel;
            final ListingContext.Selection selection = viewModel.selection;
            selection.apply(ClearSelectionAction.INSTANCE);
            // The action alone is not enough: selectedItems is also emptied directly before the
            // selection is published, so the counts read by onPrepareActionMode drop to zero.
            selection.selectedItems.clear();
            selection.publish();
            viewModel.notifySelectionChanged();
        }
    }

    /**
     * Recomputes which actions are visible for a selection. Every item is hidden first and then
     * re-shown by the rules below, so an empty selection leaves all of these items hidden.
     * useOverflowSubMenu changes only how items are counted for the group-divider decision at the
     * end.
     */
    public final void updateMenuItems(@NonNull Menu menu, @NonNull List<FileItem> selectedItems, boolean useOverflowSubMenu) {
        final MenuItem resumeItem = menu.findItem(R.id.resume);
        resumeItem.setVisible(false);
        final MenuItem openItem = menu.findItem(R.id.open_with);
        openItem.setVisible(false);
        final MenuItem shareItem = menu.findItem(R.id.share);
        shareItem.setVisible(false);
        final MenuItem shareDefaultItem = menu.findItem(R.id.shareDefault);
        shareDefaultItem.setVisible(false);
        final MenuItem uploadItem = menu.findItem(R.id.upload_to_cloud);
        uploadItem.setVisible(false);
        final MenuItem retryItem = menu.findItem(R.id.retry_upload);
        retryItem.setVisible(false);
        final MenuItem cancelItem = menu.findItem(R.id.cancel_upload);
        cancelItem.setVisible(false);
        final MenuItem makeVideoItem = menu.findItem(R.id.make_video);
        makeVideoItem.setVisible(false);
        final MenuItem ringtoneItem = menu.findItem(R.id.set_as_ringtone);
        ringtoneItem.setVisible(false);
        final MenuItem editItem = menu.findItem(R.id.edit);
        editItem.setVisible(false);
        final MenuItem convertItem = menu.findItem(R.id.convert);
        convertItem.setVisible(false);
        final MenuItem moveItem = menu.findItem(R.id.move);
        moveItem.setVisible(false);
        final MenuItem copyItem = menu.findItem(R.id.copy);
        copyItem.setVisible(false);
        final MenuItem renameItem = menu.findItem(R.id.rename);
        renameItem.setVisible(false);
        final MenuItem deleteItem = menu.findItem(R.id.delete);
        deleteItem.setVisible(false);
        final MenuItem pinItem = menu.findItem(R.id.toggle_star);
        pinItem.setVisible(false);
        if (!selectedItems.isEmpty()) {
            // Share is offered for any non-empty selection. The default-share shortcut also needs
            // a default target from the view model.
            shareItem.setVisible(true);

            final ShareTargetLoader.Target shareTarget = this.fileListViewModel.defaultShareTarget;
            if (shareTarget != null) {
                final Intent shareDefaultIntent = new Intent();
                shareDefaultIntent.setComponent(shareTarget.component);
                shareDefaultItem.setIntent(shareDefaultIntent);
                // The title names the target app using the label loaded with the target, and the
                // stored component is what handleContextMenuItem launches later.
                shareDefaultItem.setTitle(getString(R.string.shareWith, shareTarget.label));
                shareDefaultItem.setIcon(shareTarget.icon);
                shareDefaultItem.setVisible(true);
            } else {
                shareDefaultItem.setVisible(false);
            }

            if (selectedItems.size() == 1) {
                // Set as ringtone is offered only for a single file, and is hidden when
                // Build.MANUFACTURER matches the one value excluded here, compared in lower case.
                ringtoneItem.setVisible(!Build.MANUFACTURER.toLowerCase(Locale.US).equals("amazon"));
                final Activity safeActivity = requireActivity();
                final AppPreferences safeSettings = settings;
                final Uri safeUri = selectedItems.get(0).uri;
                final String safeName = selectedItems.get(0).name;
                final ViewerResolution openTarget;
                // Resolves who would handle an ACTION_VIEW for the audio MIME type. A resolver
                // exception or a null result falls back to openFileInViewer, the same helper used
                // when audio MIME types are off.
                if (safeSettings.shouldUseAudioMimeTypes()) {
                    final Intent openIntent = new Intent(Intent.ACTION_VIEW);
                    openIntent.setDataAndType(AppUtils.toProviderUri(safeActivity, openIntent, safeUri), AppUtils.audioMimeType(AppUtils.getFileExtension(safeName)));
                    ViewerResolution audioTarget = null;
                    try {
                        audioTarget = AppUtils.resolveShareTarget(safeActivity, openIntent);
                    } catch (Exception exception) {
                        Logger2.logExceptionMessage("Couldn't resolve activity for ACTION_VIEW", exception);
                    }
                    if (audioTarget != null) {
                        openTarget = audioTarget;
                    } else {
                        openTarget = AppUtils.openFileInViewer(safeActivity, safeUri, safeName);
                    }
                } else {
                    openTarget = AppUtils.openFileInViewer(safeActivity, safeUri, safeName);
                }
                // The branch depends on the declaration order of the kind enum: ordinal 0 names a
                // specific app, 1 shows the generic external-player title, and 2 hides the item.
                // Reordering that enum changes this menu.
                switch (openTarget.kind.ordinal()) {
                    case 0:
                        openItem.setVisible(true);
                        openItem.setTitle(getString(R.string.openWithSpecificApp, openTarget.label));
                        break;
                    case 1:
                        openItem.setVisible(true);
                        openItem.setTitle(R.string.openWithExternalPlayer);
                        break;
                    case 2:
                        openItem.setVisible(false);
                        break;
                }

                renameItem.setVisible(true);

                // Resume recording is offered only to pro users, and only when the recorder
                // service is bound and stopped and the file passes PathValidator.isPlayable.
                if (((PurchaseManager) featureAccess).isPro()) {
                    final RecorderService recorderServiceState = recorderServiceConnection.service;
                    if (recorderServiceState != null && recorderServiceState.getRecorderState() == RecorderState.STOPPED &&
                            PathValidator.isPlayable(selectedItems.get(0).name)) {
                        resumeItem.setVisible(true);
                    }
                }
            }

            // Edit is considered only for a single file when the user is pro, has stored edit
            // uses, or rewarded edit is enabled. The item is then shown only for the five editable
            // extensions.
            if (selectedItems.size() == 1 && (((PurchaseManager) featureAccess).isPro() || entitlements.hasRewardsForEdit() || rewardedEditEnabled)) {
                final String fileExtension = AppUtils.getFileExtension(selectedItems.get(0).name).toLowerCase(Locale.US);
                final boolean isSupported = fileExtension.equals("wav") || fileExtension.equals("mp4") || fileExtension.equals("m4a") || fileExtension.equals("aac") || fileExtension.equals("mp3");
                if (isSupported) {
                    editItem.setVisible(true);

                    // A bold-italic title marks an edit that will need a rewarded ad. Only a title
                    // that still equals the plain string is wrapped. In every other access case
                    // the title is reset to the plain resource, so the styling does not linger
                    // after uses are earned.
                    if (!((PurchaseManager) featureAccess).isPro() && !entitlements.hasRewardsForEdit() && rewardedEditEnabled) {
                        if (editItem.getTitle().equals(getString(R.string.edit))) {
                            final SpannableStringBuilder spannable = new SpannableStringBuilder(editItem.getTitle());
                            spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            editItem.setTitle(spannable);
                        }
                    } else {
                        editItem.setTitle(R.string.edit);
                    }
                }
            }

            // Convert is offered only to pro users, and only when every selected file has one of
            // the six convertible extensions.
            if (((PurchaseManager) featureAccess).isPro()) {
                boolean allSupported = true;
                for (FileItem selectedItem : selectedItems) {
                    final String fileExtension = AppUtils.getFileExtension(selectedItem.name).toLowerCase(Locale.US);
                    if (!fileExtension.equals("wav") && !fileExtension.equals("mp4") && !fileExtension.equals("m4a") &&
                            !fileExtension.equals("aac") && !fileExtension.equals("mp3") && !fileExtension.equals("3gp")) {
                        allSupported = false;
                        break;
                    }
                }
                if (allSupported) {
                    convertItem.setVisible(true);
                }
            }

            // Make video follows the edit rules, but it is shown first and then hidden again when
            // any selected file has an unsupported extension. The bold-italic title likewise marks
            // the need for an ad.
            if (selectedItems.size() == 1 && (((PurchaseManager) featureAccess).isPro() || entitlements.hasRewardsForMakeVideo() || rewardedMakeVideoEnabled)) {
                boolean allSupported = true;
                makeVideoItem.setVisible(true);

                if (!((PurchaseManager) featureAccess).isPro() && !entitlements.hasRewardsForMakeVideo() && rewardedMakeVideoEnabled) {
                    if (makeVideoItem.getTitle().equals(getString(R.string.make_video))) {
                        final SpannableStringBuilder spannable = new SpannableStringBuilder(makeVideoItem.getTitle());
                        spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        makeVideoItem.setTitle(spannable);
                    }
                } else {
                    makeVideoItem.setTitle(R.string.make_video);
                }

                for (FileItem selectedItem : selectedItems) {
                    final String fileExtension = AppUtils.getFileExtension(selectedItem.name).toLowerCase(Locale.US);
                    if (!fileExtension.equals("wav") && !fileExtension.equals("mp4") && !fileExtension.equals("m4a") &&
                            !fileExtension.equals("aac") && !fileExtension.equals("mp3") && !fileExtension.equals("3gp")) {
                        allSupported = false;
                        break;
                    }
                }
                if (!allSupported) {
                    makeVideoItem.setVisible(false);
                }
            }

            // Move and copy are offered to pro users, or to anyone when the internal folder
            // setting is enabled.
            if (((PurchaseManager) featureAccess).isPro()) {
                moveItem.setVisible(true);
                copyItem.setVisible(true);
            } else if (settings.isInternalFolderEnabled()) {
                moveItem.setVisible(true);
                copyItem.setVisible(true);
            }

            deleteItem.setVisible(true);

            // The pin toggle is pro-only. Its title becomes the unpin plural only when every
            // selected file is stickied, and a single unstickied file makes it the pin plural.
            // handleContextMenuItem later reads this title to choose the task.
            if (((PurchaseManager) featureAccess).isPro()) {
                boolean showUnpin = true;
                for (FileItem selectedItem : selectedItems) {
                    if (!fileStore.isStickied(selectedItem.uri)) {
                        showUnpin = false;
                        break;
                    }
                }

                pinItem.setVisible(true);
                if (showUnpin) {
                    pinItem.setTitle(getResources().getQuantityString(R.plurals.unpin, selectedItems.size()));
                } else {
                    pinItem.setTitle(getResources().getQuantityString(R.plurals.pin, selectedItems.size()));
                }
            }

            // The cloud export items are evaluated only during an active trial with an export
            // destination set. The selected URIs are gathered into a set so each database row is
            // matched in constant time.
            if (((PurchaseManager) featureAccess).isTrialActive() && settings.hasAutoExportDestination()) {
                final HashSet<Uri> alreadySelected = new HashSet<>();
                for (FileItem item : selectedItems) {
                    alreadySelected.add(item.uri);
                }

                // Upload is offered when a selected file is not yet queued for export.
                final FileDatabase exportDatabase = ((CacheSource) uploadManager).database;
                boolean isShouldBeUploaded = false;
                // The query holds the database object's monitor, so it does not overlap other code
                // that also synchronizes on that object.
                synchronized (exportDatabase) {
                    try (Cursor cursor = exportDatabase.dbHelper.getReadableDatabase()
                            .query("files", new String[]{"path", "queued_for_export_state"},
                                    "queued_for_export_state = 0", null, null, null, null)) {
                        boolean found = false;
                        // On an empty cursor isAfterLast is already true after moveToFirst, so the
                        // loop is skipped and the flag stays false.
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            // Stored paths are converted with AppUtils.toUri before matching, so a
                            // row matches only when its converted URI equals a selected URI
                            // exactly.
                            if (alreadySelected.contains(AppUtils.toUri(cursor.getString(0)))) {
                                found = true;
                                break;
                            }
                            cursor.moveToNext();
                        }
                        isShouldBeUploaded = found;
                    } catch (Exception exception) {
                        Logger2.logException(exception);
                    }
                }
                uploadItem.setVisible(isShouldBeUploaded);

                // Retry is shown only when the queue has a current pending failed action and that
                // action's file is selected.
                final Uri failedUri = Optional.ofNullable(((CacheSource) uploadManager).pendingAction.current).map(failed -> failed.uri).orElse(null);
                retryItem.setVisible(failedUri == null ? false : alreadySelected.contains(failedUri));

                final CacheSource exportQueue = (CacheSource) uploadManager;
                Objects.requireNonNull(exportQueue);
                final Uri currentlyUploadingUri = AutoExportUploadService.getCurrentUpload();
                boolean shouldCancel = true;
                // Cancel stays visible when the file currently uploading, or the file with a
                // pending failure, is selected. Only when neither is selected does the code fall
                // back to the database query.
                if (currentlyUploadingUri == null || !alreadySelected.contains(currentlyUploadingUri)) {
                    final Uri pendingFailedUri = Optional.ofNullable(exportQueue.pendingAction.current).map(failed -> failed.uri).orElse(null);
                    if (pendingFailedUri == null || !alreadySelected.contains(pendingFailedUri)) {
                        // Cancel is offered when a selected file is already queued for export.
                        shouldCancel = false;
                        final FileDatabase queueDatabase = exportQueue.database;
                        synchronized (queueDatabase) {
                            try (Cursor cursor = queueDatabase.dbHelper.getReadableDatabase()
                                    .query("files", new String[]{"path", "queued_for_export_state"},
                                            "queued_for_export_state = 1", null, null, null, null)) {
                                boolean found = false;
                                cursor.moveToFirst();
                                while (!cursor.isAfterLast()) {
                                    if (alreadySelected.contains(AppUtils.toUri(cursor.getString(0)))) {
                                        found = true;
                                        break;
                                    }
                                    cursor.moveToNext();
                                }
                                shouldCancel = found;
                            } catch (Exception exception) {
                                Logger2.logException(exception);
                            }
                        }
                    }
                }
                cancelItem.setVisible(shouldCancel);
            }
        }

        // Visible items are counted to decide on group dividers. In overflow mode three items are
        // left out of the count, plus one more when the default-share item is shown. For example,
        // 9 counted items with the shortcut visible give 9 − 3 − 1 = 5, which is not above 5, so
        // no dividers are drawn.
        int actualItemCount = AndroidUtils.countMenuItems(menu);
        if (useOverflowSubMenu) {
            actualItemCount -= 3;
            if (shareDefaultItem.isVisible()) {
                actualItemCount--;
            }
        }
        if (actualItemCount > 5) {
            // MenuBuilder offers dividers on every API level. A plain Menu supports
            // setGroupDividerEnabled only from API 28 (P), so older devices without a MenuBuilder
            // get no dividers.
            if (menu instanceof MenuBuilder) {
                ((MenuBuilder) menu).setGroupDividerEnabled(true);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                menu.setGroupDividerEnabled(true);
            }
        }
    }

    /**
     * Plays a file requested from outside the list. A file already listed plays at once. Otherwise
     * the saved recordings folder is switched to the file's parent, the list refreshes, and the
     * URI is kept in pendingPlaybackUri to play once the refreshed list contains it.
     */
    public final void handlePlaybackRequest(@NonNull Uri uri) {
        if (getActivity() != null) {
            if (FileUtils.exists(getActivity(), uri)) {
                if (fileListViewModel.selection.itemsByUri.containsKey(uri)) {
                    playRecording(uri);
                } else {
                    final List<Uri> pathSegments = FileUtils.getPathSegments(getActivity(), uri);
                    // The parent is the second-to-last path segment. For example, segments [root,
                    // Recordings, memo.m4a] give Recordings. With fewer than two segments, or
                    // null, the request is dropped without a message.
                    if (pathSegments != null && pathSegments.size() >= 2) {
                        final Uri parentUri = pathSegments.get(pathSegments.size() - 2);
                        final ListingContext viewModel = fileListViewModel;
                        viewModel.folderPreferences.setSavedRecordingsFolder(parentUri);
                        viewModel.refresh();
                        pendingPlaybackUri = uri;
                    }
                }
            } else {
                // A missing file is logged and reported with a toast. Nothing is played, and no
                // folder is changed.
                Logger2.logInfo("Could not find file for playback request " + uri);
                NotificationHelper.showToast(requireActivity(), getString(R.string.fileNotFound));
            }
        }
    }

    /**
     * Passing true starts the contextual toolbar or refreshes the one already showing. Passing
     * false finishes it. startSupportActionMode may return null, and actionMode then stays null so
     * a later call can try again.
     */
    public final void updateActionMode(boolean shouldStart) {
        if (getActivity() != null) {
            if (shouldStart) {
                if (actionMode == null) {
                    actionMode = ((AppCompatActivity) getActivity()).getDelegate().startSupportActionMode(this);
                    if (actionMode != null) {
                        actionMode.invalidate();
                    }
                } else {
                    actionMode.invalidate();
                }
            } else {
                if (actionMode != null) {
                    actionMode.finish();
                }
            }
        }
    }

    /**
     * Chooses the toolbar title in priority order: playing, paused partway, recording count, then
     * cleared. The activity must implement TitleListener, because the cast throws otherwise. While
     * playing, the title update is posted to the player's task queue rather than set here.
     */
    public final void updateToolbarTitle() {
        if (getActivity() != null) {
            final TitleListener activity = (TitleListener) getActivity();
            final boolean isPlaying = playbackServiceConnection != null &&
                    playbackServiceConnection.service != null &&
                    playbackServiceConnection.service.isPlaying();
            if (isPlaying) {
                playbackServiceConnection.service.postPlayerTask(new UpdateTitleTask(this, activity));
            } else if (playbackServiceConnection != null
                    && playbackServiceConnection.service != null
                    && playbackServiceConnection.service.getUri() != null
                    && playbackControls.getProgress() < 100.0
                    && playbackControls.getProgress() > 0.0) {
                activity.setPlaybackTitle(getString(R.string.toolbarTitlePlaybackPaused), false);
            } else if (fileListViewModel != null && fileListViewModel.getRecordingCount() > 0) {
                activity.setPlaybackTitle(getResources().getQuantityString(R.plurals.toolbarTitleRecordingCount, fileListViewModel.getRecordingCount(), fileListViewModel.getRecordingCount()), false);
            } else {
                activity.clearPlaybackTitle();
            }
        }
    }

    /**
     * Null-safe because broadcasts and lifecycle calls can arrive before onCreateView has built
     * the controls.
     */
    public final void refreshPlayerControls() {
        if (playbackControls != null) {
            playbackControls.resume();
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The contextual menu is inflated once per mode. Returning true lets the mode start, and
        // visibility is then set in onPrepareActionMode.
        mode.getMenuInflater().inflate(R.menu.file_list_fragment_context_menu, menu);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.file_list_fragment_menu, menu);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // All of the fragment's collaborators are created here, not in onCreate, so they are
        // rebuilt with each view. The members that lifecycle methods read before this point are
        // null-checked there.
        fileListViewModel = new ViewModelProvider(this).get(ListingContext.class);
        // Every service reference is a field of the application's service locator. The cast
        // requires the application to be an AppComponent2.
        featureAccess = (PurchaseManager) ((AppComponent2) requireActivity().getApplication()).serviceLocator.sessionCache;
        analytics = ((AppComponent2) requireActivity().getApplication()).serviceLocator.analytics;
        fileStore = ((AppComponent2) requireActivity().getApplication()).serviceLocator.database;
        entitlements = ((AppComponent2) requireActivity().getApplication()).serviceLocator.accountStore;
        settings = ((AppComponent2) requireActivity().getApplication()).serviceLocator.preferences;
        uploadManager = ((AppComponent2) requireActivity().getApplication()).serviceLocator.exportQueue;
        storageManager = ((AppComponent2) requireActivity().getApplication()).serviceLocator.storageFolders;

        recorderServiceConnection = new ServiceHolder2<>(RecorderService.class, requireActivity());
        recorderServiceConnection.bind();

        // The connection callback runs only while an activity is attached. It posts
        // PendingUriRunnable to the main looper, attaches the state listener and the media-button
        // handler, and pushes the service's current state with reason NONE.
        playbackServiceConnection = new ServiceHolder2<>(PlaybackService.class, requireActivity(), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (getActivity() != null) {
                    new Handler(Looper.getMainLooper()).post(new PendingUriRunnable(FileListFragment.this));
                    final PlaybackService playbackService = Objects.requireNonNull(playbackServiceConnection.service);
                    playbackService.listeners.add(playbackStateListener);
                    final PlaybackService connectedService = playbackServiceConnection.service;
                    connectedService.mediaButtonHandler = playbackCallback;
                    final PlaybackController.PlaybackState playbackState = connectedService.getPlaybackState();
                    playbackStateListener.onPlaybackStateChanged(playbackState, PlaybackController.PlaybackCallback.PlaybackChangeReason.NONE);
                    updateToolbarTitle();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        });
        playbackServiceConnection.bind();

        // This filter must list every action the receiver's switch handles. An action left out
        // here never reaches onReceive.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_FILE_LIST_NEEDS_REFRESH");
        filter.addAction("BROADCAST_UPDATE_PLAYER_CONTROLS");
        filter.addAction("BROADCAST_PLAYBACK_URI");
        filter.addAction("BROADCAST_GDPR_STATE_CHANGED");
        filter.addAction("BROADCAST_ON_REWARD_RECEIVED_FOR_EDIT_RECORDING");
        filter.addAction("BROADCAST_ON_REWARD_RECEIVED_FOR_MAKE_VIDEO");
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcastReceiver, filter);

        final View view = inflater.inflate(R.layout.file_list_fragment, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The animator is kept in a local variable because ItemsObserver receives the same
        // instance below.
        final ListItemAnimator recyclerItemAnimator = new ListItemAnimator();
        final View emptyView = view.findViewById(R.id.empty_view);
        recyclerView.setItemAnimator(recyclerItemAnimator);
        recyclerView.setHasFixedSize(true);

        final DeviceStatusTracker presenter = ((AppComponent2) requireActivity().getApplication()).serviceLocator.deviceStatusTracker;
        final Activity consentActivity = requireActivity();
        final GdprConsentManager adsPresenter = (GdprConsentManager) presenter;
        Objects.requireNonNull(adsPresenter);
        // Consent updates go through the device status tracker, which must be a
        // GdprConsentManager. The cast throws if it is not.
        adController = new ConsentUpdater(adsPresenter, consentActivity);

        rewardedEditEnabled = presenter.isConfigured();
        rewardedMakeVideoEnabled = presenter.isConfigured();

        // The banner controller starts with the current visibility hint. setUserVisibleHint and
        // the lifecycle methods update its userVisible and paused flags later.
        bannerAdController = new BannerAdController(requireActivity(),
                presenter,
                view.findViewById(R.id.ad_container),
                view.findViewById(R.id.ad_frame),
                getUserVisibleHint());

        // The adapter takes the view lifecycle owner and this fragment as its listener, so its
        // callbacks reach the FileListAdapter.Listener implementation here.
        adapter = new FileListAdapter(requireActivity(), getViewLifecycleOwner(), this);
        recyclerView.setAdapter(adapter);

        final View playerControlsContainer = view.findViewById(R.id.player_controls_layout);
        final Context context = requireContext();
        boolean elevationOverlayEnabled = AppUtils.resolveBooleanAttr(context, R.attr.elevationOverlayEnabled, false);
        int elevationOverlayColor = AppUtils.getThemeAttrValue(context, R.attr.elevationOverlayColor, 0);
        int colorSurface = AppUtils.getThemeAttrValue(context, R.attr.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;
        @ColorInt int originalColor = RecorderHelpers.getThemeColor(requireContext(), R.attr.colorPrimarySurface);
        float elevation = playerControlsContainer.getElevation();
        // When elevation overlays are on and the opaque primary-surface color equals colorSurface,
        // the player bar is tinted like an elevated surface. The overlay fraction is min((4.5·ln(1
        // + elevation/density) + 2)/100, 1), or 0 if either value is not positive. For example,
        // elevation 8 px at density 2 gives ln 5 ≈ 1.61, so 4.5·1.61 + 2 ≈ 9.2, a 9.2% overlay.
        if (elevationOverlayEnabled && ColorUtils.setAlphaComponent(originalColor, 255) == colorSurface) {
            float toolbarElevation = density <= 0 || elevation <= 0 ? 0F : Math.min(((float) Math.log1p(elevation / density) * 4.5F + 2.0F) / 100.0F, 1.0F);
            int originalAlpha = Color.alpha(originalColor);
            // The blend is computed on the opaque color, and the original alpha is put back
            // afterwards, so only the RGB channels change.
            originalColor = ColorUtils.setAlphaComponent(AppUtils.blendColorAlpha(ColorUtils.setAlphaComponent(originalColor, 255), elevationOverlayColor, toolbarElevation), originalAlpha);
        }
        playerControlsContainer.setBackgroundColor(originalColor);
        // The controls are told whether the user is pro, and they get all their views from this
        // layout. They ask for the target file through getCurrentPlaybackUri.
        playbackControls = new PlaybackControls(requireActivity(),
                ((PurchaseManager) featureAccess).isPro(),
                getParentFragmentManager(),
                view.findViewById(R.id.playback_timer_seek_card),
                view.findViewById(R.id.playback_timer),
                view.findViewById(R.id.player_seekbar),
                view.findViewById(R.id.playback_total_time),
                view.findViewById(R.id.playback_remaining_time),
                view.findViewById(R.id.playback_max_remaining_time),
                view.findViewById(R.id.button_loop),
                view.findViewById(R.id.button_rewind),
                view.findViewById(R.id.button_play_stop),
                view.findViewById(R.id.button_fast_forward),
                view.findViewById(R.id.button_speed),
                new PlaybackControls.PlaybackCallbacks() {
                    @Nullable
                    @Override
                    public Uri getUri() {
                        return getCurrentPlaybackUri();
                    }

                    @Override
                    public void seekToPercent(float percent) {
                    }

                    @Override
                    public void stopPlayback() {
                    }
                });

        // Saved control state and any unfinished pending playback request are restored after the
        // controls exist, because restoreState writes into them.
        if (savedInstanceState != null) {
            playbackControls.restoreState(savedInstanceState);
            pendingPlaybackUri = savedInstanceState.getParcelable("REQUESTED_URI_FOR_PLAYBACK_AFTER_SYNC");
        }

        // The bar starts as STOPPED until the service connection reports the real state.
        playbackStateListener.onPlaybackStateChanged(PlaybackController.PlaybackState.STOPPED, PlaybackController.PlaybackCallback.PlaybackChangeReason.NONE);
        refreshPlayerControls();

        final EasyVoiceRecorderActivity myActivity = (EasyVoiceRecorderActivity) requireActivity();
        // The activity's pending request is read and then cleared, so it is handled once and not
        // again when this view is recreated.
        final Uri requestedUri = myActivity.pendingPlaybackUri;
        myActivity.pendingPlaybackUri = null;
        if (requestedUri != null) {
            handlePlaybackRequest(requestedUri);
        }

        final TextView emptyViewText = emptyView.findViewById(R.id.empty_view_text);
        final Button permissionsRequestButton = emptyView.findViewById(R.id.empty_view_permissions_request);

        // The observers are tied to the view lifecycle, so they stop with onDestroyView and are
        // added again on the next onCreateView without duplicates.
        fileListViewModel.items.observe(getViewLifecycleOwner(), new ItemsObserver(this, recyclerItemAnimator));
        fileListViewModel.emptyViewState.observe(getViewLifecycleOwner(), new EmptyViewObserver(this, emptyView, emptyViewText, permissionsRequestButton));
        fileListViewModel.listingState.observe(getViewLifecycleOwner(), new ListingObserver(this));

        // These two view models are scoped to the activity, so rename results and selection events
        // from other screens of the same activity reach this fragment.
        final RenameViewModel renameViewModel = new ViewModelProvider(requireActivity()).get(RenameViewModel.class);
        final SelectionViewModel selectionViewModel = new ViewModelProvider(requireActivity()).get(SelectionViewModel.class);
        renameViewModel.renameResult.observe(getViewLifecycleOwner(), new RenameResultObserver(this));
        selectionViewModel.selectionChanged.observe(getViewLifecycleOwner(), new SelectionEventObserver(this));
        fileListViewModel.actionModeRequests.observe(getViewLifecycleOwner(), new ActionModeEventObserver(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The detach is skipped when the service never connected, because nothing was attached in
        // that case.
        if (playbackServiceConnection != null && playbackServiceConnection.service != null) {
            final PlaybackService playbackService = playbackServiceConnection.service;
            playbackService.mediaButtonHandler = null;
            playbackService.listeners.remove(playbackStateListener);
        }
        if (bannerAdController != null) {
            final BannerState state = bannerAdController.state;
            final ViewComponent adView = state.adView;
            if (adView != null) {
                adView.onDestroy();
                state.container.removeAllViews();
                state.adView = null;
            }
        }
        playbackControls.release();

        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastReceiver);
        recorderServiceConnection.unbind();
        playbackServiceConnection.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.search) {
            if (getActivity() != null) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
            return true;
        } else if (item.getItemId() == R.id.sort) {
            if (getActivity() != null) {
                new SortDialogFragment().show(getParentFragmentManager(), SortDialogFragment.DIALOG_TAG);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Below API 24 (N) the banner is paused and resumed in onPause and onResume. On API 24 and
        // later the same work happens in onStop and onStart, so each device uses exactly one of
        // the two pairs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (bannerAdController != null) {
                bannerAdController.paused = true;
                bannerAdController.update();
            }
        }
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Refreshing the options menu also invalidates any open action mode, which reruns
        // onPrepareActionMode and updateMenuItems.
        if (actionMode != null) {
            actionMode.invalidate();
        }

        final MenuItem sortMenuItem = menu.findItem(R.id.sort);
        if (sortMenuItem == null) {
            return;
        }
        // settings is assigned in onCreateView. Until then the sort item keeps the visibility it
        // was inflated with.
        if (settings != null) {
            sortMenuItem.setVisible(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playbackServiceConnection != null && playbackServiceConnection.service != null) {
            final PlaybackController.PlaybackState playbackState = playbackServiceConnection.service.getPlaybackState();
            playbackStateListener.onPlaybackStateChanged(playbackState, PlaybackController.PlaybackCallback.PlaybackChangeReason.NONE);
        }
        playbackControls.resume();
        if (fileListViewModel != null) {
            fileListViewModel.refresh();
        }
        refreshPlayerControls();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (bannerAdController != null) {
                bannerAdController.paused = false;
                bannerAdController.update();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The controls save their own state first. The pending URI is written only when a request
        // is still unfinished.
        playbackControls.saveState(outState);
        if (pendingPlaybackUri != null) {
            outState.putParcelable("REQUESTED_URI_FOR_PLAYBACK_AFTER_SYNC", pendingPlaybackUri);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // API 24 and later counterpart of the onPause and onResume banner handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (bannerAdController != null) {
                bannerAdController.paused = false;
                bannerAdController.update();
            }
        }
    }

    @Override
    public void onStop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (bannerAdController != null) {
                bannerAdController.paused = true;
                bannerAdController.update();
            }
        }
        super.onStop();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, @NonNull Menu menu) {
        if (getActivity() != null) {
            AndroidUtils.tintMenuText(menu, RecorderHelpers.getThemeColor(getActivity(), R.attr.colorOnPrimary));

            mode.setTitle(getResources().getQuantityString(R.plurals.selected, fileListViewModel.getSelectedCount(), fileListViewModel.getSelectedCount()));
            menu.findItem(R.id.select_all).setVisible(fileListViewModel.getSelectedCount() != fileListViewModel.selection.itemsByUri.size());
            final ListingContext.Selection selection = fileListViewModel.selection;
            Objects.requireNonNull(selection);
            updateMenuItems(menu, new ArrayList<>(selection.selectedItems.values()), true);
        }
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (fileListViewModel != null) {
            if (!isVisibleToUser) {
                if (actionMode != null) {
                    actionMode.finish();
                }
            } else {
                if (getUserVisibleHint()) {
                    updateActionMode(fileListViewModel.getSelectedCount() > 0);
                }
            }
        }
        if (bannerAdController != null) {
            bannerAdController.userVisible = isVisibleToUser;
            bannerAdController.update();
        }
        // Ad consent is requested only when the page becomes visible, the activity exists, audio
        // recording is permitted, and the account store says ads should show for the current
        // access level.
        if (isVisibleToUser && getActivity() != null && RecorderHelpers.hasRecordAudioPermission(getActivity()) && entitlements.shouldShowAds(((PurchaseManager) featureAccess).hasAnyAccess())) {
            ((ConsentUpdater) adController).requestConsent();
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        // The selected items are copied into a new list, so the action works on a snapshot. The
        // parent folder is the one the selection belongs to.
        final ListingContext.Selection selection = fileListViewModel.selection;
        Objects.requireNonNull(selection);
        return handleContextMenuItem(menuItem, new ArrayList<>(selection.selectedItems.values()), fileListViewModel.selection.parentUri);
    }

    /**
     * Asks the user to get in touch. Its only button runs SendFeedbackListener, and it cannot be
     * dismissed by tapping outside.
     */
    public static class FeedbackDialogFragment extends AppCompatDialogFragment {
        public static final String dialogTag = FeedbackDialogFragment.class.getName();

        @Override
        @NonNull
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            final Context context = requireContext();
            final AnalyticsLogger analyticsLogger = ((AppComponent2) requireActivity().getApplication()).serviceLocator.analytics;
            final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
            dialogBuilder.setMessage(R.string.pleaseGetInTouchWithUs);
            dialogBuilder.setPositiveButton(R.string.sendFeedbackTitle, new SendFeedbackListener(this, analyticsLogger));
            Dialog builtDialog = dialogBuilder.create();
            builtDialog.setCanceledOnTouchOutside(false);
            return builtDialog;
        }
    }

    /**
     * Asks for a rating. The negative button is No thanks when the stored flag is set, and Not now
     * otherwise, which is also the case while the flag is still absent.
     */
    public static class RateAppDialogFragment extends AppCompatDialogFragment {
        public static final String dialogTag = RateAppDialogFragment.class.getName();

        @Override
        @NonNull
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            final Context context = requireContext();
            final ServiceLocator services = ((AppComponent2) requireActivity().getApplication()).serviceLocator;
            final RecordingPrefs fileSettings = services.accountStore;
            final AnalyticsLogger analyticsLogger = services.analytics;
            final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
            dialogBuilder.setMessage(
                    context.getString(R.string.pleaseRateUsOnTheMarketOne) +
                            "\n\n" + context.getString(R.string.pleaseRateUsOnTheMarketTwo));
            dialogBuilder.setPositiveButton(R.string.rateAppTitle, new RateListener(this, analyticsLogger, fileSettings));
            if (fileSettings.prefs.getBoolean(fileSettings.context.getString(R.string.should_show_no_thanks_for_rate_request_key), false)) {
                dialogBuilder.setNegativeButton(R.string.noThanks, new NoThanksListener(this, analyticsLogger, fileSettings));
            } else {
                dialogBuilder.setNegativeButton(R.string.notNow, new NotNowListener(this, analyticsLogger, fileSettings));
            }
            return dialogBuilder.create();
        }
    }

    /**
     * Shared rewarded-ad dialog. A subclass supplies a RewardedAction for the title, message,
     * analytics, ad source and reward handling. onCreateDialog builds a loader, starts loading the
     * ad and registers the loader's listeners once. Pause and destroy unregister them, and resume
     * registers them again, with the loader's started flag preventing double registration.
     */
    public abstract static class RewardedActionDialogFragment extends AppCompatDialogFragment {
        /**
         * Created with the fragment. onCreateDialog fills in its presenter and loader, and
         * onDestroyView drops the loader.
         */
        public final RewardedAdController rewardController = new RewardedAdController();

        @Override
        @NonNull
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            final Context context = requireContext();
            final ServiceLocator services = ((AppComponent2) requireActivity().getApplication()).serviceLocator;
            final DeviceStatusTracker presenter = services.deviceStatusTracker;
            final AnalyticsLogger analytics = services.analytics;
            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            // createRewardedAction is called on every dialog creation, and subclasses rely on
            // their fields being set before this point.
            final RewardedAction action = createRewardedAction();
            final RewardedAdController controller = rewardController;
            final Activity activity = requireActivity();
            final AdSource adSource = action.createAd(presenter, requireActivity());
            final String analyticsEvent = action.analyticsEvent;
            final String analyticsLabel = action.analyticsLabel;

            final RewardedAdController.Callback callback = new RewardedAdController.Callback() {
                public boolean completed;
                public boolean pending;

                public Activity getHostActivity() {
                    return RewardedActionDialogFragment.this.getActivity();
                }

                // The reward is stored first through onRewardEarned, so the use is counted even
                // when it cannot be delivered now. A host that is started gets the reward at once.
                // A host that is only created gets it on its next ON_RESUME, when the observer
                // also removes itself. Any other state is logged and the grant is skipped.
                public final void onReward() {
                    action.onRewardEarned();
                    if (getHostActivity() != null) {
                        // The host activity is cast to LifecycleOwner, so the reward handling
                        // assumes an AndroidX activity.
                        final Lifecycle lifecycle = ((LifecycleOwner) getHostActivity()).getLifecycle();
                        final Lifecycle.State state = lifecycle.getCurrentState();

                        if (state.compareTo(Lifecycle.State.STARTED) >= 0) {
                            action.onRewardGranted();
                            RewardedActionDialogFragment.this.dismissAllowingStateLoss();
                        } else if (state.compareTo(Lifecycle.State.CREATED) >= 0) {
                            Logger2.logInfo("Activity isn't yet in started state; will wait for the dialog to resume before sending the user to the reward.");
                            lifecycle.addObserver(new LifecycleEventObserver() {
                                @Override
                                public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                                    // Only the resume acts; the other lifecycle events pass by.
                                    if (event == Lifecycle.Event.ON_RESUME) {
                                        action.onRewardGranted();
                                        owner.getLifecycle().removeObserver(this);
                                        RewardedActionDialogFragment.this.dismissAllowingStateLoss();
                                    }
                                }
                            });
                        } else {
                            Logger2.logWarning("Received reward, but activity is not in a state that we expected: " + state);
                        }
                    } else {
                        Logger2.logWarning("Received reward, but activity was null");
                    }
                }
            };
            controller.adsPresenter = presenter;

            // Inflated with no parent because the dialog builder attaches the view itself.
            final View contents = LayoutInflater.from(activity).inflate(R.layout.rewarded_dialog, null);
            final ProgressBar progressBar = contents.findViewById(R.id.indeterminate_progress);
            final Button unlock = contents.findViewById(R.id.button_unlock);
            final Button upgrade = contents.findViewById(R.id.upgradeToPro);
            // The unlock button always offers exactly one use per video, matching the single use
            // that onRewardEarned adds.
            unlock.setText(activity.getResources().getQuantityString(R.plurals.watchVideoToUnlockUses, 1, 1));

            final GdprConsentManager adsPresenter = (GdprConsentManager) presenter;
            Objects.requireNonNull(adsPresenter);
            final ConsentUpdater consentUpdater = new ConsentUpdater(adsPresenter, activity);
            final RewardedAdViews adCallback = new RewardedAdViews(controller, callback, unlock, progressBar);
            // The loader links the consent updater, the ad source from the action, and the view
            // callback that drives the unlock button and the progress bar.
            controller.loader = new RewardedAdLoader(activity, consentUpdater, adSource, adCallback);
            final RewardedAdLoader loader = controller.loader;
            ((ConsentUpdater) loader.consentUpdater).requestConsent();

            // Create the rewarded ad for the configured ad unit and start loading it.
            final RewardedAdRequest source = (RewardedAdRequest) loader.adSource;
            // The ad is built from the request's activity and ad unit id, wrapped in a presenter,
            // marked as loading, and loaded with a fresh ad request. The load and destroy events
            // flow back through the listeners attached here.
            final RewardedAd ad = new RewardedAd(source.activity, source.adUnitId);
            loader.ad = new RewardedAdRequest.RewardedAdPresenter(source.activity, ad);
            Logger2.logDebug("Requesting rewarded ad");
            final LoadedRewardedAd loadedAd = loader.ad;
            final RewardedAdLoadListener loadListener = new RewardedAdLoadListener(loader);
            final RewardedAdRequest.RewardedAdPresenter pendingAd = (RewardedAdRequest.RewardedAdPresenter) loadedAd;
            pendingAd.rewardedAdDestroyedListener = loadListener;
            pendingAd.loading = true;
            pendingAd.rewardedAd.loadAd(AndroidUtils.newAdRequest(), new RewardedAdCallback(pendingAd));
            // Registration happens at most once while started is true. onPause clears the flag, so
            // onResume can register again.
            if (!loader.started) {
                loader.adStateListener.register();
                loader.consentStateListener.register();
                loader.started = true;
            }

            // Unlock and upgrade each get their own listener. Each listener receives the callback
            // and logs with the action's analytics event or label.
            unlock.setOnClickListener(new UnlockClickListener(controller, callback, analytics, analyticsEvent));
            upgrade.setOnClickListener(new RewardedUpgradeClickListener(callback, analytics, analyticsLabel));

            builder.setTitle(action.titleResId);
            builder.setMessage(action.messageResId);
            builder.setView(contents);

            final Dialog dialog = builder.create();
            // The show listener receives the action, so it can query or trigger the action when
            // the dialog appears.
            dialog.setOnShowListener(new RewardedDialogShowListener(this, action));
            return dialog;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            final RewardedAdController controller = rewardController;
            final RewardedAdLoader loader = controller.loader;
            if (loader != null) {
                if (loader.ad != null) {
                    loader.ad = null;
                }
                if (loader.started) {
                    loader.adStateListener.unregister();
                    loader.consentStateListener.unregister();
                    loader.started = false;
                }
                controller.loader = null;
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            final RewardedAdLoader loader = rewardController.loader;
            if (loader != null) {
                if (loader.started) {
                    loader.adStateListener.unregister();
                    loader.consentStateListener.unregister();
                    loader.started = false;
                }
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            final RewardedAdLoader loader = rewardController.loader;
            if (loader != null) {
                if (!loader.started) {
                    loader.adStateListener.register();
                    loader.consentStateListener.register();
                    loader.started = true;
                }
            }
        }

        /**
         * Each dialog subclass returns its action from here, and may read fields set in its own
         * onCreateDialog.
         */
        @NonNull
        public abstract RewardedAction createRewardedAction();

        /**
         * Describes one unlockable feature. onRewardEarned stores a use. onRewardGranted delivers
         * it, once the host is started. isAlreadyUnlocked and onAlreadyUnlocked cover users who
         * already hold uses. createAd supplies the ad source for the loader.
         */
        public abstract static class RewardedAction {
            public final int titleResId;
            public final int messageResId;
            public final String analyticsEvent;
            public final String analyticsLabel;

            public RewardedAction(int titleResId, int messageResId, String analyticsEvent, String analyticsLabel) {
                this.titleResId = titleResId;
                this.messageResId = messageResId;
                this.analyticsEvent = analyticsEvent;
                this.analyticsLabel = analyticsLabel;
            }

            public abstract void onRewardEarned();

            public abstract void onAlreadyUnlocked();

            public abstract AdSource createAd(DeviceStatusTracker presenter, Activity activity);

            public abstract boolean isAlreadyUnlocked();

            public abstract void onRewardGranted();
        }
    }

    /**
     * Unlocks one editor use. The file and parent folder come from the arguments written by
     * handleContextMenuItem's edit branch.
     */
    public static class EditRewardDialogFragment extends RewardedActionDialogFragment {
        public static final String dialogTag = EditRewardDialogFragment.class.getName();

        public RecordingPrefs fileSettings;
        public Uri fileUri;
        public Uri parentFolderUri;

        @NonNull
        @Override
        public RewardedAction createRewardedAction() {
            return new RewardedAction(R.string.edit, R.string.detailsAboutEditOnRewardScreen, Analytics.LABEL_EVENT_EDIT, Analytics.LABEL_DIALOG_REWARDED_EDIT) {
                @Override
                public void onRewardEarned() {
                    Logger2.logInfo("Received reward for 1 use of edit");
                    // Adds one use under the edit reward keys, which is the store that
                    // hasRewardsForEdit reads.
                    fileSettings.addRewards("has_added_rewarded_edits_key", "remaining_rewarded_uses_for_edit_key", 1);
                }

                @Override
                public AdSource createAd(DeviceStatusTracker presenter, Activity activity) {
                    Objects.requireNonNull((GdprConsentManager) presenter);
                    return new RewardedAdRequest(activity,
                            new String(Codec.decode(AppUtils.stepChars("Y2ATL5Y2O3gXN1ETMyBzOtIDM1cDY3AjYzgXNwUiMwBzL=0zNwUz", 7, 0))));
                }

                @Override
                public boolean isAlreadyUnlocked() {
                    return fileSettings.hasRewardsForEdit();
                }

                @Override
                public void onAlreadyUnlocked() {
                    Logger2.logDebug("We already have rewarded access to edit, so opening the editor");
                    // Delivered the same way as a granted reward, with the file and its parent
                    // folder passed to the RecorderHelpers broadcast helper.
                    RecorderHelpers.broadcastRewardForEditRecording(getActivity(), fileUri, parentFolderUri);
                }

                @Override
                public void onRewardGranted() {
                    Logger2.logDebug("Received reward to edit " + fileUri);
                    RecorderHelpers.broadcastRewardForEditRecording(getActivity(), fileUri, parentFolderUri);
                }
            };
        }

        @Override
        @NonNull
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // These fields must be set before super.onCreateDialog, because the base class calls
            // createRewardedAction from there and the action's methods read them. Missing
            // arguments throw.
            fileSettings = ((AppComponent2) requireActivity().getApplication()).serviceLocator.accountStore;
            final Bundle bundle = requireArguments();
            fileUri = Objects.requireNonNull(bundle.getParcelable("EXTRA_URI"));
            parentFolderUri = Objects.requireNonNull(bundle.getParcelable("EXTRA_PARENT_FOLDER"));
            return super.onCreateDialog(savedInstanceState);
        }

    }

    /**
     * Unlocks one make-video use. The arguments come from handleContextMenuItem's make-video
     * branch, and the name is carried so the cover dialog can show it.
     */
    public static class MakeVideoRewardDialogFragment extends RewardedActionDialogFragment {
        public static final String dialogTag = MakeVideoRewardDialogFragment.class.getName();

        public RecordingPrefs fileSettings;
        public Uri fileUri;
        public String fileName;

        @NonNull
        @Override
        public RewardedAction createRewardedAction() {
            return new RewardedAction(R.string.make_video, R.string.detailsAboutMakeVideoOnRewardScreen, Analytics.LABEL_EVENT_MAKE_VIDEO, Analytics.LABEL_DIALOG_REWARDED_MAKE_VIDEO) {
                @Override
                public void onRewardEarned() {
                    Logger2.logInfo("Received reward for 1 use of make video");
                    // Adds one use under the make-video reward keys, which is the store that
                    // hasRewardsForMakeVideo reads.
                    fileSettings.addRewards("has_added_rewarded_make_video_key", "remaining_rewarded_uses_for_make_video_key", 1);
                }

                @Override
                public AdSource createAd(DeviceStatusTracker presenter, Activity activity) {
                    // Built the same way as the edit ad, from its own encoded literal.
                    Objects.requireNonNull((GdprConsentManager) presenter);
                    return new RewardedAdRequest(activity,
                            new String(Codec.decode(AppUtils.stepChars("Y2ATL5k2O3UXNwETMwBzMtIDM1cjY3AzYzcXNwQiMwBzL=0zMwUz", 7, 0))));
                }

                @Override
                public boolean isAlreadyUnlocked() {
                    return fileSettings.hasRewardsForMakeVideo();
                }

                @Override
                public void onAlreadyUnlocked() {
                    Logger2.logDebug("We already have rewarded access to make video, so opening make video dialog");
                    // The reward is passed on with the file URI and name, not a parent folder,
                    // because the cover dialog needs only those two values.
                    RecorderHelpers.broadcastRewardForMakeVideo(getActivity(), fileUri, fileName);
                }

                @Override
                public void onRewardGranted() {
                    Logger2.logDebug("Received reward to make video for " + fileUri);
                    RecorderHelpers.broadcastRewardForMakeVideo(getActivity(), fileUri, fileName);
                }
            };
        }

        @Override
        @NonNull
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // As in the edit dialog, the arguments are read before super.onCreateDialog builds the
            // action that uses them.
            fileSettings = ((AppComponent2) requireActivity().getApplication()).serviceLocator.accountStore;
            final Bundle bundle = requireArguments();
            fileUri = Objects.requireNonNull(bundle.getParcelable("EXTRA_URI"));
            fileName = Objects.requireNonNull(bundle.getString("EXTRA_URI_NAME"));
            return super.onCreateDialog(savedInstanceState);
        }
    }

    /**
     * Converts one or more files to another format as copies. The user picks an encoder from radio
     * buttons and, for a single lossy target, a bitrate. SaveAsCopyListener does the conversion
     * when the positive button is tapped.
     */
    public static final class EncodingSelectDialogFragment extends AppCompatDialogFragment {

        public static final String TAG_DIALOG = EncodingSelectDialogFragment.class.getName();

        public TextView bitrateHeader;
        public Spinner bitrateSpinner;
        public RadioGroup encoderRadioGroup;
        /**
         * Holds the sample rate read from the single selected file. It feeds the default and
         * supported bitrate helpers.
         */
        public int sourceBitrate;
        public boolean isStereo;
        /**
         * True only when exactly one file was probed without error. Bitrate choices appear only
         * when this is true.
         */
        public boolean isSourceInfoLoaded;
        /**
         * True when the single source is aac, m4a or mp4. Bitrate options are then hidden for
         * those three encoder choices.
         */
        public boolean bitrate;

        /**
         * Returns 0 when the source was not probed or the spinner has no selection. Otherwise it
         * returns the chosen option's raw value.
         */
        public final int getSelectedBitrate() {
            final int bitrateInBytesPerSecond;
            if (!isSourceInfoLoaded || bitrateSpinner.getSelectedItem() == null) {
                bitrateInBytesPerSecond = 0;
            } else {
                bitrateInBytesPerSecond = ((BitrateOption) bitrateSpinner.getSelectedItem()).bitrateValue;
            }
            return bitrateInBytesPerSecond;
        }

        public final void hideBitrateOptions() {
            bitrateHeader.setVisibility(View.GONE);
            bitrateSpinner.setVisibility(View.GONE);
        }

        /**
         * Fills the spinner for one encoder. Each label shows the value divided by 1000, so 128000
         * is shown as 128. The option equal to the encoder's default is preselected. For example,
         * options [64000, 128000] with default 128000 select index 1. When nothing matches, the
         * adapter's first item stays selected, and an unknown encoder gives an empty list.
         */
        public final void populateBitrateOptions(String encoder) {
            if (getActivity() != null) {
                int defaultBitrateToSelect = 0;
                if (encoder.equals("mp3")) {
                    defaultBitrateToSelect = EncoderLossless.getDefaultBitrate(sourceBitrate, isStereo);
                } else if (encoder.equals("mp4") || encoder.equals("m4a") || encoder.equals("aac")) {
                    defaultBitrateToSelect = AudioBitrateConfig.getDefaultBitrate(sourceBitrate, isStereo);
                }
                final int[] bitrateOptions;
                if (encoder.equals("mp3")) {
                    bitrateOptions = EncoderLossless.getSupportedBitrates(sourceBitrate);
                } else if (encoder.equals("mp4") || encoder.equals("m4a") || encoder.equals("aac")) {
                    bitrateOptions = AudioBitrateConfig.getBitrateRange(sourceBitrate, isStereo).getValues();
                } else {
                    bitrateOptions = new int[0];
                }
                final ArrayList<BitrateOption> bitrateOptionsToShow = new ArrayList<>();
                for (int bitrateInBytes : bitrateOptions) {
                    bitrateOptionsToShow.add(new BitrateOption(bitrateInBytes, getString(R.string.bitrate, bitrateInBytes / 1000)));
                }
                final ArrayAdapter<BitrateOption> bitrateOptionsAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
                        bitrateOptionsToShow.toArray(new BitrateOption[0]));
                bitrateOptionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                bitrateSpinner.setAdapter(bitrateOptionsAdapter);
                AndroidUtils.styleSpinner(requireContext(), bitrateSpinner);
                for (int i = 0; i < bitrateOptions.length; i++) {
                    final int bytesPerInterval = bitrateOptions[i];
                    if (bytesPerInterval == defaultBitrateToSelect) {
                        bitrateSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }

        public final void showBitrateOptions() {
            bitrateHeader.setVisibility(View.VISIBLE);
            bitrateSpinner.setVisibility(View.VISIBLE);
        }

        /**
         * Shows bitrates only for a probed single file. WAV never shows them, MP3 always does, and
         * the three AAC-family choices show them only when the source itself is not aac, m4a or
         * mp4.
         */
        public final void updateBitrateVisibility() {
            if (!isSourceInfoLoaded) {
                hideBitrateOptions();
            } else if (encoderRadioGroup.getCheckedRadioButtonId() == R.id.wave_radio_button) {
                hideBitrateOptions();
            } else if (encoderRadioGroup.getCheckedRadioButtonId() == R.id.mp3_radio_button) {
                populateBitrateOptions("mp3");
                showBitrateOptions();
            } else if (encoderRadioGroup.getCheckedRadioButtonId() == R.id.aac_radio_button) {
                if (bitrate) {
                    hideBitrateOptions();
                } else {
                    populateBitrateOptions("aac");
                    showBitrateOptions();
                }
            } else if (encoderRadioGroup.getCheckedRadioButtonId() == R.id.m4a_radio_button) {
                if (bitrate) {
                    hideBitrateOptions();
                } else {
                    populateBitrateOptions("m4a");
                    showBitrateOptions();
                }
            } else if (encoderRadioGroup.getCheckedRadioButtonId() == R.id.mp4_radio_button) {
                if (bitrate) {
                    hideBitrateOptions();
                } else {
                    populateBitrateOptions("mp4");
                    showBitrateOptions();
                }
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // Both arguments are required. handleContextMenuItem's convert branch writes them, and
            // a null parent throws here.
            final ArrayList<ShareItem> selectedUris = Objects.requireNonNull(requireArguments().getParcelableArrayList("BUNDLE_SELECTED_URIS_WITH_NAMES"));
            final Uri parentUri = Objects.requireNonNull(requireArguments().getParcelable("BUNDLE_PARENT_URI"));

            // Only a single file is probed for sample rate and channel layout. For several files,
            // or when probing fails, isSourceInfoLoaded stays false and the bitrate controls stay
            // hidden.
            if (selectedUris.size() == 1) {
                final ShareItem uri = selectedUris.get(0);
                final String fileExtension = AppUtils.getFileExtension(uri.name).toLowerCase(Locale.US);
                bitrate = fileExtension.equals("aac") || fileExtension.equals("m4a") || fileExtension.equals("mp4");
                try (ExtractorAudioReader reader = new ExtractorAudioReader(requireContext(), uri.uri)) {
                    sourceBitrate = reader.sampleRate;
                    isStereo = reader.getChannelLayout() == ChannelLayout.STEREO_INTERLEAVED;
                    isSourceInfoLoaded = true;
                } catch (Exception exception) {
                    Logger2.logException(exception);
                }
            }

            @SuppressLint("InflateParams")
            final View view = requireActivity().getLayoutInflater().inflate(R.layout.edit_save_as_new_select_encoding, null);
            // The layout is shared with another save-as screen. Here its save-as group and encoder
            // header are hidden, and only the encoder radio group is shown.
            view.findViewById(R.id.save_as_format_radio_group).setVisibility(View.GONE);
            view.findViewById(R.id.encoder_format_header).setVisibility(View.GONE);
            encoderRadioGroup = view.findViewById(R.id.encoder_format_radio_group);
            encoderRadioGroup.setVisibility(View.VISIBLE);

            bitrateHeader = view.findViewById(R.id.bitrate_header);
            bitrateSpinner = view.findViewById(R.id.bitrate_spinner);

            // Collection stops as soon as a second distinct extension appears, because the code
            // only needs to know whether the selection is uniform.
            final HashSet<String> fileExtensions = new HashSet<>();
            for (ShareItem uri : selectedUris) {
                fileExtensions.add(AppUtils.getFileExtension(uri.name).toLowerCase(Locale.US));
                if (fileExtensions.size() > 1) {
                    break;
                }
            }
            // In a uniform selection, the radio button for the files' own format is disabled. The
            // default choice is MP3 for WAV sources and WAV for everything else. For example, all
            // .m4a files disable M4A and preselect WAV. A mixed selection preselects MP3 with
            // nothing disabled.
            if (fileExtensions.size() == 1) {
                switch (fileExtensions.iterator().next()) {
                    case "aac":
                        view.findViewById(R.id.aac_radio_button).setEnabled(false);
                        break;
                    case "m4a":
                        view.findViewById(R.id.m4a_radio_button).setEnabled(false);
                        break;
                    case "mp3":
                        view.findViewById(R.id.mp3_radio_button).setEnabled(false);
                        break;
                    case "mp4":
                        view.findViewById(R.id.mp4_radio_button).setEnabled(false);
                        break;
                    case "wav":
                        view.findViewById(R.id.wave_radio_button).setEnabled(false);
                        break;
                }

                if (fileExtensions.iterator().next().equals("wav")) {
                    encoderRadioGroup.check(R.id.mp3_radio_button);
                } else {
                    encoderRadioGroup.check(R.id.wave_radio_button);
                }
            } else {
                encoderRadioGroup.check(R.id.mp3_radio_button);
            }
            // The listener is attached after the initial check, so that programmatic check is not
            // delivered to it. updateBitrateVisibility is therefore called directly below to set
            // up the first state.
            encoderRadioGroup.setOnCheckedChangeListener(new EncodingCheckedChangeListener(this));

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
            builder.setTitle(R.string.convert);
            builder.setView(view);
            builder.setPositiveButton(R.string.saveAsACopy, new SaveAsCopyListener(this, selectedUris, parentUri));
            builder.setNegativeButton(android.R.string.cancel, null);

            updateBitrateVisibility();

            return builder.create();
        }

        /**
         * A spinner entry: the raw value kept for getSelectedBitrate, plus a formatted label.
         */
        public static class BitrateOption {

            public final int bitrateValue;
            public final String label;

            public BitrateOption(int bitrateValue, String label) {
                this.bitrateValue = bitrateValue;
                this.label = label;
            }

            /**
             * ArrayAdapter shows each item's toString, so this returns the formatted label and not
             * the raw value.
             */
            @Override
            public String toString() {
                return label;
            }
        }
    }
}
