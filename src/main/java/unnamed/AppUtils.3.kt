package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import com.google.android.gms.internal.ads.zzedl
import com.google.android.gms.internal.ads.zzehd
import com.google.android.gms.internal.ads.zzehj
import com.google.android.gms.internal.ads.zzejw
import com.google.android.gms.internal.ads.zzelq
import com.google.android.gms.internal.ads.zzena
import com.google.android.gms.internal.ads.zzeon
import com.google.android.gms.internal.measurement.zzgp
import com.google.android.gms.internal.measurement.zzhy
import com.google.android.gms.internal.measurement.zzjj
import com.jimurecord.phoenix.R
import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.TreeSet
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

/**
 * Reader, muxer and encoder are nested use blocks, so they close in reverse order: encoder first,
 * then muxer, then reader, even when encoding throws.
 */
fun encodeMediaToFile(
    context: Context,
    inputVideoUri: Uri,
    audioBitmap: Bitmap,
    outputVideoUri: Uri,
    cancelFlag: AtomicBoolean,
    progressListener: ProgressListener,
) {
    Logger2.logInfo("Encoding audio and video from $inputVideoUri to $outputVideoUri")
    ExtractorAudioReader(context, inputVideoUri).use { audioReader ->
        QueuingMuxer(context, outputVideoUri).use { muxer ->
            val sink = MuxerSink(muxer)
            val sampleRate = audioReader.sampleRate
            // Only STEREO_INTERLEAVED input counts as stereo. Any other layout is encoded as
            // non-stereo, and the bitrate follows from that flag.
            val isStereoInput = audioReader.getChannelLayout() == ChannelLayout.STEREO_INTERLEAVED
            val bitrate = AudioBitrateConfig.getDefaultBitrate(sampleRate, isStereoInput)
            // A negative reported duration is clamped to 0 before the change to microseconds, so
            // 2500 ms gives 2_500_000 µs and -1 ms gives 0.
            val durationMicros = max(0L, audioReader.getDurationMillis()) * 1000L
            AacEncoder(sampleRate, bitrate, isStereoInput, sink).use { encoder ->
                val pump = PcmPump(audioReader, encoder)
                encodeVideoFrames(
                    audioBitmap,
                    pump,
                    muxer,
                    cancelFlag,
                    progressListener,
                    durationMicros
                )
            }
            // This runs after the encoder's use block has closed it and before the muxer's own use
            // block closes it.
            try {
                muxer.stopMuxer()
            } catch (e: Exception) {
                Logger2.logErrorMessageWithThrowable("Couldn't stop muxer after encode", e)
                // The failure is logged and then rethrown, so the caller still sees it.
                throw e
            }
        }
    }
}

/**
 * The match is exact and case-sensitive, so "post" and "GET" both return false.
 */
fun isHttpWriteMethod(method: String): Boolean =
    when (method) {
        "POST",
        "PATCH",
        "PUT",
        "DELETE",
        "MOVE" -> true
        else -> false
    }

fun safeToString(yc: yc4<*>): String {
    if (yc is jg4<*>) {
        return yc.toString()
    }
    // toString itself may throw. The fallback then uses the class name, and both forms carry the
    // identity hash.
    val primaryResult = runCatching { "${yc.toString()}@${identityHexString(yc)}" }
    return primaryResult.getOrElse { "${yc.javaClass.getName()}@${identityHexString(yc)}" }
}

/**
 * Each capital gets an underscore before it: "fooBar" gives "foo_bar", "Foo" gives "_foo" and
 * "URL" gives "_u_r_l".
 */
fun toSnakeCase2(str: String): String {
    val result = StringBuilder()
    for (i in str.indices) {
        val char = str[i]
        if (char.isUpperCase()) {
            result.append("_")
        }
        result.append(char.lowercaseChar())
    }
    return result.toString()
}

fun encodeVideoFrames(
    audioBitmap: Bitmap,
    feeder: ResultListener,
    muxer: QueuingMuxer,
    cancelFlag: AtomicBoolean,
    progressListener: ProgressListener,
    durationMicros: Long,
) {
    val renderer = FrameRenderer(muxer)
    val audioWidth = audioBitmap.width
    val audioHeight = audioBitmap.height
    VideoEncoderSurface(
        audioWidth,
        audioHeight,
        1,
        15,
        500000,
        audioBitmap,
        renderer,
    ).use { encoderSurface ->
        feeder.onResult(muxer, FrameFeeder(cancelFlag, encoderSurface, progressListener, durationMicros))
    }
}

public fun ah4.invokeOnCompletion(
    onCancelling: Boolean = false,
    invokeImmediately: Boolean = true,
    handler: ce4
): og4 {
    return l(onCancelling, invokeImmediately, handler)
}

public fun <T> if4<out T>.toList(): List<T> {
    val list = ArrayList<T>()
    val iterator = iterator()
    // The whole source is read eagerly before pc4.a is called.
    while (iterator.hasNext()) {
        list.add(iterator.next())
    }
    return pc4.a(list)
}

fun validateEcKeyParams(keyParams: zzehj) {
    zzejw.zza(toEllipticCurve(keyParams.zzbdu().zzbeh()))
    toHmacAlgorithm(keyParams.zzbdu().zzbei())
    // Curve and hash checks run first, so their errors come before a format error.
    if (keyParams.zzbdw() == zzehd.UNKNOWN_FORMAT) {
        throw GeneralSecurityException("unknown EC point format")
    }
    zzedl.zza(keyParams.zzbdv().zzbdp())
}

/**
 * The identity check short-circuits first, and == also covers null on either side.
 */
public fun Any?.objectsEqual(other: Any?): Boolean =
    this === other || this == other

public val gg4.isActive: Boolean
    get() = k().get(ah4.b0)?.isActive ?: true

/**
 * When the string has no ASCII capitals, the same instance is returned without copying. The char
 * array is copied only from the first capital on.
 */
fun toLowerAscii(str: String): String {
    var i = 0
    val length = str.length
    while (i < length) {
        if (str[i] in 'A'..'Z') {
            val chars = str.toCharArray()
            while (i < length) {
                val c = chars[i]
                if (c in 'A'..'Z') {
                    // Clearing bit 32 maps an ASCII capital to its lowercase, for example 'A' (65)
                    // to 'a' (97). Non-ASCII letters are never changed.
                    chars[i] = (c.code xor 32).toChar()
                }
                i++
            }
            return String(chars)
        }
        i++
    }
    return str
}

@Suppress("CyclomaticComplexMethod", "NestedBlockDepth", "ComplexCondition")
fun appendMessageFieldsLite(message: zzeon, builder: StringBuilder, indent: Int) {
    val name2Method = HashMap<String, Method>()
    val getters = HashMap<String, Method>()
    // Getter names are sorted, so fields print in alphabetical getter order, not declaration
    // order.
    val fieldDescriptors = TreeSet<String>()

    // Only methods declared on the message's own class are seen, not inherited ones. Methods with
    // the same name overwrite each other in both maps.
    for (method in message.javaClass.declaredMethods) {
        // All methods are kept here, including ones with parameters, so set-methods can be found
        // later.
        getters[method.name] = method
        if (method.parameterTypes.isEmpty()) {
            name2Method[method.name] = method
            if (method.name.startsWith("get")) {
                fieldDescriptors.add(method.name)
            }
        }
    }

    for (originalMethodName in fieldDescriptors) {
        val methodName = originalMethodName

        if (methodName.startsWith("get")) {
            val descriptor = methodName.substring(3)

            // For example, "getTagsList" yields the field "tags". Names ending in OrBuilderList
            // and a bare "getList" are not treated as lists.
            if (descriptor.endsWith("List") && !descriptor.endsWith("OrBuilderList") && descriptor != "List") {
                val name = descriptor.substring(0, 1).lowercase(Locale.getDefault()) + descriptor.substring(1, descriptor.length - 4)
                val getter = name2Method[methodName]
                if (getter != null && getter.returnType == List::class.java) {
                    appendFieldText(builder, indent, toSnakeCase(name), zzena.zza(getter, message))
                    continue
                }
            }

            if (descriptor.endsWith("Map") && descriptor != "Map") {
                val name = descriptor.substring(0, 1).lowercase(Locale.getDefault()) + descriptor.substring(1, descriptor.length - 3)
                val getter = name2Method[methodName]
                if (getter != null && getter.returnType == Map::class.java && !getter.isAnnotationPresent(java.lang.Deprecated::class.java) && Modifier.isPublic(getter.modifiers)) {
                    appendFieldText(builder, indent, toSnakeCase(name), zzena.zza(getter, message))
                    continue
                }
            }

            // Scalar fields print only when a matching set-method exists.
            if (getters["set$descriptor"] != null) {
                // "getNameBytes" is skipped when "getName" exists, so the same field is not
                // printed twice.
                if (descriptor.endsWith("Bytes")) {
                    val parentMethodName = "get${descriptor.substring(0, descriptor.length - 5)}"
                    if (name2Method.containsKey(parentMethodName)) {
                        continue
                    }
                }

                val name = descriptor.substring(0, 1).lowercase(Locale.getDefault()) + descriptor.substring(1)
                val getter = name2Method[methodName]
                val hazzer = name2Method["has$descriptor"]
                if (getter != null) {
                    val value = zzena.zza(getter, message)
                    // Without a has-method a field counts as set when it differs from its default
                    val hasValue = if (hazzer == null) {
                        when (value) {
                            is Boolean -> value
                            is Int -> value != 0
                            is Float -> value != 0f
                            is Double -> value != 0.0
                            is String -> value != ""
                            is zzelq -> value != zzelq.zzipc
                            is zzeon -> value !== value.zzbjp()
                            is Enum<*> -> value.ordinal != 0
                            else -> true
                        }
                    } else {
                        zzena.zza(hazzer, message) as Boolean
                    }
                    if (hasValue) {
                        appendFieldText(builder, indent, toSnakeCase(name), value)
                    }
                }
            }
        }
    }

    // An empty extension set passes through. Any entry aborts the print after field text has
    // already been appended to the builder.
    if (message is zzena.zzd<*, *>) {
        val iterator = message.zzitu.b()
        if (iterator.hasNext()) {
            // Extensions cannot be printed
            val entry = iterator.next() as Map.Entry<*, *>
            entry.key as zzena.a
            throw NoSuchMethodError()
        }
    }
    (message as zzena<*, *>).zzitn?.zza(builder, indent)
}

fun charsMatch(
    actual: Char,
    expected: Char,
    ignoreCase: Boolean
): Boolean {
    if (actual == expected) {
        return true
    }

    if (!ignoreCase) {
        return false
    }

    // Both case directions are compared because upper- and lowercase mappings are not symmetric
    // for every character.
    return expected.uppercaseChar() == actual.uppercaseChar() ||
        expected.lowercaseChar() == actual.lowercaseChar()
}

fun wrapAsResult(result: Any?): Any? =
    when (val exception = mc4.a(result)) {
        null -> result
        else -> xf4(exception, false, 2)
    }

/**
 * This follows the same rules as appendMessageFieldsLite, but uses the other message types and
 * toSnakeCase2.
 */
@Suppress("CyclomaticComplexMethod", "NestedBlockDepth", "ComplexCondition")
fun appendMessageFields(message: zzjj, builder: StringBuilder, indent: Int) {
    val name2Method = HashMap<String, Method>()
    val getters = HashMap<String, Method>()
    val fieldDescriptors = TreeSet<String>()

    for (method in message.javaClass.declaredMethods) {
        getters[method.name] = method
        if (method.parameterTypes.isEmpty()) {
            name2Method[method.name] = method
            if (method.name.startsWith("get")) {
                fieldDescriptors.add(method.name)
            }
        }
    }

    for (originalMethodName in fieldDescriptors) {
        val methodName = originalMethodName

        if (methodName.startsWith("get")) {
            val descriptor = methodName.substring(3)

            if (descriptor.endsWith("List") && !descriptor.endsWith("OrBuilderList") && descriptor != "List") {
                val name = descriptor.substring(0, 1).lowercase(Locale.getDefault()) + descriptor.substring(1, descriptor.length - 4)
                val getter = name2Method[methodName]
                if (getter != null && getter.returnType == List::class.java) {
                    appendFieldTextLite(builder, indent, toSnakeCase2(name), zzhy.zza(getter, message))
                    continue
                }
            }

            if (descriptor.endsWith("Map") && descriptor != "Map") {
                val name = descriptor.substring(0, 1).lowercase(Locale.getDefault()) + descriptor.substring(1, descriptor.length - 3)
                val getter = name2Method[methodName]
                if (getter != null && getter.returnType == Map::class.java && !getter.isAnnotationPresent(java.lang.Deprecated::class.java) && Modifier.isPublic(getter.modifiers)) {
                    appendFieldTextLite(builder, indent, toSnakeCase2(name), zzhy.zza(getter, message))
                    continue
                }
            }

            if (getters["set$descriptor"] != null) {
                if (descriptor.endsWith("Bytes")) {
                    val parentMethodName = "get${descriptor.substring(0, descriptor.length - 5)}"
                    if (name2Method.containsKey(parentMethodName)) {
                        continue
                    }
                }

                val name = descriptor.substring(0, 1).lowercase(Locale.getDefault()) + descriptor.substring(1)
                val getter = name2Method[methodName]
                val hazzer = name2Method["has$descriptor"]
                if (getter != null) {
                    val value = zzhy.zza(getter, message)
                    // Without a has-method a field counts as set when it differs from its default
                    val hasValue = if (hazzer == null) {
                        when (value) {
                            is Boolean -> value
                            is Int -> value != 0
                            is Float -> value != 0f
                            is Double -> value != 0.0
                            is String -> value != ""
                            is zzgp -> value != zzgp.zza
                            is zzjj -> value !== value.zzbv()
                            is Enum<*> -> value.ordinal != 0
                            else -> true
                        }
                    } else {
                        zzhy.zza(hazzer, message) as Boolean
                    }
                    if (hasValue) {
                        appendFieldTextLite(builder, indent, toSnakeCase2(name), value)
                    }
                }
            }
        }
    }

    if (message is zzhy.zzd<*, *>) {
        val iterator = message.zzc.k()
        if (iterator.hasNext()) {
            // Extensions cannot be printed
            val entry = iterator.next() as Map.Entry<*, *>
            entry.key as zzhy.a
            throw NoSuchMethodError()
        }
    }
    (message as zzhy<*, *>).zzb?.zza(builder, indent)
}

fun createComponent(
    appPackageName: String,
    dialogControllerProvider: y54<Context>,
): b34<*> {
    val builder = b34.a(w54::class.java)
    builder.d = 1
    builder.a(p34(Context::class.java, 1, 0))
    builder.d(x54(appPackageName, dialogControllerProvider))
    return builder.b()
}

fun isAncestorFile(
    child: File,
    possibleAncestor: File,
): Boolean {
    // Starts from the parent, so a file is never its own ancestor. File.equals compares paths as
    // given, so relative and absolute forms of the same path do not match.
    var ancestor: File? = child.parentFile

    while (ancestor != null) {
        if (ancestor == possibleAncestor) {
            return true
        }

        ancestor = ancestor.parentFile
    }

    return false
}

fun Date?.truncateToSeconds(): Date? {
    if (this == null) {
        return this
    }

    val timestampMilliseconds = time
    // For example, 1_234_567 ms becomes 1_234_000. Before 1970 the remainder is negative, so -1500
    // becomes -1000, moving toward the epoch.
    return Date(timestampMilliseconds - timestampMilliseconds % 1000L)
}

fun setArrayElement(
    array: Any,
    index: Int,
    value: Int,
) {
    // The value is narrowed for smaller arrays: 300 stored in a ByteArray becomes 44. Any other
    // array type must be an IntArray, or the cast throws.
    when (array) {
        is ByteArray -> array[index] = value.toByte()
        is ShortArray -> array[index] = value.toShort()
        else -> (array as IntArray)[index] = value
    }
}

fun mergeMimeTypes(formatMimeTypes: Set<String?>): String {
    var firstType: String? = null
    var firstSubtype: String? = null
    for (format in formatMimeTypes) {
        // Split the mime type into main type and subtype (ex: "video/mp4" -> "video" and "/mp4")
        val mimeType = format
        val mainType = if (mimeType != null && mimeType.indexOf('/') != -1) mimeType.substring(0, mimeType.indexOf('/')) else null
        val subtype = if (mimeType != null && mimeType.indexOf('/') != -1) mimeType.substring(mimeType.indexOf('/')) else null

        // An entry that is null or has no '/' leaves the main type unset, so the next entry can
        // still set it.
        if (firstType == null) {
            firstType = mainType
        } else if (firstType != "*" && firstType != mainType) {
            firstSubtype = "/*"
            firstType = "*"
            break
        }

        if (firstSubtype == null) {
            firstSubtype = subtype
        } else if (firstSubtype != "/*" && firstSubtype != subtype) {
            firstSubtype = "/*"
        }
    }

    // A wildcard or unset main type falls back to "audio".
    return (if (firstType == null || firstType == "*") "audio" else firstType) + (firstSubtype ?: "*")
}

fun Uri.isLocalOrStorageUri(): Boolean {
    // Objects.equals tolerates a null scheme or authority.
    return Objects.equals(scheme, "file") ||
           Objects.equals(authority, "com.android.externalstorage.documents")
}

fun RemoteViews.setRemoteViewLabels(context: Context) {
    setContentDescription(R.id.button_cancel, context.getString(R.string.cancel_recording))
    setContentDescription(R.id.button_done, context.getString(R.string.stopRecording))
    setTextViewText(R.id.skipping_indicator, context.getString(R.string.elapsedTimeSkippingState))
    setTextViewText(R.id.paused_indicator, context.getString(R.string.elapsedTimePausedState))
}

fun checkNotNullEntry(key: Any?, value: Any?) {
    // The key is checked first, so when both are null, the key is the one reported.
    if (key == null) {
        throw NullPointerException("null key in entry: null=$value")
    } else if (value == null) {
        throw NullPointerException("null value in entry: $key=null")
    }
}

fun View.isRtlLayout(): Boolean {
    val viewAnimators: WeakHashMap<View, ja> = ea.a
    return layoutDirection == View.LAYOUT_DIRECTION_RTL
}

fun buildLogTag(
    tagBase: String,
    loggerName: String,
    subTag: String,
): String {
    var tag = tagBase

    // Shorten the base so that base and name together stay within 240 characters
    if (tagBase.length + loggerName.length > 240) {
        // For example, a 200-char base with a 60-char name is cut to 180 chars. The sub-tag is
        // added afterwards, so the full tag can still exceed 240.
        tag = tagBase.substring(0, 240 - loggerName.length)
    }

    // An empty subTag adds no dot: "base" + "Name" gives "baseName", and with "sub" it gives
    // "baseName.sub".
    return tag + loggerName + if (subTag.isEmpty()) {
        ""
    } else {
        ".$subTag"
    }
}

fun RemoteViews.setWidgetLabels(
    context: Context,
    isAppended: Boolean,
) {
    setRemoteViewLabels(context)

    // An appended recording shows the cancel-append title in place of the delete prompt.
    if (isAppended) {
        setTextViewText(
            R.id.delete_from_widget,
            context.getString(R.string.cancelAppendedRecordingConfirmationTitle),
        )
    } else {
        setTextViewText(R.id.delete_from_widget, context.getString(R.string.deleteFromWidget))
    }

    setTextViewText(R.id.button_cancel_delete, context.getString(R.string.no))
    setTextViewText(R.id.button_confirm_delete, context.getString(R.string.yes))
}
