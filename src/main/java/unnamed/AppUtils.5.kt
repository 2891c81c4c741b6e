package unnamed

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.view.View
import android.widget.RemoteViews
import com.brinevan.easyvoicerecorder.service.RecorderService
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderLarge
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderMultiple
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderMultipleClassic
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderPlayback
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderSingle
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderSingleClassic
import com.dropbox.core.android.AuthActivity
import com.google.android.gms.internal.ads.zzelq
import com.google.android.gms.internal.ads.zzenn
import com.jimurecord.phoenix.R
import java.io.File
import java.io.FileNotFoundException
import java.lang.reflect.InvocationTargetException
import java.util.Locale

// Escaping and decoding helpers, share and view intents, and the code that refreshes the app's widgets.
object AppUtils {

    fun forEachAppWidgetId(ids: IntArray, updater: AppWidgetUpdater) {
        // An exception from one id stops the remaining ids; it is logged, not rethrown.
        try {
            for (id in ids) {
                updater.update(id)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    fun getFileExtension(filePath: String): String {
        val start = extensionStart(filePath)
        return if (start == -1) "" else filePath.substring(start)
    }

    fun removeExtension(filePath: String): String {
        // -1 means no extension, and the path is returned unchanged.
        var index = extensionStart(filePath)
        if (index == 0) {
            return ""
        }
        if (index >= 0) {
            // Also removes the character just before the extension start.
            index -= 1
            return filePath.substring(0, index)
        }
        return filePath
    }

    fun sanitizeFileName(name: String): String {
        var clean = sanitizeFileName2(name)
        val out = StringBuilder(clean.length)
        var i = 0
        while (i < clean.length) {
            val c = clean[i].toInt()
            // Control characters 0..31 and 127, and the characters " * / : < > ? \ |, each become
            // '_'. The length never changes.
            if ((c in 0..31) || c == 34 || c == 42 || c == 47 || c == 58 ||
                c == 60 || c == 92 || c == 124 || c == 127 || c == 62 || c == 63) {
                out.append('_')
            } else {
                out.append(clean[i])
            }
            i++
        }
        clean = out.toString()
        return clean
    }

    fun normalizeStoragePath(path: String): String {
        // The prefix match ignores case, but only the prefix is rewritten. Locale.US keeps
        // lowercasing independent of the device language. "primary:downloads/x" becomes
        // "primary:Downloads/x".
        val locale = Locale.US
        return if (path.lowercase(locale).startsWith("primary:documents")) {
            "primary:Documents" + path.substring("primary:documents".length)
        } else if (path.lowercase(locale).startsWith("primary:download")) {
            "primary:Download" + path.substring("primary:download".length)
        } else {
            path
        }
    }

    // Turns a file or document URI into a storage document id such as "primary:Documents/...".
    fun toDocumentId(uri: Uri): String {
        if (uri.scheme == "file") {
            val id: String
            if (uri.scheme == "file") {
                // A file URI without a path throws here.
                val path = uri.path!!
                val absolutePath = Environment.getExternalStorageDirectory().absolutePath
                // With external storage at /storage/emulated/0, /storage/emulated/0/Music/a.m4a
                // becomes "primary:Music/a.m4a". The + 1 skips the separating slash.
                id = if (path == absolutePath) {
                    "primary:"
                } else if (path.startsWith(absolutePath)) {
                    "primary:" + path.substring(absolutePath.length + 1)
                } else {
                    val pathSegments = uri.pathSegments
                    // A path such as /storage/ABCD-1234/Rec/a.m4a becomes "ABCD-1234:Rec/a.m4a". A
                    // path that is only "/storage" has no second segment and throws.
                    if (pathSegments[0] == "storage") {
                        val builder = StringBuilder(pathSegments[1])
                        builder.append(':')
                        for (i in 2 until pathSegments.size) {
                            builder.append(pathSegments[i])
                            if (i < pathSegments.size - 1) {
                                builder.append('/')
                            }
                        }
                        builder.toString()
                    } else {
                        uri.path!!
                    }
                }
            } else {
                id = uri.path!!
            }
            return normalizeStoragePath(id)
        }
        val authority = uri.authority!!
        // Throws IllegalArgumentException if the URI is not a document URI.
        var documentId = DocumentsContract.getDocumentId(uri)
        if (authority == "com.android.externalstorage.documents") {
            if (documentId == "home:") {
                documentId = "primary:Documents"
            } else if (documentId.startsWith("home:")) {
                // "home:Rec/a.m4a" becomes "primary:Documents/Rec/a.m4a". The 5 is the length of
                // "home:".
                documentId = "primary:Documents/" + documentId.substring(5)
            }
        }
        return normalizeStoragePath(documentId)
    }

    fun updateSimpleWidgets(context: Context, appWidgetManager: AppWidgetManager, ids: IntArray, state: RecorderState) {
        // One failing widget abandons the rest of this batch. Each widget gets a fresh
        // RemoteViews, and updateAppWidget replaces its whole view.
        try {
            for (widgetId in ids) {
                val views = RemoteViews(context.packageName, R.layout.widget_simple_1x1)
                // Only STOPPED shows the record button; paused and recording both show the stop
                // button, which goes to the service.
                if (state == RecorderState.STOPPED) {
                    val record = context.getString(R.string.record)
                    val pendingIntent = createRecorderPendingIntent(context)
                    views.setImageViewResource(R.id.circle, R.drawable.widget_solid_red_circle_52dp)
                    views.setImageViewResource(com.inmobi.ads.R.id.icon, R.drawable.ic_bt_rec_branded_128dp)
                    views.setContentDescription(com.tappx.sdk.android.R.id.button, record)
                    views.setOnClickPendingIntent(com.tappx.sdk.android.R.id.button, pendingIntent)
                } else {
                    val stopRecording = context.getString(R.string.stopRecording)
                    val pendingIntent = createServicePendingIntent(context)
                    views.setImageViewResource(R.id.circle, R.drawable.widget_white_circle_with_blue_interior_52dp)
                    views.setImageViewResource(com.inmobi.ads.R.id.icon, R.drawable.ic_bt_done_128dp)
                    views.setContentDescription(com.tappx.sdk.android.R.id.button, stopRecording)
                    views.setOnClickPendingIntent(com.tappx.sdk.android.R.id.button, pendingIntent)
                }
                appWidgetManager.updateAppWidget(widgetId, views)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    fun updateLargeWidgets(context: Context, appWidgetManager: AppWidgetManager, ids: IntArray, state: RecorderState, pauseOnPhoneCalls: Boolean, recordedTimeMs: Long, showElapsedTimeInWidget: Boolean) {
        try {
            for (widgetId in ids) {
                val views = RemoteViews(context.packageName, R.layout.widget_simple_3x4)
                setWidgetLabels(views, context, showElapsedTimeInWidget)
                updatePauseButton(views, context, state, pauseOnPhoneCalls, true)
                updateWidgetButtons(views, context, state, recordedTimeMs, -1, RecorderWidgetProviderLarge::class.java, widgetId)
                // The elapsed time is hidden while paused; the paused indicator takes its place.
                val elapsedVisibility = if (state == RecorderState.PAUSED) View.GONE else View.VISIBLE
                views.setViewVisibility(R.id.elapsed_recording_time, elapsedVisibility)
                appWidgetManager.updateAppWidget(widgetId, views)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    fun updateMultipleWidgets(context: Context, appWidgetManager: AppWidgetManager, ids: IntArray, state: RecorderState, pauseOnPhoneCalls: Boolean, recordedTimeMs: Long, showElapsedTimeInWidget: Boolean) {
        forEachAppWidgetId(ids, RecorderWidgetUpdater(context, appWidgetManager, state, pauseOnPhoneCalls, recordedTimeMs, showElapsedTimeInWidget))
    }

    fun updateRecordingIndicators(views: RemoteViews, state: RecorderState, recordedTimeMs: Long) {
        if (state == RecorderState.STOPPED) {
            setElapsedTime(views, 0L)
        } else {
            setElapsedTime(views, recordedTimeMs)
        }
        // While recording, the skipping indicator is left untouched, so whatever set it keeps
        // control.
        if (state != RecorderState.RECORDING) {
            views.setViewVisibility(R.id.skipping_indicator, View.GONE)
        }
        views.setViewVisibility(R.id.paused_indicator, if (state == RecorderState.PAUSED) View.VISIBLE else View.GONE)
    }

    fun updateAllWidgets(context: Context, state: RecorderState, pauseOnPhoneCalls: Boolean, recordedTimeMs: Long, showElapsedTimeInWidget: Boolean) {
        try {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val simpleId = appWidgetManager.getAppWidgetIds(ComponentName(context, RecorderWidgetProviderSingle::class.java))
            updateSimpleWidgets(context, appWidgetManager, simpleId, state)

            val appWidgetManagerSingleClassic = AppWidgetManager.getInstance(context)
            val widgetIdsSingleClassic = appWidgetManagerSingleClassic.getAppWidgetIds(ComponentName(context, RecorderWidgetProviderSingleClassic::class.java))
            // Classic widgets get their own try, so a failure here does not skip the later
            // families.
            try {
                for (id in widgetIdsSingleClassic) {
                    updateClassicWidget1x1(id, context, appWidgetManagerSingleClassic, state)
                }
            } catch (e: Exception) {
                Logger2.logException(e)
            }

            val appWidgetManagerMultipleClassic = AppWidgetManager.getInstance(context)
            val widgetIdsMultipleClassic = appWidgetManagerMultipleClassic.getAppWidgetIds(ComponentName(context, RecorderWidgetProviderMultipleClassic::class.java))
            try {
                for (id in widgetIdsMultipleClassic) {
                    updateWidget4x1(id, context, appWidgetManagerMultipleClassic, state, pauseOnPhoneCalls)
                }
            } catch (e: Exception) {
                Logger2.logException(e)
            }

            val appWidgetManagerMultiple = AppWidgetManager.getInstance(context)
            val widgetIdsMultiple = appWidgetManagerMultiple.getAppWidgetIds(ComponentName(context, RecorderWidgetProviderMultiple::class.java))
            updateMultipleWidgets(context, appWidgetManagerMultiple, widgetIdsMultiple, state, pauseOnPhoneCalls, recordedTimeMs, showElapsedTimeInWidget)

            val appWidgetManagerLarge = AppWidgetManager.getInstance(context)
            val widgetIdsLarge = appWidgetManagerLarge.getAppWidgetIds(ComponentName(context, RecorderWidgetProviderLarge::class.java))
            updateLargeWidgets(context, appWidgetManagerLarge, widgetIdsLarge, state, pauseOnPhoneCalls, recordedTimeMs, showElapsedTimeInWidget)

            val appWidgetManagerPlayback = AppWidgetManager.getInstance(context)
            val widgetIdsPlayback = appWidgetManagerPlayback.getAppWidgetIds(ComponentName(context, RecorderWidgetProviderPlayback::class.java))
            forEachAppWidgetId(widgetIdsPlayback, PlaybackWidgetUpdater(context, appWidgetManagerPlayback, state, pauseOnPhoneCalls, recordedTimeMs))

            // Runs only if nothing above threw outside the inner catches; the outer catch skips
            // it.
            AndroidUtils.updateRecorderState(context, state)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    fun requestWidgetUpdate(context: Context) {
        // From API 26 on, startService from the background can throw, so widgets are redrawn
        // directly unless the service is already running. With no service, they are drawn as
        // stopped with zero elapsed time.
        if (Build.VERSION.SDK_INT >= 26) {
            val recorderService = RecorderService.instance
            if (recorderService != null) {
                recorderService.updateWidgets()
            } else {
                val preferences = (context.applicationContext as AppComponent2).dependencies.preferences
                updateAllWidgets(context, RecorderState.STOPPED, PathValidator.isValid(preferences), 0L, false)
                RecorderService.widgetRefresher.refreshWidgets(context)
            }
        } else {
            val intent = Intent(context, RecorderService::class.java)
            // The service matches this action by the package-prefixed name; both sides must build
            // it the same way.
            intent.action = getPackagePrefix(context) + "WIDGET_REQUESTS_UPDATE_VIEWS_ACTION"
            context.startService(intent)
        }
    }

    fun getDrawableFromAttr(context: Context, typedArray: TypedArray, index: Int): Drawable? {
        // A resource id of 0 means no resource. Cache misses fall back to the array's own
        // drawable, which may be null.
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val drawable = ResourceCache.get(context, resourceId)
                if (drawable != null) {
                    return drawable
                }
            }
        }
        return typedArray.getDrawable(index)
    }

    fun createTintFilter(drawable: Drawable, tint: ColorStateList?, mode: PorterDuff.Mode?): PorterDuffColorFilter? {
        if (tint != null && mode != null) {
            // Picks the color for the drawable's current state; 0 when the list has no match.
            // Returns null unless both tint and mode are given.
            val colorForState = tint.getColorForState(drawable.state, 0)
            return PorterDuffColorFilter(colorForState, mode)
        }
        return null
    }

    /**
     * Uses the identity hash, not an overridden hashCode; null gives "0".
     */
    fun identityHexString(obj: Any?): String = Integer.toHexString(System.identityHashCode(obj))

    /**
     * Little-endian base-128 varint: each byte gives 7 bits, and a negative byte (high bit set)
     * means another byte follows. Returns the index just past the last byte read. The array must
     * hold the whole varint, or indexing throws.
     */
    fun readVarint64(data: ByteArray, offset: Int, result: ValueHolder): Int {
        var i = offset + 1
        var x = data[offset].toLong()
        if (x >= 0) {
            result.timestamp = x
            return i
        } else {
            val b = data[i].toLong()
            i += 1
            // "and 127" drops the sign extension from toLong. Bytes AC 02 give 0x2C or (2 shl 7) =
            // 300, and the return value is offset + 2.
            x = x and 127 or ((b and 127).toLong() shl 7)
            var shift = 7
            var index = i
            var element = b
            while (element < 0) {
                shift += 7
                element = data[index].toLong()
                x = x or ((element and 127).toLong() shl shift)
                index++
            }
            result.timestamp = x
            return index
        }
    }

    /**
     * Same decoding as readVarint64, but the result goes into a DecodeState.
     */
    fun readVarint64Alt(data: ByteArray, offset: Int, result: DecodeState): Int {
        var i = offset + 1
        val b0 = data[offset]
        var x = b0.toLong()
        if (x >= 0) {
            result.value = x
            return i
        } else {
            x = x and 127
            val b1 = data[i]
            i += 1
            x = x or ((b1.toLong() and 127) shl 7)
            var shift = 7
            var index = i
            var element = b1
            while (element < 0) {
                shift += 7
                element = data[index]
                x = x or ((element.toLong() and 127) shl shift)
                index++
            }
            result.value = x
            return index
        }
    }

    fun readLittleEndian64(data: ByteArray, offset: Int): Long {
        // Each byte is masked with 255 before shifting so sign extension cannot set higher bits.
        // Reads offset..offset + 7, low byte first, so the bytes 01 00 00 00 00 00 00 00 give 1.
        return ((data[offset + 7].toLong() and 255) shl 56) or
            (data[offset + 6].toLong() and 255 shl 48) or
            (data[offset + 5].toLong() and 255 shl 40) or
            (data[offset + 4].toLong() and 255 shl 32) or
            (data[offset + 3].toLong() and 255 shl 24) or
            (data[offset + 2].toLong() and 255 shl 16) or
            (data[offset + 1].toLong() and 255 shl 8) or
            (data[offset].toLong() and 255)
    }

    @Throws(zzenn::class)
    fun decodeTwoByteUtf8(b0: Byte, b1: Byte, output: CharArray, offset: Int) {
        // Lead bytes C0 and C1 (below -62 signed) could only encode values under 0x80, which the
        // one-byte form already covers.
        if (b0 < -62 || isContinuationByte(b1)) {
            throw zzenn.zzbkh()
        }
        // C3 A9 gives (3 shl 6) or 0x29 = 0xE9.
        output[offset] = ((b0.toInt() and 31 shl 6) or (b1.toInt() and 63)).toChar()
    }

    @Throws(zzenn::class)
    fun decodeThreeByteUtf8(b0: Byte, b1: Byte, b2: Byte, output: CharArray, offset: Int) {
        // After an E0 lead the second byte must be at least 0xA0 (-96), or the value is overlong.
        // After an ED lead it must be below 0xA0, or it would encode a surrogate in D800..DFFF.
        if (isContinuationByte(b1) || (b0.toInt() == -32 && b1 < -96) || (b0.toInt() == -19 && b1 >= -96) || isContinuationByte(b2)) {
            throw zzenn.zzbkh()
        }
        output[offset] = ((b0.toInt() and 15 shl 12) or (b1.toInt() and 63 shl 6) or (b2.toInt() and 63)).toChar()
    }

    @Throws(zzenn::class)
    fun decodeFourByteUtf8(b0: Byte, b1: Byte, b2: Byte, b3: Byte, output: CharArray, offset: Int) {
        // Rejects lead bytes above 0xF4, F0 sequences whose second byte is below 0x90 (overlong),
        // and F4 sequences whose second byte is 0x90 or more (beyond U+10FFFF). b1 + 112 is 0..47
        // for 0x90..0xBF, and the lead's low nibble shifted to bit 28 pushes any excess into bits
        // 30 and 31.
        if (isContinuationByte(b1) || (b1 + 112 + (b0.toInt() shl 28)) shr 30 != 0 || isContinuationByte(b2) || isContinuationByte(b3)) {
            throw zzenn.zzbkh()
        }
        val codePoint = (b0.toInt() and 7 shl 18) or (b1.toInt() and 63 shl 12) or (b2.toInt() and 63 shl 6) or (b3.toInt() and 63)
        // Splits the code point into a UTF-16 surrogate pair. 55232 is 0xD800 minus 0x40, which
        // folds in the 0x10000 subtraction. U+1F600 gives 125 + 55232 = 0xD83D and 512 + 56320 =
        // 0xDE00.
        output[offset] = ((codePoint ushr 10) + 55232).toChar()
        output[offset + 1] = ((codePoint and 1023) + 56320).toChar()
    }

    fun escapeBytes(data: zzelq): String {
        // The capacity is only a starting size; escapes make the output longer than the input.
        val builder = StringBuilder(data.size())
        var i = 0
        while (i < data.size()) {
            val b = data.zzgh(i).toInt()
            when (b) {
                34 -> builder.append("\\\"")
                39 -> builder.append("\\'")
                92 -> builder.append("\\\\")
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                9 -> builder.append("\\t")
                10 -> builder.append("\\n")
                11 -> builder.append("\\v")
                12 -> builder.append("\\f")
                13 -> builder.append("\\r")
                else -> {
                    if (b in 32..126) {
                        builder.append(b.toChar())
                    } else {
                        builder.append('\\')
                        // Non-printable bytes become a three-digit octal escape. A negative byte
                        // still yields three digits, because ushr is followed by a mask: 0xFF (-1)
                        // gives \377.
                        builder.append((((b ushr 6) and 3) + 48).toChar())
                        builder.append(((b ushr 3 and 7) + 48).toChar())
                        builder.append(((b and 7) + 48).toChar())
                    }
                }
            }
            i++
        }
        return builder.toString()
    }

    fun wrapWithMessage(message: String, throwable: Throwable): RuntimeException {
        val newThrowable = RuntimeException("${message}: ${throwable.message}")
        newThrowable.initCause(throwable)
        return newThrowable
    }

    fun formatIndexMessage(index: Int, size: Int, description: String): String {
        // A negative index is reported before the size is checked; a negative size throws instead
        // of returning a message.
        return if (index < 0) {
            Messages.format("%s (%s) must not be negative", description, index)
        } else if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        } else {
            Messages.format("%s (%s) must not be greater than size (%s)", description, index, size)
        }
    }

    fun addSuppressed(throwable: Throwable, suppressed: Throwable) {
        // Throwable.addSuppressed rejects a throwable suppressing itself, so that case is skipped.
        if (throwable !== suppressed) {
            ThrowableSuppressor.instance.addSuppressed(throwable, suppressed)
        }
    }

    fun openParcelFileDescriptor(context: Context, uri: Uri, mode: String): ParcelFileDescriptor {
        // A null descriptor becomes a FileNotFoundException, so callers never receive null.
        return context.contentResolver.openFileDescriptor(uri, mode)
            ?: throw FileNotFoundException("Could not open $uri with mode $mode")
    }

    fun floorMod(x: Int, y: Int): Int {
        val mod = x % y
        // Gives a result in [0, y) for positive y: floorMod(-7, 3) is -1 + 3 = 2. A y of zero
        // throws ArithmeticException.
        return if (mod < 0) mod + y else mod
    }

    fun getSessionFromIntent(): DropboxCredential? {
        // Returns null unless the token, secret and uid extras are all non-empty.
        val intent = AuthActivity.q ?: return null
        val accessToken = intent.getStringExtra("ACCESS_TOKEN")
        val secret = intent.getStringExtra("ACCESS_SECRET")
        val uid = intent.getStringExtra("UID")
        if (accessToken != null && accessToken != "" &&
            secret != null && secret != "" &&
            uid != null && uid != "") {
            val key = intent.getStringExtra("CONSUMER_KEY")
            val refreshToken = intent.getStringExtra("REFRESH_TOKEN")
            val expiresAtMillis = intent.getLongExtra("EXPIRES_AT", -1L)
            // An EXPIRES_AT of -1 (the default when the extra is absent), or any negative value,
            // means no expiration.
            val oauth2Expiration: Long? = if (expiresAtMillis >= 0L) expiresAtMillis else null
            return DropboxCredential(secret, oauth2Expiration, refreshToken, key, null)
        }
        return null
    }

    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    fun checkArgumentWithMessage(expression: Boolean, errorMessageTemplate: Any?) {
        if (!expression) {
            throw IllegalArgumentException(errorMessageTemplate.toString())
        }
    }

    fun checkEntryNotNull(key: Any?, value: Any?) {
        // The key is checked first, so an entry with both null reports the key.
        if (key == null) {
            val v = value.toString()
            throw NullPointerException("null key in entry: null=$v")
        }
        if (value == null) {
            val k = key.toString()
            throw NullPointerException("null value in entry: $k=null")
        }
    }

    fun createShareIntent(activity: Activity, prefs: AppPreferences, uri: Uri, filePath: String): Intent {
        val intent = if (prefs.shouldUseAudioMimeTypes) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = audioMimeType(getFileExtension(filePath))
            shareStream(activity, shareIntent, uri, filePath)
            // Falls back to the single-share intent when no app handles the audio MIME type. The
            // subject and text below are set on whichever intent is returned.
            if (shareIntent.resolveActivity(activity.packageManager) != null) {
                shareIntent
            } else {
                createSingleShareIntent(activity, uri, filePath)
            }
        } else {
            createSingleShareIntent(activity, uri, filePath)
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, filePath)
        intent.putExtra(Intent.EXTRA_TEXT, filePath)
        return intent
    }

    fun openFileInViewer(activity: Activity, uri: Uri, filePath: String): ShareTargetInfo {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(toProviderUri(activity, intent, uri), firstNonNull(getMimeType(activity, uri, filePath), "audio/*"))
        try {
            val resolved = resolveShareTarget(activity, intent)
            if (resolved != null) {
                return resolved
            }
        } catch (e: Exception) {
            Logger2.logExceptionMessage("Couldn't resolve activity for ACTION_VIEW", e)
        }
        return ShareTargetInfo(ShareTargetInfo.ShareTargetType.NO_APPS_FOUND, null)
    }

    // Reads a long value through reflection; the class, method and field names are stored encoded.
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchFieldException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Any missing class, method or field throws one of the declared exceptions; nothing is caught
     * here.
     */
    fun readReflectedLong(context: Context): Long {
        val sourceMethodName = String(StringCodec.decode(stepChars("mZj1XUnF2ahIGZnV2b=FUZ0F", 7, 1)))
        val lookupMethodName = String(StringCodec.decode(stepChars("mZ0F2Zu82UjFUZ=VGanl", 7, 1)))
        val argumentMethodName = String(StringCodec.decode(stepChars("UZj52ahV2b0FWUnUGZ=F", 3, 1)))
        val targetClass = Class.forName(String(StringCodec.decode(stepChars("CYv5me05Wb09HLj5nZpQkbkRWZ=N2cl5", 7, 1))))
        val sourceMethod = targetClass.getMethod(sourceMethodName)
        val argumentMethod = targetClass.getMethod(argumentMethodName)
        val source = sourceMethod.invoke(context)!!
        val lookupMethod = source.javaClass.getMethod(lookupMethodName, String::class.java, Int::class.java)
        val argument = argumentMethod.invoke(context) as String?
        val firstFlagFieldName = String(StringCodec.decode(stepChars("QRU1ERU=0XFFEQ=V0VfF", 7, 1)))
        val secondFlagFieldName = String(StringCodec.decode(stepChars("FRJV0RSV0RU5VXBM1V=N", 3, 1)))
        val firstFlagField = source.javaClass.getField(firstFlagFieldName)
        val secondFlagField = source.javaClass.getField(secondFlagFieldName)
        // The two int fields are combined with "or" as flags and passed as the int argument of the
        // lookup. A null from any reflected call fails at the !! that follows.
        val firstFlag = firstFlagField.get(source)
        val secondFlag = secondFlagField.get(source)
        val firstFlagValue = firstFlag!! as Int
        val secondFlagValue = secondFlag!! as Int
        val result = lookupMethod.invoke(source, argument, firstFlagValue or secondFlagValue)
        val resultFieldName = String(StringCodec.decode(stepChars("tZ3NsZmR0VQlJYG=ybWl=cnx", 5, 1)))
        val value = result!!.javaClass.getField(resultFieldName).get(result)
        return value!! as Long
    }

    fun runFilePairTask(context: Context, source: File, target: File) {
        try {
            val runner = FileTaskRunner(context)
            // The task runs later on the shared executor, so failures inside it are not caught
            // here.
            FileTaskRunner.executor.execute(FilePairTask(runner, source, target))
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    fun runFileTask(context: Context, uri: Uri) {
        try {
            // Only file URIs start a task; other schemes do nothing.
            if ("file" == uri.scheme) {
                val path = uri.path!!
                val file = File(path)
                try {
                    val runner = FileTaskRunner(context)
                    FileTaskRunner.executor.execute(SingleFileTask(runner, file))
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }
}
