package unnamed

import android.app.ActivityManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.text.format.DateUtils
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast
import com.brinevan.easyvoicerecorder.service.RecorderService
import com.google.android.gms.internal.ads.zzelq
import com.google.android.gms.internal.ads.zzena
import com.google.android.gms.internal.measurement.zzgp
import com.google.android.gms.internal.measurement.zzhy
import com.google.android.gms.internal.measurement.zzij
import com.jimurecord.phoenix.R
import java.io.File
import java.util.Objects
import java.util.Scanner

object AppUtils {

    // Text-format output of one field of an ads proto message; lists and maps are expanded.
    fun appendAdsField(builder: StringBuilder, indent: Int, name: String, value: Any?) {
        // Lists and maps are checked before the newline is written, so each element prints as its
        // own line under the same field name.
        if (value is List<*>) {
            for (item in value) {
                appendAdsField(builder, indent, name, item)
            }
            return
        }
        if (value is Map<*, *>) {
            for (entry in value.entries) {
                appendAdsField(builder, indent, name, entry)
            }
            return
        }
        builder.append('\n')
        for (j in 0 until indent) {
            builder.append(' ')
        }
        builder.append(name)
        if (value is String) {
            builder.append(": \"")
            // A String is first converted to the byte-string type, so it is escaped exactly like a
            // bytes field.
            builder.append(escapeBytes(zzelq.zzhz(value)))
            builder.append('"')
            return
        }
        if (value is zzelq) {
            builder.append(": \"")
            builder.append(escapeBytes(value))
            builder.append('"')
            return
        }
        if (value is zzena) {
            builder.append(" {")
            // The nested message is indented two more spaces, and its closing brace lines up with
            // the field name.
            appendMessageFieldsLite(value, builder, indent + 2)
            builder.append("\n")
            for (j in 0 until indent) {
                builder.append(' ')
            }
            builder.append("}")
            return
        }
        // A map entry prints as a nested block with "key" and "value" fields, one block per entry.
        if (value is Map.Entry<*, *>) {
            builder.append(" {")
            val childIndent = indent + 2
            appendAdsField(builder, childIndent, "key", value.key)
            appendAdsField(builder, childIndent, "value", value.value)
            builder.append("\n")
            for (j in 0 until indent) {
                builder.append(' ')
            }
            builder.append("}")
            return
        }
        builder.append(": ")
        // Any other value prints through toString. A bare null (not inside a list or map) throws
        // NullPointerException here.
        builder.append(value!!.toString())
    }

    fun getMimeType(extension: String): String {
        if (extension.equals("mp4", ignoreCase = true)) {
            return "audio/mp4"
        }
        if (extension.equals("m4a", ignoreCase = true)) {
            return "audio/mp4"
        }
        if (extension.equals("aac", ignoreCase = true)) {
            return "audio/aac"
        }
        if (extension.equals("3gp", ignoreCase = true)) {
            return "audio/3gpp"
        }
        if (extension.equals("amr", ignoreCase = true)) {
            return "audio/amr"
        }
        if (extension.equals("wav", ignoreCase = true)) {
            return "audio/x-wav"
        }
        if (extension.equals("mp3", ignoreCase = true)) {
            return "audio/mpeg"
        }
        if (extension.equals("ogg", ignoreCase = true)) {
            return "audio/ogg"
        }
        return "audio/*"
    }

    fun isMediaUri(uri: Uri): Boolean {
        // Only the authority exactly "media" counts; other content providers return false.
        return uri.scheme == "content" && uri.authority == "media"
    }

    fun setElapsedTime(views: RemoteViews, elapsedSeconds: Long) {
        // For example, 75 seconds shows as "01:15" and 3725 as "1:02:05".
        views.setTextViewText(R.id.elapsed_recording_time, DateUtils.formatElapsedTime(elapsedSeconds))
    }

    // Writes the low 4 bytes of the value in little-endian order.
    fun writeUInt32(bytes: ByteArray, value: Long, offset: Int) {
        var remaining = value
        var index = 0
        while (index < 4) {
            // Bits above the low 32 are dropped, and offset through offset+3 must lie inside
            // bytes. For example, 0x12345678 at offset 0 writes 78 56 34 12.
            bytes[offset + index] = (0xffL and remaining).toByte()
            index++
            remaining = remaining shr 8
        }
    }

    // Offers the given intent only to apps that can handle mailto: links.
    fun createEmailChooser(context: Context, intent: Intent, title: String): Intent {
        val list = ArrayList<Intent>()
        val emailIntent = Intent("android.intent.action.SENDTO")
        emailIntent.data = Uri.parse("mailto:")
        val emailApps = context.packageManager.queryIntentActivities(emailIntent, 0)
        // With no mailto handler, the caller's intent comes back unchanged rather than as a
        // chooser.
        if (emailApps.isEmpty()) {
            return intent
        }
        for (info in emailApps) {
            val target = Intent(intent)
            val activityInfo = info.activityInfo
            target.component = ComponentName(activityInfo.packageName, activityInfo.name)
            list.add(target)
        }
        // The last matching app's intent becomes the chooser target, and the rest go in as initial
        // intents. With one app the extra holds an empty array.
        val chooser = Intent.createChooser(list.removeAt(list.size - 1), title)
        chooser.putExtra("android.intent.extra.INITIAL_INTENTS", list.toTypedArray())
        return chooser
    }

    fun openUrl(context: Context, url: String, errorMessage: String) {
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
            Logger.error("No browser app", e)
        }
    }

    fun setComponentEnabledSetting(context: Context, componentClass: Class<*>, newState: Int) {
        try {
            val name = ComponentName(context, componentClass)
            val packageManager = context.packageManager
            val componentEnabledSetting = packageManager.getComponentEnabledSetting(name)
            // A component still in the default state (0) is always written, even when newState is
            // also 0. DONT_KILL_APP keeps the process alive while the change applies.
            if (componentEnabledSetting != newState || componentEnabledSetting == 0) {
                packageManager.setComponentEnabledSetting(name, newState, PackageManager.DONT_KILL_APP)
            }
        } catch (e: Exception) {
            // Failures are logged and never rethrown, so callers cannot tell whether the state
            // changed.
            Logger.logException(e)
        }
    }

    fun getSimpleName(obj: Any): String {
        return obj.javaClass.simpleName
    }

    // Composites the foreground, with its alpha scaled by the fraction, over the background.
    fun blendColor(background: Int, foreground: Int, alphaFraction: Float): Int {
        // Only the foreground's alpha is scaled. For example, alpha 255 with a fraction of 0.5
        // rounds to 128 before compositing.
        return ColorMixer.composite(
            ColorMixer.withAlpha(foreground, Math.round(Color.alpha(foreground) * alphaFraction)),
            background
        )
    }

    fun setLauncherButton(views: RemoteViews, context: Context, viewId: Int, state: RecorderState) {
        if (state == RecorderState.RECORDING) {
            views.setImageViewResource(viewId, R.mipmap.ic_launcher_red)
        } else if (state == RecorderState.PAUSED) {
            views.setImageViewResource(viewId, R.mipmap.ic_launcher_yellow)
        } else {
            views.setImageViewResource(viewId, R.mipmap.ic_launcher_blue)
        }
        // The launcher button opens the recorder in every state; only its icon colour changes.
        views.setOnClickPendingIntent(viewId, createRecorderPendingIntent2(context))
    }

    // Decodes a 4-byte UTF-8 sequence into a surrogate pair.
    @Throws(zzij::class)
    fun decodeFourByteUtf8(byte1: Byte, byte2: Byte, byte3: Byte, byte4: Byte, chars: CharArray, index: Int) {
        // One shifted sum rejects two cases at once: overlong four-byte forms and code points
        // above U+10FFFF. Any later byte for which isUtf8LeadByte holds is also rejected, and each
        // rejection throws before anything is written to chars.
        if (isUtf8LeadByte(byte2) || (byte2 + 112 + (byte1.toInt() shl 28)) shr 30 != 0 ||
            isUtf8LeadByte(byte3) || isUtf8LeadByte(byte4)
        ) {
            throw zzij.zzh()
        }
        // Only the low three bits of the lead byte carry payload, and six bits from each
        // continuation byte, giving 21 bits in all.
        val codePoint = (byte1.toInt() and 7) shl 18 or ((byte2.toInt() and 0x3f) shl 12) or
                ((byte3.toInt() and 0x3f) shl 6) or (byte4.toInt() and 0x3f)
        // This splits a supplementary code point into a surrogate pair. 55232 is 0xD800 minus
        // 0x40, so subtracting 0x10000 is folded in. For U+1F600: 0x7D + 0xD7C0 gives 0xD83D, and
        // 0x200 + 0xDC00 gives 0xDE00.
        chars[index] = ((codePoint ushr 10) + 55232).toChar()
        chars[index + 1] = ((codePoint and 0x3ff) + 56320).toChar()
    }

    fun getThemeInt(context: Context, attr: Int, defaultValue: Int): Int {
        val value = resolveThemeAttr(context, attr)
        if (value != null) {
            return value.data
        }
        return defaultValue
    }

    fun updateRecordPauseButton(
        views: RemoteViews,
        context: Context,
        state: RecorderState,
        canPause: Boolean,
        largeIcons: Boolean
    ) {
        val stopped = RecorderState.STOPPED
        // A stopped recorder always allows recording; during a recording the button is enabled
        // only if pausing is supported.
        views.setBoolean(R.id.button_record_pause, "setEnabled", state == stopped || canPause)
        // While recording the button pauses. When stopped or paused it shows record, so the same
        // button also resumes.
        if (state != stopped && state != RecorderState.PAUSED) {
            views.setOnClickPendingIntent(R.id.button_record_pause, getRecorderPendingIntent(context))
            views.setContentDescription(R.id.button_record_pause, context.getString(R.string.pauseRecording))
            if (canPause) {
                views.setImageViewResource(R.id.record_pause_circle, R.drawable.widget_solid_red_circle_48dp)
                // -1 is opaque white, which leaves the icon untinted on the red circle.
                views.setInt(R.id.record_pause_icon, "setColorFilter", -1)
            } else {
                val color = context.getColor(R.color.lighter_than_middle_gray)
                views.setImageViewResource(
                    R.id.record_pause_circle,
                    R.drawable.widget_solid_darker_disabled_circle_48dp
                )
                views.setInt(R.id.record_pause_icon, "setColorFilter", color)
            }
            if (largeIcons) {
                views.setImageViewResource(R.id.record_pause_icon, R.drawable.ic_bt_pause_128dp)
            } else {
                views.setImageViewResource(R.id.record_pause_icon, R.drawable.ic_bt_pause_24dp)
            }
        } else {
            views.setOnClickPendingIntent(R.id.button_record_pause, createRecorderPendingIntent(context))
            views.setContentDescription(R.id.button_record_pause, context.getString(R.string.record))
            views.setImageViewResource(R.id.record_pause_circle, R.drawable.widget_solid_red_circle_48dp)
            if (largeIcons) {
                views.setImageViewResource(R.id.record_pause_icon, R.drawable.ic_bt_rec_branded_128dp)
            } else {
                views.setImageViewResource(R.id.record_pause_icon, R.drawable.ic_bt_rec_branded_24dp)
            }
            views.setInt(R.id.record_pause_icon, "setColorFilter", -1)
        }
    }

    // Decodes a 3-byte UTF-8 sequence, rejecting overlong forms and surrogates.
    @Throws(zzij::class)
    fun decodeThreeByteUtf8(byte1: Byte, byte2: Byte, byte3: Byte, chars: CharArray, index: Int) {
        if (isUtf8LeadByte(byte2) ||
            byte1.toInt() == -32 && byte2.toInt() < -96 ||
            byte1.toInt() == -19 && byte2.toInt() >= -96 ||
            isUtf8LeadByte(byte3)
        ) {
            throw zzij.zzh()
        }
        chars[index] = ((byte1.toInt() and 0xf) shl 12 or ((byte2.toInt() and 0x3f) shl 6) or
                (byte3.toInt() and 0x3f)).toChar()
    }

    fun addProcMountsStorages(storages: MutableSet<File>, root: File) {
        try {
            val mounts = File("/proc/mounts")
            if (mounts.exists() && mounts.canRead()) {
                Logger.debug("Reading /proc/mounts")
                Scanner(mounts).use { scanner ->
                    while (scanner.hasNext()) {
                        // Fields are device, mount point and filesystem type; only the mount point
                        // is passed on. A line shorter than three fields is skipped.
                        val parts = scanner.nextLine().split(" ").dropLastWhile { it.isEmpty() }
                        if (parts.size >= 3 && (parts[0].contains("vold") || parts[2].contains("vfat"))) {
                            addWritableRoot(parts[1], storages, root)
                        }
                    }
                }
            } else {
                Logger.debug("/proc/mounts doesn't exist or is not readable")
            }
        } catch (e: Exception) {
            // Any read failure is logged at debug level and the storages set keeps whatever was
            // added before it.
            Logger.debug("Could not read /proc/mounts: $e")
        }
    }

    fun getViewThemeAttribute(view: View, attr: Int): Int {
        return getThemeAttributeValue(view.context, attr, view.javaClass.canonicalName)
    }

    fun logBackgroundRestrictions(context: Context, verbose: Boolean) {
        try {
            // Each check has its own try, so a failure reading background restriction still lets
            // the battery check run.
            if (Build.VERSION.SDK_INT >= 28) {
                val activityManager = context.getSystemService("activity") as ActivityManager?
                Objects.requireNonNull(activityManager)
                if (activityManager!!.isBackgroundRestricted) {
                    Logger.warn("Application is background restricted")
                } else if (verbose) {
                    Logger.info("User has not enforced background restrictions for this app.")
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                val powerManager = context.getSystemService("power") as PowerManager?
                Objects.requireNonNull(powerManager)
                if (!powerManager!!.isIgnoringBatteryOptimizations(context.packageName)) {
                    Logger.debug("Battery optimization is enabled (normally this won't cause an issue).")
                } else if (verbose) {
                    Logger.debug("App is on the device power whitelist.")
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun updateRecorderControls(
        views: RemoteViews,
        context: Context,
        state: RecorderState,
        elapsed: Long,
        recordingColor: Int,
        widgetClass: Class<*>,
        widgetId: Int
    ) {
        val color = context.getColor(R.color.middle_grey)
        val stopped = RecorderState.STOPPED
        // Cancel and done are only active while a recording exists; when stopped they are greyed
        // with middle_grey.
        views.setBoolean(R.id.button_cancel, "setEnabled", state != stopped)
        views.setInt(R.id.button_cancel, "setColorFilter", if (state != stopped) -1 else color)
        views.setOnClickPendingIntent(
            R.id.button_cancel,
            createWidgetUpdateIntent(context, "WIDGET_REQUESTS_SHOW_CANCEL_PAGE_ACTION", widgetClass, widgetId)
        )
        views.setBoolean(R.id.button_done, "setEnabled", state != stopped)
        views.setOnClickPendingIntent(R.id.button_done, createServicePendingIntent(context))
        views.setInt(R.id.button_done, "setColorFilter", if (state == stopped) color else -1)
        views.setOnClickPendingIntent(
            R.id.button_cancel_delete,
            createWidgetUpdateIntent(context, "WIDGET_REQUESTS_SHOW_RECORDER_CONTROLS_PAGE_ACTION", widgetClass, widgetId)
        )
        val intent = Intent(context, RecorderService::class.java)
        intent.action = RecorderService.getCancelRecordingAction(context)
        // Request code 0 and flags 0 mean any other service PendingIntent for an equal intent
        // shares this one.
        views.setOnClickPendingIntent(R.id.button_confirm_delete, PendingIntent.getService(context, 0, intent, 0))
        views.setTextColor(
            R.id.elapsed_recording_time,
            if (state == RecorderState.RECORDING) recordingColor else color
        )
        if (state == stopped) {
            // A stopped recorder always returns the widget to its first page, even if the cancel
            // page was showing.
            views.setInt(R.id.root_view, "setDisplayedChild", 0)
        }
        updateRecordingIndicators(views, state, elapsed)
    }

    // Decodes a 2-byte UTF-8 sequence, rejecting overlong forms.
    @Throws(zzij::class)
    fun decodeTwoByteUtf8(byte1: Byte, byte2: Byte, chars: CharArray, index: Int) {
        // Lead bytes 0xC0 and 0xC1 can only encode overlong forms, so anything below 0xC2 is
        // rejected.
        if (byte1 < -62 || isUtf8LeadByte(byte2)) {
            throw zzij.zzh()
        }
        chars[index] = ((byte1.toInt() and 0x1f) shl 6 or (byte2.toInt() and 0x3f)).toChar()
    }

    // Deletes the folder's .nomedia file so the media scanner picks the folder up.
    fun addFolderToMediaScanner(context: Context, folderUri: Uri): Boolean {
        // A folder with no .nomedia file is already visible to the scanner, so this counts as
        // success.
        val noMediaUri = createDataSource(context, folderUri).findFile(".nomedia") ?: return true
        if (DocumentFiles.delete(context, noMediaUri)) {
            Logger.debug("Added folder $folderUri to media scanner: deleted $noMediaUri")
            deleteFileAsync(context, folderUri)
            return true
        }
        // When the delete fails, false is returned and the .nomedia file stays in place.
        TextHelper.logWithValue("Could not delete .nomedia file ", noMediaUri)
        return false
    }

    fun getColorStateList(context: Context, array: TypedArray, index: Int): ColorStateList? {
        if (array.hasValue(index)) {
            // A resource id is resolved through the context first, so a state-list resource keeps
            // its states. Plain colour values fall through to the array.
            val resourceId = array.getResourceId(index, 0)
            if (resourceId != 0) {
                val colorStateList = context.getColorStateList(resourceId)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return array.getColorStateList(index)
    }

    @Throws(ParamException::class)
    fun <T> requireParam(value: T?, name: String): T {
        // An empty toString counts as missing, so "" is rejected just like null.
        if (value == null || value.toString().isEmpty()) {
            throw ParamException(TextHelper.concat("Mandatory param ", name, " not present"))
        }
        return value
    }

    fun updateClassic1x1Widget(widgetId: Int, context: Context, manager: AppWidgetManager, state: RecorderState) {
        // Missing preferences default to 255, fully opaque, and setImageAlpha is only applied
        // below that.
        val alpha = context.getSharedPreferences("widget_prefs", 0)
            .getInt(WidgetPrefKeys.classic1x1AlphaKey(widgetId), 255)
        val views = RemoteViews(context.packageName, R.layout.widget_simple_classic_1x1)
        if (state == RecorderState.STOPPED) {
            val string = context.getString(R.string.record)
            val intent = createRecorderPendingIntent(context)
            views.setImageViewResource(com.tappx.sdk.android.R.id.button, R.drawable.widget_solid_red_circle_48dp)
            views.setContentDescription(com.tappx.sdk.android.R.id.button, string)
            views.setOnClickPendingIntent(com.tappx.sdk.android.R.id.button, intent)
            if (alpha < 255) {
                views.setInt(com.tappx.sdk.android.R.id.button, "setImageAlpha", alpha)
            }
        } else {
            val string = context.getString(R.string.stopRecording)
            val intent = createServicePendingIntent(context)
            views.setImageViewResource(com.tappx.sdk.android.R.id.button, R.drawable.widget_classic_stop_button_48dp)
            views.setContentDescription(com.tappx.sdk.android.R.id.button, string)
            views.setOnClickPendingIntent(com.tappx.sdk.android.R.id.button, intent)
            if (alpha < 255) {
                views.setInt(com.tappx.sdk.android.R.id.button, "setImageAlpha", alpha)
            }
        }
        manager.updateAppWidget(widgetId, views)
    }

    // Text-format output of one field of a measurement proto message; lists and maps are expanded.
    fun appendMeasurementField(builder: StringBuilder, indent: Int, name: String, value: Any?) {
        if (value is List<*>) {
            for (item in value) {
                appendMeasurementField(builder, indent, name, item)
            }
            return
        }
        if (value is Map<*, *>) {
            for (entry in value.entries) {
                appendMeasurementField(builder, indent, name, entry)
            }
            return
        }
        builder.append('\n')
        for (j in 0 until indent) {
            builder.append(' ')
        }
        builder.append(name)
        if (value is String) {
            builder.append(": \"")
            // A String is first converted to the byte-string type, so it is escaped exactly like a
            // bytes field.
            builder.append(escapeBytes(zzgp.zza(value)))
            builder.append('"')
            return
        }
        if (value is zzgp) {
            builder.append(": \"")
            builder.append(escapeBytes(value))
            builder.append('"')
            return
        }
        if (value is zzhy) {
            builder.append(" {")
            appendMessageFields(value, builder, indent + 2)
            builder.append("\n")
            for (j in 0 until indent) {
                builder.append(' ')
            }
            builder.append("}")
            return
        }
        if (value is Map.Entry<*, *>) {
            builder.append(" {")
            val childIndent = indent + 2
            appendMeasurementField(builder, childIndent, "key", value.key)
            appendMeasurementField(builder, childIndent, "value", value.value)
            builder.append("\n")
            for (j in 0 until indent) {
                builder.append(' ')
            }
            builder.append("}")
            return
        }
        builder.append(": ")
        // A bare null (not inside a list or map) throws NullPointerException here.
        builder.append(value!!.toString())
    }

    fun addSecondaryStorages(storages: MutableSet<File>, root: File) {
        try {
            // An unset variable is treated as empty, and the value is split on ':' into separate
            // paths.
            val secondaryStorage = firstNonNull(System.getenv("SECONDARY_STORAGE"), "")
            if (secondaryStorage.isNotEmpty()) {
                Logger.debug("System.getenv(\"SECONDARY_STORAGE\") = $secondaryStorage")
                val paths = secondaryStorage.split(":").dropLastWhile { it.isEmpty() }
                for (path in paths) {
                    addWritableRoot(path, storages, root)
                }
            } else {
                Logger.debug("No external storages detected from System.getenv(\"SECONDARY_STORAGE\")")
            }
        } catch (e: Exception) {
            Logger.debug("Could not read System.getenv(\"SECONDARY_STORAGE\"): $e")
        }
    }

    fun getTintColorStateList(context: Context, attributes: TintedAttributes, index: Int): ColorStateList? {
        if (attributes.typedArray.hasValue(index)) {
            val resourceId = attributes.typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val colorStateList = context.getColorStateList(resourceId)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return attributes.getColorStateList(index)
    }

    fun updateClassic4x1Widget(
        widgetId: Int,
        context: Context,
        manager: AppWidgetManager,
        state: RecorderState,
        canPause: Boolean
    ) {
        val views = RemoteViews(context.packageName, R.layout.widget_simple_classic_4x1)
        val alpha = context.getSharedPreferences("widget_prefs", 0)
            .getInt(WidgetPrefKeys.classic4x1AlphaKey(widgetId), 255)
        val showBackground = context.getSharedPreferences("widget_prefs", 0)
            .getBoolean(WidgetPrefKeys.classic4x1BackgroundKey(widgetId), true)
        val stopped = RecorderState.STOPPED
        // Record stays enabled while paused so it can resume. Pause is enabled only while
        // recording and only when pausing is supported.
        views.setBoolean(R.id.buttonRecord, "setEnabled", state == stopped || state == RecorderState.PAUSED)
        views.setBoolean(R.id.buttonPause, "setEnabled", state == RecorderState.RECORDING && canPause)
        views.setBoolean(R.id.buttonStop, "setEnabled", state != stopped)
        views.setImageViewResource(R.id.widget_background, R.drawable.widget_simple_bg)
        if (showBackground) {
            if (alpha < 255) {
                views.setInt(R.id.widget_background, "setImageAlpha", alpha)
            }
        } else {
            // A hidden background is made fully transparent rather than removed, and the buttons
            // still get their own alpha.
            views.setInt(R.id.widget_background, "setImageAlpha", 0)
        }
        if (alpha < 255) {
            views.setInt(R.id.buttonRecord, "setImageAlpha", alpha)
            views.setInt(R.id.buttonPause, "setImageAlpha", alpha)
            views.setInt(R.id.buttonStop, "setImageAlpha", alpha)
            views.setInt(R.id.buttonLaunchRecorder, "setImageAlpha", alpha)
        }
        views.setOnClickPendingIntent(R.id.buttonRecord, createRecorderPendingIntent(context))
        views.setOnClickPendingIntent(R.id.buttonPause, getRecorderPendingIntent(context))
        views.setOnClickPendingIntent(R.id.buttonStop, createServicePendingIntent(context))
        setLauncherButton(views, context, R.id.buttonLaunchRecorder, state)
        manager.updateAppWidget(widgetId, views)
    }
}
