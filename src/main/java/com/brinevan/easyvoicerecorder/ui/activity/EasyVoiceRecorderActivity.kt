/*
 * Hosts the recorder page and the file-list page, binds RecorderService and PlaybackService for
 * its whole lifetime, and routes app-wide events into page switches, dialogs, snackbars and a
 * toolbar title. onCreate wires the service locator dependencies, service bindings, pager adapter,
 * local broadcast receiver and view-model observers, in that order. onResume then handles the
 * launch intent: it runs the handler for the first matching action and sets the action to null, so
 * a later resume or a new intent does not repeat it. NotificationHelper reaches the activity
 * through uiMessenger.activityReference, which is set and cleared in onStart/onStop on N and
 * later, or in onResume/onPause before N. On every resume CapabilityMonitor compares the pro,
 * cloud and extra-feature flags with its last snapshot and broadcasts a relaunch when one differs,
 * so the whole screen is rebuilt for the new entitlements.
 */
package com.brinevan.easyvoicerecorder.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioManager
import android.media.session.MediaController
import android.media.session.MediaSession
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout

import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.brinevan.easyvoicerecorder.fileimport.ImportWorker
import com.brinevan.easyvoicerecorder.service.PlaybackService
import com.brinevan.easyvoicerecorder.service.RecorderService
import com.brinevan.easyvoicerecorder.ui.cloud.CloudStatusActivity
import com.brinevan.easyvoicerecorder.ui.help.HelpActivity
import com.brinevan.easyvoicerecorder.ui.iaps.UpgradeToProPitchActivity
import com.brinevan.easyvoicerecorder.ui.player.FileListFragment
import com.brinevan.easyvoicerecorder.ui.recently_deleted.RecentlyDeletedActivity
import com.brinevan.easyvoicerecorder.ui.settings.SettingsActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.jimurecord.phoenix.R

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

import unnamed.AndroidUtils
import unnamed.Analytics
import unnamed.AnalyticsLogger
import unnamed.RecordingPrefs
import unnamed.AppUtils
import unnamed.FileDatabase
import unnamed.ChangelogDialogFragment
import unnamed.Codec
import unnamed.DualPaneAdapter
import unnamed.FeatureAccess
import unnamed.FeatureAccessImpl
import unnamed.RecentlyDeletedManager
import unnamed.Logger
import unnamed.MainEventsViewModel
import unnamed.MainMessagesViewModel
import unnamed.MessageDialogFragment
import unnamed.NotificationHelper
import unnamed.PermissionCheckRunnable
import unnamed.PermissionsPromptDialogFragment
import unnamed.PurchaseManager
import unnamed.GoogleApplication
import unnamed.RecorderFragment
import unnamed.UnfinishedFilesDialogFragment
import unnamed.StorageFolderManager
import unnamed.RetryTranscodeDialogFragment
import unnamed.ServiceHolder2
import unnamed.ShareRequest
import unnamed.SilenceDetectedDialogFragment
import unnamed.AppPreferences
import unnamed.StringHelpers
import unnamed.TabPagerAdapter
import unnamed.TitleListener
import unnamed.FileUtils
import unnamed.ShareItem
import unnamed.Utils
import unnamed.RecentlyDeletedMenuObserver
import unnamed.RecorderStateMenuObserver
import unnamed.ForwardDialogSendLogsListener
import unnamed.ForwardDialogRetryListener
import unnamed.ForwardDialogStoreListener
import unnamed.PurchaseStateObserver
import unnamed.SnackbarActionClickListener
import unnamed.StorageRationaleTask
import unnamed.PageRequestObserver
import unnamed.RecordingRationaleTask
import unnamed.MessageSnackbarObserver

/**
 * Main screen that hosts the recording page and the file-list page, either as two tabs or side by
 * side when doublePane is true. It also turns launch actions from intents into page switches or
 * dialogs, and shows NotificationHelper messages as dialogs, snackbars or toasts.
 */
open class EasyVoiceRecorderActivity : AppCompatActivity(), NotificationHelper.Listener, TitleListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Each action string is built by StringHelpers.buildAction from the context and a fixed
     * suffix. onCreate and onResume compare the launch intent's action to these strings with plain
     * equality, so an intent is handled only if its action was built the same way.
     */
    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * When the launch intent carries this action, onCreate skips the generic permissions
         * prompt dialog and onResume calls AppUtils.promptForRecordingPermissions instead, then
         * clears the action.
         */
        @JvmStatic
        fun getRecordingPermissionAction(context: Context): String =
            StringHelpers.buildAction(context, StringBuilder(),
                "ACTION_LAUNCH_TO_RECORDING_PAGE_AND_PROMPT_PERMISSIONS_TO_START_RECORDING")

        /**
         * Checked only in onCreate, in the single-pane branch and only when there is no saved
         * state. It selects page 0 and then clears the action.
         */
        @JvmStatic
        fun getRecordingPageAction(context: Context): String =
            StringHelpers.buildAction(context, StringBuilder(), "ACTION_LAUNCH_TO_RECORDING_PAGE")

        /**
         * Same handling as the recording-page action, but it selects page 1, the file list.
         */
        @JvmStatic
        fun getPlaybackPageAction(context: Context): String =
            StringHelpers.buildAction(context, StringBuilder(), "ACTION_LAUNCH_TO_PLAYBACK_PAGE")

        /**
         * Handled in onResume: the Uri to play is read from the parcelable extra EXTRA_URI, and
         * both the extra and the action are cleared once they are read.
         */
        @JvmStatic
        fun getPlaybackPlayFileAction(context: Context): String =
            StringHelpers.buildAction(context, StringBuilder(), "ACTION_LAUNCH_TO_PLAYBACK_PAGE_AND_PLAY_FILE")
    }

    /**
     * Taken from the service locator's sessionCache. The code later casts it to FeatureAccessImpl
     * and, in CapabilityMonitor, to PurchaseManager, so the object must implement both or those
     * casts throw ClassCastException.
     */
    lateinit var featureAccess: FeatureAccess
    /**
     * Used for two things: the changelog-shown flag checked in onCreate, and getStagedFile, which
     * onResume compares against a Uri it is asked to play.
     */
    lateinit var whatsNew: RecordingPrefs
    /**
     * Its prefs carry this activity's change listener from onCreate until onDestroy. It also
     * supplies the recordings folder used in permission checks and the recently-deleted setting
     * that onPrepareOptionsMenu reads.
     */
    lateinit var storageSettings: AppPreferences
    /**
     * Passed on only when a share request names a target component.
     */
    lateinit var autoExporter: FileDatabase
    lateinit var analytics: AnalyticsLogger
    /**
     * onRequestPermissionsResult re-reads its home folder after every permission result to decide
     * whether recording or playback is now possible.
     */
    lateinit var recordingLocation: StorageFolderManager
    /**
     * Its activityReference is what NotificationHelper uses to reach this screen. The lifecycle
     * callbacks set it to a WeakReference and set it back to null, and the version check decides
     * which pair of callbacks does this.
     */
    lateinit var uiMessenger: NotificationHelper
    /**
     * Its deletedFilesLiveData controls whether the recently-deleted menu item is shown when the
     * setting itself does not force it.
     */
    lateinit var fileRepository: RecentlyDeletedManager

    /**
     * Created in onCreate once featureAccess is assigned, because its constructor reads the
     * current flags. onResume checks it on every resume.
     */
    lateinit var capabilityMonitor: CapabilityMonitor

    /**
     * Created and bound in onCreate and unbound in onDestroy. onRequestPermissionsResult checks
     * both the holder and its service for null before it starts a recording.
     */
    @JvmField
    var recorderServiceConnection: ServiceHolder2<RecorderService>? = null
    /**
     * Bound in onCreate. When it connects, the activity's media controllers are installed from the
     * service's MediaSession.
     */
    @JvmField
    var playbackServiceConnection: ServiceHolder2<PlaybackService>? = null
    /**
     * The anchor for every snackbar. If it is null, showSnackbar's !! throws inside the try block
     * and the message falls back to a toast.
     */
    @JvmField
    var coordinatorLayout: CoordinatorLayout? = null
    @JvmField
    var toolbar: Toolbar? = null
    /**
     * In double-pane mode it holds a DualPaneAdapter; otherwise it holds a TabPagerAdapter with
     * page 0 as the recorder and page 1 as the file list. Any code that sets currentItem first
     * checks doublePane.
     */
    @JvmField
    var pager: ViewPager? = null
    /**
     * Set when a play-file launch request starts playback. It is saved under
     * REQUESTED_URI_FOR_PLAYBACK_ON_LAUNCH, but onCreate reads it back only in the single-pane
     * branch.
     */
    @JvmField
    var pendingPlaybackUri: Uri? = null

    /**
     * Read from R.bool.useDoublePaneLayout, so the layout choice comes from resource qualifiers.
     * When it is true, the tab-switch broadcasts and the page-selecting intent actions leave the
     * pager untouched.
     */
    @JvmField
    var doublePane: Boolean = false
    /**
     * Holds the status bar color computed in onCreate, so the color can be restored after an
     * action mode overrides it.
     */
    @JvmField
    var statusBarColor: Int = 0

    /**
     * Keeps the latest title and active flag for each page. Every setter or clear call stores its
     * values and then recomputes the toolbar title, so the last call always wins.
     */
    @JvmField
    val titleUpdater: TitleListener = object : TitleListener {
        var recordingTitle: String? = null
        var playbackTitle: String? = null
        var isRecording: Boolean = false
        var isPlaying: Boolean = false

        override fun clearPlaybackTitle() {
            playbackTitle = null
            isPlaying = false
            updateTitle()
        }

        // Chooses the title in this order. If both recording and playing, it uses a fixed combined
        // string. Otherwise, in double pane it combines both titles. Otherwise it uses the title
        // of the current tab. A null result falls back to app_name. Example: single pane, tab 1
        // selected, playbackTitle null and recordingTitle set gives app_name. The method does
        // nothing until onCreate has assigned toolbar and pager.
        override fun updateTitle() {
            if (toolbar != null && pager != null) {
                val currentTitle = when {
                    isRecording && isPlaying -> {
                        getString(R.string.toolbarTitleRecordingAndPlaying)
                    }
                    doublePane -> {
                        Utils.combineTitles(recordingTitle, playbackTitle)
                    }
                    else -> {
                        // This cast holds only because this branch runs when doublePane is false,
                        // which is when onCreate installs a TabPagerAdapter.
                        val adapter = pager!!.adapter!!
                        val isRecordingPage = (adapter as TabPagerAdapter).currentPosition == 0
                        if (isRecordingPage) {
                            recordingTitle
                        } else {
                            playbackTitle
                        }
                    }
                }
                if (currentTitle != null) {
                    toolbar!!.setTitle(currentTitle)
                } else {
                    toolbar!!.setTitle(R.string.app_name)
                }
            }
        }

        override fun setRecordingTitle(title: String?, recording: Boolean) {
            this.recordingTitle = title
            this.isRecording = recording
            updateTitle()
        }

        override fun setPlaybackTitle(title: String?, playing: Boolean) {
            this.playbackTitle = title
            this.isPlaying = playing
            updateTitle()
        }

        override fun clearRecordingTitle() {
            this.recordingTitle = null
            this.isRecording = false
            updateTitle()
        }
    }


    /**
     * Registered with LocalBroadcastManager in onCreate. An intent is dropped unless its action is
     * set and its explicit package equals this app's package name, even when it arrives through
     * the local manager. The two cloud-state actions in the filter have no branch here, so they
     * arrive and are ignored.
     */
    @JvmField
    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null || intent.action == null || intent.`package` == null || intent.`package` != context.packageName) {
                return
            }
            when (intent.action) {
                "BROADCAST_SWITCH_TO_RECORDING_TAB" -> {
                    // In double pane both pages are already on screen, so there is no page to
                    // switch to.
                    if (!doublePane) {
                        pager!!.currentItem = 0
                    }
                }
                "BROADCAST_SWITCH_TO_FILE_LIST_TAB" -> {
                    if (!doublePane) {
                        pager!!.currentItem = 1
                    }
                }
                "BROADCAST_RELAUNCH_MAIN_ACTIVITY" -> {
                    // Finishes this instance and starts a new one in a cleared task, so onCreate
                    // runs again from scratch. The fresh run rebuilds the menu, the pager and
                    // CapabilityMonitor's baseline flags, which is what checkForChanges relies on
                    // after an entitlement changes.
                    finish()
                    val i = Intent(this@EasyVoiceRecorderActivity, EasyVoiceRecorderActivity::class.java)
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(i)
                }
                "BROADCAST_MAIN_ACTIVITY_FORWARD_TO_INTENT" -> {
                    try {
                        // Started or resumed means the screen is visible, so a dialog is shown.
                        // Otherwise the wrapped intent is launched directly and this activity
                        // finishes.
                        if (lifecycle.currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
                            // Both extras are required in this branch. A missing one throws from
                            // !!, and the catch below logs it without showing anything.
                            val message = intent.getStringExtra(Intent.EXTRA_TEXT)!!
                            val forward = intent.getParcelableExtra<Intent>("EXTRA_INTENT")!!
                            val frag = supportFragmentManager
                            val tag = UploadFailedDialogFragment.TAG
                            // The tag lookup prevents a second copy when the same broadcast
                            // arrives again or the fragment has been restored after recreation.
                            if (frag.findFragmentByTag(tag) == null) {
                                val dialog = UploadFailedDialogFragment()
                                val args = Bundle()
                                args.putString("EXTRA_MESSAGE", message)
                                args.putParcelable("EXTRA_INTENT", forward)
                                dialog.setArguments(args)
                                // Not cancelable, so the user has to pick one of the three
                                // buttons.
                                dialog.setCancelable(false)
                                dialog.show(frag, tag)
                            }
                        } else {
                            val forward = intent.getParcelableExtra<Intent>("EXTRA_INTENT")
                            startActivity(forward)
                            finish()
                        }
                    } catch (e: Exception) {
                        // Every failure in this branch is logged and swallowed, so a bad forward
                        // request never crashes the receiver.
                        Logger.error(e)
                    }
                }
            }
        }
    }

    /**
     * Takes a snapshot of three entitlement flags at construction and observes
     * PurchaseManager.purchaseStates for as long as the activity's lifecycle lasts.
     * checkForChanges compares fresh values against the snapshot.
     */
    open class CapabilityMonitor(activity: AppCompatActivity, @JvmField val featureAccess: FeatureAccess) {
        @JvmField
        val activity: Activity = activity
        @JvmField
        var proUnlocked: Boolean
        @JvmField
        var cloudAvailable: Boolean
        @JvmField
        var extraFeaturesAvailable: Boolean

        init {
            // Both casts require featureAccess to be a FeatureAccessImpl and a PurchaseManager at
            // the same time.
            val impl = featureAccess as FeatureAccessImpl
            proUnlocked = impl.isProUnlocked()
            cloudAvailable = impl.isCloudAvailable()
            extraFeaturesAvailable = impl.hasExtraFeatures()
            (featureAccess as PurchaseManager).purchaseStates.observe(activity, PurchaseStateObserver(this, activity))
        }

        /**
         * The when statement runs only the first branch whose flag differs, in the order pro,
         * cloud, extra features. That branch logs one message and sends a single relaunch
         * broadcast. Example: if pro and cloud both change, only the pro message is logged, yet
         * all three baselines are updated below. The relaunch rebuilds the screen either way.
         */
        fun checkForChanges() {
            val nowProUnlocked = (featureAccess as FeatureAccessImpl).isProUnlocked()
            val nowCloudAvailable = (featureAccess as FeatureAccessImpl).isCloudAvailable()
            val nowExtraFeaturesAvailable = (featureAccess as FeatureAccessImpl).hasExtraFeatures()
            when {
                // Each branch logs a message decoded through Utils.unscramble and Codec.decode,
                // and the message chosen depends on the direction of the change. The broadcast
                // that follows is handled by this activity's own receiver.
                nowProUnlocked != proUnlocked -> {
                    if (nowProUnlocked) {
                        Logger.info(String(Codec.decode(Utils.unscramble(
                            "VgJWIz5mZlNGanFnb0ZWIsVGav9GasFXcu1Wb1ZiIhRCbpBCahBmd00Wd2NHat4GZokGIgVXa=UHYkJW",
                            7, 0))))
                    } else {
                        Logger.info(String(Codec.decode(Utils.unscramble(
                            "Tu5ibmZmIjAGbh8Gatw3bgFGLgIGbjlSdglGduBmdk9GZyVGYulyZyhXZ2BWclR2atx2IlVXYhlGZyRWdvZCI5lWb1BH",
                            7, 0))))
                    }
                    AppUtils.sendLocalBroadcast(activity, "BROADCAST_RELAUNCH_MAIN_ACTIVITY")
                }
                nowCloudAvailable != cloudAvailable -> {
                    if (nowCloudAvailable) {
                        Logger.info(String(Codec.decode(Utils.unscramble(
                            "VvBGIwlmIyFGbuFGZjZGZsNWdv9yasxGchBWbhliZtR3d2BCYhVWahAWdk5XdtlGIjRXLuVHa5RSIkVG",
                            7, 0))))
                    } else {
                        Logger.info(String(Codec.decode(Utils.unscramble(
                            "TgZ2bh9mLhh3Y18SbpI3Zg0GbgRCbglmYpBGckcXd19mYgVmcuVXb0lGZsRWb0x2YlFyevVXZpBQYyVCbj=WIuBib=QHYmBG",
                            7, 0))))
                    }
                    AppUtils.sendLocalBroadcast(activity, "BROADCAST_RELAUNCH_MAIN_ACTIVITY")
                }
                nowExtraFeaturesAvailable != extraFeaturesAvailable -> {
                    if (nowExtraFeaturesAvailable) {
                        Logger.info(String(Codec.decode(Utils.unscramble(
                            "Vk1HYgRmIvMXbpFGdgVWdsZmLuFmavlSYplWcu02b0RiZghiehBycpBQdyBmbh=GZhVmY=VWZsc3",
                            7, 0))))
                    } else {
                        Logger.info(String(Codec.decode(Utils.unscramble(
                            "ToZHYtBmapZWIm8WbhNHbg5mb0J3bncGalIGIglXbg9GYkZGcu1WYpFmZhRXd1V2azRHbtVWIlkmby4CZ=N3Ig0C",
                            7, 0))))
                    }
                    AppUtils.sendLocalBroadcast(activity, "BROADCAST_RELAUNCH_MAIN_ACTIVITY")
                }
            }
            // The baselines are overwritten even when nothing changed, so each call compares
            // against the values seen by the previous call.
            proUnlocked = nowProUnlocked
            cloudAvailable = nowCloudAvailable
            extraFeaturesAvailable = nowExtraFeaturesAvailable
        }
    }

    /**
     * The order matters. Dependencies come first because CapabilityMonitor and the listeners read
     * them. The services are bound before the layout exists. The pager and receiver are set up
     * before any launch action is read. The dialogs, analytics and observers come last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every dependency comes from GoogleApplication's serviceLocator, so the application
        // object must be a GoogleApplication or these casts throw.
        featureAccess = (application as GoogleApplication).serviceLocator.sessionCache as FeatureAccess
        whatsNew = (application as GoogleApplication).serviceLocator.accountStore
        storageSettings = (application as GoogleApplication).serviceLocator.preferences
        autoExporter = (application as GoogleApplication).serviceLocator.database
        uiMessenger = (application as GoogleApplication).serviceLocator.notificationHelper
        analytics = (application as GoogleApplication).serviceLocator.analytics
        recordingLocation = (application as GoogleApplication).serviceLocator.storageFolders
        fileRepository = (application as GoogleApplication).serviceLocator.recentlyDeleted

        capabilityMonitor = CapabilityMonitor(this, featureAccess)

        // Paired with the unregister call in onDestroy. Changes to the auto-export or
        // recently-deleted keys trigger a menu rebuild.
        storageSettings.prefs.registerOnSharedPreferenceChangeListener(this)

        recorderServiceConnection = ServiceHolder2(RecorderService::class.java, this, object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName?) {

            }

            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // The recorder state lives in the bound service; every change rebuilds the
                // options menu and the title.
                recorderServiceConnection!!.service?.recorder?.recorder?.stateLiveData?.observe(this@EasyVoiceRecorderActivity, RecorderStateMenuObserver(this@EasyVoiceRecorderActivity))
                // Runs only on a fresh launch. When the activity is recreated from saved state,
                // the last-recording info is not refreshed again.
                if (savedInstanceState == null) {
                    recorderServiceConnection!!.service?.refreshLastRecordingInfo()
                }
            }

        })
        recorderServiceConnection!!.bind()

        playbackServiceConnection = ServiceHolder2(PlaybackService::class.java, this, object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName?) {
            }

            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // Assumes ServiceHolder2 exposes the bound service by the time this callback runs;
                // the !! throws otherwise.
                val playbackService = playbackServiceConnection!!.service!!
                val mediaSession: MediaSessionCompat = playbackService.mediaSession
                val controllerCompat = MediaControllerCompat(this@EasyVoiceRecorderActivity, mediaSession)
                val activity: Activity = this@EasyVoiceRecorderActivity
                // Stores the compat controller under the view tag that the support library's
                // MediaControllerCompat uses for an activity's controller, so it can be looked up
                // from the activity later.
                activity.window.decorView.setTag(R.id.media_controller_compat_view_tag, controllerCompat)
                val token = controllerCompat.sessionToken.token as MediaSession.Token
                // The framework MediaController wraps the same session token. Setting it on the
                // activity sends hardware media and volume keys to the playback session.
                activity.setMediaController(MediaController(activity, token))
            }
        })
        playbackServiceConnection!!.bind()

        setContentView(R.layout.main)

        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        pager = findViewById(R.id.pager)
        // Decides which adapter the pager gets below and whether the tab layout is shown at all.
        doublePane = resources.getBoolean(R.bool.useDoublePaneLayout)

        coordinatorLayout = findViewById(R.id.coordinator_layout)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        val appBarLayout = findViewById<AppBarLayout>(R.id.appbar_layout)

        // This first value is always replaced by one of the two branches below, and the result is
        // applied to the window.
        statusBarColor = AndroidUtils.getStatusBarColor(this, appBarLayout)

        // Match the status bar to the elevation-tinted surface color of the app bar.
        val elevationOverlayEnabled =
            Utils.resolveBoolean(this, R.attr.elevationOverlayEnabled, false)
        val elevationOverlayColor =
            Utils.resolveColor(this, R.attr.elevationOverlayColor, 0)
        val colorSurface = Utils.resolveColor(this, R.attr.colorSurface, 0)
        val displayDensity = resources.displayMetrics.density
        val colorPrimarySurface = AppUtils.resolveColorAttribute(this, R.attr.colorPrimarySurface)
        val appBarLayoutElevation = appBarLayout.elevation
        // Tinting applies only when the theme enables elevation overlays and the opaque primary
        // surface color equals colorSurface. In that case the app bar is drawn as a surface, and
        // the status bar copies the overlay the elevation adds to it.
        if (elevationOverlayEnabled && ColorUtils.setAlphaComponent(colorPrimarySurface, 0xFF) == colorSurface) {
            val appBarLayoutAlpha =
                if (displayDensity <= 0 || appBarLayoutElevation <= 0) {
                    0f
                } else {
                    // alpha = min((ln(1 + elevation in dp) * 4.5 + 2) / 100, 1). Example: 8 px
                    // elevation at density 2 is 4 dp; ln 5 ≈ 1.609, times 4.5 gives ≈ 7.24, plus 2
                    // gives ≈ 9.24, which is ≈ 0.092, so about 9% of the overlay color is layered
                    // on top.
                    Math.min((Math.log1p((appBarLayoutElevation / displayDensity).toDouble()).toFloat() * 4.5f + 2.0f) / 100.0f, 1.0f)
                }
            val tintedStatusBarColor = Utils.layer(
                ColorUtils.setAlphaComponent(
                    colorPrimarySurface,
                    0xFF
                ), elevationOverlayColor, appBarLayoutAlpha
            )
            // The layering uses an opaque copy of the surface color. This step puts the primary
            // surface's original alpha back on the result.
            statusBarColor = ColorUtils.setAlphaComponent(tintedStatusBarColor, Color.alpha(colorPrimarySurface))
        } else {
            statusBarColor = colorPrimarySurface
        }

        // The computed color is kept in statusBarColor so onSupportActionModeFinished() can restore it later.
        window.statusBarColor = statusBarColor

        // The fragments are added recorder first and then the file list, so index 0 is always the
        // recorder and index 1 the file list. The tabs are hidden because both panes are on screen
        // together.
        if (doublePane) {

            val adapter = DualPaneAdapter(this, pager!!)
            adapter.fragmentClasses.add(RecorderFragment::class.java)
            adapter.notifyDataSetChanged()
            adapter.fragmentClasses.add(FileListFragment::class.java)
            adapter.notifyDataSetChanged()

            tabLayout.visibility = View.GONE
        } else {
            // The tab order is fixed: index 0 is the recorder and index 1 the file list. The
            // broadcasts, launch actions, onSaveInstanceState and onPrepareOptionsMenu all rely on
            // these indices.
            val adapter = TabPagerAdapter(this)
            adapter.tabs.add(TabPagerAdapter.Tab(getString(R.string.record), RecorderFragment::class.java))
            adapter.notifyDataSetChanged()
            adapter.tabs.add(TabPagerAdapter.Tab(getString(R.string.listen), FileListFragment::class.java))
            adapter.notifyDataSetChanged()

            // The tabs are built from the adapter's titles before the adapter is attached to the
            // pager.
            tabLayout.setTabsFromPagerAdapter(adapter)

            // Add the tab selection listener only once.
            tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(pager))
            // Together with the tab listener above, this keeps the tab indicator and the pager
            // position in sync in both directions.
            pager!!.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))

            pager!!.adapter = adapter
            pager!!.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // Every scroll-state change hides the soft keyboard and broadcasts a request to
                // dismiss any bottom sheet, so neither is left open while the page changes.
                override fun onPageScrollStateChanged(state: Int) {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(pager!!.windowToken, 0)
                    val i = AppUtils.createLocalIntent(this@EasyVoiceRecorderActivity, "BROADCAST_DISMISS_BOTTOM_SHEET")
                    LocalBroadcastManager.getInstance(this@EasyVoiceRecorderActivity).sendBroadcast(i)
                }

                override fun onPageSelected(position: Int) {
                    // Returning to the recorder page re-expands the app bar, which the file list
                    // may have collapsed by scrolling.
                    if (position == 0) {
                        appBarLayout.setExpanded(true, true)
                    }
                }
            })


            // Saved state takes priority over the intent, so a recreated activity keeps the tab
            // the user had open instead of re-applying the launch action. A missing key defaults
            // to tab 0.
            if (savedInstanceState != null) {
                pager!!.currentItem = savedInstanceState.getInt("LAST_SELECTED_TAB", 0)
                pendingPlaybackUri = savedInstanceState.getParcelable("REQUESTED_URI_FOR_PLAYBACK_ON_LAUNCH")
            } else if (intent.action != null) {
                if (intent.action == getRecordingPageAction(this)) {
                    pager!!.currentItem = 0
                    // Clearing the action consumes it once. The permission check later in onCreate
                    // and the action checks in onResume then see no action.
                    intent.action = null
                } else if (intent.action == getPlaybackPageAction(this)) {
                    pager!!.currentItem = 1
                    intent.action = null
                }
            }

            pager!!.setPageMargin(resources.getDimensionPixelSize(R.dimen.viewPagerPageMarginWidth))
            pager!!.setPageMarginDrawable(getDrawable(R.drawable.gradient_recorder_player_separator))
        }

        // Every action that broadcastReceiver handles is in this filter, together with the two
        // cloud-state actions it does not act on.
        val intentFilter = IntentFilter()
        intentFilter.addAction("BROADCAST_SWITCH_TO_RECORDING_TAB")
        intentFilter.addAction("BROADCAST_SWITCH_TO_FILE_LIST_TAB")
        intentFilter.addAction("BROADCAST_RELAUNCH_MAIN_ACTIVITY")
        intentFilter.addAction("BROADCAST_MAIN_ACTIVITY_FORWARD_TO_INTENT")
        intentFilter.addAction("BROADCAST_CLOUD_STATE_UPDATED_FOR_FILE")
        intentFilter.addAction("BROADCAST_CLOUD_STATE_UPDATED_FOR_MANY_FILES")
        // Unregistered in onDestroy through the same LocalBroadcastManager.getInstance(this) call.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter)

        // Do "What's New" popup prompt

        val isFirstInstall = try {
            // An install counts as first when it happened less than 86,400,000 ms (one day) ago. A
            // NameNotFoundException is logged and treated as an existing install.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val firstInstallTime = packageInfo.firstInstallTime
            val currentTime = System.currentTimeMillis()
            val oneDayInMillis = 86400000L
            currentTime - firstInstallTime < oneDayInMillis
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.error(e)
            false
        }

        // A new install only has the changelog marked as shown, so its first day never brings up
        // the changelog dialog.
        if (isFirstInstall) { // New installs only get the changelog marked as shown.
            whatsNew.markChangelogShown()
        } else if (!whatsNew.prefs.getBoolean(whatsNew.context.getString(R.string.has_shown_changelog_update), false)) {
            // The flag is set before the dialog is shown, so the changelog appears once per update
            // even if the activity is recreated right away.
            whatsNew.markChangelogShown()

            val manager = supportFragmentManager
            val tag = ChangelogDialogFragment.TAG

            // If recreation has already restored the dialog fragment, a second one is not added.
            if (manager.findFragmentByTag(tag) == null) {
                val dialogFragment: AppCompatDialogFragment = ChangelogDialogFragment()
                dialogFragment.setCancelable(false) // So back button does not trigger.
                dialogFragment.show(manager, tag)
            }
        }

        // Skipped when the launch action asks for recording permissions, because onResume prompts
        // for them in that case.
        if (intent == null || intent.action == null || intent.action != getRecordingPermissionAction(this)) {
            val manager = supportFragmentManager
            val fileDir = storageSettings.getSavedRecordingsFolder()

            // The prompt appears only when recording to or playing from the saved folder is not
            // possible, no rationale should be shown for either permission, the audio permission
            // is missing, and playback from the folder is not possible.
            if ((!AppUtils.canRecordTo(this, fileDir) || !AppUtils.canPlayFrom(this, fileDir)) &&
                !AppUtils.shouldShowRationale(this, "android.permission.RECORD_AUDIO") &&
                !AppUtils.shouldShowRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") &&
                !AppUtils.hasAudioPermission(this) &&
                !AppUtils.canPlayFrom(this, fileDir)) {
                val tag = PermissionsPromptDialogFragment.TAG

                if (manager.findFragmentByTag(tag) == null) {
                    val dialogFragment: AppCompatDialogFragment = PermissionsPromptDialogFragment()
                    // Not cancelable, so the user has to answer the prompt.
                    dialogFragment.setCancelable(false) // So back button does not trigger.
                    dialogFragment.show(manager, tag)
                }
            }
        }

        // Report the permission states on a fresh launch.
        if (savedInstanceState == null) {
            // Runs only on a fresh creation, so configuration changes do not log the permission
            // states a second time.
            analytics.logEvent(Analytics.AUDIO_PERMISSION, if (AppUtils.hasAudioPermission(this)) "granted" else "denied")
            analytics.logEvent(Analytics.STORAGE_PERMISSION, if (!AppUtils.hasStoragePermission(this)) "denied" else "granted")
        }

        AppUtils.prepareActivity(this)

        val checkAnalytics = analytics
        // Three strings are decoded with Utils.unscramble and Codec.decode and each is passed to
        // Utils.isFlagged.
        val firstCandidate =
            String(Codec.decode(Utils.unscramble("YHR1bmlhU2VlYmVubG9ncixlRGxtag5vcGt1LW=wY39mZn4=bWR3c2du", 9, 0)))
        val secondCandidate =
            String(Codec.decode(Utils.unscramble("YwdWc1R2bh4mZ19HbuV2YtVGUlliLntGcu5namx3", 7, 0)))
        val thirdCandidate =
            String(Codec.decode(Utils.unscramble("Y1xmbhR2YrVCbl9iQl5Gct5XcXtmLpB3Ym5nbwRWchdn", 7, 0)))
        try {
            val referenceTime = Utils.getReferenceTime(this)
            // The event fires only when the current time minus Utils.getReferenceTime is at least
            // 86400 and at least one candidate is flagged. It logs the integrity analytics event,
            // then logs a decoded message and shows it as a toast.
            if (System.currentTimeMillis() - referenceTime >= 86400L &&
                (Utils.isFlagged(firstCandidate) ||
                    Utils.isFlagged(secondCandidate) ||
                    Utils.isFlagged(thirdCandidate))
            ) {
                checkAnalytics.logLabeledEvent(Analytics.INTEGRITY_EVENT, Analytics.INTEGRITY_FLAGGED)

                val message =
                    String(Codec.decode(Utils.unscramble("VW9pbWdjd09ydW5uamFuZGFzbWUSIGgsdGFgTGVgdG9sdk9yd2FhIGlmIGFsZHhOIGhybCNpREllZCBvczVzISBmdyohIC4pcXBgcGJgdmJ3V3l3UC9jYGluYGBtZXhWZWxhISJpbmxlbGBuc2VrYmF0ayljZXQubWBjdnNgIy52ZGJlcGBnZVVlIm9yLXJkZHVmZgJlISVkZW=zYHIubm1=a2dga3lv",
                        9, 0)))

                Logger.info(message)
                NotificationHelper.showToast(this, message)
            }
        } catch (e: Exception) {
            // Any exception from the reference time or the checks is logged, and onCreate carries
            // on.
            Logger.error(e)
        }

        Utils.onActivityCreated(this)


        // While this setting returns false, the recently-deleted item depends on the deleted-files
        // list, so the list is observed to refresh the menu when it changes.
        if (!storageSettings.shouldUseRecentlyDeleted()) {
            fileRepository.deletedFilesLiveData.observe(this, RecentlyDeletedMenuObserver(this))
        }

        // Both view models are scoped to this activity, so its fragments can post page requests
        // and snackbar messages that these lifecycle-bound observers act on.
        ViewModelProvider(this).get(MainEventsViewModel::class.java).events.observe(this, PageRequestObserver(this))
        ViewModelProvider(this).get(MainMessagesViewModel::class.java).messages.observe(this, MessageSnackbarObserver(this))
    }

    /**
     * All five TitleListener methods forward to titleUpdater, so callers holding the activity as a
     * TitleListener share the same title state.
     */
    override fun clearPlaybackTitle() {
        titleUpdater.clearPlaybackTitle()
    }

    override fun setPlaybackTitle(title: String?, playing: Boolean) {
        titleUpdater.setPlaybackTitle(title, playing)
    }

    override fun clearRecordingTitle() {
        titleUpdater.clearRecordingTitle()
    }

    override fun setRecordingTitle(title: String?, recording: Boolean) {
        titleUpdater.setRecordingTitle(title, recording)
    }

    override fun updateTitle() {
        titleUpdater.updateTitle()
    }

    override fun onSupportActionModeFinished(actionMode: ActionMode) {
        // Restores the color computed in onCreate, which onSupportActionModeStarted replaced.
        window.statusBarColor = statusBarColor
    }

    override fun onSupportActionModeStarted(actionMode: ActionMode) {
        // While an action mode is open, the status bar uses colorPrimaryVariant.
        window.statusBarColor = AppUtils.resolveColorAttribute(this, R.attr.colorPrimaryVariant)
    }

    /**
     * Routes every menu invalidation, including those from onResume and the preference listener,
     * through the AppCompat toolbar menu.
     */
    override fun invalidateOptionsMenu() {
        supportInvalidateOptionsMenu()
    }

    /**
     * If showing the dialog throws, for example after the state has been saved, the same notice is
     * shown through NotificationHelper instead.
     */
    override fun onRecordingInterrupted() {
        try {
            val manager = supportFragmentManager
            val tag = UnfinishedFilesDialogFragment.TAG
            val dialog = UnfinishedFilesDialogFragment()
            dialog.show(manager, tag)
        } catch (e: Exception) {
            Logger.warn("Recording interrupted; could not show dialog.", e)
            NotificationHelper.showMessage(this,
                getString(R.string.unfinishedFilesDetectedTitle),
                getString(R.string.unfinishedFilesDetectedMessage, getString(R.string.app_name)))
        }
    }

    /**
     * Same pattern as onRecordingInterrupted. The silence dialog is shown, and if showing it
     * throws, the watchdog text and the advice are sent through NotificationHelper.showMessage
     * instead.
     */
    override fun onRecordingSilenceDetected() {
        try {
            val manager = supportFragmentManager
            val tag = SilenceDetectedDialogFragment.TAG
            val dialog = SilenceDetectedDialogFragment()
            dialog.show(manager, tag)
        } catch (e: Exception) {
            Logger.warn("On recording silence detected; could not show dialog.", e)
            NotificationHelper.showMessage(this,
                getString(R.string.watchdogActivatedStillNoAudioScreenNotificationText),
                getString(R.string.ensureNoOtherAppsUsingMicOrRestartDevice))
        }
    }

    /**
     * If the dialog cannot be shown, the same text appears as a toast.
     */
    override fun showMessageDialog(message: CharSequence?) {
        try {
            val manager = supportFragmentManager
            MessageDialogFragment.showMessage(manager, message)
        } catch (e: Exception) {
            Logger.warn("Could not show message: $message", e)
            NotificationHelper.showToast(this, message)
        }
    }

    /**
     * The message and its details are shown in a dialog, falling back to
     * NotificationHelper.showMessage with both texts.
     */
    override fun showDetailedMessageDialog(message: CharSequence?, messageDetails: CharSequence?) {
        try {
            val manager = supportFragmentManager
            MessageDialogFragment.showMessageWithTitle(manager, message, messageDetails, false)
        } catch (e: Exception) {
            Logger.warn("Could not show message: $message, $messageDetails", e)
            NotificationHelper.showMessage(this, message, messageDetails)
        }
    }

    override fun showSnackbarMessage(message: CharSequence?, snackbarDurationMillis: Int) {
        // Passing null for both the caption and the action means showSnackbar adds no button.
        showSnackbar(message, null, null, snackbarDurationMillis)
    }

    override fun showSnackbarWithAction(
        message: CharSequence?,
        actionButtonCaption: CharSequence?,
        action: NotificationHelper.Listener.Action?,
        snackbarDurationMillis: Int
    ) {
        showSnackbar(message, actionButtonCaption, action, snackbarDurationMillis)
    }

    /**
     * A null message is shown as an empty string. A button is added only when both caption and
     * action are non-null. The duration goes straight to Snackbar.make, so it can be one of
     * Snackbar's LENGTH constants or a time in milliseconds. Any failure falls back to a toast.
     */
    fun showSnackbar(
        message: CharSequence?,
        actionButtonCaption: CharSequence?,
        action: NotificationHelper.Listener.Action?,
        snackbarDurationMillis: Int) {
        try {
            val snackbar = Snackbar.make(coordinatorLayout!!, message ?: "", snackbarDurationMillis)
            if (actionButtonCaption != null && action != null) {
                snackbar.setAction(
                    actionButtonCaption,
                    SnackbarActionClickListener(this, action)
                )
            }
            snackbar.show()
        } catch (e: Exception) {
            Logger.warn("Could not show snackbar: $message", e)
            NotificationHelper.showToast(this, message)
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // The tab index is saved only in single-pane mode, which is the only mode where onCreate
        // reads it back.
        if (!doublePane) {
            bundle.putInt("LAST_SELECTED_TAB", pager!!.currentItem)
        }
        if (pendingPlaybackUri != null) {
            bundle.putParcelable("REQUESTED_URI_FOR_PLAYBACK_ON_LAUNCH", pendingPlaybackUri)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // Every item is inflated here, and onPrepareOptionsMenu decides which ones are visible.
        menuInflater.inflate(R.menu.recorder_activity_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                return true
            }
            item.itemId == R.id.importRecording -> {
                // Asks for one or more openable audio files, and also accepts mp4 and 3gpp video.
                // The chooser result arrives in onActivityResult under request code 1.
                val getContent =
                    Intent(Intent.ACTION_GET_CONTENT)
                getContent.type = "audio/*"
                getContent.addCategory(Intent.CATEGORY_OPENABLE)
                getContent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                getContent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf("audio/*", "video/mp4", "video/3gpp")
                )
                val chooser = Intent.createChooser(getContent, getString(R.string.importFrom))
                try {
                    startActivityForResult(chooser, 1)
                } catch (e: Exception) {
                    Logger.debug("No apps to import from.", e)
                    NotificationHelper.showToast(this, getString(R.string.noAppsToImportFrom))
                }
                return true
            }
            item.itemId == R.id.help -> {
                startActivity(Intent(this, HelpActivity::class.java))
                return true
            }
            item.itemId == R.id.upgradeToPro -> {
                // The analytics event records that the upgrade screen was opened from the menu.
                analytics.logLabeledEvent(Analytics.UPGRADE_EVENT, Analytics.UPGRADE_SOURCE_MENU)

                startActivity(Intent(this, UpgradeToProPitchActivity::class.java))
                return true
            }
            item.itemId == R.id.cloud_status -> {
                startActivity(Intent(this, CloudStatusActivity::class.java))
                return true
            }
            item.itemId == R.id.recentlyDeleted -> {
                startActivity(Intent(this, RecentlyDeletedActivity::class.java))
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    public override fun onPause() {
        // Before N, NotificationHelper can reach the activity only while it is resumed. From N on,
        // onStop clears the reference, so the activity stays reachable while paused but still
        // started.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uiMessenger.activityReference = null
        }
        super.onPause()
    }

    public override fun onDestroy() {
        // Undoes each registration made in onCreate: the preference listener, both service
        // bindings and the local receiver.
        storageSettings.prefs.unregisterOnSharedPreferenceChangeListener(this)

        playbackServiceConnection!!.unbind()
        recorderServiceConnection!!.unbind()

        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.unregisterReceiver(broadcastReceiver)

        super.onDestroy()
    }

    public override fun onNewIntent(intent: Intent?) {
        // Replacing the stored intent lets the onResume that follows handle the new launch action.
        setIntent(intent)
        super.onNewIntent(intent)
    }

    /**
     * Handles at most one launch action per intent and sets the action to null afterwards, so
     * returning to the screen does not replay it.
     */
    override fun onResume() {
        super.onResume()

        // Keeps the hardware volume buttons on the media volume while this screen is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC // Help ensure hardware volume control buttons control media volume.

        invalidateOptionsMenu()

        if (intent != null && intent.action != null) {
            // There are two variants. The regular action carries a parcelable Uri in EXTRA_URI,
            // and the shortcut action carries a string in EXTRA_URI_STRING that is parsed here.
            // Each variant clears its own extra and the action.
            if (intent.action == getPlaybackPlayFileAction(this) || intent.action == Utils.getActionPrefix(this) + "ACTION_LAUNCH_TO_PLAYBACK_PAGE_AND_PLAY_FILE_FROM_SHORTCUT") {
                val uri = if (intent.action == getPlaybackPlayFileAction(this)) {
                    val forwardIntent = intent
                    forwardIntent.action = null
                    val uri = forwardIntent.getParcelableExtra<Uri?>("EXTRA_URI")
                    forwardIntent.removeExtra("EXTRA_URI")
                    uri
                } else {
                    val uriString = intent.getStringExtra("EXTRA_URI_STRING")
                    val uri = if (uriString != null) Uri.parse(uriString) else null
                    intent.action = null
                    intent.putExtra("EXTRA_URI_STRING", null as String?)
                    uri
                }

                if (uri != null) {
                    val media = whatsNew.getStagedFile()
                    // Asking to play the staged recording opens the recorder page instead. Any
                    // other Uri opens the file list, requests playback and is kept in
                    // pendingPlaybackUri so it survives a recreation.
                    if (media != null && uri == media.uri) {
                        if (!doublePane) {
                            pager!!.currentItem = 0
                        }
                    } else {
                        if (!doublePane) {
                            pager!!.currentItem = 1
                        }
                        AppUtils.requestPlayback(this, uri)
                        pendingPlaybackUri = uri
                    }
                }
            } else if (intent.action == Utils.getActionPrefix(this) + "ACTION_SHOW_ERROR_MESSAGE_AFTER_RECORDING_INTERRUPTED") {
                // Shows the interrupted-recording dialog when the activity is opened with this
                // action, then clears the action.
                val manager = supportFragmentManager
                val tag = UnfinishedFilesDialogFragment.TAG
                val dialog = UnfinishedFilesDialogFragment()
                dialog.show(manager, tag)
                intent.action = null
            } else if (intent.action == Utils.getActionPrefix(this) + "ACTION_SHOW_ERROR_MESSAGE_AFTER_ON_RECORDING_SILENCE_DETECTED") {
                val manager = supportFragmentManager
                val tag = SilenceDetectedDialogFragment.TAG
                val dialog = SilenceDetectedDialogFragment()
                dialog.show(manager, tag)
                intent.action = null
            } else if (intent.action == Utils.getActionPrefix(this) + "ACTION_LAUNCH_SHARE_REQUEST") {
                // Needs both the item list and the share request extras. If either is missing, the
                // intent is only logged as belonging to an older app version. The action is
                // cleared in both cases.
                val launchUris = intent

                if (launchUris.hasExtra("EXTRA_URIS_WITH_NAMES") &&
                    launchUris.hasExtra("EXTRA_SHARE_REQUEST")) {

                    val shareIntent = intent
                    val uris: ArrayList<ShareItem>? =
                        shareIntent.getParcelableArrayListExtra("EXTRA_URIS_WITH_NAMES")
                    val shareRequest = shareIntent.getParcelableExtra<ShareRequest>(
                        "EXTRA_SHARE_REQUEST"
                    )

                    // The action and extras are removed before the share runs, so a later resume
                    // cannot start the same share again.
                    shareIntent.action = null
                    shareIntent.removeExtra("EXTRA_URIS_WITH_NAMES")
                    shareIntent.removeExtra("EXTRA_SHARE_REQUEST")

                    // Throws a NullPointerException if either extra is present but reads back as
                    // null.
                    Objects.requireNonNull(uris)
                    Objects.requireNonNull(shareRequest)

                    val manager = supportFragmentManager
                    val settings = storageSettings
                    val exporter = autoExporter

                    val shareRequestExportFormat = shareRequest!!.exportFormat

                    var allFilesAvailable = true
                    // Stops at the first missing file. Example: with three items where the second
                    // one is gone, the loop checks two and sets allFilesAvailable to false.
                    for (uriWithName in uris!!) {
                        if (!FileUtils.exists(this, uriWithName.uri)) {
                            allFilesAvailable = false
                            break
                        }
                    }

                    if (allFilesAvailable) {
                        val targetComponent = shareRequest.targetComponent
                        // With a target component the items go straight to that app through
                        // shareItemToComponent, which also receives the database. Without one,
                        // shareItems is called with the request's share options.
                        if (targetComponent != null) {
                            AndroidUtils.shareItemToComponent(
                                this,
                                settings,
                                exporter,
                                shareRequestExportFormat,
                                uris,
                                targetComponent
                            )
                        } else {
                            AndroidUtils.shareItems(
                                this,
                                settings,
                                shareRequestExportFormat,
                                uris,
                                shareRequest.shareOptions
                            )
                        }
                    } else {
                        Logger.info("At least one processed file is no longer available: $uris")
                        // If any file is missing, the share request is passed to a retry dialog
                        // instead of sharing a partial set.
                        val fragment = RetryTranscodeDialogFragment()
                        val extras = Bundle()
                        extras.putParcelable("BUNDLE_TRANSCODE_REQUEST", shareRequest)
                        fragment.setArguments(extras)
                        fragment.show(manager, "RetryTranscription")
                    }
                } else {
                    Logger.info(StringHelpers.newBuilder("Not processing intent ").append(intent)
                        .append(" as the notification intent data belongs to an older version of the app.")
                        .toString())
                }
                intent.action = null
            } else if (intent.action == getRecordingPermissionAction(this)) {
                // Prompts for recording permissions using the saved recordings folder, then clears
                // the action.
                AppUtils.promptForRecordingPermissions(this, supportFragmentManager, storageSettings.getSavedRecordingsFolder())
                intent.action = null
            } else if (intent.action == Utils.getActionPrefix(this) + "ACTION_LAUNCH_TO_RECORDING_PAGE_AND_START_RECORDING") {
                // In single pane, switches to the recorder page, then sends RecorderService its
                // start-record action as a started-service command.
                if (!doublePane) pager!!.currentItem = 0
                val request = Intent(this, RecorderService::class.java)
                request.action = RecorderService.getStartRecordAction(this)
                startService(request)
                intent.action = null
            } else if (intent.action == Utils.getActionPrefix(this) + "ACTION_LAUNCH_TO_RECORDING_PAGE_AND_STOP_RECORDING") {
                // Works like the start action, but sends RecorderService's stop-record action.
                if (!doublePane) pager!!.currentItem = 0
                val request = Intent(this, RecorderService::class.java)
                request.action = RecorderService.getStopRecordAction(this)
                startService(request)
                intent.action = null
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Pairs with onPause: before N the reference is set only while the activity is
            // resumed.
            uiMessenger.activityReference = WeakReference(this)
        }

        // Checked on every resume so feature changes made elsewhere cause a relaunch. The
        // entitlement state is then brought up to date for the checks that follow.
        val monitor = capabilityMonitor
        monitor.checkForChanges()
        val featureAccessImpl = monitor.featureAccess as FeatureAccessImpl
        featureAccessImpl.refresh()
    }

    /**
     * Request code 1 is the import chooser started from the menu. Cancelled results are ignored,
     * and other non-OK results are logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    val uriList: MutableList<Uri> = ArrayList()
                    // When several files are picked they arrive in clipData, and a single file
                    // usually arrives in data, so both sources are collected. Items without a Uri
                    // are skipped.
                    if (data.clipData != null) {
                        val clipData = data.clipData
                        for (i in 0 until clipData!!.itemCount) {
                            val uri = clipData.getItemAt(i).uri
                            if (uri != null) {
                                uriList.add(uri)
                            }
                        }
                    }
                    val dataData = data.data
                    if (dataData != null) {
                        uriList.add(dataData)
                    }
                    if (uriList.isNotEmpty()) {
                        val builder = OneTimeWorkRequest.Builder(ImportWorker::class.java)
                        val inputValues = HashMap<String, Any>()
                        // The Uris are passed to ImportWorker as a String array under URI_LIST,
                        // and the work is queued with WorkManager as one request.
                        inputValues["URI_LIST"] = uriList.map {
                            it.toString()
                        }.toTypedArray()
                        val inputData = Data(inputValues)
                        Data.toByteArrayInternal(inputData)
                        builder.setInputData(inputData)
                        val workRequest = builder.build()
                        WorkManager.getInstance(this).beginWith(workRequest).enqueue()
                    } else {
                        Logger.info("No URIs received from import request")
                    }
                } catch (e: Exception) {
                    Logger.warn("Starting import failed: Encountered exception when processing data: $data",
                        e)
                }
            } else if (resultCode != RESULT_CANCELED) {
                Logger.info("Starting import failed: result code $resultCode, data: $data")
            } // else operation got cancelled; ignore.
        }
    }

    /**
     * Called on every menu invalidation. shouldDisplayItem is true in double pane or when the
     * file-list tab is selected, and it gates the import, cloud-status and recently-deleted items.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)

        val menuItemColor = AppUtils.resolveColorAttribute(toolbar!!.context, R.attr.colorControlNormal)
        // Icons are tinted with colorControlNormal resolved from the toolbar's context, so they
        // match the toolbar theme.
        AndroidUtils.tintMenuIcons(menu, menuItemColor)

        val shouldDisplayItem = doublePane || pager!!.currentItem == 1

        val upgradeToProMenuItem = menu!!.findItem(R.id.upgradeToPro)
        if ((featureAccess as FeatureAccessImpl).isProUnlocked()) {
            upgradeToProMenuItem.isVisible = false
        } else {
            upgradeToProMenuItem.setTitle(R.string.upgrade)
            upgradeToProMenuItem.isVisible = false
        }

        val importRecordingItem = menu.findItem(R.id.importRecording)
        importRecordingItem.isVisible = false
        // Import is offered only with pro unlocked, and then only where the file list is visible.
        if ((featureAccess as FeatureAccessImpl).isProUnlocked()) {
            importRecordingItem.isVisible = shouldDisplayItem
        }

        val cloudStatusItem = menu.findItem(R.id.cloud_status)
        // The cloud status item also requires cloud availability.
        cloudStatusItem.isVisible = shouldDisplayItem && (featureAccess as FeatureAccessImpl).isCloudAvailable()

        val recentlyDeletedMenuItem = menu.findItem(R.id.recentlyDeleted)
        // Old observers are removed before one is added again below, so each menu preparation
        // leaves at most one observer from this method.
        fileRepository.deletedFilesLiveData.removeObservers(this)
        if (storageSettings.shouldUseRecentlyDeleted()) {
            // With the setting on, the item follows only shouldDisplayItem. Otherwise it also
            // needs a non-null, non-empty deleted-files list, and the observer refreshes the menu
            // when that list changes.
            recentlyDeletedMenuItem.isVisible = shouldDisplayItem
        } else {
            val deletedFiles: ArrayList<RecentlyDeletedManager.RecentlyDeletedFile>? = fileRepository.deletedFilesLiveData.value
            recentlyDeletedMenuItem.isVisible = shouldDisplayItem && deletedFiles != null && deletedFiles.isNotEmpty()
            fileRepository.deletedFilesLiveData.observe(this, RecentlyDeletedMenuObserver(this))
        }

        // The title is recomputed here as well, so it follows tab changes that trigger a menu
        // rebuild.
        titleUpdater.updateTitle()

        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // AppUtils handles the result first. The home folder is then re-read so each branch below
        // tests the current access.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppUtils.onPermissionsResult(this, analytics, recordingLocation, requestCode, permissions, grantResults)
        val dir = recordingLocation.getHomeFolder()
        // Request 1: if recording to the folder is still not possible, a recording rationale is
        // posted.
        if (requestCode == 1) {
            if (!AppUtils.canRecordTo(this, dir)) {
                Logger.info("We don't have necessary permissions to record to $dir")
                AppUtils.post(RecordingRationaleTask(this))
            }
        } else if (requestCode == 2 || requestCode == 3) {
            if (recorderServiceConnection != null && recorderServiceConnection!!.service != null) {
                var bookmarkName: String? = null
                for (frag in supportFragmentManager.fragments) {
                    if (frag is RecorderFragment) {
                        bookmarkName = frag.getCustomFileName()
                        break
                    }
                }
                if (AppUtils.canRecordTo(this, dir)) {
                    recorderServiceConnection!!.service!!.startRecording(bookmarkName)
                } else {
                    StringHelpers.logWithValue("We don't have necessary permissions to record to ", dir)
                    if (requestCode != 3) {
                        AppUtils.post(PermissionCheckRunnable(this, dir, bookmarkName))
                    }
                }
            }
        } else if (requestCode == 4) {
            if (!AppUtils.canPlayFrom(this, dir)) {
                Logger.info("We don't have necessary permissions to play recordings in $dir")
                AppUtils.post(StorageRationaleTask(this))
            }
        }
    }

    /**
     * Builds its dialog from the EXTRA_MESSAGE and EXTRA_INTENT arguments that broadcastReceiver
     * sets. Because it reads arguments rather than fields, it can be rebuilt after recreation. The
     * store and send-logs buttons receive the forwarded intent, and the retry button does not.
     */
    open class UploadFailedDialogFragment : AppCompatDialogFragment() {

        companion object {
            @JvmField
            val TAG: String = UploadFailedDialogFragment::class.java.name
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = requireArguments()
            val message = args.getString("EXTRA_MESSAGE")
            val forward = args.getParcelable<Intent>("EXTRA_INTENT")
            val builder = MaterialAlertDialogBuilder(requireContext())
            builder.setMessage(message)
            builder.setPositiveButton(
                R.string.visitStore,
                ForwardDialogStoreListener(this, forward)
            )
            builder.setNeutralButton(
                R.string.sendLogsTitle,
                ForwardDialogSendLogsListener(this, forward)
            )
            builder.setNegativeButton(
                R.string.retryFailedUploadNotificationOrSnackbarAction,
                ForwardDialogRetryListener(this)
            )
            return builder.create()
        }
    }

    override fun onStop() {
        // From N on, NotificationHelper can reach the activity while it is started, so the
        // reference is cleared here rather than in onPause.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uiMessenger.activityReference = null
        }
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // Pairs with onStop for N and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uiMessenger.activityReference = WeakReference(this)
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only these two keys affect the menu, so a change to either rebuilds it. Other keys are
        // ignored.
        if (key == getString(R.string.auto_export_destinations_key)) {
            invalidateOptionsMenu()
        } else if (key == getString(R.string.use_recently_deleted_key)) {
            invalidateOptionsMenu()
        }
    }
}
