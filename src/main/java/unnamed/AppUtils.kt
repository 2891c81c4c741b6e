/*
 * Collects the recorder app's static helpers in one Kotlin object that Java and Kotlin callers
 * reach directly. The widget helpers build RemoteViews for each home-screen widget family and wire
 * their buttons to PendingIntents that start or signal RecorderService, and updateAllWidgets
 * visits every family in turn. The sharing helpers turn file and document uris into grantable
 * content uris and fill send, view and chooser intents. The decoding helpers read protocol-buffer
 * wire data (varints, little-endian fixed values, length-prefixed strings and bytes, nested
 * messages, groups and unknown fields): each takes a position and returns the next one, and the
 * decoded value travels in a ValueHolder or DecodeState that every call overwrites. Around these
 * sit a reflective text printer for messages, coroutine start-up and exception routing, argument
 * and index checks, storage discovery, file naming, theme lookups, ad-network targeting and device
 * diagnostics.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ComponentName
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources.Theme
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.os.PowerManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewParent
import android.webkit.MimeTypeMap
import android.widget.RemoteViews
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.TintTypedArray
import androidx.core.app.ActivityCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.brinevan.easyvoicerecorder.provider.ExternalFileProvider
import com.brinevan.easyvoicerecorder.service.RecorderService
import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity
import com.brinevan.easyvoicerecorder.ui.activity.shortcut.WidgetHelperActivity
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderLarge
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderMultiple
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderMultipleClassic
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderPlayback
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderSingle
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderSingleClassic
import com.dropbox.core.android.AuthActivity
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.http.HttpResponseException
import com.google.ads.mediation.inmobi.InMobiMediationAdapter
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.internal.ads.zzabf
import com.google.android.gms.internal.ads.zzabq
import com.google.android.gms.internal.ads.zzcy
import com.google.android.gms.internal.ads.zzecq
import com.google.android.gms.internal.ads.zzedd
import com.google.android.gms.internal.ads.zzedl
import com.google.android.gms.internal.ads.zzefb
import com.google.android.gms.internal.ads.zzeff
import com.google.android.gms.internal.ads.zzehd
import com.google.android.gms.internal.ads.zzehj
import com.google.android.gms.internal.ads.zzehr
import com.google.android.gms.internal.ads.zzehs
import com.google.android.gms.internal.ads.zzejw
import com.google.android.gms.internal.ads.zzejy
import com.google.android.gms.internal.ads.zzekb
import com.google.android.gms.internal.ads.zzelq
import com.google.android.gms.internal.ads.zzena
import com.google.android.gms.internal.ads.zzenc
import com.google.android.gms.internal.ads.zzenk
import com.google.android.gms.internal.ads.zzenn
import com.google.android.gms.internal.ads.zzeon
import com.google.android.gms.internal.ads.zzeqd
import com.google.android.gms.internal.ads.zzfc
import com.google.android.gms.internal.ads.zzww
import com.google.android.gms.internal.measurement.zzdz
import com.google.android.gms.internal.measurement.zzgp
import com.google.android.gms.internal.measurement.zzhy
import com.google.android.gms.internal.measurement.zzia
import com.google.android.gms.internal.measurement.zzig
import com.google.android.gms.internal.measurement.zzij
import com.google.android.gms.internal.measurement.zzjj
import com.google.android.gms.internal.measurement.zzks
import com.google.android.gms.measurement.internal.zzw
import com.google.android.material.circularreveal.CircularRevealWidget
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.inmobi.sdk.InMobiSdk
import com.jimurecord.phoenix.R
import org.jsoup.nodes.Document
import org.jsoup.nodes.Node
import org.jsoup.parser.HtmlTreeBuilder
import org.jsoup.parser.Parser

import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.security.GeneralSecurityException
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.Scanner
import java.util.ServiceConfigurationError
import java.util.TreeSet
import java.util.WeakHashMap
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.collections.optimizeReadOnlyList
import kotlin.createFailure
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlin.math.max
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.handleUncaughtCoroutineException
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.unboxState

// Helpers for components, intents, pending intents, reveal animation, widgets, sharing,
// message parsing and device info; escaping and decoding helpers, share and view intents,
// and the code that refreshes the app's widgets.
object AppUtils {

    @JvmField
    var adsInstance: zzecq? = null

    @JvmField
    var measurementInstance: zzw? = null

    /**
     * Registers ComponentEntry as the provided interface and gives the builder a
     * ConstantComponentProvider wrapping the one ComponentEntry built here from name and type, so
     * the definition's factory holds a ready-made object rather than a recipe for new ones.
     */
    fun buildComponent(name: String, type: String): ComponentDefinition<*> {
        val componentInfo = ComponentEntry(name, type)
        val builder = ComponentDefinition.builderFor(ComponentEntry::class.java)
        builder.kind = 1
        builder.setFactory(ConstantComponentProvider(componentInfo))
        return builder.build()
    }

    /**
     * Returns the first uri in accessibleUris that FileUtils.isWithin reports as containing the
     * staged file's uri, or null when nothing is staged or no entry contains it. When the
     * collection holds nested folders, iteration order decides the answer: a parent listed before
     * its child wins.
     */
    fun findAccessibleUri(context: Context, locator: RecordingPrefs, accessibleUris: Collection<Uri>): Uri? {
        val stagedFile = locator.stagedFile ?: return null
        for (accessibleUri in accessibleUris) {
            if (FileUtils.isWithin(context, stagedFile.uri, accessibleUri)) {
                return accessibleUri
            }
        }
        return null
    }

    @JvmStatic
    fun getThemeAttributeValue(context: Context, attribute: Int, allowedAttributeUsage: String): Int {
        // resolveThemeAttr follows references, so an attribute pointing at a colour or dimension
        // resource yields the resolved value's raw data word; a missing attribute is treated as a
        // theme setup error rather than given a default.
        val value = resolveThemeAttr(context, attribute)
        if (value != null) {
            return value.data
        }
        // The message names the caller through allowedAttributeUsage and the attribute through its
        // full resource name, e.g. "MaterialButton requires a value for the pkg:attr/colorPrimary
        // attribute ...".
        throw IllegalArgumentException(String.format("%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", allowedAttributeUsage, context.resources.getResourceName(attribute)))
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(zzij::class)
    fun parseRepeatedField(schema: Schema<*>, tag: Int, data: ByteArray, position: Int, limit: Int, target: zzig<*>, data2: DecodeState): Int {
        // The caller has already consumed the first element's tag, so parsing starts straight at
        // its length prefix; parseLengthDelimited leaves the built message in data2.object and
        // returns the offset just past it.
        val initialPosition = parseLengthDelimited(schema, data, position, limit, data2)
        (target as MutableList<Any?>).add(data2.`object`)
        var currentPosition = initialPosition
        while (currentPosition < limit) {
            // Each further element must repeat the same tag. The tag is decoded into
            // data2.intValue and compared; on a different tag the loop stops without advancing
            // currentPosition, so the caller re-reads that tag. Example: [lenA msgA][tag][lenB
            // msgB][otherTag] adds A and B and returns the offset of otherTag.
            val newPosition = decodeVarint32(data, currentPosition, data2)
            if (tag != data2.intValue) {
                break
            }
            currentPosition = parseLengthDelimited(schema, data, newPosition, limit, data2)
            target.add(data2.`object`)
        }
        return currentPosition
    }

    /**
     * Inserts an underscore before every character Character.isUpperCase accepts and lowercases
     * everything: "userName" becomes "user_name", a leading capital gives a leading underscore
     * ("Id" becomes "_id"), and runs of capitals split letter by letter ("URL" becomes "_u_r_l").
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
     * Combines two animations of one reveal: an ObjectAnimator that moves the widget's RevealInfo
     * from its current value to (centerX, centerY, endRadius) through the CIRCULAR_REVEAL property
     * and evaluator, and the framework's circular-reveal clip on the same view. revealWidget must
     * also be a View, since it is cast for ViewAnimationUtils.
     */
    fun createRevealAnimator(revealWidget: CircularRevealWidget, centerX: Float, centerY: Float, endRadius: Float): Animator {
        val revealAnimator = ObjectAnimator.ofObject(revealWidget, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, CircularRevealWidget.RevealInfo(centerX, centerY, endRadius))
        val currentRevealInfo = revealWidget.revealInfo
        // The check comes after the ObjectAnimator is built but before any value is read: the clip
        // animator's start radius is taken from the widget's current RevealInfo, so that info must
        // be set beforehand.
        if (currentRevealInfo == null) {
            throw IllegalStateException("Caller must set a non-null RevealInfo before calling this.")
        }
        val radius = currentRevealInfo.radius
        val circularRevealAnimator = ViewAnimationUtils.createCircularReveal(revealWidget as View, centerX.toInt(), centerY.toInt(), radius, endRadius)
        // Neither animator gets a duration here; the caller sets duration and interpolator on the
        // returned AnimatorSet so both stay in step.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(revealAnimator, circularRevealAnimator)
        return animatorSet
    }

    @JvmStatic
    fun toProviderUri(context: Context, intent: Intent, file: Uri): Uri {
        if ("file" == file.scheme) {
            val file2 = File(file.path!!)
            if (AndroidUtils.isInternalFolder(context, Uri.fromFile(file2))) {
                return AndroidUtils.getFileUri(context, intent, file2)
            } else {
                // touches ExternalFileProvider so its class is initialized
                ExternalFileProvider.DEFAULT_PROJECTION
                // Read and prefix grants are added to the caller's intent, so the receiving app
                // may read this uri and any uri below it; they take effect only if this same
                // intent is the one started.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
                return Uri.Builder()
                        .scheme(ContentResolver.SCHEME_CONTENT)
                        .authority(context.packageName + ".provider.ExternalFileProvider")
                        .path(file.path)
                        .build()
            }
        } else {
            // Content and other uris pass through as they are but still get the grant flags on the
            // intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
            return file
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun parseNestedMessage(schema: Schema<*>, list: ByteArray, offset: Int, limit: Int, terminatingTag: Int, g: DecodeState): Int {
        // The unchecked cast requires schema to be a MessageSchema; parseMessage stops at
        // terminatingTag or at limit, which is how a group's end tag closes a nested group
        // message.
        val messageSchema = schema as MessageSchema<Any?>
        val message = messageSchema.newInstance()
        val positionResult = messageSchema.parseMessage(message, list, offset, limit, terminatingTag, g)
        // The message is frozen with makeImmutable before it is published through g.object, so the
        // caller never receives a still-mutable message; the return value is the position after
        // the consumed bytes.
        messageSchema.makeImmutable(message)
        g.`object` = message
        return positionResult
    }

    /**
     * Shifts a 16-byte block left by one bit as one big-endian 128-bit number and, when the top
     * bit of b[0] was set, XORs the last byte with 135. Example: 0x80 followed by fifteen zero
     * bytes becomes fifteen zero bytes followed by 0x87; a block whose only set byte is a final
     * 0x01 becomes a final 0x02.
     */
    fun doubleBlock(b: ByteArray): ByteArray {
        if (b.size != 16) {
            throw IllegalArgumentException("value must be a block.")
        }
        val result = ByteArray(16)
        for (i in 0..15) {
            // Each byte keeps its own low seven bits shifted up one place; the mask 254 also drops
            // the sign-extended bits that Byte.toInt() brings in for negative bytes.
            result[i] = (b[i].toInt() shl 1 and 254).toByte()
            if (i < 15) {
                // The next byte's top bit carries into this byte's lowest bit; byte 15 has no
                // successor and gets the reduction below instead.
                result[i] = (result[i].toInt() or (b[i + 1].toInt() shr 7 and 1)).toByte()
            }
        }
        // b[0] shr 7 on the sign-extended int is -1 when the top bit is set and 0 otherwise, so
        // masking with 135 yields 135 or 0 without a branch.
        result[15] = ((result[15].toInt() xor (b[0].toInt() shr 7 and 135).toByte().toInt()).toByte())
        return result
    }

    /**
     * Unknown corner families fall back to rounded corners.
     */
    fun createByType(type: Int): CornerTreatment {
        when (type) {
            0 -> return RoundedCornerTreatment()
            1 -> return CutCornerTreatment()
            else -> return RoundedCornerTreatment()
        }
    }

    fun createWidgetUpdateIntent(context: Context, pref: String, widgetClass: Class<*>, appWidgetId: Int): PendingIntent {
        // StringHelper.createActionIntent builds the broadcast for widgetClass and pref; the data
        // is the intent's own URI form, taken before the widget id extra is added, so it reflects
        // component and action but not which widget sent it.
        val updateWidgetIntent = StringHelper.createActionIntent(context, widgetClass, pref)
        updateWidgetIntent.data = Uri.parse(updateWidgetIntent.toUri(Intent.URI_INTENT_SCHEME))
        updateWidgetIntent.putExtra("APP_WIDGET_ID_EXTRA", appWidgetId)
        // The request code is the widget id, so each widget has its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, keeping
        // APP_WIDGET_ID_EXTRA current.
        return PendingIntent.getBroadcast(context, appWidgetId, updateWidgetIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Backgrounds that are not MaterialShapeDrawable are left alone. The drawable refreshes only on
     * an actual change.
     */
    fun setBackgroundParam(view: View, backgroundOffset: Float) {
        val background = view.background
        if (background is MaterialShapeDrawable) {
            val drawable = background as MaterialShapeDrawable
            if (drawable.elevation != backgroundOffset) {
                drawable.elevation = backgroundOffset
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(zzij::class)
    fun parseLengthDelimited(schema: Schema<*>, list: ByteArray, data2: Int, data3: Int, data4: DecodeState): Int {
        // data2 is the start position and data3 the limit. The first byte is read signed: 0..127
        // is the whole length, while a negative byte starts a multi-byte varint that readVarint32
        // finishes, leaving the length in data4.intValue. Example: 0x03 gives length 3 with
        // payload at data2 + 1; 0x96 0x01 gives 150 with payload at data2 + 2.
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

        // A negative decoded length and any length that would run past data3 both throw
        // zzij.zza().
        if (limit < 0 || limit > data3 - currentPosition) {
            throw zzij.zza()
        }

        val typedSchema = schema as Schema<Any?>
        val instance = typedSchema.newInstance()
        // limit now becomes the absolute end of the payload; mergeFrom parses exactly the bytes
        // from currentPosition to that end, and the same end is returned as the next read
        // position.
        limit += currentPosition
        typedSchema.mergeFrom(instance, list, currentPosition, limit, data4)
        typedSchema.makeImmutable(instance)

        // The finished, immutable message goes back through data4.object, the same holder that
        // carried the length.
        data4.`object` = instance
        return limit
    }

    /**
     * BaseContinuationImpl instances build their own coroutine. Others are wrapped, and a context-free
     * wrapper is used when the context is EmptyCoroutineContext, checked by identity.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R, T> createCoroutineUnintercepted(ge: Function2<R, Continuation<T>, Any?>, o: R, yc: Continuation<T>): Continuation<Unit> {
        if (ge is BaseContinuationImpl) {
            return (ge as BaseContinuationImpl).create(o, yc)
        }
        val context = yc.context
        // Neither path runs the lambda yet: the returned continuation does nothing until resumed,
        // and no interceptor is applied here, which is left to startCoroutine.
        return if (context === EmptyCoroutineContext) UndispatchedRestrictedCoroutine(yc as Continuation<Any?>, yc, ge, o) else UndispatchedContextCoroutine(yc as Continuation<Any?>, context, yc, context, ge, o)
    }

    @JvmStatic
    fun createRecorderPendingIntent(context: Context): PendingIntent {
        // The service intent always carries the start-record action; only the way a tap delivers
        // it depends on the API level.
        val intent = Intent(context, RecorderService::class.java).apply {
            action = RecorderService.getStartRecordAction(context)
        }
        // From API 26 a tap opens WidgetHelperActivity in a new task with action
        // INTENT_ACTION_START_SERVICE and the service intent nested in
        // INTENT_EXTRA_SERVICE_INTENT, rather than targeting RecorderService directly as the
        // pre-26 branch does.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // touches WidgetHelperActivity so its class is initialized
            WidgetHelperActivity.DEFAULT_INDEX
            val widgetHelperIntent = Intent(context, WidgetHelperActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                action = "INTENT_ACTION_START_SERVICE"
                putExtra("INTENT_EXTRA_SERVICE_INTENT", intent)
            }
            // Request code 0 and flags 0: repeated calls get back the same PendingIntent, and an
            // existing one keeps the extras it was first created with.
            PendingIntent.getActivity(context, 0, widgetHelperIntent, 0)
        } else {
            // Activity and service PendingIntents are kept apart by type, and the other service
            // PendingIntents in this object also use request code 0 but differ in action, so none
            // replaces another.
            PendingIntent.getService(context, 0, intent, 0)
        }
    }

    fun applyAdRequestTargeting(mediationAdRequest: MediationAdRequest, bundle: Bundle) {
        // Bundle extras are applied first, so the request's location, set next, reaches the SDK
        // after any city/state/country location from the bundle.
        applyInMobiExtras(bundle)
        if (mediationAdRequest.location != null) {
            InMobiSdk.setLocation(mediationAdRequest.location)
        }
        if (mediationAdRequest.birthday != null) {
            val calendar = Calendar.getInstance()
            // Only the birth year reaches the SDK; the calendar splits the date in the device's
            // default time zone.
            calendar.time = mediationAdRequest.birthday!!
            InMobiSdk.setYearOfBirth(calendar[Calendar.YEAR])
        }
        // Gender 1 maps to MALE and 2 to FEMALE; -1 is skipped explicitly, and any other value
        // falls through the when without setting anything.
        if (mediationAdRequest.gender != -1) {
            when (mediationAdRequest.gender) {
                1 -> InMobiSdk.setGender(InMobiSdk.Gender.MALE)
                2 -> InMobiSdk.setGender(InMobiSdk.Gender.FEMALE)
            }
        }
    }

    fun hashOf(obj: Any?): Int {
        // null hashes as hashMix(0), which is 0, the same as any object whose smeared hash code is
        // 0, so the hash table code can treat a null key like any other key.
        return if (obj == null) hashMix(0) else hashMix(obj.hashCode())
    }

    @JvmStatic
    fun createDataSource(context: Context, contentUri: Uri): DocumentFileWrapper {
        // File uris become a LocalFileWrapper on the path. For anything else the folder's children
        // are listed once, now, and indexed by name lowercased with Locale.US, so the returned
        // UriLookup is a snapshot that won't see files created later.
        if (contentUri.scheme == ContentResolver.SCHEME_FILE) {
            return LocalFileWrapper(File(contentUri.path!!))
        } else {
            // A null listing is treated as an empty folder.
            val entries = firstNonNull(DocumentFileUtils.listEntries(context, contentUri), ArrayList())
            val map = HashMap<String, Uri>()

            for (entry in entries) {
                // Names that differ only in case collapse onto one key and the entry listed last
                // wins: "Rec.m4a" and "rec.M4A" both become "rec.m4a".
                map[entry.info.metadata.name.lowercase(Locale.US)] = entry.uri
            }

            return UriLookup(map)
        }
    }

    fun createServicePendingIntent(context: Context): PendingIntent {
        // Stop action for RecorderService; it shares request code 0 with the other service
        // PendingIntents here, and the different action keeps them distinct.
        val intent = Intent(context, RecorderService::class.java).apply {
            action = RecorderService.getStopRecordAction(context)
        }
        return PendingIntent.getService(context, 0, intent, 0)
    }

    fun syncShadowWithView(view: View, drawableState: MaterialShapeDrawable) {
        // Only drawables with the elevation overlay enabled use their ancestors' elevation, so
        // others are left untouched.
        if (!drawableState.isElevationOverlayEnabled) {
            return
        }
        // The sum covers the ancestors only, not the view's own elevation, and is written only
        // when it differs from the stored value.
        val currentOffset = sumParentElevation(view)
        if (drawableState.parentAbsoluteElevation != currentOffset) {
            drawableState.parentAbsoluteElevation = currentOffset
        }
    }

    /**
     * Reads one slot of a table made by allocatePowerOfTwoArray. Byte and short slots are masked
     * to unsigned, so a stored byte -1 reads back as 255 and a short -1 as 65535; anything that
     * isn't a byte or short array is cast to IntArray and throws ClassCastException if it isn't
     * one.
     */
    fun getUnsignedElement(obj: Any?, pos: Int): Int {
        return when (obj) {
            is ByteArray -> obj[pos].toInt() and 255
            is ShortArray -> obj[pos].toInt() and 65535
            else -> (obj as IntArray)[pos]
        }
    }

    fun insertPendingMediaRecord(context: Context, collectionUri: Uri, filename: String, relativePath: String): Uri? {
        val resolver = context.contentResolver
        // The row starts with IS_PENDING set to 1, which in MediaStore hides it from other apps
        // until a later update sets it back to 0. DISPLAY_NAME and RELATIVE_PATH decide where the
        // file lands under collectionUri; RELATIVE_PATH and IS_PENDING exist only from API 29.
        val newSongDetails = ContentValues().apply {
            put(MediaStore.Audio.Media.DISPLAY_NAME, filename)
            put(MediaStore.Audio.Media.RELATIVE_PATH, relativePath)
            put(MediaStore.Audio.Media.IS_PENDING, 1)
        }
        // Returns the new row's uri, or null when the resolver refuses the insert.
        return resolver.insert(collectionUri, newSongDetails)
    }

    @JvmStatic
    fun getDeviceInfo(context: Context): String {
        // Everything is appended to one StringBuilder inside one outer try; a failure there is
        // logged and ends that try, but the trailing blank lines are still added and whatever was
        // built so far is returned.
        with (StringBuilder()) {
        try {
                // Every class, method, field and label name in this block is stored as text that
                // stepChars reorders and StringDecoder.decode turns into bytes; the decoded names
                // are then resolved at run time through reflection.
                val helperGetterName: String = String(StringDecoder.decode(stepChars("mZj1XUnF2ahIGZnV2b=FUZ0F", 7, 1)))
                val lookupMethodName: String = String(StringDecoder.decode(stepChars("mZ0F2Zu82UjFUZ=VGanl", 7, 1)))
                val keyGetterName: String =
                    String(StringDecoder.decode(stepChars("UZj52ahV2b0FWUnUGZ=F", 3, 1)))
                val receiverClass: Class<*> =
                    Class.forName(String(StringDecoder.decode(stepChars("CYv5me05Wb09HLj5nZpQkbkRWZ=N2cl5", 7, 1))))
                val helperGetter = receiverClass.getMethod(helperGetterName)
                val keyGetter = receiverClass.getMethod(keyGetterName)
                // helperGetter and keyGetter are invoked with the context as receiver, so
                // receiverClass must be a type the context is an instance of; the !! turns a null
                // helper into a NullPointerException that the outer catch logs.
                val helper = helperGetter.invoke(context)!!
                // The lookup method is matched by name and the exact parameter list (String,
                // primitive int); intType keeps the primitive int class for the formatter lookup
                // further down.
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
                // The two int fields read from helper are ORed into one flags argument, and the
                // method is called with key and those flags; its result is the record whose public
                // fields are read below.
                val record = lookupMethod.invoke(helper, key, firstFlag or secondFlag)
                val firstValueName: String = String(StringDecoder.decode(stepChars("ydW5vcmUhb2V=bkl", 5, 1)))
                val secondValueName: String = String(StringDecoder.decode(stepChars("2dvlmZvVGbyUkc=N", 3, 1)))
                val thirdValueName: String = String(StringDecoder.decode(stepChars("2chFGbnFWZjUUa=5", 3, 1)))
                // getField only finds public fields, inherited ones included; a missing name
                // throws NoSuchFieldException, which ends the outer try.
                val firstValueField = record!!.javaClass.getField(firstValueName)
                val secondValueField = record.javaClass.getField(secondValueName)
                val thirdValueField = record.javaClass.getField(thirdValueName)
                val firstLabel: String =
                    String(StringDecoder.decode(stepChars("2VvVjcglmbyo", 7, 1)))
                val secondLabel: String =
                    String(StringDecoder.decode(stepChars("iVyliblAmcvB2O=V2bjR", 7, 1)))
                val thirdLabel: String =
                    String(StringDecoder.decode(stepChars("iUjFSYlAGanBWO=F2Zu1", 7, 1)))
                // Each value follows its decoded label through StringBuilder.append(Any?), so a
                // null field prints as "null".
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
                // A second method of helper is looked up by name and called with the same key; its
                // String result, possibly null, is appended on its own labelled line.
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
                // The formatter class is loaded by name; three of its int constants are ORed into
                // one options argument, and its static method takes (receiverClass, long, int), so
                // the context is passed as the first argument.
                val formatterClass: Class<*> = Class.forName(formatterClassName)
                val firstOptionField = formatterClass.getField(firstOptionName)
                val secondOptionField = formatterClass.getField(secondOptionName)
                val thirdOptionField = formatterClass.getField(thirdOptionName)
                val formatterMethod = formatterClass.getMethod(formatterMethodName,
                    receiverClass, Long::class.javaPrimitiveType, intType)
                // For static fields Field.get ignores its argument, so passing formatterClass as
                // the instance behaves like passing null; the same holds for the static invoke
                // calls below.
                val firstOption = firstOptionField[formatterClass] as Int
                val secondOption = secondOptionField[formatterClass] as Int
                val thirdOption = thirdOptionField[formatterClass] as Int
                formatterMethod.invoke(formatterClass, context, firstLongField.get(record), firstOption or secondOption or thirdOption)
                val fourthLabel: String =
                    String(StringDecoder.decode(stepChars("zRGQudmVgOGlkaiFyIWAscG5=b39", 5, 1)))
                val fifthLabel: String = String(StringDecoder.decode(stepChars("tTCRgZGBhdTF1dGozcGlgdGU", 5, 1)))
                append(fourthLabel)
                // The two long fields of record are each formatted with the same options and
                // appended on labelled lines, followed by a blank line.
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
                // The array field may be null, in which case no entry lines are written; each
                // element is passed to a no-argument method of a separately loaded class and the
                // result appended on its own line.
                val entries =
                    record.javaClass.getField(arrayFieldName)
                        .get(record) as Array<*>?
                val entryMethod = Class.forName(String(StringDecoder.decode(stepChars("mas9AYnVmYi=SLjFWa=5kd25", 7, 1))))
                    .getMethod(String(StringDecoder.decode(stepChars("vaEUzZGN=aGF", 5, 1))))
                val entryLabel: String = String(StringDecoder.decode(stepChars("zSAUvaG=6ZGF=IGN", 5, 1)))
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
                // Kotlin's infix and binds tighter than !=, so this is (flags and flagMask) != 0,
                // appended as "true" or "false".
                append(flags and flagMask != 0)
                append("\n")
                // This lookup has its own try, so a failure here is only logged and the Build
                // lines below are still written.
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
                    // A wrapper object is constructed from a field of the info object and queried
                    // by name with a decoded argument; a null result adds no line.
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
                    Logger2.logException(e)
                }
                // The Build fields need no reflection but sit inside the outer try, so a failure
                // earlier in the reflective part skips them too.
                append("\nBoard: ")
                append(Build.BOARD)
                append("\n")
                append("Brand: ")
            append(Build.BRAND)
            append("\n")
            append("CPU ABI: ")
            // SUPPORTED_ABIS is wrapped in a List so it prints as "[arm64-v8a, armeabi-v7a]"
            // rather than as an array reference.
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
            Logger2.logException(e)
        }
            // These newlines are appended outside the try, so the result always ends with a blank
            // line, even when the try stopped early.
            append("\n\n")
            return toString()
        }
    }

    fun shareStream(context: Context, intent: Intent, stream: Uri, filename: String) {
        // toProviderUri adds the grant flags to intent and may turn a file uri into a content uri;
        // that same uri goes into EXTRA_STREAM and into the ClipData.
        val providerUri = toProviderUri(context, intent, stream)
        intent.putExtra(Intent.EXTRA_STREAM, providerUri)

        // Grant flags apply to an intent's data and ClipData uris, not to extras, so the uri is
        // also put in ClipData with filename as the item text. intent.type must be set beforehand,
        // because it becomes the clip's only MIME type.
        val clipData = ClipData(null, arrayOf(intent.type),
            ClipData.Item(filename, null, providerUri))
        intent.clipData = clipData
    }

    /**
     * Removes one entry from a chained hash table kept in flat arrays and returns its index, or -1
     * when absent. mSize is a mask (capacity - 1); key2 is the bucket table, whose slots hold
     * entry index + 1 with 0 meaning empty; each key3 slot packs the hash bits above the mask with
     * the next entry's index + 1 below it. With values == null only keys are compared.
     */
    fun findHashEntry(key4: Any?,  value: Any?, mSize: Int, key2: Any?, key3: IntArray, keys: Array<Any?>, values: Array<Any?>?): Int {
        val smearedHash = hashOf(key4)
        // Example with mask 7: a smeared hash of 0x2B picks bucket 3, and the bits kept for
        // comparison are 0x28.
        val bucket = smearedHash and mSize
        var index = getUnsignedElement(key2, bucket)
        if(index == 0) {
            return -1
        }
        // Entries store only the hash bits outside the mask, so the comparison uses the same part
        // of the smeared hash.
        val hash = smearedHash and mSize.inv()
        var prev = -1

        while (true) {
            // Stored links are index + 1, so each step subtracts one before reading key3.
            index--
            val entryAndMask = key3[index]
            // Cheap hash-bit check first, then the key through zzdz.zza, then the value when a
            // values array was given.
            if((entryAndMask and mSize.inv()) == hash
                && zzdz.zza(key4, keys[index])
                && (values == null || zzdz.zza(value, values[index]))
                ) {
                val next = entryAndMask and mSize
                // Unlinking: when the match is the chain's head, the bucket slot takes its next
                // link; otherwise only the link bits of the previous entry are replaced through
                // mergeBits, keeping that entry's hash bits. The removed entry's own slots are not
                // cleared here.
                if (prev == -1) {
                    setArrayElement(key2!!, bucket, next)
                } else {
                    key3[prev] = mergeBits(key3[prev], next, mSize)
                }
                return index
            }

            // A next link of 0 ends the chain without a match.
            val next = entryAndMask and mSize
            if (next == 0) {
                return -1
            }
            prev = index
            index = next
        }
    }

    fun createCoppaParams(mediationAdRequest: MediationAdRequest): HashMap<String, String> {
        @Suppress("UNCHECKED_CAST")
        val params = StringHelper.singletonMap("tp", "c_admob") as HashMap<String, String>
        // Only a child-directed value of exactly 1 gives "1"; every other value, an unspecified
        // one included, gives "0".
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
        // Closing the BufferedReader through use also closes the wrapped stream; bytes are decoded
        // with the platform default charset.
        BufferedReader(
            InputStreamReader(
                `is`
            )
        ).use { br ->
            while (true) {
                // readLine strips "\n", "\r" and "\r\n", and every line, the last included, gets
                // one '\n' back: "a\r\nb" reads as "a\nb\n", and an empty stream as "".
                val line = br.readLine() ?: break
                sb.append(line)
                sb.append('\n')
            }
        }

        return sb.toString()
    }

    fun setShareUris(context: Context, intent: Intent, items: List<ShareItem>) {
        // An empty list still sets EXTRA_STREAM, to an empty list, and leaves the intent's clip
        // data as it was.
        if (items.isEmpty()) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf<Uri>())
            return
        }

        val uris = ArrayList<Uri>()
        var first = true
        var clipData: ClipData? = null
        for (item in items) {
            // Each uri goes through toProviderUri, which also adds the grant flags to intent; uris
            // and clip items keep the order of items.
            val uri = toProviderUri(context, intent, item.uri)
            uris.add(uri)
            if (first) {
                first = false
                // The first item creates the ClipData with intent.type as its MIME type, so the
                // type must be set before this call; later items are appended, giving one clip
                // item per uri so the grant reaches every uri.
                clipData = ClipData(null, arrayOf(intent.type), ClipData.Item(item.name, null as Intent?, uri))
            } else {
                clipData!!.addItem(ClipData.Item(item.name, null as Intent?, uri))
            }
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        intent.clipData = clipData
    }

    fun readIntLe(bytes: ByteArray, offset: Int): Int {
        // Little-endian 32-bit read: bytes 01 02 03 04 give 0x04030201. Each byte is masked with
        // 0xFF so sign extension can't leak into higher bits.
        return ((bytes[offset].toInt() and 0xFF) or
            ((bytes[offset + 1].toInt() and 0xFF) shl 8) or
            ((bytes[offset + 2].toInt() and 0xFF) shl 16) or
            ((bytes[offset + 3].toInt() and 0xFF) shl 24))
    }

    fun <T> instantiateProvider(providerClass: Class<*>, baseClass: Class<T>): T {
        try {
            // asSubclass throws ClassCastException for a class not assignable to baseClass, and
            // getConstructor needs a public no-argument constructor; those failures and any
            // exception from the constructor are reported as ServiceConfigurationError with the
            // cause attached.
            return providerClass.asSubclass(baseClass).getConstructor().newInstance()
        } catch (e: Exception) {
            throw ServiceConfigurationError("Provider ${providerClass.name} could not be instantiated.", e)
        }

    }

    @JvmStatic
    fun readRawResourceText(context: Context, resId: Int): String {
        // Never throws for a missing or unreadable resource: the error is logged and its
        // toString() returned as the text, so callers may end up showing an exception message
        // instead of content.
        return try {
            readStreamAsString(context.resources.openRawResource(resId))
        } catch (e: Exception) {
            Logger2.logException(e)
            e.toString()
        }
    }

    /**
     * Closes a closeable without throwing, logging any exception.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    @JvmStatic
    fun readVarint32(bytes: ByteArray, pos: Int, n: ValueHolder): Int {
        var pos = pos
        // Fast path: a non-negative byte is a complete one-byte varint, e.g. 0x2A sets index 42
        // and returns pos + 1; 0x96 0x01 hands 0x96 to readVarint32Holder, which yields 150 and
        // pos + 2.
        val b = bytes[pos++].toInt()
        if (b >= 0) {
            n.index = b
            return pos
        }
        return readVarint32Holder(b, bytes, pos, n)
    }

    /**
     * Builds a string of the same length from s[start] and every step-th character after it,
     * wrapping at the end: "abcde" with step 2 and start 1 gives "bdace". When step and the length
     * share a factor, characters repeat and others are skipped ("abcd", step 2, start 0 gives
     * "acac"); start must lie below the length unless s is empty, which returns "".
     */
    @JvmStatic
    fun stepChars(s: String, step: Int, start: Int): String {
        val sb = StringBuilder()
        val length = s.length
        var pos = start
        for (i in 0 until length) {
            sb.append(s[pos])
            pos += step
            // A loop instead of one subtraction lets step exceed the length: step 7 on a
            // five-character string advances two places.
            while (pos >= length) {
                pos -= length
            }
        }
        return sb.toString()
    }

    fun newUniqueFile(noExtension: Boolean, directory: File, preferredName: String): File {
        // A name without extension keeps its whole text as base. Otherwise it is split at its last
        // dot, so "Memo.m4a" yields "Memo.m4a", then "Memo (1).m4a", "Memo (2).m4a" until one
        // doesn't exist; ".nomedia" splits into an empty base and extension "nomedia".
        return if (noExtension) {
            uniqueChildFile(directory, preferredName, "", "", " (", ")")
        } else {
            uniqueChildFile(directory, removeExtension(preferredName), getFileExtension(preferredName), "", " (", ")")
        }
    }

    fun <R, T> startCoroutine(ge: Function2<R, Continuation<T>, Any?>, receiver: R, completion: Continuation<T>) {
        try {
            // Creation, interception and the first resume all happen inside the try: if any of
            // them throws, including code the coroutine runs synchronously during that first
            // resume, the error goes to completion as a failure instead of reaching the caller.
            intercepted(createCoroutineUnintercepted(ge, receiver, completion)).resumeCancellableWith(
                Result.success(Unit)
            )
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
        }
    }

    @Throws(zzenn::class)
    fun readPackedInt32(bytes: ByteArray, pos: Int, list: zzenk<*>, n: ValueHolder): Int {
        // The cast requires a ProtoIntList. The first varint is the byte length of the packed run
        // and limit its absolute end; values are read as varints until that end.
        list as ProtoIntList
        var pos = readVarint32(bytes, pos, n)
        val limit = n.index + pos
        while (pos < limit) {
            pos = readVarint32(bytes, pos, n)
            list.zzhp(n.index)
        }
        // A last value that overruns the declared length leaves pos past limit and is rejected.
        // Example: length 3 followed by 01 96 01 reads 1 and 150 and ends exactly on limit.
        if (pos != limit) {
            throw zzenn.zzbjz()
        }
        return pos
    }

    fun resolveComponents(descriptors: List<ComponentDefinition<*>>) {
        // Checks that the components form no dependency cycle; it builds no instances and returns
        // without a value on success.
        val essentialComponents = HashMap<ComponentKey, MutableSet<ComponentNode>>(descriptors.size)
        for (descriptor in descriptors) {
            val node = ComponentNode(descriptor)
            for (anInterface in descriptor.interfaces) {
                // The key's second argument is !descriptor.isPrimary. When that key's isPrimary is
                // false, a second provider for the interface is rejected; keys built from
                // non-primary descriptors collect any number of providers. A descriptor with
                // several interfaces is one node placed in several groups.
                val key = ComponentKey(anInterface, !descriptor.isPrimary)
                if (!essentialComponents.containsKey(key)) {
                    essentialComponents[key] = HashSet()
                }

                val nodes = essentialComponents[key]!!
                if (!nodes.isEmpty() && !key.isPrimary) {
                    throw IllegalArgumentException(String.format("Multiple components provide %s.", anInterface))
                }

                nodes.add(node)
            }
        }

        for (nodes in essentialComponents.values) {

            for (node in nodes) {
                for (dependency in node.descriptor.dependencies) {

                    // Only dependencies whose kind is 0 create edges; others stay out of the
                    // check. An edge leads from the dependent node (outgoing) to every provider of
                    // the dependency's key, and the reverse is recorded in incoming.
                    if (dependency.kind == 0) {
                        val dependencies = essentialComponents[
                            ComponentKey(dependency.interfaceClass, dependency.isSet)]

                        // no component provides this interface
                        if (dependencies == null) {
                            continue
                        }

                        for (dependencyNode in dependencies) {
                            node.outgoing.add(dependencyNode)
                            dependencyNode.incoming.add(node)
                        }
                    }
                }
            }
        }


        // The same node can sit under several keys, so the set removes duplicates.
        val allNodes = HashSet<ComponentNode>()
        for (nodes in essentialComponents.values) {
            allNodes.addAll(nodes)
        }

        val readyNodes = HashSet<ComponentNode>()
        for (node in allNodes) {
            if (node.isReady) {
                readyNodes.add(node)
            }
        }

        var resolved = 0;
        // Kahn-style walk: a node that ComponentNode.isReady accepts is counted, removed from the
        // incoming sets of the nodes it points to, and any of those that then report ready are
        // queued.
        while (!readyNodes.isEmpty()) {
            val node = readyNodes.iterator().next()
            readyNodes.remove(node)
            resolved++
            for (depNode in node.outgoing) {
                depNode.incoming.remove(node)
                if (depNode.isReady) {
                    readyNodes.add(depNode)
                }
            }
        }

        // Success is judged by count: when as many nodes were taken off the queue as there are
        // descriptors, there is no cycle.
        if (resolved == descriptors.size) {
            return
        }

        // Reported are the nodes still not ready that also have outgoing edges; their descriptors
        // go into DependencyCycleException.
        val components = ArrayList<ComponentDefinition<*>>()
        for (node in allNodes) {
            if (!node.isReady && !node.outgoing.isEmpty()) {
                components.add(node.descriptor)
            }
        }

        throw DependencyCycleException(components)
    }

    /**
     * Returns a file in [parent] that does not exist yet. If the name built from
     * *uniqueExpression* is free it is used; otherwise a counter wrapped in *before* and
     * *after* is appended to *format* until a free name is found.
     */
    fun uniqueChildFile(
        parent: File,
        uniqueExpression: String, extension: String,
        format: String, before: String, after: String
    ): File {
        var file = File(parent, buildLogTag(uniqueExpression, format, extension))
        var i = 1
        while (file.exists()) {
            // Example with format "", before " (" and after ")": the tries are "Rec.m4a", "Rec
            // (1).m4a", "Rec (2).m4a" and so on, the counter starting at 1.
            file = File(parent, buildLogTag(uniqueExpression, format + before + i + after, extension))
            i++
        }
        return file
    }

    fun <T, R> runCoroutineBlock(fi: AbstractCoroutine<T>, receiver: R, ge: Function2<R, Continuation<T>, Any?>): Any? {
        // The coroutine's constructor has already attached it to its parent job.
        // A throwing block becomes a CompletedExceptionally, so it goes through makeCompletingOnce
        // like any other result and is rethrown only afterwards.
        val result = try {
            ge.invoke(receiver, fi)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
        // COROUTINE_SUSPENDED from the block is passed on as is; the coroutine is completed later
        // through its own continuation.
        val suspended = result === COROUTINE_SUSPENDED
        if (suspended) {
            return COROUTINE_SUSPENDED
        }
        val unit = fi.makeCompletingOnce(result)
        // Waiting for children is reported to the caller as a suspension.
        if (unit === COMPLETING_WAITING_CHILDREN) {
            return COROUTINE_SUSPENDED
        }
        if (unit is CompletedExceptionally) {
            throw unit.cause
        }
        // unboxState unwraps the job's internal state box, so the caller gets the plain result.
        return unit.unboxState()
    }

    fun decodeVarint32(bytes: ByteArray, pos: Int, n: DecodeState): Int {
        var pos = pos
        // Same fast path as the ValueHolder readVarint32, but the result goes to
        // DecodeState.intValue and the slow path is the DecodeState overload of readVarint32.
        val b = bytes[pos++].toInt()
        if (b >= 0) {
            n.intValue = b
            return pos
        }
        return readVarint32(b, bytes, pos, n)
    }

    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        // Euclidean distance computed in double by Math.hypot, which avoids overflow or underflow
        // of the squared differences, then narrowed to Float.
        return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
    }

    @JvmStatic
    fun parseUriOrFile(uriString: String): Uri {
        return if (uriString.startsWith("content") || uriString.startsWith("file")) Uri.parse(uriString) else Uri.fromFile(File(uriString))
    }

    /**
     * Reads a system property as a long, falling back to a default value when the property
     * is not set or cannot be read.
     *
     * @param key the key of the system property.
     * @param default_ the default value.
     * @param min the minimum value.
     * @param max the maximum value.
     * @return the parsed value of the system property, or the default value if not set.
     * @throws IllegalStateException if the value is not a number or lies outside [min]..[max].
     */
    fun parseLongProperty(key: String?, default_: Long, min: Long, max: Long): Long {
        var value = default_
        val propStr = getSystemProperty(key)
        if (propStr != null) {
            // An empty or non-numeric property throws instead of falling back; only an absent or
            // unreadable property uses default_, and the default is not range-checked.
            value = propStr.toLongOrNull() ?: throw IllegalStateException(
                "System property '$key' has unrecognized value '$propStr'"
            )
            if (value < min || value > max) {
                throw IllegalStateException(
                    "System property '$key' should be in range $min..$max, but is '$value'"
                )
            }
        }
        return value
    }

    @Throws(zzij::class)
    fun readPackedIntList(bytes: ByteArray, pos: Int, list: zzig<*>, n: DecodeState): Int {
        list as ProtoIntArrayList
        // Same packed layout as readPackedInt32, read through DecodeState into a
        // ProtoIntArrayList: a byte-length varint, values up to that end, and zzij.zza() when the
        // last value overruns it.
        var pos = decodeVarint32(bytes, pos, n)
        val limit = n.intValue + pos
        while (pos < limit) {
            pos = decodeVarint32(bytes, pos, n)
            list.add(n.intValue)
        }
        if (pos != limit) {
            throw zzij.zza()
        }
        return pos
    }

    @JvmStatic
    fun <T> callAndWrapIo(call: Callable<T>): T {
        // Catch order matters: a TaggedEntry becomes WrappedIOException2 even if it is also an
        // IOException, other IOExceptions pass unchanged, and remaining exceptions are wrapped in
        // IOException. Errors are not caught.
        try {
            return call.call()
        } catch (pmex: TaggedEntry) {
            throw WrappedIOException2(pmex)
        } catch (ex: IOException) {
            throw ex
        } catch (ex: Exception) {
            throw IOException(ex)
        }
    }

    @JvmStatic
    fun handleCoroutineException(ad: CoroutineContext, exception: Throwable) {
        var exception = exception
        try {
            // A CoroutineExceptionHandler found in the context gets the exception; if it returns
            // normally, nothing else happens.
            val handler = ad.get(CoroutineExceptionHandler.Key)
            if (handler != null) {
                handler.handleException(ad, exception)
                return
            }
        } catch (handlerException: Throwable) {
            // When the handler itself throws a different exception, that failure is wrapped in a
            // RuntimeException with the original added as suppressed, and the wrapper goes to the
            // uncaught path; a handler that rethrows the same exception passes it on unchanged.
            if (exception !== handlerException) {
                val errorInHandler = RuntimeException("Exception while trying to handle coroutine exception", handlerException)
                addSuppressed(errorInHandler, exception)
                exception = errorInHandler
            }
            handleUncaughtCoroutineException(ad, exception)
            return
        }
        // Without a handler the exception goes straight to handleUncaughtCoroutineException.
        handleUncaughtCoroutineException(ad, exception)
    }

    fun getSystemProperty(key: String?): String? {
        return try {
            // Only SecurityException becomes null; a null key makes System.getProperty throw
            // NullPointerException, which is not caught here.
            System.getProperty(key)
        } catch (e: SecurityException) {
            null
        }

    }

    fun toEllipticCurve(curveType: zzehr): zzejy {
        // The three NIST curves map one to one; any other value, such as an unknown or
        // unrecognised entry, throws GeneralSecurityException naming it.
        return when (curveType) {
            zzehr.NIST_P256 -> zzejy.NIST_P256
            zzehr.NIST_P384 -> zzejy.NIST_P384
            zzehr.NIST_P521 -> zzejy.NIST_P521
            else -> throw GeneralSecurityException("unknown curve type: $curveType")
        }

    }

    @JvmStatic
    fun <T> executeDriveCall(call: DriveTask<T>): T {
        try {
            // Maps Drive client failures onto the app's exception types.
            // UserRecoverableAuthIOException is caught before HttpResponseException, both being
            // IOExceptions, so it becomes WrappedIOException2 instead of being rethrown.
            return call.run()
        } catch (pmex: UserRecoverableAuthIOException) {
            throw WrappedIOException2(pmex)
        } catch (gjre: HttpResponseException) {
            // 401 also becomes WrappedIOException2; 404 becomes a FileNotFoundException with
            // neither message nor cause.
            if (gjre.statusCode == 401) {
                throw WrappedIOException2(gjre)
            }
            if (gjre.statusCode == 404) {
                throw FileNotFoundException()
            }

            // A 403 counts as out of space only when it is a GoogleJsonResponseException whose
            // details list an error with reason "storageQuotaExceeded"; that case becomes
            // Mp3EncodingException with a readable message and the original as cause.
            if (gjre.statusCode == 403) {
                if (gjre is GoogleJsonResponseException) {
                    val eriex = gjre as GoogleJsonResponseException
                    val errorInfo = eriex.details

                    if (errorInfo != null && errorInfo.errors != null && !eriex.details.errors.isEmpty()) {
                        val se = eriex.details.errors
                        for (e in se) {
                            if (e.reason == "storageQuotaExceeded") {
                                throw Mp3EncodingException("Not enough space in the user's Google Drive account.", gjre)
                            }
                        }
                    }
                }

            }

            // Every other HTTP status, and a 403 without that reason, is rethrown as the original
            // exception.
            throw gjre
        } catch (ex: IOException) {
            throw ex
        } catch (ex: Exception) {
            // Non-IO exceptions are wrapped so callers handle only IOException; Errors are not
            // caught.
            throw IOException(ex)
        }

    }

    @JvmStatic
    fun isNetworkConnected(connectivityManager: ConnectivityManager?): Boolean {
        return try {
            // A null manager fails on !! and, like any other exception, yields false;
            // activeNetworkInfo describes the default network only.
            val netInfo = connectivityManager!!.activeNetworkInfo
            netInfo != null && netInfo.isConnected
        } catch (e: Exception) {
            false
        }

    }

    fun getIntProperty(key: String, default_: Int, min: Int = 1, max: Int = Integer.MAX_VALUE): Int {
        // The range defaults to 1..Int.MAX_VALUE, so a property of 0 throws unless the caller
        // lowers min; the long result always fits an Int because max is an Int.
        return parseLongProperty(key, default_.toLong(), min.toLong(), max.toLong()).toInt()
    }

    @Throws(GeneralSecurityException::class)
    fun toPointFormat(format: zzehd): zzekb {
        return when (format) {
            zzehd.UNCOMPRESSED -> zzekb.UNCOMPRESSED
            zzehd.COMPRESSED -> zzekb.COMPRESSED
            zzehd.DO_NOT_USE_CRUNCHY_UNCOMPRESSED -> zzekb.DO_NOT_USE_CRUNCHY_UNCOMPRESSED
            else -> throw GeneralSecurityException("unknown point format: $format")
        }

    }

    @Throws(IOException::class)
    @JvmStatic
    fun <T> useCursor(cursor: Cursor, cursorCall: Producer<T>): T {
        // The producer isn't handed the cursor; it reaches it through its own reference. The
        // cursor is closed whether produce returns or throws, and a failing close is only logged,
        // so it never replaces the producer's result or exception.
        try {
            return cursorCall.produce()
        } finally {
            try {
                cursor.close()
            } catch (e: Exception) {
                Logger2.logException(e)
            }

        }
    }

    @JvmStatic
    fun isWifiConnected(connectivityManager: ConnectivityManager?): Boolean {
        return try {
            val activeInfo = connectivityManager!!.activeNetworkInfo
            // Only an active, connected network of type TYPE_WIFI counts; Ethernet or cellular
            // give false, as does any exception, a null manager included.
            activeInfo != null && activeInfo.isConnected && activeInfo.type == ConnectivityManager.TYPE_WIFI
        } catch (e: Exception) {
            false
        }

    }

    fun getLongPropertyOrDefault(key: String, default_: Long, min: Long = 1, max: Long = java.lang.Long.MAX_VALUE): Long {
        // The range defaults to 1..Long.MAX_VALUE; see parseLongProperty for what throws.
        return parseLongProperty(key, default_, min, max)
    }

    /**
     * Allocates an array of the given length, using a [ByteArray] for up to 256 elements,
     * a [ShortArray] for up to 65536 elements and an [IntArray] beyond that.
     *
     * @param min the array length, a power of 2 between 2 and 1_073_741_824
     * @return [ByteArray], [ShortArray] or [IntArray]
     * @throws IllegalArgumentException if [min] is not a power of 2 in the range
     */
    fun allocatePowerOfTwoArray(min: Int): Any = when {
        // highestOneBit keeps only the top set bit, so it equals min only for powers of two: 12
        // gives 8 and is rejected, 16 passes.
        min < 2 ||  min > 1073741824 || Integer.highestOneBit(min) != min -> throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: $min")
        min <= 256    -> ByteArray(min)
        min <= 65536  -> ShortArray(min)
        else          -> IntArray(min)
    }

    /**
     * Returns true if the named class can be loaded.
     */
    fun isClassPresent(className: String): Boolean {
        try {
            // Class.forName also initialises the class, running its static initialisers, and the
            // loaded name is logged. A missing class returns false silently; other Exceptions are
            // logged and also return false, while Errors propagate.
            Logger2.logInfo(Class.forName(className).name)
            return true
        } catch (ex: ClassNotFoundException) {
            // thrown when a class is not found
        } catch (e: Exception) {
            Logger2.logException(e)
        }

        return false
    }

    fun ensureNoMediaFile(context: Context, folder: Uri): Boolean {
        // For document folders the lookup uses createDataSource's lowercase name map taken now; an
        // existing .nomedia returns true without touching anything.
        val existing = createDataSource(context, folder).findUri(".nomedia")
        if (existing != null) {
            return true
        }
        try {
            // FileUtils.createFile makes the file, then runFileTask asks for a scan; runFileTask
            // acts on file uris only, so a document-folder .nomedia triggers no scan here. An
            // IOException returns false; other exceptions propagate.
            Logger2.logInfo("Created .nomedia file " +
                FileUtils.createFile(context, folder, ".nomedia") + " in dir " + folder)
            runFileTask(context, folder)
            return true
        } catch (e: IOException) {
            Logger2.logErrorMessageWithThrowable("Could not create .nomedia file in folder " + folder, e)
            return false
        }

    }

    fun addWritableRoot(potentialRootPath: String, results: MutableSet<File>, ignore: File?) {
        try {
            // Canonicalising resolves symlinks and "..", so two paths to one mount end up in
            // results as one File; ignore is compared as passed, not canonicalised.
            val rootPath = File(potentialRootPath).canonicalFile
            val isMount = rootPath.isDirectory
            val canRead = rootPath.canRead()
            val canWrite = rootPath.canWrite()
            val doesNotEqualIgnore = rootPath != ignore
            // The directory flags are only a first filter; the root is accepted only after a
            // temporary file is actually created in it. A temp file that can't be deleted is
            // logged, but the root is still added.
            if (isMount && canRead && canWrite && doesNotEqualIgnore) {
                Logger2.logInfo("Path $potentialRootPath is potentially suitable; checking if can write a temporary file to the root.")
                val dummyFile = File.createTempFile(".abc", "123", rootPath)
                if (!dummyFile.delete()) {
                    Logger2.logError("Could not delete temporary file " + dummyFile)
                }
                results.add(rootPath)
            }
        } catch (e: Exception) {
            // Any exception, including createTempFile failing on a read-only mount, just logs and
            // leaves the path out.
            Logger2.logInfo("Error processing path $potentialRootPath: $e")
        }

    }

    @Throws(NoSuchAlgorithmException::class)
    fun toHmacAlgorithm(hash: zzehs): String {
        // These are JCA Mac algorithm names; provider lookup ignores case, so "HmacSha256" selects
        // the same algorithm as "HmacSHA256". Other hashes throw NoSuchAlgorithmException.
        return when (hash) {
            zzehs.SHA1 -> "HmacSha1"
            zzehs.SHA256 -> "HmacSha256"
            zzehs.SHA512 -> "HmacSha512"
            else -> throw NoSuchAlgorithmException("hash unsupported for HMAC: $hash")
        }

    }

    fun dpToPixels(context: Context, dp: Int): Float {
        // Uses the current display density: 16 dp at density 2.0 gives 32f, at 2.75 gives 44f.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
    }

    /**
     * Returns the intercepted form of a continuation. The stdlib's ContinuationImpl asks the
     * context's interceptor once and caches the result on the continuation; with no interceptor
     * the continuation itself is returned.
     */
    @JvmStatic
    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> {
        return continuation.intercepted()
    }

    fun throwOnFailure(result: Result<Any?>) {
        // Success is a no-op; a failure rethrows the stored exception unchanged.
        if (result.isFailure)
            throw result.exceptionOrNull()!!
    }


    fun escapeBytes(input: zzgp): String {
        // The initial capacity is the byte count, the minimum output size since every byte
        // produces at least one character.
        val builder = StringBuilder(input.zza())
        for (i in 0 until input.zza()) {
            // zza(i) returns a signed byte, so bytes 0x80..0xFF arrive negative and always end in
            // the octal branch.
            val b = input.zza(i).toInt()
            when (b) {

                // Java does not recognize \a or \v, apparently.
                0x07 -> builder.append("\\a")
                0x08 -> builder.append("\\b")
                0x09 -> builder.append("\\t")
                0x0a -> builder.append("\\n")
                0x0b -> builder.append("\\v")
                0x0c -> builder.append("\\f")
                0x0d -> builder.append("\\r")
                0x22 -> builder.append("\\\"")
                0x27 -> builder.append("\\'")
                0x5c -> builder.append("\\\\")
                else -> if (b >= 0x20 && b <= 0x7e) {
                    // Printable ASCII 0x20..0x7E is copied as is; quote, apostrophe and backslash
                    // are matched by the cases above first, so they are escaped although
                    // printable.
                    builder.append(b.toChar())
                } else {
                    // Other bytes are written as a three-digit octal escape.
                    builder.append('\\')
                    // The masks make sign extension harmless: 0xFF (-1) gives digits 3, 7, 7,
                    // written \377, and 0x00 gives \000.
                    builder.append(('0'.toInt() + (b ushr 6 and 3)).toChar())
                    builder.append(('0'.toInt() + (b ushr 3 and 7)).toChar())
                    builder.append(('0'.toInt() + (b and 7)).toChar())
                }
            }
        }
        return builder.toString()
    }

    fun encodeMediaToFile(
        context: Context,
        inputVideoUri: Uri,
        audioBitmap: Bitmap,
        outputVideoUri: Uri,
        cancelFlag: AtomicBoolean,
        progressListener: ProgressListener,
    ) {
        // Pipeline: ExtractorAudioReader decodes the input's audio, AacEncoder re-encodes it into
        // MuxerSink, and encodeVideoFrames draws audioBitmap as the video while a PcmPump moves
        // samples from reader to encoder. The nested use blocks close encoder, then muxer, then
        // reader, also on error.
        Logger2.logInfo("Encoding audio and video from $inputVideoUri to $outputVideoUri")
        ExtractorAudioReader(context, inputVideoUri).use { audioReader ->
            QueuingMuxer(context, outputVideoUri).use { muxer ->
                val sink = MuxerSink(muxer)
                val sampleRate = audioReader.sampleRate
                // Stereo is passed only for interleaved stereo input, every other layout as
                // non-stereo; AudioBitrateConfig derives the bitrate from sample rate and that
                // flag.
                val isStereoInput = audioReader.getChannelLayout() == ChannelLayout.STEREO_INTERLEAVED
                val bitrate = AudioBitrateConfig.getDefaultBitrate(sampleRate, isStereoInput)
                // The reader's duration is in milliseconds and durationMicros in microseconds; a
                // negative duration is clamped to 0. Example: 90 500 ms becomes 90 500 000 µs.
                val durationMicros = max(0L, audioReader.getDurationMs()) * 1000L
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
                // stopMuxer runs after the encoder has been closed but while the muxer is still
                // open; a failure is logged and rethrown, so a half-written output reaches the
                // caller as an error.
                try {
                    muxer.stopMuxer()
                } catch (e: Exception) {
                    Logger2.logErrorMessageWithThrowable("Couldn't stop muxer after encode", e)
                    throw e
                }
            }
        }
    }

    fun isHttpWriteMethod(method: String): Boolean =
        when (method) {
            "POST",
            "PATCH",
            "PUT",
            "DELETE",
            "MOVE" -> true
            else -> false
        }

    fun safeToString(yc: Continuation<*>): String {
        // DispatchedContinuation's own toString already describes itself. Others get their
        // identity hash appended, and if their toString throws, the class name is used instead.
        if (yc is DispatchedContinuation<*>) {
            return yc.toString()
        }
        val primaryResult = runCatching { "${yc.toString()}@${identityHexString(yc)}" }
        return primaryResult.getOrElse { "${yc.javaClass.getName()}@${identityHexString(yc)}" }
    }

    fun toSnakeCase2(str: String): String {
        // Same rules as toSnakeCase written with Kotlin's Char functions: "userName" becomes
        // "user_name". The measurement printer uses this one, the ads printer toSnakeCase.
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
        // The video is sized to the bitmap, with the encoder surface's other arguments fixed here.
        // The use block closes the surface as soon as feeder.onResult returns, so all frame work
        // driven through the FrameFeeder has to finish within that call.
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

    public fun Job.invokeOnCompletion(
        onCancelling: Boolean = false,
        invokeImmediately: Boolean = true,
        handler: CompletionHandler
    ): DisposableHandle {
        // Inside this extension the call resolves to Job's member function, because members win
        // over extensions, so it only supplies the defaults onCancelling = false and
        // invokeImmediately = true.
        return invokeOnCompletion(onCancelling, invokeImmediately, handler)
    }

    public fun <T> Sequence<T>.toList(): List<T> {
        // optimizeReadOnlyList returns the shared empty list for no elements and a single-element
        // list for one; larger results keep the ArrayList.
        val list = ArrayList<T>()
        val iterator = iterator()
        // The whole source is read eagerly before optimizeReadOnlyList is called.
        while (iterator.hasNext()) {
            list.add(iterator.next())
        }
        return list.optimizeReadOnlyList()
    }

    fun validateEcKeyParams(keyParams: zzehj) {
        // Checks run in this order and the first failure throws: curve mapping, HMAC hash name,
        // the point format (UNKNOWN_FORMAT rejected explicitly), then zzedl.zza on
        // keyParams.zzbdv().zzbdp().
        zzejw.zza(toEllipticCurve(keyParams.zzbdu().zzbeh()))
        toHmacAlgorithm(keyParams.zzbdu().zzbei())
        if (keyParams.zzbdw() == zzehd.UNKNOWN_FORMAT) {
            throw GeneralSecurityException("unknown EC point format")
        }
        zzedl.zza(keyParams.zzbdv().zzbdp())
    }

    public fun Any?.objectsEqual(other: Any?): Boolean =
        this === other || this == other

    public val CoroutineScope.isActive: Boolean
        get() = coroutineContext.get(Job)?.isActive ?: true

    fun toLowerAscii(str: String): String {
        // Returns the same String instance when there is nothing to change and copies the chars
        // only on the first A–Z. xor 32 flips the ASCII case bit for A–Z only, so the result is
        // locale-independent and non-ASCII letters stay: "HeLLo" becomes "hello", "É" is
        // unchanged.
        var i = 0
        val length = str.length
        while (i < length) {
            if (str[i] in 'A'..'Z') {
                val chars = str.toCharArray()
                while (i < length) {
                    val c = chars[i]
                    if (c in 'A'..'Z') {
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
        // Prints a message in text format by reflecting over its declared methods. name2Method
        // keeps no-argument methods, getters keeps every declared method by name so setters with
        // parameters can be found, and fieldDescriptors is sorted, so fields print in alphabetical
        // order of their getter names rather than field order.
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

                // A repeated field: getXList returning List prints each element under x;
                // OrBuilderList getters and a bare getList are skipped. Example: getUserNameList
                // gives "userName" and prints as "user_name".
                if (descriptor.endsWith("List") && !descriptor.endsWith("OrBuilderList") && descriptor != "List") {
                    val name = descriptor.substring(0, 1).lowercase(Locale.getDefault()) + descriptor.substring(1, descriptor.length - 4)
                    val getter = name2Method[methodName]
                    if (getter != null && getter.returnType == List::class.java) {
                        appendAdsField(builder, indent, toSnakeCase(name), zzena.zza(getter, message))
                        continue
                    }
                }

                // A map field: getXMap must return Map, be public and not @Deprecated; each entry
                // prints as a nested key/value block.
                if (descriptor.endsWith("Map") && descriptor != "Map") {
                    val name = descriptor.substring(0, 1).lowercase(Locale.getDefault()) + descriptor.substring(1, descriptor.length - 3)
                    val getter = name2Method[methodName]
                    if (getter != null && getter.returnType == Map::class.java && !getter.isAnnotationPresent(java.lang.Deprecated::class.java) && Modifier.isPublic(getter.modifiers)) {
                        appendAdsField(builder, indent, toSnakeCase(name), zzena.zza(getter, message))
                        continue
                    }
                }

                // Any other getter counts as a singular field only when a matching setX exists;
                // getXBytes is skipped whenever getX also exists.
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
                        val value = zzena.zza(getter, message)
                        // Without a has-method a field counts as set when it differs from its default
                        val hasValue = if (hazzer == null) {
                            // Example: false, 0, 0f, 0.0, "", the empty byte string zzelq.zzipc,
                            // the instance that is identical to value.zzbjp() and an enum at
                            // ordinal 0 are hidden; types not listed here always print.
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
                            appendAdsField(builder, indent, toSnakeCase(name), value)
                        }
                    }
                }
            }
        }

        // An extendable message carrying at least one extension stops the printout with
        // NoSuchMethodError; with no extensions it prints normally, followed by any unknown
        // fields.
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
        // Exact match first; with ignoreCase both the uppercase and the lowercase forms are
        // compared, because some characters match in only one direction.
        if (actual == expected) {
            return true
        }

        if (!ignoreCase) {
            return false
        }

        return expected.uppercaseChar() == actual.uppercaseChar() ||
            expected.lowercaseChar() == actual.lowercaseChar()
    }

    fun wrapAsResult(result: Any?): Any? =
        when (val exception = (result as? Result.Failure)?.exception) {
            null -> result
            else -> CompletedExceptionally(exception, false)
        }

    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth", "ComplexCondition")
    fun appendMessageFields(message: zzjj, builder: StringBuilder, indent: Int) {
        // Same walk as appendMessageFieldsLite, applied to zzjj messages: values are read with
        // zzhy.zza, names go through toSnakeCase2 and fields are written by
        // appendMeasurementField.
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
                        appendMeasurementField(builder, indent, toSnakeCase2(name), zzhy.zza(getter, message))
                        continue
                    }
                }

                if (descriptor.endsWith("Map") && descriptor != "Map") {
                    val name = descriptor.substring(0, 1).lowercase(Locale.getDefault()) + descriptor.substring(1, descriptor.length - 3)
                    val getter = name2Method[methodName]
                    if (getter != null && getter.returnType == Map::class.java && !getter.isAnnotationPresent(java.lang.Deprecated::class.java) && Modifier.isPublic(getter.modifiers)) {
                        appendMeasurementField(builder, indent, toSnakeCase2(name), zzhy.zza(getter, message))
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
                            // Default test as in the ads printer, with zzgp.zza as the empty byte
                            // string and value.zzbv() as the default message compared by identity.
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
                            appendMeasurementField(builder, indent, toSnakeCase2(name), value)
                        }
                    }
                }
            }
        }

        // Printing stops with NoSuchMethodError for an extendable message that carries extensions.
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
        dialogControllerProvider: VersionExtractor<Context>,
    ): ComponentDefinition<*> {
        // Same registration as buildComponent, but the definition declares a dependency on Context
        // and its factory is a VersionComponentProvider built from the package name and
        // dialogControllerProvider.
        val builder = ComponentDefinition.builderFor(ComponentEntry::class.java)
        builder.kind = 1
        builder.add(ComponentDependency(Context::class.java, 1, 0))
        builder.setFactory(VersionComponentProvider(appPackageName, dialogControllerProvider))
        return builder.build()
    }

    fun isAncestorFile(
        child: File,
        possibleAncestor: File,
    ): Boolean {
        // Starts at the parent, so a file is never its own ancestor. Comparison is File.equals on
        // the paths as given, without canonicalising: "/a/b/c" has ancestor "/a", but not
        // "/x/../a".
        var ancestor: File? = child.parentFile

        while (ancestor != null) {
            if (ancestor == possibleAncestor) {
                return true
            }

            ancestor = ancestor.parentFile
        }

        return false
    }

    @JvmStatic
    fun Date?.truncateToSeconds(): Date? {
        if (this == null) {
            return this
        }

        val timestampMilliseconds = time
        // Subtracting the remainder drops the milliseconds: 1 234 567 ms becomes 1 234 000. Before
        // 1970 the remainder is negative, so -1 500 becomes -1 000, rounding toward zero.
        return Date(timestampMilliseconds - timestampMilliseconds % 1000L)
    }

    fun setArrayElement(
        array: Any,
        index: Int,
        value: Int,
    ) {
        // Counterpart of getUnsignedElement: the value is narrowed to the slot width, so 255 is
        // stored as byte -1 and read back as 255.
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

        return (if (firstType == null || firstType == "*") "audio" else firstType) + (firstSubtype ?: "/*")
    }

    fun Uri.isLocalOrStorageUri(): Boolean {
        // True for plain file uris and for document uris of the platform's external storage
        // provider.
        return Objects.equals(scheme, "file") ||
               Objects.equals(authority, "com.android.externalstorage.documents")
    }

    fun RemoteViews.setRemoteViewLabels(context: Context) {
        // Only accessibility descriptions and indicator texts are set here; state and click
        // actions are set by the callers.
        setContentDescription(R.id.button_cancel, context.getString(R.string.cancel_recording))
        setContentDescription(R.id.button_done, context.getString(R.string.stopRecording))
        setTextViewText(R.id.skipping_indicator, context.getString(R.string.elapsedTimeSkippingState))
        setTextViewText(R.id.paused_indicator, context.getString(R.string.elapsedTimePausedState))
    }

    fun checkNotNullEntry(key: Any?, value: Any?) {
        // The key is checked first, and each message shows the other side of the entry.
        if (key == null) {
            throw NullPointerException("null key in entry: null=$value")
        } else if (value == null) {
            throw NullPointerException("null value in entry: $key=null")
        }
    }

    fun View.isRtlLayout(): Boolean {
        // Reads the view's resolved layout direction.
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
            // Example: a 250-character base with loggerName " (1)" keeps its first 236 characters.
            // loggerName must not exceed 240 characters, since a longer one gives substring a
            // negative end.
            tag = tagBase.substring(0, 240 - loggerName.length)
        }

        // subTag is joined with a dot only when non-empty: ("Rec", " (1)", "m4a") gives "Rec
        // (1).m4a", ("Rec", "", "") gives "Rec".
        return tag + loggerName + if (subTag.isEmpty()) {
            ""
        } else {
            ".$subTag"
        }
    }

    @JvmStatic
    fun RemoteViews.setWidgetLabels(
        context: Context,
        isAppended: Boolean,
    ) {
        // Shared labels first, then the delete confirmation texts.
        setRemoteViewLabels(context)

        // isAppended chooses the text of delete_from_widget; the yes/no buttons are labelled the
        // same either way.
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

    // Text-format output of one field of an ads proto message; lists and maps are expanded.
    fun appendAdsField(builder: StringBuilder, indent: Int, name: String, value: Any?) {
        // A list prints one line per element under the same name, a map one nested key/value block
        // per entry, both by recursion.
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
        // Every scalar or message starts on a new line indented by indent spaces.
        builder.append('\n')
        for (j in 0 until indent) {
            builder.append(' ')
        }
        builder.append(name)
        // Strings are converted with zzelq.zzhz and escaped byte by byte, so any byte outside
        // printable ASCII appears as an octal escape.
        if (value is String) {
            builder.append(": \"")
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
        // A nested message prints as name { ... } with its fields two spaces deeper and the
        // closing brace at this level's indent.
        if (value is zzena<*, *>) {
            builder.append(" {")
            appendMessageFieldsLite(value, builder, indent + 2)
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
            appendAdsField(builder, childIndent, "key", value.key)
            appendAdsField(builder, childIndent, "value", value.value)
            builder.append("\n")
            for (j in 0 until indent) {
                builder.append(' ')
            }
            builder.append("}")
            return
        }
        // Other values print with toString; value must be non-null here, or !! throws
        // NullPointerException.
        builder.append(": ")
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
        // Only the MediaStore authority "media" under the content scheme matches; document or
        // provider uris pointing at media files don't.
        return uri.scheme == "content" && uri.authority == "media"
    }

    fun setElapsedTime(views: RemoteViews, elapsedSeconds: Long) {
        // formatElapsedTime takes seconds: 75 shows as "01:15", 3 725 as "1:02:05".
        views.setTextViewText(R.id.elapsed_recording_time, DateUtils.formatElapsedTime(elapsedSeconds))
    }

    // Writes the low 4 bytes of the value in little-endian order.
    fun writeUInt32(bytes: ByteArray, value: Long, offset: Int) {
        // Only the low 32 bits are written: 0x1_0000_0102 writes 02 01 00 00, dropping the bit
        // above.
        var remaining = value
        var index = 0
        while (index < 4) {
            bytes[offset + index] = (0xffL and remaining).toByte()
            index++
            remaining = remaining shr 8
        }
    }

    // Offers the given intent only to apps that can handle mailto: links.
    @JvmStatic
    fun createEmailChooser(context: Context, intent: Intent, title: String): Intent {
        val list = ArrayList<Intent>()
        // SENDTO with mailto: is used only to find email apps; the targets are copies of intent
        // with an explicit component set.
        val emailIntent = Intent("android.intent.action.SENDTO")
        emailIntent.data = Uri.parse("mailto:")
        val emailApps = context.packageManager.queryIntentActivities(emailIntent, 0)
        // With no email app the original intent comes back unchanged, not wrapped in a chooser.
        if (emailApps.isEmpty()) {
            return intent
        }
        for (info in emailApps) {
            val target = Intent(intent)
            val activityInfo = info.activityInfo
            target.component = ComponentName(activityInfo.packageName, activityInfo.name)
            list.add(target)
        }
        // The chooser needs one main intent: the last target is taken for it and the rest go into
        // INITIAL_INTENTS, which the chooser lists first.
        val chooser = Intent.createChooser(list.removeAt(list.size - 1), title)
        chooser.putExtra("android.intent.extra.INITIAL_INTENTS", list.toTypedArray())
        return chooser
    }

    @JvmStatic
    fun openUrl(context: Context, url: String, errorMessage: String) {
        // The url is parsed as given; no scheme is added.
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Only a missing handler is caught: a toast shows errorMessage and the failure is
            // logged; other exceptions propagate.
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
            Logger.error("No browser app", e)
        }
    }

    fun setComponentEnabledSetting(context: Context, componentClass: Class<*>, newState: Int) {
        try {
            val name = ComponentName(context, componentClass)
            val packageManager = context.packageManager
            val componentEnabledSetting = packageManager.getComponentEnabledSetting(name)
            // Writes when the state differs and also whenever the current state is 0
            // (COMPONENT_ENABLED_STATE_DEFAULT), so the stored state becomes explicit;
            // DONT_KILL_APP keeps the process alive when the change is applied.
            if (componentEnabledSetting != newState || componentEnabledSetting == 0) {
                packageManager.setComponentEnabledSetting(name, newState, PackageManager.DONT_KILL_APP)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun getSimpleName(obj: Any): String {
        // Anonymous classes give an empty simple name.
        return obj.javaClass.simpleName
    }

    // Composites the foreground, with its alpha scaled by the fraction, over the background.
    @JvmStatic
    fun blendColor(background: Int, foreground: Int, alphaFraction: Float): Int {
        // Example: a foreground of alpha 200 at fraction 0.5 is composited with alpha 100 over the
        // background; fraction 0 leaves the background's colour.
        return ColorUtils.compositeColors(
            ColorUtils.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * alphaFraction)),
            background
        )
    }

    @JvmStatic
    fun setLauncherButton(views: RemoteViews, context: Context, viewId: Int, state: RecorderState) {
        // The launcher icon shows the state: red while recording, yellow while paused, blue
        // otherwise; a tap always opens the recording page through createRecorderPendingIntent2.
        if (state == RecorderState.RECORDING) {
            views.setImageViewResource(viewId, R.mipmap.ic_launcher_red)
        } else if (state == RecorderState.PAUSED) {
            views.setImageViewResource(viewId, R.mipmap.ic_launcher_yellow)
        } else {
            views.setImageViewResource(viewId, R.mipmap.ic_launcher_blue)
        }
        views.setOnClickPendingIntent(viewId, createRecorderPendingIntent2(context))
    }


    @JvmStatic
    fun getThemeInt(context: Context, attr: Int, defaultValue: Int): Int {
        // Unlike getThemeAttributeValue, a missing attribute returns defaultValue instead of
        // throwing.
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
        // Enabled when stopped, so recording can start, or when canPause is true; while recording
        // without canPause the button is disabled and drawn grey below.
        views.setBoolean(R.id.button_record_pause, "setEnabled", state == stopped || canPause)
        // This branch covers every state other than STOPPED and PAUSED; a tap sends the pause
        // action from getRecorderPendingIntent.
        if (state != stopped && state != RecorderState.PAUSED) {
            views.setOnClickPendingIntent(R.id.button_record_pause, getRecorderPendingIntent(context))
            views.setContentDescription(R.id.button_record_pause, context.getString(R.string.pauseRecording))
            if (canPause) {
                views.setImageViewResource(R.id.record_pause_circle, R.drawable.widget_solid_red_circle_48dp)
                // -1 is the ARGB colour 0xFFFFFFFF, white, used as the icon tint.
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
            // Stopped or paused: a tap sends the start-record action from
            // createRecorderPendingIntent and the record icon is shown.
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


    fun addProcMountsStorages(storages: MutableSet<File>, root: File) {
        try {
            // Each /proc/mounts line reads "device mountpoint fstype options ..."; a line whose
            // device contains "vold" or whose type contains "vfat" offers its mount point to
            // addWritableRoot, with root as the path to ignore.
            val mounts = File("/proc/mounts")
            if (mounts.exists() && mounts.canRead()) {
                Logger.debug("Reading /proc/mounts")
                Scanner(mounts).use { scanner ->
                    while (scanner.hasNext()) {
                        // Split on single spaces; lines with fewer than three parts are skipped,
                        // and mount points with escaped spaces keep their escaped form (\040).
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
            // Any failure only logs; storages keeps whatever was added before it.
            Logger.debug("Could not read /proc/mounts: $e")
        }
    }

    fun getViewThemeAttribute(view: View, attr: Int): Int {
        // The view's class name appears as the caller in the error thrown for a missing attribute.
        return getThemeAttributeValue(view.context, attr, view.javaClass.canonicalName)
    }

    fun logBackgroundRestrictions(context: Context, verbose: Boolean) {
        try {
            // Both checks need API 28, so older devices log nothing; each has its own try, so one
            // failing doesn't skip the other.
            if (Build.VERSION.SDK_INT >= 28) {
                // "activity" and "power" are the values of Context.ACTIVITY_SERVICE and
                // Context.POWER_SERVICE.
                val activityManager = context.getSystemService("activity") as ActivityManager?
                Objects.requireNonNull(activityManager)
                // A restriction is always warned about; its absence is logged only when verbose.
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
                // Not being exempt from battery optimisation is logged at debug level; being
                // exempt is logged only when verbose.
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

    @JvmStatic
    fun updateRecorderControls(
        views: RemoteViews,
        context: Context,
        state: RecorderState,
        elapsed: Long,
        recordingColor: Int,
        widgetClass: Class<*>,
        widgetId: Int
    ) {
        // Cancel and done are disabled and tinted middle grey when stopped, white (-1) otherwise.
        val color = context.getColor(R.color.middle_grey)
        val stopped = RecorderState.STOPPED
        views.setBoolean(R.id.button_cancel, "setEnabled", state != stopped)
        views.setInt(R.id.button_cancel, "setColorFilter", if (state != stopped) -1 else color)
        // Cancel and cancel_delete send WIDGET_REQUESTS_SHOW_... broadcasts to widgetClass for
        // this widget id, while confirm_delete sends RecorderService the cancel-recording action
        // and done the stop action.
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
        views.setOnClickPendingIntent(R.id.button_confirm_delete, PendingIntent.getService(context, 0, intent, 0))
        // The elapsed time uses recordingColor only while recording; paused and stopped use grey.
        views.setTextColor(
            R.id.elapsed_recording_time,
            if (state == RecorderState.RECORDING) recordingColor else color
        )
        // When stopped, root_view's displayed child is reset to 0; other states leave the shown
        // child alone.
        if (state == stopped) {
            views.setInt(R.id.root_view, "setDisplayedChild", 0)
        }
        // Time and indicators are set last, from state and elapsed.
        updateRecordingIndicators(views, state, elapsed)
    }

    // Deletes the folder's .nomedia file so the media scanner picks the folder up.
    fun addFolderToMediaScanner(context: Context, folderUri: Uri): Boolean {
        // No .nomedia file means there is nothing to remove: returns true without scanning.
        val noMediaUri = createDataSource(context, folderUri).findUri(".nomedia") ?: return true
        // After a delete, runFileTask asks for a scan, which it does only for file uris; a failed
        // delete is logged with the uri and returns false.
        if (FileUtils.delete(context, noMediaUri)) {
            Logger.debug("Added folder $folderUri to media scanner: deleted $noMediaUri")
            runFileTask(context, folderUri)
            return true
        }
        StringHelpers.logWithValue("Could not delete .nomedia file ", noMediaUri)
        return false
    }

    @JvmStatic
    fun getColorStateList(context: Context, array: TypedArray, index: Int): ColorStateList? {
        // A resource id is loaded through the context, with its theme; TypedArray's own
        // getColorStateList is the fallback, also when the attribute holds a plain colour without
        // a resource id.
        if (array.hasValue(index)) {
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
        // A present value whose toString() is empty counts as missing: "" or an empty
        // StringBuilder both throw.
        if (value == null || value.toString().isEmpty()) {
            throw ParamException(StringHelper.concatThreeStringsPlain("Mandatory param ", name, " not present"))
        }
        return value
    }

    @JvmStatic
    fun updateClassic1x1Widget(widgetId: Int, context: Context, manager: AppWidgetManager, state: RecorderState) {
        // Alpha is stored per widget under AndroidUtils.singleClassicWidgetKey, default 255, and
        // applied only below 255, so the default leaves the image's own alpha.
        val alpha = context.getSharedPreferences("widget_prefs", 0)
            .getInt(AndroidUtils.singleClassicWidgetKey(widgetId), 255)
        val views = RemoteViews(context.packageName, R.layout.widget_simple_classic_1x1)
        // Stopped shows the red record circle and starts recording; every other state, paused
        // included, shows a stop button wired to the stop action.
        if (state == RecorderState.STOPPED) {
            val string = context.getString(R.string.record)
            val intent = createRecorderPendingIntent(context)
            views.setImageViewResource(R.id.button, R.drawable.widget_solid_red_circle_48dp)
            views.setContentDescription(R.id.button, string)
            views.setOnClickPendingIntent(R.id.button, intent)
            if (alpha < 255) {
                views.setInt(R.id.button, "setImageAlpha", alpha)
            }
        } else {
            val string = context.getString(R.string.stopRecording)
            val intent = createServicePendingIntent(context)
            views.setImageViewResource(R.id.button, R.drawable.widget_classic_stop_button_48dp)
            views.setContentDescription(R.id.button, string)
            views.setOnClickPendingIntent(R.id.button, intent)
            if (alpha < 255) {
                views.setInt(R.id.button, "setImageAlpha", alpha)
            }
        }
        manager.updateAppWidget(widgetId, views)
    }

    // Text-format output of one field of a measurement proto message; lists and maps are expanded.
    fun appendMeasurementField(builder: StringBuilder, indent: Int, name: String, value: Any?) {
        // Same layout as appendAdsField for measurement messages: strings go through zzgp.zza,
        // byte strings through the zzgp escapeBytes, and zzhy messages recurse into
        // appendMessageFields.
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
        if (value is zzhy<*, *>) {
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
        builder.append(value!!.toString())
    }

    fun addSecondaryStorages(storages: MutableSet<File>, root: File) {
        try {
            // SECONDARY_STORAGE is a colon-separated list, e.g.
            // "/storage/sdcard1:/storage/usbdisk" yields two candidates; an unset variable counts
            // as empty.
            val secondaryStorage = firstNonNull(System.getenv("SECONDARY_STORAGE"), "")
            if (secondaryStorage.isNotEmpty()) {
                Logger.debug("System.getenv(\"SECONDARY_STORAGE\") = $secondaryStorage")
                // dropLastWhile removes only trailing empty pieces; each remaining piece is
                // checked by addWritableRoot, which skips root.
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

    fun getTintColorStateList(context: Context, attributes: TintTypedArray, index: Int): ColorStateList? {
        // Same resource-first lookup as getColorStateList, for AppCompat's TintTypedArray.
        if (attributes.hasValue(index)) {
            val resourceId = attributes.getResourceId(index, 0)
            if (resourceId != 0) {
                val colorStateList = context.getColorStateList(resourceId)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return attributes.getColorStateList(index)
    }

    @JvmStatic
    fun updateClassic4x1Widget(
        widgetId: Int,
        context: Context,
        manager: AppWidgetManager,
        state: RecorderState,
        canPause: Boolean
    ) {
        val views = RemoteViews(context.packageName, R.layout.widget_simple_classic_4x1)
        // Two per-widget preferences: the alpha, default 255, and whether the background shows,
        // default true.
        val alpha = context.getSharedPreferences("widget_prefs", 0)
            .getInt(AndroidUtils.classicWidgetStateKey(widgetId), 255)
        val showBackground = context.getSharedPreferences("widget_prefs", 0)
            .getBoolean(AndroidUtils.classicWidgetOptionsKey(widgetId), true)
        val stopped = RecorderState.STOPPED
        // Record is enabled when stopped or paused, pause only while recording with canPause, stop
        // in every state but stopped.
        views.setBoolean(R.id.buttonRecord, "setEnabled", state == stopped || state == RecorderState.PAUSED)
        views.setBoolean(R.id.buttonPause, "setEnabled", state == RecorderState.RECORDING && canPause)
        views.setBoolean(R.id.buttonStop, "setEnabled", state != stopped)
        views.setImageViewResource(R.id.widget_background, R.drawable.widget_simple_bg)
        // A hidden background gets alpha 0; a shown one gets the stored alpha only when it is
        // below 255.
        if (showBackground) {
            if (alpha < 255) {
                views.setInt(R.id.widget_background, "setImageAlpha", alpha)
            }
        } else {
            views.setInt(R.id.widget_background, "setImageAlpha", 0)
        }
        // The buttons share the stored alpha, again only below 255.
        if (alpha < 255) {
            views.setInt(R.id.buttonRecord, "setImageAlpha", alpha)
            views.setInt(R.id.buttonPause, "setImageAlpha", alpha)
            views.setInt(R.id.buttonStop, "setImageAlpha", alpha)
            views.setInt(R.id.buttonLaunchRecorder, "setImageAlpha", alpha)
        }
        // Record starts or resumes, pause sends the pause action and stop the stop action; the
        // launcher button also shows the state colour.
        views.setOnClickPendingIntent(R.id.buttonRecord, createRecorderPendingIntent(context))
        views.setOnClickPendingIntent(R.id.buttonPause, getRecorderPendingIntent(context))
        views.setOnClickPendingIntent(R.id.buttonStop, createServicePendingIntent(context))
        setLauncherButton(views, context, R.id.buttonLaunchRecorder, state)
        manager.updateAppWidget(widgetId, views)
    }

    @JvmStatic
    fun forEachAppWidgetId(ids: IntArray, updater: WidgetUpdateAction) {
        try {
            // One try wraps the whole loop: the first exception is logged and the ids after it are
            // not updated.
            for (id in ids) {
                updater.update(id)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    @JvmStatic
    fun getFileExtension(filePath: String): String {
        // Text after the last dot: "a.m4a" gives "m4a", "x.tar.gz" gives "gz", ".nomedia" gives
        // "nomedia"; no dot or a trailing dot gives "".
        val start = extensionStart(filePath)
        return if (start == -1) "" else filePath.substring(start)
    }

    @JvmStatic
    fun removeExtension(filePath: String): String {
        // Cuts at the last dot: "a.m4a" gives "a" and ".nomedia" gives ""; a name with no dot or a
        // trailing dot, such as "a.", comes back unchanged.
        var index = extensionStart(filePath)
        if (index == 0) {
            return ""
        }
        if (index >= 0) {
            index -= 1
            return filePath.substring(0, index)
        }
        return filePath
    }

    fun sanitizeFileName(name: String): String {
        // First the whole-name and separator rules of sanitizeFileName2, then each control
        // character (0–31, 127) and each of " * / : < > ? \ | becomes '_': "a:b?.m4a" gives
        // "a_b_.m4a". Non-ASCII characters are kept.
        var clean = sanitizeFileName2(name)
        val out = StringBuilder(clean.length)
        var i = 0
        while (i < clean.length) {
            val c = clean[i].toInt()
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
        val locale = Locale.US
        // Fixes the case of the top folder on primary storage, matching case-insensitively:
        // "primary:documents/x" becomes "primary:Documents/x", "primary:DOWNLOAD" becomes
        // "primary:Download"; the rest keeps its case, and "primary:downloads" also matches,
        // giving "primary:Downloads".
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
                val path = uri.path!!
                // Paths under the primary external storage directory map to "primary:" plus the
                // relative path; with /storage/emulated/0 as that directory,
                // /storage/emulated/0/Music/a gives "primary:Music/a" and the directory itself
                // "primary:".
                val absolutePath = Environment.getExternalStorageDirectory().absolutePath
                id = if (path == absolutePath) {
                    "primary:"
                } else if (path.startsWith(absolutePath)) {
                    "primary:" + path.substring(absolutePath.length + 1)
                } else {
                    val pathSegments = uri.pathSegments
                    // Other /storage/<volume>/... paths become "<volume>:rest", e.g.
                    // /storage/1234-ABCD/Rec/a gives "1234-ABCD:Rec/a"; any other path is returned
                    // as the path itself.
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
        // Document uris take their id from DocumentsContract; for the external storage provider
        // the "home:" root is rewritten under primary:Documents, so "home:Rec" becomes
        // "primary:Documents/Rec".
        var documentId = DocumentsContract.getDocumentId(uri)
        if (authority == "com.android.externalstorage.documents") {
            if (documentId == "home:") {
                documentId = "primary:Documents"
            } else if (documentId.startsWith("home:")) {
                documentId = "primary:Documents/" + documentId.substring(5)
            }
        }
        return normalizeStoragePath(documentId)
    }

    @JvmStatic
    fun updateSimpleWidgets(context: Context, appWidgetManager: AppWidgetManager, ids: IntArray, state: RecorderState) {
        try {
            // One try around all ids: an exception stops the remaining simple widgets and is
            // logged.
            for (widgetId in ids) {
                val views = RemoteViews(context.packageName, R.layout.widget_simple_1x1)
                // Stopped shows a record button; every other state shows a done button wired to
                // the stop action.
                if (state == RecorderState.STOPPED) {
                    val record = context.getString(R.string.record)
                    val pendingIntent = createRecorderPendingIntent(context)
                    views.setImageViewResource(R.id.circle, R.drawable.widget_solid_red_circle_52dp)
                    views.setImageViewResource(R.id.icon, R.drawable.ic_bt_rec_branded_128dp)
                    views.setContentDescription(R.id.button, record)
                    views.setOnClickPendingIntent(R.id.button, pendingIntent)
                } else {
                    val stopRecording = context.getString(R.string.stopRecording)
                    val pendingIntent = createServicePendingIntent(context)
                    views.setImageViewResource(R.id.circle, R.drawable.widget_white_circle_with_blue_interior_52dp)
                    views.setImageViewResource(R.id.icon, R.drawable.ic_bt_done_128dp)
                    views.setContentDescription(R.id.button, stopRecording)
                    views.setOnClickPendingIntent(R.id.button, pendingIntent)
                }
                appWidgetManager.updateAppWidget(widgetId, views)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    @JvmStatic
    fun updateLargeWidgets(context: Context, appWidgetManager: AppWidgetManager, ids: IntArray, state: RecorderState, pauseOnPhoneCalls: Boolean, recordedTimeMs: Long, showElapsedTimeInWidget: Boolean) {
        try {
            for (widgetId in ids) {
                val views = RemoteViews(context.packageName, R.layout.widget_simple_3x4)
                // Each large widget is rebuilt in full: labels, the record/pause button with large
                // icons, the shared controls, then the elapsed time, hidden while paused.
                views.setWidgetLabels(context, showElapsedTimeInWidget)
                updateRecordPauseButton(views, context, state, pauseOnPhoneCalls, true)
                updateRecorderControls(views, context, state, recordedTimeMs, -1, RecorderWidgetProviderLarge::class.java, widgetId)
                val elapsedVisibility = if (state == RecorderState.PAUSED) View.GONE else View.VISIBLE
                views.setViewVisibility(R.id.elapsed_recording_time, elapsedVisibility)
                appWidgetManager.updateAppWidget(widgetId, views)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    @JvmStatic
    fun updateMultipleWidgets(context: Context, appWidgetManager: AppWidgetManager, ids: IntArray, state: RecorderState, pauseOnPhoneCalls: Boolean, recordedTimeMs: Long, showElapsedTimeInWidget: Boolean) {
        // The per-widget work is in RecorderWidgetUpdater; forEachAppWidgetId stops at the first
        // failure.
        forEachAppWidgetId(ids, RecorderWidgetUpdater(context, appWidgetManager, state, pauseOnPhoneCalls, recordedTimeMs, showElapsedTimeInWidget))
    }

    fun updateRecordingIndicators(views: RemoteViews, state: RecorderState, recordedTimeMs: Long) {
        // Stopped always shows 0, whatever recordedTimeMs holds.
        if (state == RecorderState.STOPPED) {
            setElapsedTime(views, 0L)
        } else {
            setElapsedTime(views, recordedTimeMs)
        }
        // The skipping indicator is hidden outside RECORDING; while recording this call leaves it
        // alone.
        if (state != RecorderState.RECORDING) {
            views.setViewVisibility(R.id.skipping_indicator, View.GONE)
        }
        views.setViewVisibility(R.id.paused_indicator, if (state == RecorderState.PAUSED) View.VISIBLE else View.GONE)
    }

    fun updateAllWidgets(context: Context, state: RecorderState, pauseOnPhoneCalls: Boolean, recordedTimeMs: Long, showElapsedTimeInWidget: Boolean) {
        try {
            // Each widget family is looked up by its provider class and updated in turn. The
            // classic loops have their own try and the other update methods catch their own
            // failures, so an exception reaching the outer catch comes from the lookups or the
            // final state update.
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val simpleId = appWidgetManager.getAppWidgetIds(ComponentName(context, RecorderWidgetProviderSingle::class.java))
            updateSimpleWidgets(context, appWidgetManager, simpleId, state)

            val appWidgetManagerSingleClassic = AppWidgetManager.getInstance(context)
            val widgetIdsSingleClassic = appWidgetManagerSingleClassic.getAppWidgetIds(ComponentName(context, RecorderWidgetProviderSingleClassic::class.java))
            try {
                for (id in widgetIdsSingleClassic) {
                    updateClassic1x1Widget(id, context, appWidgetManagerSingleClassic, state)
                }
            } catch (e: Exception) {
                Logger2.logException(e)
            }

            val appWidgetManagerMultipleClassic = AppWidgetManager.getInstance(context)
            val widgetIdsMultipleClassic = appWidgetManagerMultipleClassic.getAppWidgetIds(ComponentName(context, RecorderWidgetProviderMultipleClassic::class.java))
            try {
                for (id in widgetIdsMultipleClassic) {
                    updateClassic4x1Widget(id, context, appWidgetManagerMultipleClassic, state, pauseOnPhoneCalls)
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
            forEachAppWidgetId(widgetIdsPlayback, PlaybackWidgetUpdate(context, appWidgetManagerPlayback, state, pauseOnPhoneCalls, recordedTimeMs))

            // Runs last, after every widget family has been drawn.
            AndroidUtils.updateRecorderState(context, state)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    @JvmStatic
    fun requestWidgetUpdate(context: Context) {
        // From API 26 a running RecorderService redraws the widgets itself; without one, the
        // widgets are drawn here in the stopped state with PathValidator.isValid(preferences) as
        // the pause flag, and WidgetRefresher runs afterwards.
        if (Build.VERSION.SDK_INT >= 26) {
            val recorderService = RecorderService.instance
            if (recorderService != null) {
                recorderService.updateWidgets()
            } else {
                val preferences = (context.applicationContext as AppComponent2).serviceLocator.preferences
                updateAllWidgets(context, RecorderState.STOPPED, PathValidator.isValid(preferences), 0L, false)
                RecorderService.WidgetRefresher.refreshWidgets(context)
            }
        } else {
            // Before API 26 the request goes to RecorderService through startService as
            // "<package>.WIDGET_REQUESTS_UPDATE_VIEWS_ACTION".
            val intent = Intent(context, RecorderService::class.java)
            intent.action = getPackagePrefix(context) + "WIDGET_REQUESTS_UPDATE_VIEWS_ACTION"
            context.startService(intent)
        }
    }

    fun getDrawableFromAttr(context: Context, typedArray: TypedArray, index: Int): Drawable? {
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val drawable = AppCompatResources.getDrawable(context, resourceId)
                if (drawable != null) {
                    return drawable
                }
            }
        }
        return typedArray.getDrawable(index)
    }

    fun createTintFilter(drawable: Drawable, tint: ColorStateList?, mode: PorterDuff.Mode?): PorterDuffColorFilter? {
        if (tint != null && mode != null) {
            val colorForState = tint.getColorForState(drawable.state, 0)
            return PorterDuffColorFilter(colorForState, mode)
        }
        return null
    }

    fun identityHexString(obj: Any?): String = Integer.toHexString(System.identityHashCode(obj))

    fun readVarint64(data: ByteArray, offset: Int, result: ValueHolder): Int {
        var i = offset + 1
        var x = data[offset].toLong()
        if (x >= 0) {
            result.timestamp = x
            return i
        } else {
            val b = data[i].toLong()
            i += 1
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

    fun readVarint64Alt(data: ByteArray, offset: Int, result: DecodeState): Int {
        var i = offset + 1
        val b0 = data[offset]
        var x = b0.toLong()
        if (x >= 0) {
            result.longValue = x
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
            result.longValue = x
            return index
        }
    }

    fun readLittleEndian64(data: ByteArray, offset: Int): Long {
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
    @JvmStatic
    fun decodeTwoByteUtf8(b0: Byte, b1: Byte, output: CharArray, offset: Int) {
        if (b0 < -62 || isContinuationByte(b1)) {
            throw zzenn.zzbkh()
        }
        output[offset] = ((b0.toInt() and 31 shl 6) or (b1.toInt() and 63)).toChar()
    }

    @Throws(zzenn::class)
    @JvmStatic
    fun decodeThreeByteUtf8(b0: Byte, b1: Byte, b2: Byte, output: CharArray, offset: Int) {
        if (isContinuationByte(b1) || (b0.toInt() == -32 && b1 < -96) || (b0.toInt() == -19 && b1 >= -96) || isContinuationByte(b2)) {
            throw zzenn.zzbkh()
        }
        output[offset] = ((b0.toInt() and 15 shl 12) or (b1.toInt() and 63 shl 6) or (b2.toInt() and 63)).toChar()
    }

    @Throws(zzenn::class)
    @JvmStatic
    fun decodeFourByteUtf8(b0: Byte, b1: Byte, b2: Byte, b3: Byte, output: CharArray, offset: Int) {
        if (isContinuationByte(b1) || (b1 + 112 + (b0.toInt() shl 28)) shr 30 != 0 || isContinuationByte(b2) || isContinuationByte(b3)) {
            throw zzenn.zzbkh()
        }
        val codePoint = (b0.toInt() and 7 shl 18) or (b1.toInt() and 63 shl 12) or (b2.toInt() and 63 shl 6) or (b3.toInt() and 63)
        output[offset] = ((codePoint ushr 10) + 55232).toChar()
        output[offset + 1] = ((codePoint and 1023) + 56320).toChar()
    }

    fun escapeBytes(data: zzelq): String {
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

    @JvmStatic
    fun wrapWithMessage(message: String, throwable: Throwable): RuntimeException {
        val newThrowable = RuntimeException("${message}: ${throwable.message}")
        newThrowable.initCause(throwable)
        return newThrowable
    }

    fun formatIndexMessage(index: Int, size: Int, description: String): String {
        return if (index < 0) {
            Messages.format("%s (%s) must not be negative", description, index)
        } else if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        } else {
            Messages.format("%s (%s) must not be greater than size (%s)", description, index, size)
        }
    }

    fun addSuppressed(throwable: Throwable, suppressed: Throwable) {
        if (throwable !== suppressed) {
            throwable.addSuppressed(suppressed)
        }
    }

    @JvmStatic
    fun openParcelFileDescriptor(context: Context, uri: Uri, mode: String): ParcelFileDescriptor {
        return context.contentResolver.openFileDescriptor(uri, mode)
            ?: throw FileNotFoundException("Could not open $uri with mode $mode")
    }

    fun floorMod(x: Int, y: Int): Int {
        val mod = x % y
        return if (mod < 0) mod + y else mod
    }

    @JvmStatic
    fun getSessionFromIntent(): DropboxCredential? {
        val intent = AuthActivity.result ?: return null
        val accessToken = intent.getStringExtra("ACCESS_TOKEN")
        val secret = intent.getStringExtra("ACCESS_SECRET")
        val uid = intent.getStringExtra("UID")
        if (accessToken != null && accessToken != "" &&
            secret != null && secret != "" &&
            uid != null && uid != "") {
            val key = intent.getStringExtra("CONSUMER_KEY")
            val refreshToken = intent.getStringExtra("REFRESH_TOKEN")
            val expiresAtMillis = intent.getLongExtra("EXPIRES_AT", -1L)
            val oauth2Expiration: Long? = if (expiresAtMillis >= 0L) expiresAtMillis else null
            return DropboxCredential(secret, oauth2Expiration, refreshToken, key, null)
        }
        return null
    }

    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun checkArgumentWithMessage(expression: Boolean, errorMessageTemplate: Any?) {
        if (!expression) {
            throw IllegalArgumentException(errorMessageTemplate.toString())
        }
    }

    fun checkEntryNotNull(key: Any?, value: Any?) {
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
        val intent = if (prefs.shouldUseAudioMimeTypes()) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = audioMimeType(getFileExtension(filePath))
            shareStream(activity, shareIntent, uri, filePath)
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

    @JvmStatic
    fun openFileInViewer(activity: Activity, uri: Uri, filePath: String): ViewerResolution {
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
        return ViewerResolution(ViewerResolution.ShareTargetType.NO_APPS_FOUND, null)
    }

    // Reads a long value through reflection; the class, method and field names are stored encoded.
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchFieldException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun readReflectedLong(context: Context): Long {
        val sourceMethodName = String(StringDecoder.decode(stepChars("mZj1XUnF2ahIGZnV2b=FUZ0F", 7, 1)))
        val lookupMethodName = String(StringDecoder.decode(stepChars("mZ0F2Zu82UjFUZ=VGanl", 7, 1)))
        val argumentMethodName = String(StringDecoder.decode(stepChars("UZj52ahV2b0FWUnUGZ=F", 3, 1)))
        val targetClass = Class.forName(String(StringDecoder.decode(stepChars("CYv5me05Wb09HLj5nZpQkbkRWZ=N2cl5", 7, 1))))
        val sourceMethod = targetClass.getMethod(sourceMethodName)
        val argumentMethod = targetClass.getMethod(argumentMethodName)
        val source = sourceMethod.invoke(context)!!
        val lookupMethod = source.javaClass.getMethod(lookupMethodName, String::class.java, Int::class.java)
        val argument = argumentMethod.invoke(context) as String?
        val firstFlagFieldName = String(StringDecoder.decode(stepChars("QRU1ERU=0XFFEQ=V0VfF", 7, 1)))
        val secondFlagFieldName = String(StringDecoder.decode(stepChars("FRJV0RSV0RU5VXBM1V=N", 3, 1)))
        val firstFlagField = source.javaClass.getField(firstFlagFieldName)
        val secondFlagField = source.javaClass.getField(secondFlagFieldName)
        val firstFlag = firstFlagField.get(source)
        val secondFlag = secondFlagField.get(source)
        val firstFlagValue = firstFlag!! as Int
        val secondFlagValue = secondFlag!! as Int
        val result = lookupMethod.invoke(source, argument, firstFlagValue or secondFlagValue)
        val resultFieldName = String(StringDecoder.decode(stepChars("tZ3NsZmR0VQlJYG=ybWl=cnx", 5, 1)))
        val value = result!!.javaClass.getField(resultFieldName).get(result)
        return value!! as Long
    }

    fun runFilePairTask(context: Context, source: File, target: File) {
        try {
            val runner = FileTaskRunner(context)
            FileTaskRunner.executor.execute(FilePairTask(runner, source, target))
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * Tells the media scanner about uri, written, changed or removed, in the background.
     */
    @JvmStatic
    fun runFileTask(context: Context, uri: Uri) {
        try {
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

    var adLoader: zzecq? = null

    @JvmStatic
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
                throw IllegalArgumentException(StringHelper.concatStringInt(26, "negative size: ", size))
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

    @JvmStatic
    fun getDisplayName(context: Context, uri: Uri): String? {
        val cursor = context.contentResolver.query(uri, arrayOf("_display_name"), null, null, null)
            ?: throw IOException("Couldn't read name for $uri")
        return useCursor(cursor, DisplayNameReader(cursor, uri)) as String?
    }

    @JvmStatic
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

    @JvmStatic
    fun resolveShareTarget(activity: Activity, intent: Intent): ViewerResolution? {
        val packageManager = activity.packageManager
        @Suppress("DEPRECATION")
        val resolveInfoList = packageManager.queryIntentActivities(intent, 0)
        return when {
            resolveInfoList.isEmpty() -> null
            resolveInfoList.size > 1 -> ViewerResolution(ViewerResolution.ShareTargetType.LIST_OF_APPS, null)
            else -> {
                val activityInfo = resolveInfoList[0].activityInfo
                val component = ComponentName(activityInfo.packageName, activityInfo.name)
                @Suppress("DEPRECATION")
                val applicationInfo = packageManager.getApplicationInfo(component.packageName, 0)

                ViewerResolution(ViewerResolution.ShareTargetType.SINGLE_APP, applicationInfo.loadLabel(packageManager).toString())
            }
        }
    }

    @JvmStatic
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

        val aacProfile = AndroidUtils.getAacProfile(trackFormat)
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

    @JvmStatic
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

    @JvmStatic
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
    fun walkDirectory(context: Context, uri: Uri, options: FileUtils.QueryHandler, visitor: DirectoryVisitor) {
        val entries = FileUtils.queryChildren(context, uri, options, DocumentColumn.IS_DIRECTORY)
        if (entries != null) {
            for (entry in entries) {
                if (entry.document.isDirectory(context)) {
                    visitor.enterTag(entry.document.metadata.name)
                    walkDirectory(context, entry.uri, options, visitor)
                    visitor.exitTag()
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

    fun <T : Any> getJavaObjectType(type: KClass<T>): Class<T> {
        var clazz: Class<*> = (type as ClassBasedDeclarationContainer).jClass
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

    @JvmStatic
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

    fun combineContexts(context: CoroutineContext, other: CoroutineContext): CoroutineContext {
        return if (other !== EmptyCoroutineContext) other.fold(context) { acc, element -> acc + element } else context
    }

    fun decodeString(buf: ByteArray, start: Int, holder: ValueHolder): Int {
        val dataStart = readVarint32(buf, start, holder)
        val length = holder.index
        if (length < 0) {
            throw zzenn.zzbka()
        }
        if (length == 0) {
            holder.value = ""
            return dataStart
        }
        holder.value = String(buf, dataStart, length, zzenc.UTF_8)
        return dataStart + length
    }

    fun decodeStringRequireUtf8(buf: ByteArray, start: Int, holder: ValueHolder): Int {
        val dataStart = readVarint32(buf, start, holder)
        val length = holder.index
        if (length < 0) {
            throw zzenn.zzbka()
        }
        if (length == 0) {
            holder.value = ""
            return dataStart
        }
        holder.value = Utf8Codec().decodeToString(buf, dataStart, length)
        return dataStart + length
    }

    @JvmStatic
    fun decodeBytes(buf: ByteArray, start: Int, holder: ValueHolder): Int {
        val dataStart = readVarint32(buf, start, holder)
        val length = holder.index
        if (length < 0) {
            throw zzenn.zzbka()
        }
        if (length > buf.size - dataStart) {
            throw zzenn.zzbjz()
        }
        if (length == 0) {
            holder.value = zzelq.zzipc
            return dataStart
        }
        holder.value = zzelq.zzi(buf, dataStart, length)
        return dataStart + length
    }

    @JvmStatic
    fun skipField(tag: Int, buf: ByteArray, start: Int, limit: Int, holder: ValueHolder): Int {
        var position = start
        if (tag ushr 3 == 0) {
            throw zzenn.zzbkc()
        }
        when (tag and 7) {
            0 -> return readVarint64(buf, position, holder)
            1 -> return position + 8
            2 -> return readVarint32(buf, position, holder) + holder.index
            3 -> {
                val endGroupTag = (tag and 7.inv()) or 4
                var currentTag = 0
                while (position < limit) {
                    position = readVarint32(buf, position, holder)
                    currentTag = holder.index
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
        val intList = list as ProtoIntList
        var position = readVarint32(buf, start, holder)
        intList.zzhp(holder.index)
        while (position < limit) {
            val nextPosition = readVarint32(buf, position, holder)
            if (tag != holder.index) {
                break
            }
            position = readVarint32(buf, nextPosition, holder)
            intList.zzhp(holder.index)
        }
        return position
    }

    @JvmStatic
    fun decodeUnknownField(tag: Int, buf: ByteArray, start: Int, limit: Int, unknownFields: zzeqd, holder: ValueHolder): Int {
        var position = start
        if (tag ushr 3 == 0) {
            throw zzenn.zzbkc()
        }
        when (tag and 7) {
            0 -> {
                val end = readVarint64(buf, position, holder)
                unknownFields.zzd(tag, holder.timestamp)
                return end
            }
            1 -> {
                unknownFields.zzd(tag, readLongLE(buf, position))
                return position + 8
            }
            2 -> {
                val dataStart = readVarint32(buf, position, holder)
                val length = holder.index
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
                    currentTag = holder.index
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
        val dataStart = decodeVarint32(buf, start, state)
        val length = state.intValue
        if (length < 0) {
            throw zzij.zzb()
        }
        if (length == 0) {
            state.`object` = ""
            return dataStart
        }
        state.`object` = String(buf, dataStart, length, zzia.zza)
        return dataStart + length
    }

    fun decodeStringRequireUtf8Lite(buf: ByteArray, start: Int, state: DecodeState): Int {
        val dataStart = decodeVarint32(buf, start, state)
        val length = state.intValue
        if (length < 0) {
            throw zzij.zzb()
        }
        if (length == 0) {
            state.`object` = ""
            return dataStart
        }
        state.`object` = Utf8Codec().decodeToString(buf, dataStart, length)
        return dataStart + length
    }

    fun decodeBytesLite(buf: ByteArray, start: Int, state: DecodeState): Int {
        val dataStart = decodeVarint32(buf, start, state)
        val length = state.intValue
        if (length < 0) {
            throw zzij.zzb()
        }
        if (length > buf.size - dataStart) {
            throw zzij.zza()
        }
        if (length == 0) {
            state.`object` = zzgp.zza
            return dataStart
        }
        state.`object` = zzgp.zza(buf, dataStart, length)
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
            2 -> return decodeVarint32(buf, position, state) + state.intValue
            3 -> {
                val endGroupTag = (tag and 7.inv()) or 4
                var currentTag = 0
                while (position < limit) {
                    position = decodeVarint32(buf, position, state)
                    currentTag = state.intValue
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

    @JvmStatic
    fun checkRadix(radix: Int): Int {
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
        if (Objects.equals(copyUri.scheme, "file") && Objects.equals(targetScheme, "file")) {
            val fileUris = ArrayList<Uri>()
            val collector = UriCollector(fileUris)
            val opener = MediaOpener(encoder, context)

            if (FileUtils.isDocumentTree(context, copyUri)) {
                walkDirectory(context, copyUri, opener, collector)
            } else {
                collector.uris.add(copyUri)
            }

            return FileUriMapper(copyUri, fileUris)
        } else {

            val results = ArrayList<UriEntry>()
            val collector = UriCollector2(results)
            val opener = MediaOpener(encoder, context)

            if (FileUtils.isDocumentTree(context, copyUri)) {
                walkDirectory(context, copyUri, opener, collector)
            } else {
                collector.results.add(UriEntry(copyUri, ArrayList()))
            }

            return MultiUriSource(context, results, copyUri)
        }
    }

    @JvmStatic
    fun readRepeatedVarint(tag: Int, bs: ByteArray, offset: Int, limit: Int, outList: zzig<*>, g: DecodeState): Int {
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
                if (length > bs.size - start) throw zzij.zza()
                if (length != 0) {
                    unknownFields.zza(tag, zzgp.zza(bs, start, length))
                } else {
                    unknownFields.zza(tag, zzgp.zza)
                }
                return start + length
            }
            3 -> {
                val group = zzks.zzb()
                val endTag = tag and 7.inv() or 4
                var lastTag = 0
                while (offset < limit) {
                    offset = decodeVarint32(bs, offset, g)
                    lastTag = g.intValue
                    if (lastTag == endTag) {
                        break
                    }

                    offset = readUnknownField(lastTag, bs, offset, limit, group, g)
                }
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
        if (it is CompletedExceptionally) {
            val e = createFailure(it.cause)
            return e
        }
        return it
    }

    // Continues a varint whose first byte has already been read.
    @JvmStatic
    fun readVarint32Holder(firstByte: Int, bs: ByteArray, previousOffset: Int, holder: ValueHolder): Int {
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
        return if (query != null) "$base?$query" else base
    }

    // Continues a varint whose first byte has already been read.
    @JvmStatic
    fun readVarint32(firstByte: Int, bs: ByteArray, previousOffset: Int, g: DecodeState): Int {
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
        if (extras == null) {
            Log.d(InMobiMediationAdapter.TAG, "Bundle extras are null")
            extras = Bundle()
        }

        var city: String? = ""
        var state: String? = ""
        var country: String? = ""

        for (key in extras.keySet()) {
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

        if (!(city == "" || state == "" || country == "")) {
            InMobiSdk.setLocationWithCityStateCountry(city, state, country)
        }
    }

    @JvmStatic
    fun parsePlacementId(serverParameters: Bundle): Long {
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
        offset = readDelimitedMessage(uq, bs, offset, limit, jo)
        (outList as MutableList<Any?>).add(jo.value)
        while (offset < limit) {
            val next = readVarint32(bs, offset, jo)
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
        val extractor = AndroidUtils.createExtractor(context, srcUri)
        try {
            val audioTrack = AndroidUtils.findAudioTrack(extractor, srcUri)
            val originalAudioFormat = getAacTrackFormat(srcUri, extractor, audioTrack)
            extractor.selectTrack(audioTrack)
            val duration = Math.max(0L, originalAudioFormat.getLong(MediaFormat.KEY_DURATION))
            QueuingMuxer(context, dstUri).use { muxer ->
                muxer.addAudioTrack(originalAudioFormat)
                encodeVideoFrames(bitmapImage, ExtractorSampleSource(extractor), muxer, ab, iw, duration)
                try {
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
        return if (name.isEmpty() || name == ".") {
            "_"
        } else if (name == "..") {
            "__"
        } else name.replace(File.pathSeparator.toString(), "_").replace(File.separator.toString(), "_")
    }

    @JvmStatic
    fun resolveBooleanAttr(context: Context, attrRes: Int, defaultValue: Boolean): Boolean {
        val resolved: TypedValue? = resolveThemeAttr(context, attrRes)
        return if (resolved != null && resolved.type == TypedValue.TYPE_INT_BOOLEAN) resolved.data != 0 else defaultValue
    }

    @JvmStatic
    @Throws(zzenn::class)
    fun <T> readDelimitedMessage(uq: ProtoSchema<T>, bs: ByteArray, offset: Int, limit: Int, jo: ValueHolder): Int {
        var position = offset + 1
        var length: Int = bs[offset].toInt()
        if (length < 0) {
            position = readVarint32Holder(length, bs, position, jo)
            length = jo.index
        }
        if (length < 0 || length > limit - position) {
            throw zzenn.zzbjz()
        }
        val message: T = uq.newInstance()
        val end = length + position
        uq.mergeFrom(message, bs, position, end, jo)
        uq.makeImmutable(message)
        jo.value = message
        return end
    }

    @JvmStatic
    fun <T> firstNonNull(a: T?, b: T): T {
        return if (a == null) b else a
    }

    @JvmStatic
    fun equalsOne(value: Int): Boolean {
        return value == 1
    }

    @JvmStatic
    fun isAscii(b: Byte): Boolean {
        return b >= 0
    }

    @JvmStatic
    fun hasFlag(value: Int, flag: Int): Boolean {
        return value and flag != 0
    }

    @JvmStatic
    fun lerp(a: Float, b: Float, t: Float): Float {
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

    // Members under the names other files call them by. Most hand over to the AppUtils member or
    // the RecorderHelpers helper that holds the behaviour.

    /**
     * The MIME type of an audio file with the given extension; see getMimeType.
     */
    @JvmStatic
    fun audioMimeType(extension: String): String = getMimeType(extension)

    /**
     * Same as blendColor.
     */
    @JvmStatic
    fun blendColors(background: Int, foreground: Int, alphaFraction: Float): Int =
        blendColor(background, foreground, alphaFraction)

    /**
     * Same as blendColor.
     */
    @JvmStatic
    fun blendColorAlpha(background: Int, foreground: Int, alphaFraction: Float): Int =
        blendColor(background, foreground, alphaFraction)

    /**
     * Same as getThemeInt.
     */
    @JvmStatic
    fun getThemeAttrValue(context: Context, attr: Int, defaultValue: Int): Int =
        getThemeInt(context, attr, defaultValue)

    /**
     * The colour a theme attribute resolves to; see RecorderHelpers.getThemeColor.
     */
    @JvmStatic
    fun resolveColorAttribute(context: Context, attr: Int): Int = RecorderHelpers.getThemeColor(context, attr)

    /**
     * The uri of a string stored with toCanonicalPath; see parseUriOrFile.
     */
    @JvmStatic
    fun toUri(uriString: String): Uri = parseUriOrFile(uriString)

    /**
     * An in-app broadcast intent for action; see RecorderHelpers.createPackageIntent.
     */
    @JvmStatic
    fun createLocalIntent(context: Context, action: String): Intent =
        RecorderHelpers.createPackageIntent(context, action)

    /**
     * Sends action to the app's own receivers; see RecorderHelpers.broadcastAction.
     */
    @JvmStatic
    fun broadcastAction(context: Context, action: String) {
        RecorderHelpers.broadcastAction(context, action)
    }

    /**
     * Same as broadcastAction.
     */
    @JvmStatic
    fun sendLocalBroadcast(context: Context, action: String) {
        RecorderHelpers.broadcastAction(context, action)
    }

    /**
     * Runs runnable on the main thread after what is already queued there.
     */
    @JvmStatic
    fun post(runnable: Runnable) {
        RecorderHelpers.runOnMainThread(runnable)
    }

    /**
     * Asks the file list to play uri (BROADCAST_PLAYBACK_URI); see RecorderHelpers.sendPlaybackUri.
     */
    @JvmStatic
    fun requestPlayback(context: Context, uri: Uri) {
        RecorderHelpers.sendPlaybackUri(context, uri)
    }

    @JvmStatic
    fun hasAudioPermission(context: Context): Boolean = RecorderHelpers.hasRecordAudioPermission(context)

    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean = RecorderHelpers.hasStoragePermission(context)

    /**
     * True when the system would explain why permission is needed before asking again.
     */
    @JvmStatic
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        RecorderHelpers.shouldShowAnyRationale(activity, permission)

    /**
     * Whether the app may record into folder: the microphone and access to the folder; see
     * RecorderHelpers.canRecordToUri.
     */
    @JvmStatic
    fun canRecordTo(context: Context, folder: Uri?): Boolean = RecorderHelpers.canRecordToUri(context, folder)

    /**
     * Whether the app may open the recordings in folder; see RecorderHelpers.hasUriAccess.
     */
    @JvmStatic
    fun canPlayFrom(context: Context, folder: Uri?): Boolean = RecorderHelpers.hasUriAccess(context, folder)

    /**
     * Asks for permissions from fragment; the answer comes to the fragment's
     * onRequestPermissionsResult with requestCode.
     */
    @JvmStatic
    fun requestFragmentPermissions(fragment: Fragment, requestCode: Int, vararg permissions: String) {
        @Suppress("DEPRECATION")
        fragment.requestPermissions(arrayOf(*permissions), requestCode)
    }

    /**
     * Asks for what recording into folder needs, then starts the recording: request code 2 of
     * the main activity's onRequestPermissionsResult starts it once everything is granted. The
     * microphone, and the storage permission for a folder given as a path, are asked for through
     * the system dialog; permissions already granted come back granted at once. A document
     * folder the app has no access to must be picked again (SafLocationDialogFragment, which
     * starts the recording itself under the same request code).
     */
    @JvmStatic
    fun promptForRecordingPermissions(activity: Activity, fragmentManager: FragmentManager, folder: Uri?) {
        val isPathFolder = folder == null || folder.scheme == "file"
        if (!isPathFolder && RecorderHelpers.hasRecordAudioPermission(activity)
            && !RecorderHelpers.hasUriAccess(activity, folder)) {
            Logger2.logInfo("Asking for a recording folder in place of $folder")
            AndroidUtils.showRecordingPermissionDialog(fragmentManager, null, 2, null)
            return
        }
        val permissions = if (isPathFolder) {
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            arrayOf(Manifest.permission.RECORD_AUDIO)
        }
        ActivityCompat.requestPermissions(activity, permissions, 2)
    }

    /**
     * The follow-up of every permission request; see RecorderHelpers.onPermissionsResult.
     */
    @JvmStatic
    fun onPermissionsResult(
        context: Context,
        analytics: AnalyticsLogger?,
        folders: StorageFolderManager?,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        RecorderHelpers.onPermissionsResult(context, analytics, folders, requestCode, permissions, grantResults)
    }

    /**
     * Launch-time checks of the main screen: logs whether the system restricts the app in the
     * background, which can stop a recording (see logBackgroundRestrictions).
     */
    @JvmStatic
    fun prepareActivity(activity: Activity) {
        logBackgroundRestrictions(activity, false)
    }

    /**
     * Logs whether a separate paid edition of the app, a package whose name starts with this
     * one's, is installed next to it, and returns the answer. Nothing is unlocked by it: the
     * app's own pro state comes from its purchases alone.
     */
    @JvmStatic
    fun checkProVersionInstalled(context: Context): Boolean {
        return try {
            val ownPackage = context.packageName
            val installed = context.packageManager.getInstalledPackages(0)
                .any { it.packageName != ownPackage && it.packageName.startsWith(ownPackage) }
            Logger2.logInfo(if (installed) "A separate pro version is installed" else "No separate pro version is installed")
            installed
        } catch (e: Exception) {
            Logger2.logException(e)
            false
        }
    }

    /**
     * Makes a recording saved outside the recorder (an edited copy) show up: the media scanner
     * learns about it and the playback widget's list is refreshed.
     */
    @JvmStatic
    fun handleNewRecording(context: Context, uri: Uri) {
        runFileTask(context, uri)
        refreshPlayerWidget(context)
    }

    /**
     * Same as canRecordTo.
     */
    @JvmStatic
    fun canRecordToUri(context: Context, folder: Uri?): Boolean = canRecordTo(context, folder)

    /**
     * Length of the audio at uri in milliseconds, or -1 when it can't be read; see
     * RecorderHelpers.getAudioDurationMillis.
     */
    @JvmStatic
    fun getAudioDurationMillis(context: Context, uri: Uri): Long = RecorderHelpers.getAudioDurationMillis(context, uri)

    /**
     * Same as getFileExtension.
     */
    @JvmStatic
    fun getExtension(filePath: String): String = getFileExtension(filePath)

    /**
     * Whether uri belongs to the media store; see isMediaUri.
     */
    @JvmStatic
    fun isMediaStoreUri(uri: Uri): Boolean = isMediaUri(uri)

    /**
     * "<package name>.", the prefix of the app's intent actions; see getPackagePrefix.
     */
    @JvmStatic
    fun getActionPrefix(context: Context): String = getPackagePrefix(context)

    /**
     * The uri of a string stored with toCanonicalPath; see parseUriOrFile.
     */
    @JvmStatic
    fun fromCanonicalPath(uriString: String): Uri = parseUriOrFile(uriString)
}

