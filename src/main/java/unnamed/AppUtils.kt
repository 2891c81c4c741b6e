package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewAnimationUtils

import com.brinevan.easyvoicerecorder.provider.ExternalFileProvider
import com.brinevan.easyvoicerecorder.service.RecorderService
import com.brinevan.easyvoicerecorder.ui.activity.shortcut.WidgetHelperActivity
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.internal.ads.zzecq
import com.google.android.gms.internal.measurement.zzdz
import com.google.android.gms.internal.measurement.zzig
import com.google.android.gms.internal.measurement.zzij
import com.google.android.gms.measurement.internal.zzw
import com.inmobi.sdk.InMobiSdk

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Calendar
import java.util.Locale

// Helpers for components, intents, pending intents, reveal animation, widgets, sharing,
// message parsing and device info.
object AppUtils {

    @JvmField
    var adsInstance: zzecq? = null

    @JvmField
    var measurementInstance: zzw? = null

    fun buildComponent(name: String, type: String): ComponentDefinition<*> {
        val componentInfo = ComponentInfo(name, type)
        val builder = ComponentDefinition.builderFor(ComponentInfoType::class.java)
        builder.kind = 1
        builder.setFactory(ComponentFactory(componentInfo))
        return builder.build()
    }

    /**
     * Returns the first accessible URI containing the staged file. Returns null when nothing is
     * staged or none of them match.
     */
    fun findAccessibleUri(context: Context, locator: FolderLocator, accessibleUris: Collection<Uri>): Uri? {
        val stagedFile = locator.stagedFile ?: return null
        for (accessibleUri in accessibleUris) {
            if (DocumentFileUtils.isChildOf(context, stagedFile.uri, accessibleUri)) {
                return accessibleUri
            }
        }
        return null
    }

    /**
     * Throws with the attribute's resource name when the theme does not define it.
     */
    fun getThemeAttributeValue(context: Context, attribute: Int, allowedAttributeUsage: String): Int {
        val value = resolveThemeAttr(context, attribute)
        if (value != null) {
            return value.data
        }
        throw IllegalArgumentException(String.format("%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", allowedAttributeUsage, context.resources.getResourceName(attribute)))
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(zzij::class)
    fun parseRepeatedField(schema: Schema<*>, tag: Int, data: ByteArray, position: Int, limit: Int, target: zzig<*>, data2: DecodeState): Int {
        val initialPosition = parseLengthDelimited(schema, data, position, limit, data2)
        (target as MutableList<Any?>).add(data2.`object`)
        var currentPosition = initialPosition
        while (currentPosition < limit) {
            val newPosition = readVarint64(data, currentPosition, data2)
            // On a different tag the loop stops without moving past it. The returned position
            // still points at that tag, so the caller reads it again.
            if (tag != data2.intValue) {
                break
            }
            currentPosition = parseLengthDelimited(schema, data, newPosition, limit, data2)
            target.add(data2.`object`)
        }
        return currentPosition
    }

    /**
     * An underscore goes before every uppercase character. Example: "fooBar" gives "foo_bar",
     * "FooBar" gives "_foo_bar" and "URL" gives "_u_r_l". An empty string gives "".
     */
    fun toSnakeCase(source: String): String {
        val result = StringBuilder()
        var index = 0
        while (index < source.length) {
            val current = source[index]
            if (Character.isUpperCase(current)) {
                result.append("_")
            }
            result.append(Character.toLowerCase(current))
            ++index
        }
        return result.toString()
    }

    /**
     * revealWidget must already hold a non-null RevealInfo; its radius is the start radius of the
     * clip. The property animator starts from the widget's current value, so both animators move
     * from the same state to endRadius. The centre is truncated to whole pixels for the view clip.
     */
    fun createRevealAnimator(revealWidget: RevealWidget, centerX: Float, centerY: Float, endRadius: Float): Animator {
        val revealAnimator = ObjectAnimator.ofObject(revealWidget, RevealWidget.CircularRevealProperty.REVEAL_INFO, RevealWidget.CircularRevealEvaluator.EVALUATOR, RevealWidget.RevealInfo(centerX, centerY, endRadius))
        val currentRevealInfo = revealWidget.revealInfo
        if (currentRevealInfo == null) {
            throw IllegalStateException("Caller must set a non-null RevealInfo before calling this.")
        }
        val radius = currentRevealInfo.radius
        val circularRevealAnimator = ViewAnimationUtils.createCircularReveal(revealWidget as View, centerX.toInt(), centerY.toInt(), radius, endRadius)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(revealAnimator, circularRevealAnimator)
        return animatorSet
    }

    /**
     * File URIs are turned into content URIs that other apps can open. Other schemes are returned
     * unchanged, but the read grant flags are still added to the intent. A file URI with no path
     * throws.
     */
    fun toProviderUri(context: Context, intent: Intent, file: Uri): Uri {
        if ("file" == file.scheme) {
            val file2 = File(file.path!!)
            if (AacProfileHelper.isExternalFile(context, Uri.fromFile(file2))) {
                return AacProfileHelper.getFileUri(context, intent, file2)
            } else {
                // touches ExternalFileProvider so its class is initialized
                ExternalFileProvider.DEFAULT_PROJECTION
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
                // Keeps the same path under this package's ExternalFileProvider authority. The
                // prefix grant covers that path and everything below it.
                return Uri.Builder()
                        .scheme(ContentResolver.SCHEME_CONTENT)
                        .authority(context.packageName + ".provider.ExternalFileProvider")
                        .path(file.path)
                        .build()
            }
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
            return file
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun parseNestedMessage(schema: Schema<*>, list: ByteArray, offset: Int, limit: Int, terminatingTag: Int, g: DecodeState): Int {
        val messageSchema = schema as MessageSchema<Any?>
        val message = messageSchema.newInstance()
        val positionResult = messageSchema.parseMessage(message, list, offset, limit, terminatingTag, g)
        messageSchema.makeImmutable(message)
        g.`object` = message
        return positionResult
    }

    /**
     * Multiplies a 16-byte block by x in GF(2^128), as in the CMAC/SIV doubling step: the block is
     * shifted left one bit as a big-endian 128-bit value. Any length other than 16 throws.
     * Example: 0x80 followed by fifteen 0x00 bytes gives fifteen 0x00 bytes followed by 0x87.
     */
    fun doubleBlock(b: ByteArray): ByteArray {
        if (b.size != 16) {
            throw IllegalArgumentException("value must be a block.")
        }
        val result = ByteArray(16)
        for (i in 0..15) {
            // Masking with 254 drops the bit shifted out of this byte. That bit carries into the
            // previous byte instead.
            result[i] = (b[i].toInt() shl 1 and 254).toByte()
            if (i < 15) {
                // Carries in the top bit of the next byte. Bytes sign-extend when widened, so "and
                // 1" keeps only that single bit.
                result[i] = (result[i].toInt() or (b[i + 1].toInt() shr 7 and 1)).toByte()
            }
        }
        // b[0] shr 7 is -1 for a set top bit and 0 otherwise, so the reduction constant 135 (0x87)
        // is applied only when a bit fell off the top.
        result[15] = ((result[15].toInt() xor (b[0].toInt() shr 7 and 135).toByte().toInt()).toByte())
        return result
    }

    /**
     * Unknown types fall back to the default transformer.
     */
    fun createByType(type: Int): ViewTransformer {
        when (type) {
            0 -> return DefaultViewTransformer()
            1 -> return ScaledViewTransformer()
            else -> return DefaultViewTransformer()
        }
    }

    /**
     * Setting the data to the intent's own URI form makes intents for different widgets or actions
     * compare as unequal. Their PendingIntents are therefore not merged. FLAG_UPDATE_CURRENT then
     * refreshes the extras of an existing match.
     */
    fun createWidgetUpdateIntent(context: Context, pref: String, widgetClass: Class<*>, appWidgetId: Int): PendingIntent {
        val updateWidgetIntent = StringUtils.createActionIntent(context, widgetClass, pref)
        updateWidgetIntent.data = Uri.parse(updateWidgetIntent.toUri(Intent.URI_INTENT_SCHEME))
        updateWidgetIntent.putExtra("APP_WIDGET_ID_EXTRA", appWidgetId)
        return PendingIntent.getBroadcast(context, appWidgetId, updateWidgetIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Backgrounds that are not OffsetController are left alone. The drawable refreshes only on an
     * actual change.
     */
    fun setBackgroundParam(view: View, backgroundOffset: Float) {
        val background = view.background
        if (background is OffsetController) {
            val drawable = background as OffsetController
            val state = drawable.state
            if (state.mBackgroundOffset != backgroundOffset) {
                state.mBackgroundOffset = backgroundOffset
                drawable.refresh()
            }
        }
    }

    /**
     * The first length byte is tried as a single-byte varint. A negative value means its
     * continuation bit is set, so readVarint32 finishes the length. Example: a byte 0x05 at data2
     * means a 5-byte message spanning data2+1 to data2+6, and data2+6 is returned. A negative
     * length, or one that runs past data3, throws.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(zzij::class)
    fun parseLengthDelimited(schema: Schema<*>, list: ByteArray, data2: Int, data3: Int, data4: DecodeState): Int {
        var limit = data2
        val bytesCount = limit + 1
        val bytesCountOrSign = list[limit].toInt()

        limit = bytesCountOrSign
        var currentPosition = bytesCount
        if (bytesCountOrSign < 0) {
            currentPosition = readVarint32(bytesCountOrSign, list,
                    currentPosition, data4)
            limit = data4.intValue
        }

        if (limit < 0 || limit > data3 - currentPosition) {
            throw zzij.zza()
        }

        val typedSchema = schema as Schema<Any?>
        val instance = typedSchema.newInstance()
        limit += currentPosition
        // The message is merged and frozen before it is published through data4.
        typedSchema.mergeFrom(instance, list, currentPosition, limit, data4)
        typedSchema.makeImmutable(instance)

        data4.`object` = instance
        return limit
    }

    /**
     * ContinuationBase instances build their own coroutine. Others are wrapped, and a context-free
     * wrapper is used when the context is EmptyContext.INSTANCE, checked by identity.
     */
    fun <R, T> createCoroutineUnintercepted(ge: SuspendBlock<in R, in Continuation2<in T>, *>, o: R, yc: Continuation2<in T>): Continuation2<UnitValue> {
        if (ge is ContinuationBase) {
            return (ge as ContinuationBase).createCoroutine(o, yc)
        }
        val context = yc.context
        return if (context === EmptyContext.INSTANCE) UndispatchedCoroutine(yc, yc, ge, o) else UndispatchedContextCoroutine(yc, context, yc, context, ge, o)
    }

    /**
     * On O and later the service intent is passed as an extra to WidgetHelperActivity instead of
     * being sent to RecorderService directly. Request code 0 is shared with the stop intent; the
     * two stay distinct only through their actions.
     */
    fun createRecorderPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, RecorderService::class.java).apply {
            action = RecorderService.getStartRecordAction(context)
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // touches WidgetHelperActivity so its class is initialized
            WidgetHelperActivity.DEFAULT_INDEX
            val widgetHelperIntent = Intent(context, WidgetHelperActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                action = "INTENT_ACTION_START_SERVICE"
                putExtra("INTENT_EXTRA_SERVICE_INTENT", intent)
            }
            PendingIntent.getActivity(context, 0, widgetHelperIntent, 0)
        } else {
            PendingIntent.getService(context, 0, intent, 0)
        }
    }

    /**
     * Only the birth year is passed on. Gender -1 means unset; values other than 1 and 2 are
     * ignored.
     */
    fun applyAdRequestTargeting(mediationAdRequest: MediationAdRequest, bundle: Bundle) {
        applyInMobiExtras(bundle)
        if (mediationAdRequest.location != null) {
            InMobiSdk.setLocation(mediationAdRequest.location)
        }
        if (mediationAdRequest.birthday != null) {
            val calendar = Calendar.getInstance()
            calendar.time = mediationAdRequest.birthday!!
            InMobiSdk.setYearOfBirth(calendar[Calendar.YEAR])
        }
        if (mediationAdRequest.gender != -1) {
            when (mediationAdRequest.gender) {
                1 -> InMobiSdk.setGender(InMobiSdk.Gender.MALE)
                2 -> InMobiSdk.setGender(InMobiSdk.Gender.FEMALE)
            }
        }
    }

    /**
     * null hashes as 0, so null keys can be stored and found.
     */
    fun hashOf(obj: Any?): Int {
        return if (obj == null) mixHash(0) else mixHash(obj.hashCode())
    }

    /**
     * File URIs map straight to a local file. For other URIs, children are keyed by lowercased
     * name so lookups ignore case. Locale.US keeps that lowercasing the same in every locale.
     * Names that differ only in case collapse to the last one listed. A null listing gives an
     * empty lookup.
     */
    fun createDataSource(context: Context, contentUri: Uri): DocumentFileWrapper {
        if (contentUri.scheme == ContentResolver.SCHEME_FILE) {
            return LocalFileWrapper(File(contentUri.path!!))
        } else {
            val entries = firstNonNull(DocumentFileUtils.listEntries(context, contentUri), ArrayList())
            val map = HashMap<String, DocumentFileWrapper>()

            for (entry in entries) {
                map[entry.result.row.name.lowercase(Locale.US)] = entry.file
            }

            return UriLookup(map)
        }
    }

    /**
     * Differs from the start intent only by action. Changing the action to match would make the
     * two PendingIntents resolve to the same one.
     */
    fun createServicePendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, RecorderService::class.java).apply {
            action = RecorderService.getStopRecordAction(context)
        }
        return PendingIntent.getService(context, 0, intent, 0)
    }

    /**
     * Does nothing unless a shadow is present and enabled. It refreshes only when the summed
     * parent elevation changed, to avoid redundant redraws.
     */
    fun syncShadowWithView(view: View, drawableState: OffsetController) {
        val shadowInfo = drawableState.state.mShadowInfo
        if (shadowInfo == null || !shadowInfo.enabled) {
            return
        }
        val currentOffset = sumParentElevation(view)
        val state = drawableState.state
        if (state.mElevationOffset != currentOffset) {
            state.mElevationOffset = currentOffset
            drawableState.refresh()
        }
    }

    /**
     * Byte and short tables are read as unsigned, so 0xFF reads as 255 rather than -1. Any other
     * type must be an IntArray, or the cast throws ClassCastException.
     */
    fun getUnsignedElement(obj: Any?, pos: Int): Int {
        return when (obj) {
            is ByteArray -> obj[pos].toInt() and 255
            is ShortArray -> obj[pos].toInt() and 65535
            else -> (obj as IntArray)[pos]
        }
    }

    /**
     * IS_PENDING 1 keeps the new item hidden from other apps until it is cleared. The caller must
     * reset it to 0 after writing. RELATIVE_PATH needs API 29 or later. Returns null when the
     * insert fails.
     */
    fun insertPendingMediaRecord(context: Context, collectionUri: Uri, filename: String, relativePath: String): Uri? {
        val resolver = context.contentResolver
        val newSongDetails = ContentValues().apply {
            put(MediaStore.Audio.Media.DISPLAY_NAME, filename)
            put(MediaStore.Audio.Media.RELATIVE_PATH, relativePath)
            put(MediaStore.Audio.Media.IS_PENDING, 1)
        }
        return resolver.insert(collectionUri, newSongDetails)
    }

    /**
     * Any exception in the outer block is logged. What was appended before the failure is still
     * returned, followed by two blank lines.
     */
    fun getDeviceInfo(context: Context): String {
        with (StringBuilder()) {
        try {
                val helperGetterName: String = String(StringDecoder.decode(stepChars("mZj1XUnF2ahIGZnV2b=FUZ0F", 7, 1)))
                val lookupMethodName: String = String(StringDecoder.decode(stepChars("mZ0F2Zu82UjFUZ=VGanl", 7, 1)))
                val keyGetterName: String =
                    String(StringDecoder.decode(stepChars("UZj52ahV2b0FWUnUGZ=F", 3, 1)))
                val receiverClass: Class<*> =
                    Class.forName(String(StringDecoder.decode(stepChars("CYv5me05Wb09HLj5nZpQkbkRWZ=N2cl5", 7, 1))))
                val helperGetter = receiverClass.getMethod(helperGetterName)
                val keyGetter = receiverClass.getMethod(keyGetterName)
                val helper = helperGetter.invoke(context)!!
                val parameterTypes = arrayOf(String::class.java, Int::class.javaPrimitiveType)
                val intType = parameterTypes[1]
                val lookupMethod = helper.javaClass.getMethod(lookupMethodName, *parameterTypes)
                val key = keyGetter.invoke(context) as String?
                val firstFlagName: String = String(StringDecoder.decode(stepChars("QRU1ERU=0XFFEQ=V0VfF", 7, 1)))
                val secondFlagName: String = String(StringDecoder.decode(stepChars("FRJV0RSV0RU5VXBM1V=N", 3, 1)))
                val firstFlagField = helper.javaClass.getField(firstFlagName)
                val secondFlagField = helper.javaClass.getField(secondFlagName)
                val firstFlagValue = firstFlagField[helper]
                val secondFlagValue = secondFlagField[helper]
                val firstFlag = firstFlagValue as Int
                val secondFlag = secondFlagValue as Int
                val record = lookupMethod.invoke(helper, key, firstFlag or secondFlag)
                val firstValueName: String = String(StringDecoder.decode(stepChars("ydW5vcmUhb2V=bkl", 5, 1)))
                val secondValueName: String = String(StringDecoder.decode(stepChars("2dvlmZvVGbyUkc=N", 3, 1)))
                val thirdValueName: String = String(StringDecoder.decode(stepChars("2chFGbnFWZjUUa=5", 3, 1)))
                val firstValueField = record!!.javaClass.getField(firstValueName)
                val secondValueField = record.javaClass.getField(secondValueName)
                val thirdValueField = record.javaClass.getField(thirdValueName)
                val firstLabel: String =
                    String(StringDecoder.decode(stepChars("2VvVjcglmbyo", 7, 1)))
                val secondLabel: String =
                    String(StringDecoder.decode(stepChars("iVyliblAmcvB2O=V2bjR", 7, 1)))
                val thirdLabel: String =
                    String(StringDecoder.decode(stepChars("iUjFSYlAGanBWO=F2Zu1", 7, 1)))
                append(firstLabel)
                append(firstValueField[record])
                append("\n")
                append(secondLabel)
                append(secondValueField[record])
                append("\n")
                append(thirdLabel)
                append(thirdValueField[record])
                append("\n")
                val sourceMethodName: String = String(StringDecoder.decode(stepChars("GZnVWbjF2Zy5WasVUUzU2b05Gd=FGShF", 7, 1)))
                val sourceValue = helper.javaClass.getMethod(sourceMethodName, String::class.java).invoke(helper, key) as String?
                append(String(StringDecoder.decode(stepChars("pUWF6bGxnInFsZANjZS=0aXB=Y2I", 5, 1))))
                append(sourceValue)
                append("\n")
                val firstLongFieldName: String =
                    String(StringDecoder.decode(stepChars("tZ3NsZmR0VQlJYG=ybWl=cnx", 5, 1)))
                val secondLongFieldName: String =
                    String(StringDecoder.decode(stepChars("WbzVGZpUGdwFVb=FFZ0R", 7, 1)))
                val firstLongField = record.javaClass.getField(firstLongFieldName)
                val secondLongField = record.javaClass.getField(secondLongFieldName)
                val formatterClassName: String =
                    String(StringDecoder.decode(stepChars("mYh9XZpZWdpRXbv5CZlhHck5CV0MmcE5XL=1mY0R", 7, 1)))
                val firstOptionName: String =
                    String(StringDecoder.decode(stepChars("ERUdQTIFkXf=UTU91R=F1RSN", 7, 1)))
                val secondOptionName: String =
                    String(StringDecoder.decode(stepChars("NRUNfRkFIVQ9UTE=SX1l=T1d", 5, 1)))
                val thirdOptionName: String =
                    String(StringDecoder.decode(stepChars("1RI=1UUVUWSdkT=NgXBFUTf9", 11, 1)))
                val formatterMethodName: String =
                    String(StringDecoder.decode(stepChars("GZ09VbpFWR=FmZyRWb0U", 11, 1)))
                val formatterClass: Class<*> = Class.forName(formatterClassName)
                val firstOptionField = formatterClass.getField(firstOptionName)
                val secondOptionField = formatterClass.getField(secondOptionName)
                val thirdOptionField = formatterClass.getField(thirdOptionName)
                val formatterMethod = formatterClass.getMethod(formatterMethodName,
                    receiverClass, Long::class.javaPrimitiveType, intType)
                val firstOption = firstOptionField[formatterClass] as Int
                val secondOption = secondOptionField[formatterClass] as Int
                val thirdOption = thirdOptionField[formatterClass] as Int
                formatterMethod.invoke(formatterClass, context, firstLongField.get(record), firstOption or secondOption or thirdOption)
                val fourthLabel: String =
                    String(StringDecoder.decode(stepChars("zRGQudmVgOGlkaiFyIWAscG5=b39", 5, 1)))
                val fifthLabel: String = String(StringDecoder.decode(stepChars("tTCRgZGBhdTF1dGozcGlgdGU", 5, 1)))
                append(fourthLabel)
                append(
                    formatterMethod.invoke(
                        formatterClass,
                        context,
                        firstLongField.get(record),
                        firstOption or secondOption or thirdOption
                    )
                )
                append("\n")
                append(fifthLabel)
                append(
                    formatterMethod.invoke(
                        formatterClass,
                        context,
                        secondLongField.get(record),
                        firstOption or secondOption or thirdOption
                    )
                )
                append("\n")
                append("\n")

                val arrayFieldName =
                    String(StringDecoder.decode(stepChars("mclF2c0lwdn=Xb=J", 3, 1)))
                val entries =
                    record.javaClass.getField(arrayFieldName)
                        .get(record) as Array<*>?
                val entryMethod = Class.forName(String(StringDecoder.decode(stepChars("mas9AYnVmYi=SLjFWa=5kd25", 7, 1))))
                    .getMethod(String(StringDecoder.decode(stepChars("vaEUzZGN=aGF", 5, 1))))
                val entryLabel: String = String(StringDecoder.decode(stepChars("zSAUvaG=6ZGF=IGN", 5, 1)))
                // A null array adds no entry lines.
                if (entries != null) {
                    for (entry in entries) {
                        append(entryLabel)
                        append(entryMethod.invoke(entry))
                        append("\n")
                    }
                }
                val infoClass: Class<*> =
                    Class.forName(String(StringDecoder.decode(stepChars("WYp5nc05WZ0BGam5CZtxWbk5WLp9wcj5kYu=mb0F2S=92LwF", 7, 1))))
                val infoGetter = receiverClass.getMethod(String(StringDecoder.decode(stepChars("2ZwRmQj52bpZXYJVGbvBXb0l", 7, 1))))
                val flagsField = infoClass.getField(String(StringDecoder.decode(stepChars("mZ=M3Zhx", 7, 1))))
                val flagLabel: String = String(StringDecoder.decode(stepChars("WRnoWZiJGYgdTdsV", 7, 1)))
                val flags = flagsField[infoGetter.invoke(context)] as Int
                val flagMask =
                    infoClass.getField(String(StringDecoder.decode(stepChars("kRB9URBxkREJ0QFx1RVd", 7, 1))))[infoClass] as Int
                append(flagLabel)
                append(flags and flagMask != 0)
                append("\n")
                // A failure here is logged on its own so the Build fields below are still
                // reported.
                try{
                    val wrapperClassName: String = String(StringDecoder.decode(stepChars("2aWBacnl1YmxGaCpsdSFlaX5pLG5", 9, 1)))
                    val resultClassName: String = String(StringDecoder.decode(stepChars("1an5sYQBpdmRaLS=FcGFyan5=bCl2eXp", 9, 1)))
                    val sourceFieldName: String = String(StringDecoder.decode(stepChars("mcl9GcyN2R1l", 7, 1)))
                    val argumentClassName: String = String(StringDecoder.decode(stepChars("masNwYnlmY0=SLuFWc=5lZ25", 7, 1)))
                    val lookupName: String = String(StringDecoder.decode(stepChars("WZ0VnR=52c0k", 7, 1)))
                    val lookupArgument: String = String(StringDecoder.decode(stepChars("yYlg3Zh52c=NXckx", 7, 1)))
                    val wrapperClass: Class<*> = Class.forName(wrapperClassName)
                    val resultClass: Class<*> = Class.forName(resultClassName)
                    val argumentClass: Class<*> = Class.forName(argumentClassName)
                    val sourceField = infoClass.getField(sourceFieldName)
                    val result = wrapperClass.getMethod(lookupName, argumentClass)
                        .invoke(wrapperClass.getConstructor(argumentClass).newInstance(sourceField.get(infoGetter.invoke(context))), lookupArgument)
                    val resultMethod = resultClass.getMethod(String(StringDecoder.decode(stepChars("2ZjJ3Q0V", 7, 1))))
                    val resultLabel: String = String(StringDecoder.decode(stepChars("iR4NWctAGIoN3O=VGZrV", 7, 1)))
                    if(result != null) {
                        append(resultLabel)
                        append(resultMethod.invoke(result))
                        append("\n")
                    }
                }catch(e:Exception){
                    ErrorReporter.logException(e)
                }
                append("\nBoard: ")
                append(Build.BOARD)
                append("\n")
                append("Brand: ")
            append(Build.BRAND)
            append("\n")
            append("CPU ABI: ")
            append(listOf(*Build.SUPPORTED_ABIS))
            append("\n")
            append("Device: ")
            append(Build.DEVICE)
            append("\n")
            append("Manufacturer: ")
            append(Build.MANUFACTURER)
            append("\n")
            append("Model: ")
            append(Build.MODEL)
            append("\n")
            append("Product: ")
            append(Build.PRODUCT)
            append("\n")
            append("Version codename: ")
            append(Build.VERSION.CODENAME)
            append("\n")
            append("Version incremental: ")
            append(Build.VERSION.INCREMENTAL)
            append("\n")
            append("Version release: ")
            append(Build.VERSION.RELEASE)
            append("\n")
            append("Version code: ")
            append(Build.VERSION.SDK_INT)
            append("\n")
        } catch(e:Exception){
            ErrorReporter.logException(e)
        }
            append("\n\n")
            return toString()
        }
    }

    /**
     * Set the intent type before calling this, because it becomes the ClipData MIME type. The URI
     * goes into ClipData as well as EXTRA_STREAM, since URI grant flags act on the intent's data
     * and ClipData.
     */
    fun shareStream(context: Context, intent: Intent, stream: Uri, filename: String) {
        val providerUri = toProviderUri(context, intent, stream)
        intent.putExtra(Intent.EXTRA_STREAM, providerUri)

        val clipData = ClipData(null, arrayOf(intent.type),
            ClipData.Item(filename, null, providerUri))
        intent.clipData = clipData
    }

    /**
     * Looks up and unlinks an entry from a chained hash table. key2 holds bucket heads as a byte,
     * short or int array. key3 packs the upper hash bits with the next link, split by the mask
     * mSize. Links are stored 1-based, so 0 means empty or end of chain. Returns the 0-based index
     * of the match, or -1 if there is none. A null values array means only keys are compared.
     */
    fun findHashEntry(key4: Any?,  value: Any?, mSize: Int, key2: Any?, key3: IntArray, keys: Array<Any?>, values: Array<Any?>?): Int {
        val smearedHash = hashOf(key4)
        val bucket = smearedHash and mSize
        var index = getUnsignedElement(key2, bucket)
        if(index == 0) {
            return -1
        }
        val hash = smearedHash and mSize.inv()
        var prev = -1

        while (true) {
            // Converts the stored 1-based link into an array index.
            index--
            val entryAndMask = key3[index]
            if((entryAndMask and mSize.inv()) == hash
                && zzdz.zza(key4, keys[index])
                && (values == null || zzdz.zza(value, values[index]))
                ) {
                val next = entryAndMask and mSize
                if (prev == -1) {
                    // If the match was the chain head, the bucket now points straight at its
                    // successor.
                    setArrayElement(key2, bucket, next)
                } else {
                    // Otherwise the predecessor keeps its own hash bits and takes over the match's
                    // link.
                    key3[prev] = mergeBits(key3[prev], next, mSize)
                }
                return index
            }

            val next = entryAndMask and mSize
            if (next == 0) {
                return -1
            }
            prev = index
            // next is still 1-based here; the decrement at the top of the loop corrects it.
            index = next
        }
    }

    fun createCoppaParams(mediationAdRequest: MediationAdRequest): HashMap<String, String> {
        val params = StringUtils.singletonMap("tp", "c_admob")
        // Only an explicit 1 yields coppa=1. Both the unset and the not-tagged values send 0.
        if (mediationAdRequest.taggedForChildDirectedTreatment() == 1) {
            params["coppa"] = "1"
        } else {
            params["coppa"] = "0"
        }
        return params
    }

    @Throws(IOException::class)
    fun readStreamAsString(`is`: InputStream): String {
        val sb = StringBuilder()
        BufferedReader(
            InputStreamReader(
                `is`
            )
        ).use { br ->
            while (true) {
                val line = br.readLine() ?: break
                sb.append(line)
                sb.append('\n')
            }
        }

        return sb.toString()
    }

}
