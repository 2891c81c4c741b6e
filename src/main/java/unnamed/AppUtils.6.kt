package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.RemoteViews
import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity
import com.google.android.gms.internal.ads.zzabf
import com.google.android.gms.internal.ads.zzabq
import com.google.android.gms.internal.ads.zzcy
import com.google.android.gms.internal.ads.zzecq
import com.google.android.gms.internal.ads.zzedd
import com.google.android.gms.internal.ads.zzedl
import com.google.android.gms.internal.ads.zzefb
import com.google.android.gms.internal.ads.zzeff
import com.google.android.gms.internal.ads.zzelq
import com.google.android.gms.internal.ads.zzenc
import com.google.android.gms.internal.ads.zzenk
import com.google.android.gms.internal.ads.zzenn
import com.google.android.gms.internal.ads.zzeqd
import com.google.android.gms.internal.ads.zzfc
import com.google.android.gms.internal.ads.zzww
import com.google.android.gms.internal.measurement.zzgp
import com.google.android.gms.internal.measurement.zzia
import com.google.android.gms.internal.measurement.zzij
import com.jimurecord.phoenix.R
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.HashSet
import java.util.Objects
import org.jsoup.nodes.Document
import org.jsoup.nodes.Node
import org.jsoup.parser.HtmlTreeBuilder
import org.jsoup.parser.Parser

object AppUtils {
    var adLoader: zzecq? = null

    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    fun checkArgumentWithMessage(expression: Boolean, errorMessageTemplate: String, vararg errorMessageArgs: Any?) {
        if (!expression) {
            throw IllegalArgumentException(Messages.format(errorMessageTemplate, *errorMessageArgs))
        }
    }

    fun checkElementIndex(index: Int, size: Int): Int {
        if (index >= 0 && index < size) {
            return index
        }
        val message: String
        if (index >= 0) {
            if (size < 0) {
                throw IllegalArgumentException(StringBuilders.concat(26, "negative size: ", size))
            }
            message = Messages.format("%s (%s) must be less than size (%s)", "index", index, size)
        } else {
            message = Messages.format("%s (%s) must not be negative", "index", index)
        }
        throw IndexOutOfBoundsException(message)
    }

    fun checkPositionIndex(index: Int, size: Int): Int {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(formatIndexMessage(index, size, "index"))
        }
        return index
    }

    fun checkFromToIndex(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start in 0..size) {
                    if (end in 0..size) {
                        Messages.format("end index (%s) must not be less than start index (%s)", end, start)
                    } else {
                        formatIndexMessage(end, size, "end index")
                    }
                } else {
                    formatIndexMessage(start, size, "start index")
                }
            )
        }
    }

    fun <T> checkNotNull(reference: T?, errorMessage: Any?): T {
        if (reference == null) {
            throw NullPointerException(errorMessage.toString())
        }
        return reference
    }

    fun <T> ensureNotNull(reference: T?, errorMessage: Any?): T {
        if (reference == null) {
            throw NullPointerException(errorMessage.toString())
        }
        return reference
    }

    fun getMimeType(context: Context, uri: Uri, name: String): String? {
        if ("content" == uri.scheme) {
            return context.contentResolver.getType(uri)
        }
        if ("file" == uri.scheme) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(name))
        }
        return null
    }

    fun getDisplayName(context: Context, uri: Uri): String? {
        val cursor = context.contentResolver.query(uri, arrayOf("_display_name"), null, null, null)
            ?: throw IOException("Couldn't read name for $uri")
        return useCursor(cursor, DisplayNameReader(cursor, uri)) as String?
    }

    fun getPackagePrefix(context: Context): String {
        return context.packageName + "."
    }

    fun createSingleShareIntent(context: Context, uri: Uri, name: String): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        val mimeType = firstNonNull(getMimeType(context, uri, name), "audio/*")
        intent.setType(mimeType)
        intent.putExtra(Intent.EXTRA_STREAM, toProviderUri(context, intent, uri))
        shareStream(context, intent, uri, name)
        return intent
    }

    fun createMultipleShareIntent(context: Context, shareItems: List<ShareItem>): Intent {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        val mimeTypes = HashSet<String?>()
        for (item in shareItems) {
            mimeTypes.add(getMimeType(context, item.uri, item.name))
        }
        intent.setType(mergeMimeTypes(mimeTypes))
        setShareUris(context, intent, shareItems)
        return intent
    }

    fun createShareIntent(activity: Activity, prefs: AppPreferences, shareItems: List<ShareItem>, titleFormatString: String): Intent {
        val intent = if (prefs.shouldUseAudioMimeTypes()) {
            val audioIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
            val mimeTypes = HashSet<String>()
            for (item in shareItems) {
                mimeTypes.add(audioMimeType(getFileExtension(item.name)))
            }
            audioIntent.setType(mergeMimeTypes(mimeTypes))
            setShareUris(activity, audioIntent, shareItems)
            val resolveInfo = audioIntent.resolveActivity(activity.packageManager)
            if (resolveInfo == null) {
                createMultipleShareIntent(activity, shareItems)
            } else {
                audioIntent
            }
        } else {
            createMultipleShareIntent(activity, shareItems)
        }

        val title = String.format(titleFormatString, shareItems.size)
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_TEXT, title)
        return intent
    }

    fun resolveShareTarget(activity: Activity, intent: Intent): ShareTargetInfo? {
        val packageManager = activity.packageManager
        @Suppress("DEPRECATION")
        val resolveInfoList = packageManager.queryIntentActivities(intent, 0)
        return when {
            resolveInfoList.isEmpty() -> null
            resolveInfoList.size > 1 -> ShareTargetInfo(ShareTargetInfo.ShareTargetType.LIST_OF_APPS, null)
            else -> {
                val activityInfo = resolveInfoList[0].activityInfo
                val component = ComponentName(activityInfo.packageName, activityInfo.name)
                @Suppress("DEPRECATION")
                val applicationInfo = packageManager.getApplicationInfo(component.packageName, 0)

                ShareTargetInfo(ShareTargetInfo.ShareTargetType.SINGLE_APP, applicationInfo.loadLabel(packageManager).toString())
            }
        }
    }

    fun openInExternalPlayer(activity: Activity, uri: Uri, name: String) {
        val openIntent = Intent(Intent.ACTION_VIEW)

        val mimeType = firstNonNull(getMimeType(activity, uri, name), "audio/*")
        openIntent.setDataAndType(toProviderUri(activity, openIntent, uri), mimeType)

        try {
            activity.startActivity(Intent.createChooser(openIntent, activity.getString(R.string.openWithExternalPlayer)))
        } catch (ex: Exception) {
            Logger2.logErrorMessageWithThrowable("No activity found for playback of $uri", ex)
        }
    }

    fun getAacTrackFormat(uri: Uri, mediaExtractor: MediaExtractor, trackIndex: Int): MediaFormat {
        val trackFormat = mediaExtractor.getTrackFormat(trackIndex)
        Logger2.logInfo("MP4 create video utils: Track format for $uri with track $trackIndex: $trackFormat")

        if (!trackFormat.containsKey(MediaFormat.KEY_MIME)) {
            throw InvalidFormatException("$uri does not have a mime key.")
        }

        when (Objects.requireNonNull(trackFormat.getString(MediaFormat.KEY_MIME))) {
            MediaFormat.MIMETYPE_AUDIO_AAC -> Unit
            else -> throw InvalidFormatException("$uri does not have the AAC mime type.")
        }

        val aacProfile = AacFormats.getAacProfile(trackFormat)
        trackFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, aacProfile)

        return trackFormat
    }

    fun initKeysetHandle(methodProvider: zzfc?): Boolean {
        if (adLoader != null) {
            return true
        }

        val flagKey: zzabf<String> = zzabq.zzcsz
        val flags = zzww.zzra()
        var keysetValue: String? = flags.zzd(flagKey)
        if (keysetValue == null || keysetValue.isEmpty()) {
            // Fall back to a reflectively provided value when no configured value is present.
            keysetValue = methodProvider?.zza("", "")?.invoke(null) as String?
            if (keysetValue == null) {
                return false
            }
        }

        val keysetBytes = try {
            zzcy.zzb(keysetValue, true)
        } catch (ex: IllegalArgumentException) {
            return false
        }

        try {
            val readKeysetHandle = zzedd.zzl(keysetBytes)
            for (keysetEntry in zzefb.zzifu.zzbgh()) {
                if (keysetEntry.zzbev().isEmpty()) {
                    throw GeneralSecurityException("Missing type_url.")
                }
                if (keysetEntry.zzbfd().isEmpty()) {
                    throw GeneralSecurityException("Missing primitive_name.")
                }
                if (keysetEntry.zzbfg().isEmpty()) {
                    throw GeneralSecurityException("Missing catalogue_name.")
                }
                val s = keysetEntry.zzbfg()
                if (s != "TinkAead" &&
                        s != "TinkMac" &&
                        s != "TinkHybridDecrypt" &&
                        s != "TinkHybridEncrypt" &&
                        s != "TinkPublicKeySign" &&
                        s != "TinkPublicKeyVerify" &&
                        s != "TinkStreamingAead" &&
                        s != "TinkDeterministicAead") {
                    val catalogue = zzedl.zzhs(keysetEntry.zzbfg())
                    zzedl.zza(catalogue.zzbbg())
                    zzedl.zza(catalogue.zzb(keysetEntry.zzbev(), keysetEntry.zzbfd(), keysetEntry.zzbfe()), keysetEntry.zzbff())
                }
            }

            adLoader = zzeff.zza(readKeysetHandle)
            return adLoader != null
        } catch (ex: GeneralSecurityException) {
        }

        return false
    }

    fun updateWidgetChild(context: Context, widgetId: Int, layoutResourceId: Int, childIndex: Int) {
        try {
            val appWidgetManager = AppWidgetManager.getInstance(context)

            val rv = RemoteViews(context.packageName, layoutResourceId)
            rv.setInt(R.id.root_view, "setDisplayedChild", childIndex)

            appWidgetManager.partiallyUpdateAppWidget(widgetId, rv)
        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
    }

    fun createRecorderPendingIntent2(context: Context): PendingIntent {
        val maxPageIntent = Intent(context, EasyVoiceRecorderActivity::class.java)
        maxPageIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        maxPageIntent.action = EasyVoiceRecorderActivity.getRecordingPageAction(context)
        return PendingIntent.getActivity(context, 0, maxPageIntent, 0)
    }

    fun updateRecordingWidget(context: Context, elapsedTime: Long, skipping: Boolean, clazz: Class<*>, layoutResource: Int) {
        val widgetManager = AppWidgetManager.getInstance(context)
        val widgetIds = widgetManager.getAppWidgetIds(ComponentName(context, clazz))

        if (widgetIds?.isNotEmpty() == true) {
            val remoteViews = RemoteViews(context.packageName, layoutResource)

            if (skipping) {
                remoteViews.setViewVisibility(R.id.skipping_indicator, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.elapsed_recording_time, View.GONE)
            } else {
                remoteViews.setViewVisibility(R.id.skipping_indicator, View.GONE)
                remoteViews.setViewVisibility(R.id.elapsed_recording_time, View.VISIBLE)
                setElapsedTime(remoteViews, elapsedTime)
            }

            widgetManager.partiallyUpdateAppWidget(widgetIds, remoteViews)
        }
    }

    // Murmur3-style mixing of a hash code.
    fun hashMix(hashCode: Int): Int {
        return (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()
    }

    // Murmur3-style mixing of a hash code.
    fun hashMixCopy(hashCode: Int): Int {
        return (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()
    }

    fun blendModeFromInt(value: Int, defaultMode: PorterDuff.Mode?): PorterDuff.Mode? {
        return when (value) {
            3 -> PorterDuff.Mode.SRC_OVER
            5 -> PorterDuff.Mode.SRC_IN
            9 -> PorterDuff.Mode.SRC_ATOP
            14 -> PorterDuff.Mode.MULTIPLY
            15 -> PorterDuff.Mode.SCREEN
            16 -> PorterDuff.Mode.ADD
            else -> defaultMode
        }
    }

    // Recursively reports the subdirectories and files below the given directory.
    fun walkDirectory(context: Context, uri: Uri, options: DocumentTree.QueryOptions, visitor: DirectoryVisitor) {
        val entries = DocumentTree.listChildren(context, uri, options, DocumentField.IS_DIRECTORY)
        if (entries != null) {
            for (entry in entries) {
                if (entry.document.isDirectory(context)) {
                    visitor.enterDirectory(entry.document.metadata.name)
                    walkDirectory(context, entry.uri, options, visitor)
                    visitor.exitDirectory()
                    continue
                }
                visitor.visitFile(entry.uri, entry.document.metadata.name)
            }
        }
    }

    fun getParser(node: Node): Parser {
        val document: Document? = node.ownerDocument()
        return if (document != null && document.parser() != null) document.parser() else Parser(HtmlTreeBuilder())
    }

    fun <T> getJavaObjectType(type: TypeReference<T>): Class<T> {
        var clazz: Class<*> = (type as ClassBackedReference).toJavaClass()
        if (!clazz.isPrimitive) {
            @Suppress("UNCHECKED_CAST")
            return clazz as Class<T>
        }
        when (clazz.name) {
            "double" -> clazz = Double::class.javaObjectType
            "int" -> clazz = Int::class.javaObjectType
            "byte" -> clazz = Byte::class.javaObjectType
            "char" -> clazz = Char::class.javaObjectType
            "long" -> clazz = Long::class.javaObjectType
            "void" -> clazz = Void::class.java
            "boolean" -> clazz = Boolean::class.javaObjectType
            "float" -> clazz = Float::class.javaObjectType
            "short" -> clazz = Short::class.javaObjectType
        }
        @Suppress("UNCHECKED_CAST")
        return clazz as Class<T>
    }

    fun permitsRequestBody(method: String): Boolean {
        return method != "GET" && method != "HEAD"
    }

    // Pads the set with an empty animator that lasts as long as the longest one.
    fun playTogether(animatorSet: AnimatorSet, animators: MutableList<Animator>) {
        val size = animators.size
        var totalDuration = 0L
        for (i in 0 until size) {
            val animator = animators[i]
            val startDelay = animator.startDelay
            totalDuration = Math.max(totalDuration, animator.duration + startDelay)
        }
        val anchor: Animator = ValueAnimator.ofInt(0, 0)
        anchor.duration = totalDuration
        animators.add(0, anchor)
        animatorSet.playTogether(animators)
    }

    fun combineContexts(context: ExecutionContext, other: ExecutionContext): ExecutionContext {
        return if (other !== EmptyExecutionContext.INSTANCE) other.fold(context, ContextCombiner.INSTANCE) else context
    }

    fun decodeString(buf: ByteArray, start: Int, holder: ValueHolder): Int {
        val dataStart = readVarint32(buf, start, holder)
        val length = holder.int1
        if (length < 0) {
            throw zzenn.zzbka()
        }
        if (length == 0) {
            holder.object1 = ""
            return dataStart
        }
        holder.object1 = String(buf, dataStart, length, zzenc.UTF_8)
        return dataStart + length
    }

    fun decodeStringRequireUtf8(buf: ByteArray, start: Int, holder: ValueHolder): Int {
        val dataStart = readVarint32(buf, start, holder)
        val length = holder.int1
        if (length < 0) {
            throw zzenn.zzbka()
        }
        if (length == 0) {
            holder.object1 = ""
            return dataStart
        }
        holder.object1 = Utf8Codec.decodeUtf8(buf, dataStart, length)
        return dataStart + length
    }

    fun decodeBytes(buf: ByteArray, start: Int, holder: ValueHolder): Int {
        val dataStart = readVarint32(buf, start, holder)
        val length = holder.int1
        if (length < 0) {
            throw zzenn.zzbka()
        }
        if (length > buf.size - dataStart) {
            throw zzenn.zzbjz()
        }
        if (length == 0) {
            holder.object1 = zzelq.zzipc
            return dataStart
        }
        holder.object1 = zzelq.zzi(buf, dataStart, length)
        return dataStart + length
    }

    fun skipField(tag: Int, buf: ByteArray, start: Int, limit: Int, holder: ValueHolder): Int {
        var position = start
        if (tag ushr 3 == 0) {
            throw zzenn.zzbkc()
        }
        when (tag and 7) {
            0 -> return readVarint64(buf, position, holder)
            1 -> return position + 8
            2 -> return readVarint32(buf, position, holder) + holder.int1
            3 -> {
                val endGroupTag = (tag and 7.inv()) or 4
                var currentTag = 0
                while (position < limit) {
                    position = readVarint32(buf, position, holder)
                    currentTag = holder.int1
                    if (currentTag == endGroupTag) {
                        break
                    }
                    position = skipField(currentTag, buf, position, limit, holder)
                }
                if (position > limit || currentTag != endGroupTag) {
                    throw zzenn.zzbkg()
                }
                return position
            }
            5 -> return position + 4
            else -> throw zzenn.zzbkc()
        }
    }

    // Reads a run of varint values that repeat the same tag.
    fun decodeVarint32List(tag: Int, buf: ByteArray, start: Int, limit: Int, list: zzenk<*>, holder: ValueHolder): Int {
        val intList = list as PackedIntList
        var position = readVarint32(buf, start, holder)
        intList.zzhp(holder.int1)
        while (position < limit) {
            val nextPosition = readVarint32(buf, position, holder)
            if (tag != holder.int1) {
                break
            }
            position = readVarint32(buf, nextPosition, holder)
            intList.zzhp(holder.int1)
        }
        return position
    }

    fun decodeUnknownField(tag: Int, buf: ByteArray, start: Int, limit: Int, unknownFields: zzeqd, holder: ValueHolder): Int {
        var position = start
        if (tag ushr 3 == 0) {
            throw zzenn.zzbkc()
        }
        when (tag and 7) {
            0 -> {
                val end = readVarint64(buf, position, holder)
                unknownFields.zzd(tag, holder.long1)
                return end
            }
            1 -> {
                unknownFields.zzd(tag, readLongLE(buf, position))
                return position + 8
            }
            2 -> {
                val dataStart = readVarint32(buf, position, holder)
                val length = holder.int1
                if (length < 0) {
                    throw zzenn.zzbka()
                }
                if (length > buf.size - dataStart) {
                    throw zzenn.zzbjz()
                }
                if (length == 0) {
                    unknownFields.zzd(tag, zzelq.zzipc)
                } else {
                    unknownFields.zzd(tag, zzelq.zzi(buf, dataStart, length))
                }
                return dataStart + length
            }
            3 -> {
                val group = zzeqd.zzblz()
                val endGroupTag = (tag and 7.inv()) or 4
                var currentTag = 0
                while (position < limit) {
                    position = readVarint32(buf, position, holder)
                    currentTag = holder.int1
                    if (currentTag == endGroupTag) {
                        break
                    }
                    position = decodeUnknownField(currentTag, buf, position, limit, group, holder)
                }
                if (position > limit || currentTag != endGroupTag) {
                    throw zzenn.zzbkg()
                }
                unknownFields.zzd(tag, group)
                return position
            }
            5 -> {
                unknownFields.zzd(tag, readIntLE(buf, position))
                return position + 4
            }
            else -> throw zzenn.zzbkc()
        }
    }

    fun decodeStringLite(buf: ByteArray, start: Int, state: DecodeState): Int {
        val dataStart = readVarint32Lite(buf, start, state)
        val length = state.int1
        if (length < 0) {
            throw zzij.zzb()
        }
        if (length == 0) {
            state.object1 = ""
            return dataStart
        }
        state.object1 = String(buf, dataStart, length, zzia.zza)
        return dataStart + length
    }

    fun decodeStringRequireUtf8Lite(buf: ByteArray, start: Int, state: DecodeState): Int {
        val dataStart = readVarint32Lite(buf, start, state)
        val length = state.int1
        if (length < 0) {
            throw zzij.zzb()
        }
        if (length == 0) {
            state.object1 = ""
            return dataStart
        }
        state.object1 = Utf8LiteCodec.processor.decodeUtf8(buf, dataStart, length)
        return dataStart + length
    }

    fun decodeBytesLite(buf: ByteArray, start: Int, state: DecodeState): Int {
        val dataStart = readVarint32Lite(buf, start, state)
        val length = state.int1
        if (length < 0) {
            throw zzij.zzb()
        }
        if (length > buf.size - dataStart) {
            throw zzij.zza()
        }
        if (length == 0) {
            state.object1 = zzgp.zza
            return dataStart
        }
        state.object1 = zzgp.zza(buf, dataStart, length)
        return dataStart + length
    }

    fun skipFieldLite(tag: Int, buf: ByteArray, start: Int, limit: Int, state: DecodeState): Int {
        var position = start
        if (tag ushr 3 == 0) {
            throw zzij.zzd()
        }
        when (tag and 7) {
            0 -> return readVarint64Alt(buf, position, state)
            1 -> return position + 8
            2 -> return readVarint32Lite(buf, position, state) + state.int1
            3 -> {
                val endGroupTag = (tag and 7.inv()) or 4
                var currentTag = 0
                while (position < limit) {
                    position = readVarint32Lite(buf, position, state)
                    currentTag = state.int1
                    if (currentTag == endGroupTag) {
                        break
                    }
                    position = skipFieldLite(currentTag, buf, position, limit, state)
                }
                if (position > limit || currentTag != endGroupTag) {
                    throw zzij.zzg()
                }
                return position
            }
            5 -> return position + 4
            else -> throw zzij.zzd()
        }
    }
}
