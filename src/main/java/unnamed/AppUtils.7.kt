package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources.Theme
import android.graphics.Bitmap
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewParent
import com.brinevan.easyvoicerecorder.service.RecorderService
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderPlayback
import com.google.ads.mediation.inmobi.InMobiMediationAdapter
import com.google.android.gms.internal.ads.zzenk
import com.google.android.gms.internal.ads.zzenn
import com.google.android.gms.internal.measurement.zzgp
import com.google.android.gms.internal.measurement.zzig
import com.google.android.gms.internal.measurement.zzij
import com.google.android.gms.internal.measurement.zzks
import com.inmobi.sdk.InMobiSdk
import com.jimurecord.phoenix.R
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

object AppUtils {

    @JvmStatic
    fun checkRadix(radix: Int): Int {
        // 36 is ten digits plus 26 letters.
        if (!(2 <= radix && radix <= 36)) {
            throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
        }

        return radix
    }

    @JvmStatic
    fun parentPath(path: String?): String? {
        if (path == null) {
            throw IllegalArgumentException("'path' can't be null")
        }

        if (path.length == 0) {
            return null
        }

        if (!path.startsWith("/")) {
            throw IllegalArgumentException("Not a valid path.  Doesn't start with a \"/\": \"" + path + "\"")
        }

        if (path.endsWith("/")) {
            throw IllegalArgumentException("Not a valid path.  Ends with a \"/\": \"" + path + "\"")
        }

        return path.substring(0, path.lastIndexOf("/"))
    }

    @JvmStatic
    fun createSource(context: Context, copyUri: Uri, targetScheme: String?, encoder: FileUtils.QueryHandler): UriResultProvider {
        // When both sides use the file scheme, plain file URIs are collected; otherwise each entry
        // carries its own list. A document tree is walked, and any other URI is taken as the
        // single source.
        if (Objects.equals(copyUri.scheme, "file") && Objects.equals(targetScheme, "file")) {
            val fileUris = ArrayList<Uri>()
            val collector = UriCollector(fileUris)
            val opener = MediaOpener(encoder, context)

            if (FileUtils.isDocumentTree(context, copyUri)) {
                visitDocumentTree(context, copyUri, opener, collector)
            } else {
                collector.uris.add(copyUri)
            }

            return FileUriMapper(copyUri, fileUris)
        } else {

            val results = ArrayList<UriEntry>()
            val collector = UriCollector2(results)
            val opener = MediaOpener(encoder, context)

            if (FileUtils.isDocumentTree(context, copyUri)) {
                visitDocumentTree(context, copyUri, opener, collector)
            } else {
                collector.entries.add(UriEntry(copyUri, ArrayList()))
            }

            return MultiUriSource(context, results, copyUri)
        }
    }

    @JvmStatic
    fun readRepeatedVarint(tag: Int, bs: ByteArray, offset: Int, limit: Int, outList: zzig<*>, g: DecodeState): Int {
        // The first element's tag was already consumed by the caller. After each element the next
        // tag is peeked; on a different tag the returned position is before that tag, so the
        // caller reads it again.
        val list = outList as ProtoIntArrayList
        var position = decodeVarint32(bs, offset, g)
        list.addInt(g.intValue)
        while (position < limit) {
            val next = decodeVarint32(bs, position, g)

            if (tag != g.intValue) {
                break
            }

            position = decodeVarint32(bs, next, g)
            list.addInt(g.intValue)
        }

        return position
    }

    @JvmStatic
    fun readFixed32(bs: ByteArray, i: Int): Long {
        // Masking each byte stops sign extension, so the result is unsigned: FF FF FF FF gives
        // 4294967295, where readIntLE gives -1.
        return (bs[i].toLong() and 0xFF) or
                ((bs[i + 1].toLong() and 0xFF) shl 8) or
                ((bs[i + 2].toLong() and 0xFF) shl 16) or
                ((bs[i + 3].toLong() and 0xFF) shl 24)
    }

    @JvmStatic
    fun ensureState(condition: Boolean) {
        if (!condition) {
            throw IllegalStateException()
        }
    }

    @JvmStatic
    fun sumParentElevation(view: View): Float {
        var result = 0f
        var vp: ViewParent? = view.parent
        // Walking stops at the first parent that is not a View; the view's own elevation is not
        // counted.
        while (vp is View) {
            result += vp.elevation
            vp = vp.parent
        }
        return result
    }

    @JvmStatic
    fun rethrowUnchecked(e1: Throwable): RuntimeException {
        if (e1 is RuntimeException) throw e1
        if (e1 !is Error) throw RuntimeException(e1)
        throw e1
    }

    // Stores one unknown field; the low three bits of the tag give its wire type.
    @JvmStatic
    @Throws(zzij::class)
    fun readUnknownField(tag: Int, bs: ByteArray, offset: Int, limit: Int, unknownFields: zzks, g: DecodeState): Int {
        // Tag layout is field number shifted left by three, wire type in the low bits. Field
        // number zero is invalid, and wire type 4 (end group) or anything above 5 falls to the
        // else branch and throws.
        var offset = offset

        if (tag ushr 3 == 0) throw zzij.zzd()
        when (tag and 7) {
            0 -> {
                val next = readVarint64Alt(bs, offset, g)
                unknownFields.zza(tag, g.longValue)
                return next
            }
            1 -> {
                unknownFields.zza(tag, readLittleEndian64(bs, offset))
                return offset + 8
            }
            2 -> {
                val start = decodeVarint32(bs, offset, g)
                val length = g.intValue
                if (length < 0) throw zzij.zzb()
                // Comparing against remaining bytes by subtraction keeps start + length from
                // overflowing.
                if (length > bs.size - start) throw zzij.zza()
                if (length != 0) {
                    unknownFields.zza(tag, zzgp.zza(bs, start, length))
                } else {
                    // An empty field reuses the shared empty value instead of copying zero bytes.
                    unknownFields.zza(tag, zzgp.zza)
                }
                return start + length
            }
            3 -> {
                val group = zzks.zzb()
                // The end tag is the same field number with wire type 4, e.g. start tag 0x1B
                // (field 3, type 3) expects 0x1C.
                val endTag = tag and 7.inv() or 4
                var lastTag = 0
                while (offset < limit) {
                    offset = decodeVarint32(bs, offset, g)
                    lastTag = g.intValue
                    if (lastTag == endTag) {
                        break
                    }

                    // Nested fields of a group go into their own set, which is stored under the
                    // group's tag only once the matching end tag is seen.
                    offset = readUnknownField(lastTag, bs, offset, limit, group, g)
                }
                // Running past limit or ending without the end tag means a truncated group.
                if (offset > limit || lastTag != endTag) {
                    throw zzij.zzg()
                }
                unknownFields.zza(tag, group)
                return offset
            }
            5 -> {
                unknownFields.zza(tag, readIntLe(bs, offset))
                return offset + 4
            }
            else -> throw zzij.zzd()
        }
    }

    @JvmStatic
    fun closeFinally(closeable: Closeable, throwable: Throwable?) {
        if (throwable == null) {
            closeable.close()
            return
        }
        try {
            closeable.close()
        } catch (throwable2: Throwable) {
            addSuppressed(throwable, throwable2)
        }
    }

    @JvmStatic
    fun toCanonicalPath(uri: Uri): String {
        if ("file" == uri.scheme) {
            // requireNonNull throws when a file URI has no path. An I/O failure while resolving
            // falls back to the absolute path, which still may contain "..".
            val file = File(Objects.requireNonNull(uri.path))
            try {
                return file.canonicalPath
            } catch (e: IOException) {
                Logger2.logException(e)
                return file.absolutePath
            }
        } else {
            return uri.toString()
        }
    }

    @JvmStatic
    fun <T> wrapFailure(it: Any?, completion: Continuation<in T>): Any? {
        if (it is xf4) {
            val e = mc4.a(it.a)
            return e
        }
        return it
    }

    // Continues a varint whose first byte has already been read.
    @JvmStatic
    fun readVarint32Holder(firstByte: Int, bs: ByteArray, previousOffset: Int, holder: ValueHolder): Int {
        // Example: bytes 0x96 0x01 give 0x16 from the first byte, then 0x16 | (1 shl 7) = 150. A
        // fifth byte shifted by 28 keeps only its low four bits in the Int.
        var value = firstByte and 127
        var offset = previousOffset
        var b = bs[offset++].toInt()
        if (b >= 0) {
            holder.index = value or (b shl 7)
            return offset
        } else {
            value = value or (b and 127 shl 7)
        }
        b = bs[offset++].toInt()
        if (b >= 0) {
            holder.index = value or (b shl 14)
            return offset
        } else {
            value = value or (b and 127 shl 14)
        }
        b = bs[offset++].toInt()
        if (b >= 0) {
            holder.index = value or (b shl 21)
            return offset
        } else {
            value = value or (b and 127 shl 21)
        }
        b = bs[offset++].toInt()
        if (b >= 0) {
            holder.index = value or (b shl 28)
            return offset
        } else {
            value = value or (b and 127 shl 28)
        }

        // A 64-bit varint can run to ten bytes; the extra bytes are consumed so the offset lands
        // after it, and only the low 32 bits are kept.
        while (bs[offset++] < 0) {
            // skip the remaining high bytes
        }
        holder.index = value
        return offset
    }

    @JvmStatic
    fun checkNonNegative(i: Int, name: String): Int {
        require(i >= 0) { "$name cannot be negative but was: $i" }
        return i
    }

    @JvmStatic
    fun <T> sizeOr(iterable: Iterable<T>, default: Int): Int {
        // Non-collection iterables are not walked; default is returned instead.
        return if (iterable is Collection<*>) iterable.size else default
    }

    @JvmStatic
    fun getRecorderPendingIntent(context: Context): PendingIntent? {
        val intent = Intent(context, RecorderService::class.java)
        intent.action = RecorderService.getPauseRecordAction(context)
        return PendingIntent.getService(context, 0, intent, 0)
    }

    @JvmStatic
    fun buildUrlWithQuery(urlParts: UrlParts): String {
        val base: String = urlParts.path()
        val query: String? = urlParts.query()
        // An empty query still yields a trailing "?"; only null leaves it off.
        return if (query != null) "$base?$query" else base
    }

    // Continues a varint whose first byte has already been read.
    @JvmStatic
    fun readVarint32(firstByte: Int, bs: ByteArray, previousOffset: Int, g: DecodeState): Int {
        // Same decoding as readVarint32Holder, writing into intValue instead of index.
        var value = firstByte and 127
        var offset = previousOffset
        var b = bs[offset++].toInt()
        if (b >= 0) {
            g.intValue = value or (b shl 7)
            return offset
        } else {
            value = value or (b and 127 shl 7)
        }
        b = bs[offset++].toInt()
        if (b >= 0) {
            g.intValue = value or (b shl 14)
            return offset
        } else {
            value = value or (b and 127 shl 14)
        }
        b = bs[offset++].toInt()
        if (b >= 0) {
            g.intValue = value or (b shl 21)
            return offset
        } else {
            value = value or (b and 127 shl 21)
        }
        b = bs[offset++].toInt()
        if (b >= 0) {
            g.intValue = value or (b shl 28)
            return offset
        } else {
            value = value or (b and 127 shl 28)
        }
        while (bs[offset++] < 0) {
            // skip the remaining high bytes
        }
        g.intValue = value
        return offset
    }

    @JvmStatic
    fun readIntLE(bs: ByteArray, i: Int): Int {
        return (bs[i].toInt() and 0xFF) or
                ((bs[i + 1].toInt() and 0xFF) shl 8) or
                ((bs[i + 2].toInt() and 0xFF) shl 16) or ((bs[i + 3].toInt() and 0xFF) shl 24)
    }

    @JvmStatic
    fun applyInMobiExtras(extras: Bundle?) {
        var extras = extras
        // A null bundle is swapped for an empty one, so the loop runs zero times.
        if (extras == null) {
            Log.d(InMobiMediationAdapter.TAG, "Bundle extras are null")
            extras = Bundle()
        }

        var city: String? = ""
        var state: String? = ""
        var country: String? = ""

        for (key in extras.keySet()) {
            // getString gives null when the key maps to a non-String value.
            val value = extras.getString(key)

            if (key == "AREA_CODE") {
                if ("" != value) {
                    InMobiSdk.setAreaCode(value)
                }
            } else if (key == "AGE") {
                try {
                    if ("" != value) {
                        InMobiSdk.setAge(Integer.parseInt(value))
                    }
                } catch (e: NumberFormatException) {
                    Log.d(InMobiMediationAdapter.TAG, "Please Set age properly", e)
                }
            } else if (key == "POSTAL_CODE") {
                if ("" != value) {
                    InMobiSdk.setPostalCode(value)
                }
            } else if (key == "LANGUAGE") {
                if ("" != value) {
                    InMobiSdk.setLanguage(value)
                }
            } else if (key == "CITY") {
                city = value
            } else if (key == "STATE") {
                state = value
            } else if (key == "COUNTRY") {
                country = value
            } else if (key == "AGE_GROUP") {
                var ageGroup: InMobiSdk.AgeGroup? = null
                if (value != null) {
                    when (value) {
                        "BETWEEN_55_AND_65" -> ageGroup = InMobiSdk.AgeGroup.BETWEEN_55_AND_65
                        "ABOVE_65" -> ageGroup = InMobiSdk.AgeGroup.ABOVE_65
                        "BELOW_18" -> ageGroup = InMobiSdk.AgeGroup.BELOW_18
                        "BETWEEN_25_AND_29" -> ageGroup = InMobiSdk.AgeGroup.BETWEEN_25_AND_29
                        "BETWEEN_45_AND_54" -> ageGroup = InMobiSdk.AgeGroup.BETWEEN_45_AND_54
                        "BETWEEN_30_AND_34" -> ageGroup = InMobiSdk.AgeGroup.BETWEEN_30_AND_34
                        "BETWEEN_35_AND_44" -> ageGroup = InMobiSdk.AgeGroup.BETWEEN_35_AND_44
                        "BETWEEN_18_AND_24" -> ageGroup = InMobiSdk.AgeGroup.BETWEEN_18_AND_24
                    }

                    if (ageGroup != null) {
                        InMobiSdk.setAgeGroup(ageGroup)
                    }
                }
            } else if (key == "EDUCATION") {
                var education: InMobiSdk.Education? = null
                if (value != null) {
                    when (value) {
                        "EDUCATION_COLLEGEORGRADUATE" -> education = InMobiSdk.Education.COLLEGE_OR_GRADUATE
                        "EDUCATION_POSTGRADUATEORABOVE" -> education = InMobiSdk.Education.POST_GRADUATE_OR_ABOVE
                        "EDUCATION_HIGHSCHOOLORLESS" -> education = InMobiSdk.Education.HIGH_SCHOOL_OR_LESS
                    }

                    if (education != null) {
                        InMobiSdk.setEducation(education)
                    }
                }
            } else if (key == "LOGLEVEL") {
                if (value != null) {
                    // Unknown log level names and a null value both map to NONE.
                    InMobiSdk.setLogLevel(if (value == "LOGLEVEL_DEBUG")
                        InMobiSdk.LogLevel.DEBUG
                    else if (value == "LOGLEVEL_ERROR")
                        InMobiSdk.LogLevel.ERROR
                    else if (value == "LOGLEVEL_NONE")
                        InMobiSdk.LogLevel.NONE
                    else
                        InMobiSdk.LogLevel.NONE)
                } else {
                    InMobiSdk.setLogLevel(InMobiSdk.LogLevel.NONE)
                }
            } else if (key == "INTERESTS") {
                InMobiSdk.setInterests(value)
            }
        }

        // Location is only set when city, state and country keys were all present with non-empty
        // values.
        if (!(city == "" || state == "" || country == "")) {
            InMobiSdk.setLocationWithCityStateCountry(city, state, country)
        }
    }

    @JvmStatic
    fun parsePlacementId(serverParameters: Bundle): Long {
        // Zero is returned for a missing, empty or unparseable id.
        var placementId = 0L
        val placementIdString = serverParameters.getString("placementid")

        if (TextUtils.isEmpty(placementIdString)) {
            Log.w(InMobiMediationAdapter.TAG, "Missing or Invalid Placement ID.")
            return placementId
        }

        try {
            placementId = java.lang.Long.parseLong(placementIdString)
        } catch (exception: NumberFormatException) {
            Log.w(InMobiMediationAdapter.TAG, "Invalid Placement ID.", exception)
        }

        return placementId
    }

    @JvmStatic
    fun refreshPlayerWidget(context: Context) {
        // Widget lookup failures are logged, never thrown to the caller.
        try {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val ids = appWidgetManager.getAppWidgetIds(
                    ComponentName(context, RecorderWidgetProviderPlayback::class.java))
            if (ids != null && ids.size > 0) {
                appWidgetManager.notifyAppWidgetViewDataChanged(ids, R.id.player_list)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    @JvmStatic
    @Throws(zzenn::class)
    fun <T> readRepeatedMessage(uq: ProtoSchema<T>, tag: Int, bs: ByteArray, offset: Int, limit: Int, outList: zzenk<*>, jo: ValueHolder): Int {
        var offset = offset
        // Same peek-and-stop rule as readRepeatedVarint: a non-matching tag is left unconsumed.
        offset = readDelimitedMessage(uq, bs, offset, limit, jo)
        (outList as MutableList<Any?>).add(jo.value)
        while (offset < limit) {
            val next = decodeVarint32ToHolder(bs, offset, jo)
            if (tag != jo.index) {
                break
            }
            offset = readDelimitedMessage(uq, bs, next, limit, jo)
            (outList as MutableList<Any?>).add(jo.value)
        }
        return offset
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyAudioAndEncodeVideo(context: Context, srcUri: Uri, bitmapImage: Bitmap, dstUri: Uri, ab: AtomicBoolean, iw: ProgressListener) {
        Logger2.logInfo("Copying audio and encoding video from $srcUri to $dstUri")
        val extractor = AacProfileHelper.createExtractor(context, srcUri)
        try {
            val audioTrack = AacProfileHelper.findAudioTrack(extractor, srcUri)
            val originalAudioFormat = getAacTrackFormat(srcUri, extractor, audioTrack)
            extractor.selectTrack(audioTrack)
            // A negative duration is clamped to zero before it drives the encoder.
            val duration = Math.max(0L, originalAudioFormat.getLong(MediaFormat.KEY_DURATION))
            QueuingMuxer(context, dstUri).use { muxer ->
                muxer.addAudioTrack(originalAudioFormat)
                encodeVideo(bitmapImage, ExtractorSampleSource(extractor), muxer, ab, iw, duration)
                try {
                    // A failure to stop the muxer is logged and rethrown so an unfinished output
                    // is not reported as success; the extractor is still released by the finally
                    // block.
                    muxer.stopMuxer()
                } catch (e: Exception) {
                    Logger2.logErrorMessageWithThrowable("Couldn't stop muxer after encode", e)
                    throw e
                }
            }
        } finally {
            extractor.release()
        }
    }

    @JvmStatic
    fun extensionStart(fileName: String): Int {
        val dotPos: Int = fileName.lastIndexOf('.')
        return if (0 <= dotPos && dotPos + 1 < fileName.length) dotPos + 1 else -1
    }

    @JvmStatic
    fun resolveThemeAttr(context: Context, attrRes: Int): TypedValue? {
        val typedValue = TypedValue()
        val theme: Theme = context.getTheme()
        val resolved: Boolean = theme.resolveAttribute(attrRes, typedValue, true)
        return if (resolved) typedValue else null
    }

    @JvmStatic
    fun parseMessage(uq: ProtoSchema<*>, bs: ByteArray, offset: Int, limit: Int, flags: Int, jo: ValueHolder): Int {
        val msg = uq as MessageSchemaImpl<Any?>
        val message: Any? = msg.newInstance()
        val v = msg.parseFields(message, bs, offset, limit, flags, jo)
        msg.makeImmutable(message)
        jo.value = message
        return v
    }

    @JvmStatic
    fun readLongLE(bs: ByteArray, i: Int): Long {
        // Little-endian; each byte is masked with 255 before shifting so negative bytes do not
        // smear their sign into higher bits.
        return (bs[i].toLong() and 255) or ((bs[i + 1].toLong() and 255) shl 8) or ((bs[i + 2].toLong() and 255) shl 16) or ((bs[i + 3].toLong() and 255) shl 24) or ((bs[i + 4].toLong() and 255) shl 32) or ((bs[i + 5].toLong() and 255) shl 40) or ((bs[i + 6].toLong() and 255) shl 48) or ((bs[i + 7].toLong() and 255) shl 56)
    }

    // Bits 2, 4 and 8 of flags select the defaults for the offset, start and end index.
    @JvmStatic
    fun copyRange(source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, startIndex: Int, endIndex: Int, flags: Int): Array<Any?> {
        var destinationOffset = destinationOffset
        var startIndex = startIndex
        if (flags and 2 != 0) {
            destinationOffset = 0
        }
        if (flags and 4 != 0) {
            startIndex = 0
        }
        val endIndex: Int = if (flags and 8 != 0) source.size else endIndex
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
        return destination
    }

    @JvmStatic
    fun sanitizeFileName2(name: String): String {
        // "." and ".." would name the current or parent directory, so they become underscores;
        // separators are replaced so the name stays a single path component.
        return if (name.isEmpty() || name == ".") {
            "_"
        } else if (name == "..") {
            "__"
        } else name.replace(File.pathSeparator.toString(), "_").replace(File.separator.toString(), "_")
    }

    @JvmStatic
    fun resolveBooleanAttr(context: Context, attrRes: Int, defaultValue: Boolean): Boolean {
        val resolved: TypedValue? = resolveThemeAttr(context, attrRes)
        // Falls back to defaultValue when the attribute is missing or is not a boolean.
        return if (resolved != null && resolved.type == TypedValue.TYPE_INT_BOOLEAN) resolved.data != 0 else defaultValue
    }

    @JvmStatic
    @Throws(zzenn::class)
    fun <T> readDelimitedMessage(uq: ProtoSchema<T>, bs: ByteArray, offset: Int, limit: Int, jo: ValueHolder): Int {
        // A non-negative first byte is a complete one-byte length (0..127); otherwise the rest of
        // the varint is read.
        var position = offset + 1
        var length: Int = bs[offset].toInt()
        if (length < 0) {
            position = readVarint32Holder(length, bs, position, jo)
            length = jo.index
        }
        // Written as limit - position so a huge length cannot overflow the sum.
        if (length < 0 || length > limit - position) {
            throw zzenn.zzbjz()
        }
        val message: T = uq.newInstance()
        val end = length + position
        uq.mergeFrom(message, bs, position, end, jo)
        // The message is frozen before it is handed back through jo.value.
        uq.makeImmutable(message)
        jo.value = message
        return end
    }

    @JvmStatic
    fun <T> firstNonNull(a: T?, b: T?): T? {
        return if (a == null) b else a
    }

    @JvmStatic
    fun equalsOne(value: Int): Boolean {
        return value == 1
    }

    @JvmStatic
    fun isAscii(b: Byte): Boolean {
        // Bytes are signed, so non-negative means 0..127.
        return b >= 0
    }

    @JvmStatic
    fun hasFlag(value: Int, flag: Int): Boolean {
        return value and flag != 0
    }

    @JvmStatic
    fun lerp(a: Float, b: Float, t: Float): Float {
        // At t = 1 this returns exactly b, since a is multiplied by zero.
        return a * (1 - t) + b * t
    }

    @JvmStatic
    fun growCapacity(capacity: Int): Int {
        var capacity = capacity
        if (capacity >= 0) {
            if (capacity < 3) {
                capacity++
            } else if (capacity < 1073741824) {
                capacity = (1f + capacity / .75f).toInt()
            } else {
                capacity = Int.MAX_VALUE
            }
        }
        return capacity
    }

    @JvmStatic
    fun mergeBits(bits: Int, bitsToSet: Int, mask: Int): Int {
        // Example: bits 1010, bitsToSet 0101, mask 0011 gives 1001; bits outside the mask are
        // kept.
        return bits and mask.inv() or (bitsToSet and mask)
    }

    @JvmStatic
    fun isUtf8LeadByte(b1: Byte): Boolean {
        return b1 > -65
    }

    @JvmStatic
    fun isContinuationByte(b1: Byte): Boolean {
        return b1 > -65
    }

    @JvmStatic
    fun isAsciiByte(b1: Byte): Boolean {
        return b1 >= 0
    }
}
