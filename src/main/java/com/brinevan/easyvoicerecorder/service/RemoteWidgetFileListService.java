/*
 * Supplies the rows of the playback widget's recording list and drives the widget's modal player
 * from the state of the playback service. The framework asks the service for a FileListFactory per
 * widget; that factory binds to PlaybackService, listens for local broadcasts and preference
 * changes, and calls refreshWidget, which makes the framework call onDataSetChanged.
 * onDataSetChanged rebuilds items through listFiles, buildFileInfos and buildFileItems, and
 * getViewAt turns each item into a row. Playback state changes arrive through
 * playbackStateListener, which keeps modalPlayerVisible and lastPlayingUri current and partially
 * updates every playback widget through updateModalPlayer.
 */
package com.brinevan.easyvoicerecorder.service;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.annotation.Nullable;

import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderPlayback;
import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.AppComponent2;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.CacheSource;
import unnamed.DescendingEpochComparator;
import unnamed.DocumentColumn;
import unnamed.ExportQueue;
import unnamed.ExportQueue.QueueStatus;
import unnamed.FileDatabase;
import unnamed.FileDatabase.QueueRecord;
import unnamed.FileSizeFormatter;
import unnamed.FileUtils;
import unnamed.FileUtils.DocumentInfo;
import unnamed.FileUtils.UriInfoTimestampTuple;
import unnamed.HiddenFilesFilter;
import unnamed.Logger2;
import unnamed.PlaybackController;
import unnamed.PlaybackController.PlaybackCallback;
import unnamed.PlaybackController.PlaybackCallback.PlaybackChangeReason;
import unnamed.PlaybackController.PlaybackState;
import unnamed.PlaybackWidgetUpdater;
import unnamed.PreferenceChangeHandler;
import unnamed.RecorderHelpers;
import unnamed.ServiceHolder2;
import unnamed.ServiceLocator;
import unnamed.TimestampedItem;
import unnamed.UriProgressTracker;

public class RemoteWidgetFileListService extends RemoteViewsService {
    /**
     * Widget ids that have a live factory, shared by every factory in the process; an id is added
     * in onCreate and removed in onDestroy, so it stays present only while its factory is between
     * those two calls.
     */
    public static final Set<Integer> activeWidgetIds = new HashSet<>();

    /**
     * Per-widget adapter; onCreate must run before data is useful because it binds the playback
     * service and registers the listeners that later call refreshWidget.
     */
    public class FileListFactory implements RemoteViewsFactory {
        @NonNull
        public final Context context;
        public final int appWidgetId;
        @NonNull
        public final AppPreferences preferences;
        @NonNull
        public final ExportQueue cloudManager;
        @NonNull
        public final UriProgressTracker recordingStore;
        @NonNull
        public final FileDatabase metadataStore;
        @NonNull
        public final ServiceHolder2<PlaybackService> playbackService;
        @NonNull
        public final PlaybackWidgetUpdater progressTracker;

        /**
         * Rows currently shown, replaced as a whole on each onDataSetChanged; holds FileItem rows
         * and at most one ViewMoreItem at the end.
         */
        public ArrayList<ListItem> items = new ArrayList<>();
        /**
         * Becomes true on any playback state other than STOPPED and returns to false only on the
         * close-modal broadcast, so a stopped file keeps the player open.
         */
        public boolean modalPlayerVisible;
        @Nullable
        public Uri lastPlayingUri;

        public final BroadcastReceiver playbackReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // LocalBroadcastManager delivers in-process only, and this check also drops any
                // intent that was not explicitly addressed to this package with setPackage.
                if (intent == null || intent.getAction() == null || intent.getPackage() == null ||
                        !intent.getPackage().equals(context.getPackageName())) {
                    return;
                }

                // Every replay of the state below passes NONE, so updateModalPlayer takes its
                // query-progress path rather than the file-finished one.
                PlaybackChangeReason changeReason = PlaybackChangeReason.NONE;

                switch (intent.getAction()) {
                    case "BROADCAST_WIDGET_CLOSE_MODAL_PLAYER": {
                        // Hiding the player and then replaying the current state makes the
                        // listener clear lastPlayingUri, reload the list without a highlight, and
                        // collapse the modal layout.
                        modalPlayerVisible = false;
                        if (playbackService.service != null) {
                            final PlaybackState state = playbackService.service.getPlaybackState();
                            playbackStateListener.onPlaybackStateChanged(state, changeReason);
                        }
                        break;
                    }
                    case "BROADCAST_CLOUD_STATE_UPDATED_FOR_FILE":
                    case "BROADCAST_CLOUD_STATE_UPDATED_FOR_MANY_FILES":
                    case "BROADCAST_FILE_LIST_NEEDS_REFRESH": {
                        refreshWidget();
                        break;
                    }
                    case "BROADCAST_WIDGET_MODAL_PLAYER_REQUESTS_RESUME": {
                        if (playbackService.service != null) {
                            final Uri uri = playbackService.service.getUri();
                            if (uri != null) {
                                final int duration = progressTracker.durationMs;
                                final int progress = progressTracker.progressMs;
                                // Resume position is handed over as a percentage of the file; for
                                // example 30000 ms into a 120000 ms file gives 25.0. A durationMs
                                // of 0 makes the float division yield NaN or infinity rather than
                                // throwing.
                                final float progressPercent = progress / (float) duration * 100F;
                                playbackService.service.playUri(uri, progressPercent);
                            }
                        }
                        break;
                    }
                    case "BROADCAST_WIDGET_MODAL_PLAYER_REQUESTS_REWIND": {
                        seekBy(-5000);
                        break;
                    }
                    case "BROADCAST_WIDGET_MODAL_PLAYER_REQUESTS_FASTFORWARD": {
                        seekBy(5000);
                        break;
                    }
                    case "BROADCAST_WIDGET_MODAL_PLAYER_REQUESTS_TOGGLE_LOOP": {
                        if (playbackService != null && playbackService.service != null) {
                            // The returned flag drives which toast is shown, and the state replay
                            // that follows redraws the loop icons.
                            final boolean enabled = playbackService.service.toggleSilenceSkipping();
                            if (enabled) {
                                Toast.makeText(FileListFactory.this.context, R.string.loopEnabled, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(FileListFactory.this.context, R.string.loopDisabled, Toast.LENGTH_SHORT).show();
                            }

                            final PlaybackState state = playbackService.service.getPlaybackState();
                            playbackStateListener.onPlaybackStateChanged(state, changeReason);
                        }
                        break;
                    }
                    case "BROADCAST_WIDGET_MODAL_PLAYER_NEEDS_REFRESH": {
                        if (playbackService.service != null) {
                            final PlaybackState state = playbackService.service.getPlaybackState();
                            playbackStateListener.onPlaybackStateChanged(state, changeReason);
                        }
                        break;
                    }
                }
            }
        };

        public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener =
                (sharedPreferences, key) -> refreshWidget();

        /**
         * Central listener for the service, also replayed by the receiver above; it first updates
         * the list highlight, then redraws the modal player on every playback widget, not only
         * this factory's appWidgetId.
         */
        public final PlaybackCallback playbackStateListener = new PlaybackCallback() {
            @Override
            public void onPlaybackStateChanged(@NonNull final PlaybackState state, @NonNull final PlaybackChangeReason changeReason) {
                // Without a bound service there is no Uri to compare, so nothing is updated until
                // onServiceConnected registers this listener.
                if (playbackService.service == null) {
                    return;
                }

                if (!modalPlayerVisible && state != PlaybackState.STOPPED) {
                    modalPlayerVisible = true;
                }
                // Player hidden but a row still highlighted: forget the Uri and reload so the
                // highlighted layout is dropped.
                if (!modalPlayerVisible && lastPlayingUri != null) {
                    lastPlayingUri = null;
                    refreshWidget();
                } else {
                    final Uri uri = playbackService.service.getUri();
                    if (uri != null) {
                        // A null lastPlayingUri or a different Uri both mean the highlight must
                        // move; an unchanged Uri skips the reload to avoid rebuilding the whole
                        // list on every state tick.
                        if (lastPlayingUri == null) {
                            lastPlayingUri = uri;
                            refreshWidget();
                        } else if (!lastPlayingUri.equals(uri)) {
                            lastPlayingUri = uri;
                            refreshWidget();
                        }
                    }
                }

                // The static ducking flag is what the modal player shows as the loop state.
                final boolean isLooping = PlaybackController.ducking;

                try {
                    final AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
                    final ComponentName thisWidget = new ComponentName(context, RecorderWidgetProviderPlayback.class);
                    final int[] appWidgetIds = widgetManager.getAppWidgetIds(thisWidget);
                    if (appWidgetIds != null && appWidgetIds.length > 0) {
                        // A partial update merges only the modal-player views into the existing
                        // 3x3 layout, leaving the list adapter untouched.
                        final RemoteViews updatedWidget = new RemoteViews(context.getPackageName(), R.layout.widget_playback_3x3);
                        updateModalPlayer(state, isLooping, changeReason, updatedWidget);
                        widgetManager.partiallyUpdateAppWidget(appWidgetIds, updatedWidget);
                    }
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }
        };

        public FileListFactory(@NonNull final Context context, @NonNull final Intent intent) {
            this.context = context;
            // Falls back to INVALID_APPWIDGET_ID when the intent carries no id; that value is
            // still added to activeWidgetIds and used by refreshWidget.
            appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            // The context must be the application object implementing AppComponent2;
            // onGetViewFactory passes the application context for this cast.
            ServiceLocator serviceLocator = ((AppComponent2) context).serviceLocator;
            preferences = serviceLocator.preferences;
            cloudManager = serviceLocator.exportQueue;
            recordingStore = serviceLocator.progressTracker;
            metadataStore = serviceLocator.database;

            playbackService = new ServiceHolder2<>(PlaybackService.class, context, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName className, IBinder service) {
                    // The listener is attached only after binding completes, so state changes
                    // before the connection are not seen; nothing is removed on disconnect, as
                    // onDestroy handles removal.
                    playbackService.service.listeners.add(playbackStateListener);
                }

                @Override
                public void onServiceDisconnected(ComponentName arg0) {
                }
            });

            // Shares the same service holder so its progress ticks read from the connection bound
            // here.
            progressTracker = new PlaybackWidgetUpdater(context, playbackService);
        }

        /**
         * Moves the displayed position by offsetMsec, clamped to 0..durationMs; for example 58000
         * ms in a 60000 ms file plus 5000 becomes 60000 (100 percent), and 3000 minus 5000 becomes
         * 0.
         */
        public void seekBy(int offsetMsec) {
            if (playbackService.service != null) {
                final int duration = progressTracker.durationMs;
                final int progress = Math.max(0, Math.min(duration, progressTracker.progressMs + offsetMsec));
                // The clamped position is passed to the service's setVolume as a percentage of the
                // duration.
                playbackService.service.setVolume(progress / (float) duration * 100F);
                progressTracker.progressMs = progress;
                // The widget shows the new position right away instead of waiting for the next
                // tick.
                progressTracker.updateWidget();

                final PlaybackService service = progressTracker.serviceProvider.service;
                if (service != null) {
                    // Queues the tracker's progress listener on the player so the displayed value
                    // is re-read from the player afterwards.
                    service.postPlayerTask(progressTracker.progressListener);
                }
            }
        }

        @Override
        public void onCreate() {
            // Binding is asynchronous; playbackService.service stays null until
            // onServiceConnected, and every use below checks for that.
            playbackService.bind();

            final IntentFilter filter = new IntentFilter();
            filter.addAction("BROADCAST_FILE_LIST_NEEDS_REFRESH");
            filter.addAction("BROADCAST_CLOUD_STATE_UPDATED_FOR_FILE");
            filter.addAction("BROADCAST_CLOUD_STATE_UPDATED_FOR_MANY_FILES");
            filter.addAction("BROADCAST_WIDGET_CLOSE_MODAL_PLAYER");
            filter.addAction("BROADCAST_WIDGET_MODAL_PLAYER_REQUESTS_RESUME");
            filter.addAction("BROADCAST_WIDGET_MODAL_PLAYER_REQUESTS_REWIND");
            filter.addAction("BROADCAST_WIDGET_MODAL_PLAYER_REQUESTS_FASTFORWARD");
            filter.addAction("BROADCAST_WIDGET_MODAL_PLAYER_REQUESTS_TOGGLE_LOOP");
            filter.addAction("BROADCAST_WIDGET_MODAL_PLAYER_NEEDS_REFRESH");
            // Each action listed here must also be handled in playbackReceiver's switch; an action
            // added to only one side is either never received or ignored.
            LocalBroadcastManager.getInstance(context).registerReceiver(playbackReceiver, filter);
            preferences.prefs.registerOnSharedPreferenceChangeListener(preferenceListener);
            activeWidgetIds.add(appWidgetId);
        }

        @Override
        public void onDataSetChanged() {
            // The framework calls this when refreshWidget notifies it, and the new list takes
            // effect for the following getCount and getViewAt calls.
            try {
                final Uri saveFolder = preferences.getSavedRecordingsFolder();
                items = listFiles(saveFolder);
                // An empty result may come from a truly empty folder or from a failed listing, so
                // showEmptyState inspects the folder to pick the message.
                if (items.isEmpty()) {
                    showEmptyState(saveFolder);
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }

        @Override
        public void onDestroy() {
            // Teardown mirrors onCreate so the process-wide preference store, broadcast manager
            // and service stop holding this factory.
            preferences.prefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(playbackReceiver);
            // The listener is removed before unbinding, while the service reference is still
            // available.
            if (playbackService.service != null) {
                playbackService.service.listeners.remove(playbackStateListener);
            }
            playbackService.unbind();
            activeWidgetIds.remove(appWidgetId);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // Position comes from the framework and indexes the current items, whose last entry
            // may be the ViewMoreItem.
            final ListItem item = items.get(position);
            if (item instanceof FileItem) {
                final FileItem fileItem = (FileItem) item;
                final RemoteViews rv;

                // A row is highlighted only while the modal player is open and its Uri equals the
                // service's current Uri; a closed player never highlights, even if a Uri is still
                // loaded.
                final boolean isPlaying = modalPlayerVisible &&
                        playbackService.service != null &&
                        playbackService.service.getUri() != null &&
                        playbackService.service.getUri().equals(fileItem.info.uri);

                if (isPlaying) {
                    rv = new RemoteViews(context.getPackageName(), R.layout.widget_file_list_item_highlighted_double_row);
                } else {
                    rv = new RemoteViews(context.getPackageName(), R.layout.widget_file_list_item_double_row);
                }

                rv.setContentDescription(R.id.pin, context.getString(R.string.pinned));

                rv.setTextViewText(R.id.file_name, fileItem.info.name);
                rv.setTextViewText(R.id.file_date, fileItem.date);
                rv.setTextViewText(R.id.file_size, fileItem.size);
                rv.setTextViewText(R.id.file_duration, fileItem.duration);
                // The visible duration text is normalized into a separate content description for
                // accessibility.
                rv.setContentDescription(R.id.file_duration, RecorderHelpers.normalizeTimeString(fileItem.duration));

                rv.setViewVisibility(R.id.pin, fileItem.pinned ? View.VISIBLE : View.GONE);

                // NOT_QUEUED hides the cloud icon; any other status shows it, and a status that
                // none of the cases below matches keeps the layout's default image and tint.
                if (fileItem.cloudState != QueueStatus.NOT_QUEUED) {
                    rv.setViewVisibility(R.id.cloud_state, View.VISIBLE);
                } else {
                    rv.setViewVisibility(R.id.cloud_state, View.GONE);
                }

                final int onSurfaceMediumEmphasis = context.getColor(R.color.dark_theme_material_on_background_emphasis_medium);
                final int onSurfaceHighEmphasis = context.getColor(R.color.dark_theme_material_on_background_emphasis_high_type);
                final int primary = context.getColor(R.color.dark_theme_material_color_primary);

                // On the highlighted row all icons use the high-emphasis colour for contrast;
                // otherwise uploading uses the primary colour, queued and uploaded use medium
                // emphasis, and failed always uses high emphasis.
                final int iconTint = isPlaying ? onSurfaceHighEmphasis : onSurfaceMediumEmphasis;
                final int uploadingTint = isPlaying ? onSurfaceHighEmphasis : primary;
                final int errorTint = onSurfaceHighEmphasis;

                switch (fileItem.cloudState) {
                    case QUEUED:
                        rv.setImageViewResource(R.id.cloud_state, R.drawable.ic_item_cloud_queued_16dp);
                        rv.setInt(R.id.cloud_state, "setColorFilter", iconTint);
                        rv.setContentDescription(R.id.cloud_state, getString(R.string.uploadContentDescriptionQueued));
                        break;
                    case TRANSIENT_UPLOADING:
                        rv.setImageViewResource(R.id.cloud_state, R.drawable.ic_item_cloud_uploading_16dp);
                        rv.setInt(R.id.cloud_state, "setColorFilter", uploadingTint);
                        rv.setContentDescription(R.id.cloud_state, getString(R.string.uploadContentDescriptionUploading));
                        break;
                    case UPLOADED:
                        rv.setImageViewResource(R.id.cloud_state, R.drawable.ic_item_cloud_success_16dp);
                        rv.setInt(R.id.cloud_state, "setColorFilter", iconTint);
                        rv.setContentDescription(R.id.cloud_state, getString(R.string.uploadContentDescriptionUploaded));
                        break;
                    case TRANSIENT_FAILED:
                        rv.setImageViewResource(R.id.cloud_state, R.drawable.ic_item_cloud_error_16dp);
                        rv.setInt(R.id.cloud_state, "setColorFilter", errorTint);
                        rv.setContentDescription(R.id.cloud_state, getString(R.string.uploadContentDescriptionFailed));
                        break;
                }

                // The fill-in intent is merged by the framework into the list's click template, so
                // a row tap carries this row's Uri in EXTRA_URI.
                final Intent fillInIntent = new Intent();
                fillInIntent.putExtra("EXTRA_URI", fileItem.info.uri);
                rv.setOnClickFillInIntent(R.id.root_view, fillInIntent);

                return rv;
            } else {
                // The trailing view-more row sends a null EXTRA_URI, which is how a tap on it
                // differs from a tap on a recording.
                final RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_file_list_item_view_more_recordings);
                rv.setTextViewText(R.id.root_view, context.getString(R.string.viewMoreRecordings));

                final Intent fillInIntent = new Intent();
                fillInIntent.putExtra("EXTRA_URI", (Uri) null);
                rv.setOnClickFillInIntent(R.id.root_view, fillInIntent);

                return rv;
            }
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the widget host show its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            // Three layouts can come from getViewAt: normal row, highlighted row and the view-more
            // row.
            return 3;
        }

        @Override
        public long getItemId(int i) {
            // Ids are positions and hasStableIds reports false, so the host does not reuse views
            // by id after a reload.
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Converts each queried document into a TimestampedItem appended to info, reading
         * duration, timestamp and size; output order follows the query order and is sorted by the
         * caller.
         */
        public final void buildFileInfos(@NonNull final ArrayList<UriInfoTimestampTuple> uriInfoTimestampTuples,
                                         @NonNull final List<TimestampedItem> info,
                                         @NonNull final Map<Uri, QueueRecord> fileMetadataRecords) {
            for (final UriInfoTimestampTuple queryResult : uriInfoTimestampTuples) {
                final long duration;
                final boolean approximateDuration;
                final QueueRecord metadata = fileMetadataRecords.get(queryResult.uri);
                // A stored record's id field is taken as seconds; for example 90 becomes 90000 ms
                // and is treated as exact.
                if (metadata != null) {
                    duration = metadata.id * 1000L;
                    approximateDuration = false;
                } else {
                    // Without a record the audio file is probed; a positive result is stored in
                    // seconds (90500 ms stores 90) so later listings take the cheaper branch
                    // above, and the value is flagged approximate.
                    duration = RecorderHelpers.getAudioDurationMillis(context, queryResult.uri);

                    if (duration > 0) {
                        metadataStore.updateFile(queryResult.uri, duration / 1000L);
                    }

                    approximateDuration = true;
                }

                final String fileName = queryResult.info.entry.name;
                final String extension = AppUtils.getFileExtension(fileName);
                final DocumentInfo documentInfo = queryResult.info;
                final long timestamp;
                final Long lastModified = documentInfo.entry.lastModified;
                // The modified time from the query is used when present, avoiding an extra lookup
                // per file.
                if (lastModified != null) {
                    timestamp = lastModified;
                } else {
                    timestamp = FileUtils.getLastModified(context, documentInfo.uri);
                }

                final long size = documentInfo.getSize(context);
                final Uri uri = queryResult.uri;

                info.add(new TimestampedItem(uri, fileName, extension, size, timestamp, duration, approximateDuration));
            }
        }

        /**
         * Turns each TimestampedItem into a FileItem with display strings, appending to items in
         * the given order.
         */
        public final void buildFileItems(@NonNull final ArrayList<TimestampedItem> timestampedItems,
                                         @NonNull final ArrayList<ListItem> items,
                                         @NonNull final Map<Uri, QueueRecord> fileMetadataRecords) {
            final ArrayList<Parcelable> parcelables = new ArrayList<>();

            final FileSizeFormatter fileSizeFormatter = new FileSizeFormatter(Locale.getDefault());

            for (final TimestampedItem recordingItem : timestampedItems) {
                final String durationFormatted;
                // formatElapsedTime takes seconds, so 90500 ms becomes 90 and prints as 1:30; a
                // negative duration shows the not-available string.
                if (recordingItem.duration >= 0) {
                    durationFormatted = DateUtils.formatElapsedTime(recordingItem.duration / 1000);
                } else {
                    durationFormatted = context.getString(R.string.na);
                }
                final String dateFormatted = DateUtils.formatDateTime(context, recordingItem.timestamp, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE);
                final String sizeFormatted = fileSizeFormatter.format(recordingItem.size);

                final boolean pinned;
                final QueueStatus cloudState;

                final QueueRecord metadata = fileMetadataRecords.get(recordingItem.uri);

                // Pin and upload status come only from stored records; a file with no record is
                // shown unpinned and not queued.
                if (metadata != null) {
                    pinned = metadata.stickied;
                    // cloudManager is declared as ExportQueue but is used as CacheSource
                    // here. Any other implementation would throw ClassCastException, which
                    // listFiles catches, leaving the list empty.
                    cloudState = ((CacheSource) cloudManager).getQueueStatus(recordingItem.uri, () -> metadata.state);
                } else {
                    pinned = false;
                    cloudState = QueueStatus.NOT_QUEUED;
                }

                items.add(new FileItem(recordingItem.uri,
                        recordingItem.name, recordingItem.extension,
                        recordingItem.size, recordingItem.timestamp, recordingItem.duration,
                        durationFormatted, recordingItem.durationChecked,
                        dateFormatted, sizeFormatted,
                        pinned, cloudState));
            }
        }

        /**
         * Lists saveFolder and returns at most 25 file rows, newest first, plus a view-more row
         * when more exist; any failure is logged and yields an empty list.
         */
        public final ArrayList<ListItem> listFiles(@NonNull final Uri saveFolder) {
            try {
                final ArrayList<ListItem> items;
                // URIs reported active by the progress tracker are given to the filter along with
                // the any-folder preference, so the filter can act on files currently in use.
                final Set<Uri> urisInUse = recordingStore.getActiveUris();

                final HiddenFilesFilter uriFilter = new HiddenFilesFilter(context, urisInUse, preferences.shouldNavigateToAnyFolder());
                final ArrayList<UriInfoTimestampTuple> uriInfoTimestampTuples =
                        FileUtils.queryDocuments(context, saveFolder, uriFilter,
                                DocumentColumn.IS_HIDDEN, DocumentColumn.IS_DIRECTORY, DocumentColumn.LENGTH, DocumentColumn.LAST_MODIFIED);

                // A null result means the folder could not be listed, which is distinct from an
                // empty folder but yields the same empty list here.
                if (uriInfoTimestampTuples == null) {
                    Logger2.logError("Could not list contents of folder " + saveFolder);
                    items = new ArrayList<>(0);
                } else {
                    // Records are fetched once for all listed URIs and reused by both building
                    // passes, instead of one query per file.
                    final Map<Uri, QueueRecord> fileMetadataRecords =
                            metadataStore.getRecordsByUri(FileUtils.toUriList(uriInfoTimestampTuples));

                    final List<TimestampedItem> allItems = new ArrayList<>();
                    buildFileInfos(uriInfoTimestampTuples, allItems, fileMetadataRecords);
                    // Sorting happens on the full set before truncation, so the 25 kept rows are
                    // chosen from every file rather than from the first 25 queried.
                    Collections.sort(allItems, DescendingEpochComparator.INSTANCE);

                    final ArrayList<TimestampedItem> previewItems = new ArrayList<>(25);
                    for (int i = 0; i < 25 && i < allItems.size(); i++) {
                        previewItems.add(allItems.get(i));
                    }

                    items = new ArrayList<>(previewItems.size());

                    buildFileItems(previewItems, items, fileMetadataRecords);

                    // For example 30 files give 25 file rows plus the view-more row, a count of
                    // 26; exactly 25 files give no view-more row.
                    if (previewItems.size() < allItems.size()) {
                        items.add(new ViewMoreItem());
                    }
                }

                return items;
            } catch (Exception e) {
                Logger2.logException(e);
            }
            return new ArrayList<>(0);
        }

        /**
         * Builds a broadcast to the playback widget provider; the intent's own URI string is set
         * as its data, and since action and data both take part in PendingIntent matching, each
         * action yields its own PendingIntent despite the shared request code 0.
         */
        public final PendingIntent createModalPendingIntent(@NonNull final String action) {
            final Intent intent = new Intent(context, RecorderWidgetProviderPlayback.class);
            intent.setAction(action);
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        /**
         * Fills updatedWidget with the modal player's visibility, buttons and loop icons, and
         * starts or stops the progress tracker to match state.
         */
        public final void updateModalPlayer(@NonNull PlaybackState state,
                                            boolean isPlaySkippingSilenceEnabled,
                                            @NonNull PlaybackChangeReason changeReason,
                                            @NonNull RemoteViews updatedWidget) {
            if (modalPlayerVisible) {
                updatedWidget.setViewVisibility(R.id.modal_player_layout, View.VISIBLE);
                updatedWidget.setOnClickPendingIntent(R.id.stop_playback, createModalPendingIntent(
                        "com.brinevan.easyvoicerecorder.widget.MODAL_PLAYER_STOP_PLAYBACK_AND_CLOSE_ACTION"));

                // While playing, the button pauses through a service intent and the tracker is
                // restarted on the player; every other state shows a play button that broadcasts a
                // resume request.
                if (state == PlaybackState.PLAYING) {
                    // Pausing goes through the service via a pending intent.
                    final Intent pauseIntent = new Intent(context, PlaybackService.class);
                    pauseIntent.setAction(PlaybackService.getPausePlaybackAction(context));
                    updatedWidget.setOnClickPendingIntent(R.id.button_play_stop,
                            PendingIntent.getService(context, 0, pauseIntent, 0));
                    updatedWidget.setContentDescription(R.id.button_play_stop, context.getString(R.string.pausePlayback));
                    updatedWidget.setImageViewResource(R.id.play_stop_icon, R.drawable.ic_bt_pause_24dp);

                    final PlaybackService service = progressTracker.serviceProvider.service;
                    if (service != null) {
                        service.postPlayerTask(progressTracker.progressListener);
                    }
                } else {
                    updatedWidget.setOnClickPendingIntent(R.id.button_play_stop,
                            createModalPendingIntent("com.brinevan.easyvoicerecorder.widget.MODAL_PLAYER_RESUME_PLAYBACK_ACTION"));
                    updatedWidget.setContentDescription(R.id.button_play_stop, context.getString(R.string.play));
                    updatedWidget.setImageViewResource(R.id.play_stop_icon, R.drawable.ic_bt_play_36dp);

                    // When a file has just finished, ticking stops and the bar is pinned to the
                    // full duration instead of re-querying a player that may have reset its
                    // position.
                    if (changeReason == PlaybackChangeReason.FILE_JUST_FINISHED) {
                        progressTracker.handler.removeCallbacks(progressTracker.tickRunnable);
                        progressTracker.progressMs = progressTracker.durationMs;
                        progressTracker.updateWidget();
                    } else {
                        // Pending ticks are cancelled before the one-off query so a stale tick
                        // cannot overwrite the fresh position.
                        progressTracker.handler.removeCallbacks(progressTracker.tickRunnable);
                        progressTracker.queryProgress();
                    }
                }

                updatedWidget.setOnClickPendingIntent(R.id.button_rewind,
                        createModalPendingIntent("com.brinevan.easyvoicerecorder.widget.MODAL_PLAYER_RW_ACTION"));
                updatedWidget.setOnClickPendingIntent(R.id.button_fast_forward,
                        createModalPendingIntent("com.brinevan.easyvoicerecorder.widget.MODAL_PLAYER_FF_ACTION"));

                // The flag picks which of the two loop icons is visible and the matching spoken
                // label.
                if (isPlaySkippingSilenceEnabled) {
                    updatedWidget.setContentDescription(R.id.button_play_loop, context.getString(R.string.stopLooping));
                    updatedWidget.setViewVisibility(R.id.play_loop_icon_enabled, View.VISIBLE);
                    updatedWidget.setViewVisibility(R.id.play_loop_icon_disabled, View.GONE);
                } else {
                    updatedWidget.setContentDescription(R.id.button_play_loop, context.getString(R.string.startLooping));
                    updatedWidget.setViewVisibility(R.id.play_loop_icon_enabled, View.GONE);
                    updatedWidget.setViewVisibility(R.id.play_loop_icon_disabled, View.VISIBLE);
                }
                updatedWidget.setOnClickPendingIntent(R.id.button_play_loop,
                        createModalPendingIntent("com.brinevan.easyvoicerecorder.widget.MODAL_PLAYER_TOGGLE_LOOP_ACTION"));
            } else {
                // Hiding the player also stops ticking and resets progress to 0, so reopening
                // starts from an empty bar.
                updatedWidget.setViewVisibility(R.id.modal_player_layout, View.GONE);
                progressTracker.handler.removeCallbacks(progressTracker.tickRunnable);
                progressTracker.progressMs = 0;
                progressTracker.updateWidget();
            }
        }

        /**
         * Picks one of three messages: plain empty text for an unset or inaccessible folder, a
         * warning when the folder is reachable yet lists nothing, or a storage-permission message
         * when access to it is missing.
         */
        public final void showEmptyState(@NonNull final Uri uri) {
            if (FileUtils.isNullFolder(context, uri) || FileUtils.isFolderInaccessible(context, uri)) {
                showWidgetMessage(getString(R.string.noRecordedFiles));
            } else {
                final boolean foundNative = RecorderHelpers.hasUriAccess(context, uri);
                if (foundNative) {
                    showWidgetMessage(getString(R.string.noRecordedFilesWithWarning));
                } else {
                    showWidgetMessage(getString(R.string.noRecordedFilesForPermissionWarning,
                            context.getString(R.string.permissionRationaleForStoragePlayback)));
                }
            }
        }

        /**
         * Writes the message into the empty view of every playback widget via a partial update;
         * errors are logged and the widget keeps its previous text.
         */
        public final void showWidgetMessage(@NonNull final String message) {
            try {
                final AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
                final ComponentName thisWidget = new ComponentName(context, RecorderWidgetProviderPlayback.class);
                final int[] appWidgetIds = widgetManager.getAppWidgetIds(thisWidget);
                if (appWidgetIds != null && appWidgetIds.length > 0) {
                    final RemoteViews updatedWidget = new RemoteViews(context.getPackageName(), R.layout.widget_playback_3x3);
                    updatedWidget.setTextViewText(R.id.empty_view_text, message);
                    widgetManager.partiallyUpdateAppWidget(appWidgetIds, updatedWidget);
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }

        /**
         * Only this factory's widget and list view are notified, and the framework then calls
         * onDataSetChanged on this factory.
         */
        public void refreshWidget() {
            final AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            widgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.player_list);
        }
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // A new factory is built for each request, and the application context outlives it, which
        // the registrations in onCreate depend on.
        return new FileListFactory(getApplicationContext(), intent);
    }

    /**
     * Common base so the adapter can hold file rows and the view-more row in one list.
     */
    public static abstract class ListItem {
    }

    /**
     * Row model holding the raw values in info and the already formatted strings that getViewAt
     * shows directly.
     */
    public static class FileItem extends ListItem {
        @NonNull
        public final TimestampedItem info;

        @NonNull
        public final String size;
        @NonNull
        public final String date;
        @NonNull
        public final String duration;
        @NonNull
        public final QueueStatus cloudState;

        public final boolean pinned;

        public FileItem(@NonNull final Uri uri,
                        @NonNull final String name,
                        @NonNull final String extension,
                        final long size,
                        final long date,
                        final long duration,
                        @NonNull final String durationFormatted,
                        final boolean durationComputed,
                        @NonNull final String dateFormatted,
                        @NonNull final String sizeFormatted,
                        final boolean pinned,
                        @NonNull final QueueStatus cloudState) {
            // Raw size, date and duration are kept in info while the fields below hold their
            // display text, so formatting happens once per reload rather than per row draw.
            this.info = new TimestampedItem(uri, name, extension, size, date, duration, durationComputed);
            this.duration = durationFormatted;
            this.date = dateFormatted;
            this.size = sizeFormatted;
            this.pinned = pinned;
            this.cloudState = cloudState;
        }
    }

    /**
     * Marker row appended when the folder has more recordings than the list shows.
     */
    public static class ViewMoreItem extends ListItem {
    }
}
