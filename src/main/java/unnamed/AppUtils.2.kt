package unnamed

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
import android.util.TypedValue
import com.google.android.gms.internal.ads.zzehd
import com.google.android.gms.internal.ads.zzehr
import com.google.android.gms.internal.ads.zzehs
import com.google.android.gms.internal.ads.zzejy
import com.google.android.gms.internal.ads.zzekb
import com.google.android.gms.internal.ads.zzenk
import com.google.android.gms.internal.ads.zzenn
import com.google.android.gms.internal.measurement.zzgp
import com.google.android.gms.internal.measurement.zzig
import com.google.android.gms.internal.measurement.zzij
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.ServiceConfigurationError
import kotlinx.coroutines.CoroutineExceptionHandler

object AppUtils {

    fun setShareUris(context: Context, intent: Intent, items: List<ShareItem>) {
        // An empty list still sets an empty stream extra, but it sets no clip data.
        if (items.isEmpty()) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf<Uri>())
            return
        }

        val uris = ArrayList<Uri>()
        var first = true
        var clipData: ClipData? = null
        for (item in items) {
            val uri = toProviderUri(context, intent, item.uri)
            uris.add(uri)
            if (first) {
                first = false
                // The ClipData declares the intent's MIME type and carries the same uris as the
                // stream extra. This lets URI permission grants on the intent cover every item.
                clipData = ClipData(null, arrayOf(intent.type), ClipData.Item(item.itemName, null as Intent?, uri))
            } else {
                clipData!!.addItem(ClipData.Item(item.itemName, null as Intent?, uri))
            }
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        intent.clipData = clipData
    }

    fun readIntLe(bytes: ByteArray, offset: Int): Int {
        // Little-endian: bytes 01 02 03 04 give 0x04030201. Masking with 0xFF stops sign
        // extension, and a last byte of 0x80 or more yields a negative Int.
        return ((bytes[offset].toInt() and 0xFF) or
            ((bytes[offset + 1].toInt() and 0xFF) shl 8) or
            ((bytes[offset + 2].toInt() and 0xFF) shl 16) or
            ((bytes[offset + 3].toInt() and 0xFF) shl 24))
    }

    fun <T> instantiateProvider(providerClass: Class<*>, baseClass: Class<T>): T {
        try {
            // asSubclass throws when the class is not a subtype, and a public no-argument
            // constructor is required; every failure is reported as a ServiceConfigurationError
            // with the cause attached.
            return providerClass.asSubclass(baseClass).getConstructor().newInstance()
        } catch (e: Exception) {
            throw ServiceConfigurationError("Provider ${providerClass.name} could not be instantiated.", e)
        }

    }

    fun readRawResourceText(context: Context, resId: Int): String {
        return try {
            readStreamAsString(context.resources.openRawResource(resId))
        } catch (e: Exception) {
            AppLog.logException(e)
            // On failure the exception text is returned in place of the resource content.
            e.toString()
        }
    }

    /**
     * Closes a closeable without throwing, logging any exception.
     */
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: Exception) {
            AppLog.logException(e)
        }
    }

    fun readVarint64(bytes: ByteArray, pos: Int, n: ValueHolder): Int {
        var pos = pos
        val b = bytes[pos++].toInt()
        // A non-negative signed byte has its high bit clear, so it is a complete one-byte value
        // from 0 to 127. Longer varints continue from the byte already consumed.
        if (b >= 0) {
            n.index = b
            return pos
        }
        return readVarint32Holder(b, bytes, pos, n)
    }

    /**
     * Picks every step-th character, wrapping around, and returns a string of the same length. For
     * example, "abcde" with step 2 and start 0 gives "acebd". start must be a valid index unless s
     * is empty.
     */
    fun stepChars(s: String, step: Int, start: Int): String {
        val sb = StringBuilder()
        val length = s.length
        var pos = start
        for (i in 0 until length) {
            sb.append(s[pos])
            pos += step
            while (pos >= length) {
                pos -= length
            }
        }
        return sb.toString()
    }

    fun newUniqueFile(noExtension: Boolean, directory: File, preferredName: String): File {
        // With noExtension set, the whole name, including any dot, is used as the base.
        return if (noExtension) {
            uniqueChildFile(directory, preferredName, "", "", " (", ")")
        } else {
            uniqueChildFile(directory, removeExtension(preferredName), getFileExtension(preferredName), "", " (", ")")
        }
    }

    fun <R, T> startCoroutine(ge: SuspendBlock<in R, in Continuation2<in T>, Any?>, receiver: R, completion: Continuation2<in T>) {
        // Failures while creating or starting the coroutine reach the completion as a failed
        // result and are not thrown to the caller.
        try {
            ContinuationResumer.resume(
                intercepted(createCoroutineUnintercepted(ge, receiver, completion)),
                UnitValue.INSTANCE
            )
        } catch (e: Throwable) {
            completion.resumeWith(ResultValue.FailureResult(e))
        }
    }

    @Throws(zzenn::class)
    fun readPackedInt32(bytes: ByteArray, pos: Int, list: zzenk<*>, n: ValueHolder): Int {
        list as ProtoIntList
        var pos = readVarint64(bytes, pos, n)
        // The first varint is the byte length of the packed block. For example, a length of 3 read
        // at offset 10 leaves pos at 11, so the values must end exactly at 14.
        val limit = n.index + pos
        while (pos < limit) {
            pos = readVarint64(bytes, pos, n)
            list.zzhp(n.index)
        }
        // A value whose varint runs past the block's declared end is treated as malformed input.
        if (pos != limit) {
            throw zzenn.zzbjz()
        }
        return pos
    }

    /**
     * Builds a graph with one node per descriptor and an edge to each provider of a kind-0
     * dependency, then peels off ready nodes one at a time. Any node left over means a cycle.
     */
    fun resolveComponents(descriptors: List<ComponentDescriptor<*>>) {
        val essentialComponents = HashMap<ComponentKey, MutableSet<ComponentNode>>(descriptors.size)
        for (descriptor in descriptors) {
            val node = ComponentNode(descriptor)
            for (anInterface in descriptor.interfaces) {
                // The key is built from the negation of isPrimary, so one interface can appear
                // under two keys, each with its own set of providers.
                val key = ComponentKey(anInterface, !descriptor.isPrimary)
                if (!essentialComponents.containsKey(key)) {
                    essentialComponents[key] = HashSet()
                }

                val nodes = essentialComponents[key]!!
                // A second provider under the same key is rejected unless that key's isPrimary is
                // true; those keys may collect any number of providers.
                if (!nodes.isEmpty() && !key.isPrimary) {
                    throw IllegalArgumentException(String.format("Multiple components provide %s.", anInterface))
                }

                nodes.add(node)
            }
        }

        for (nodes in essentialComponents.values) {

            for (node in nodes) {
                for (dependency in node.descriptor.dependencies) {

                    // Dependencies of any other kind add no edge and never hold a node back.
                    if (dependency.kind == 0) {
                        val dependencies = essentialComponents[
                            ComponentKey(dependency.interfaceClass, dependency.isDirect)]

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

        // Every descriptor was resolved, so no cycle exists.
        if (resolved == descriptors.size) {
            return
        }

        val components = ArrayList<ComponentDescriptor<*>>()
        for (node in allNodes) {
            // Only unresolved nodes that still have edges are reported as part of the cycle.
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
        // Counters start at 1, and the bare name is tried first.
        var i = 1
        while (file.exists()) {
            file = File(parent, buildLogTag(uniqueExpression, format + before + i + after, extension))
            i++
        }
        return file
    }

    fun <T, R> runCoroutineBlock(fi: SuspendContinuation<in T>, receiver: R, ge: SuspendBlock<in R, in Continuation2<in T>, Any?>): Any? {
        fi.prepare()
        // A throwing block becomes a FailureState, so it goes through resumeState like any other
        // result and is rethrown only afterwards.
        val result = try {
            ge.invoke(receiver, fi)
        } catch (e: Throwable) {
            FailureState(e)
        }
        val suspended = result === CoroutineSingletons.COROUTINE_SUSPENDED
        if (suspended) {
            return CoroutineSingletons.COROUTINE_SUSPENDED
        }
        val unit = fi.resumeState(result)
        // UNDEFINED from resumeState is reported to the caller as a suspension.
        if (unit === ResultUnwrap.UNDEFINED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED
        }
        if (unit is FailureState) {
            throw unit.exception
        }
        return ResultUnwrap.unwrap(unit)
    }

    fun readVarint64Alt(bytes: ByteArray, pos: Int, n: DecodeState): Int {
        var pos = pos
        val b = bytes[pos++].toInt()
        if (b >= 0) {
            n.value = b
            return pos
        }
        return readVarint32(b, bytes, pos, n)
    }

    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        // Math.hypot avoids overflow in the intermediate squares. For example, (0,0) to (3,4)
        // gives 5.
        return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
    }

    fun parseUriOrFile(uriString: String): Uri {
        // Strings without either prefix are treated as filesystem paths.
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
            // A value that is set but cannot be parsed is an error rather than a reason to fall
            // back, and so is an out-of-range one. The default itself is never range-checked.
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
        var pos = readVarint64Alt(bytes, pos, n)
        // Same scheme: the leading varint gives the block length, and values are read until that
        // end is reached.
        val limit = n.value + pos
        while (pos < limit) {
            pos = readVarint64Alt(bytes, pos, n)
            list.add(n.value)
        }
        if (pos != limit) {
            throw zzij.zza()
        }
        return pos
    }

    fun <T> callAndWrapIo(call: FileSource<T>): T {
        try {
            return call.call()
        } catch (pmex: TaggedEntry) {
            throw WrappedIOException2(pmex)
        } catch (ex: IOException) {
            // IOExceptions pass through unwrapped, so only other exceptions are wrapped in
            // IOException.
            throw ex
        } catch (ex: Exception) {
            throw IOException(ex)
        }
    }

    fun handleCoroutineException(ad: CoroutineContext, exception: Throwable) {
        var exception = exception
        try {
            val handler = ad.get(CoroutineExceptionHandler.Key)
            if (handler != null) {
                handler.handleException(ad, exception)
                return
            }
        } catch (handlerException: Throwable) {
            // If the handler rethrows the same exception it is passed on unchanged; a different
            // one is wrapped, and addSuppressed links it with the original.
            if (exception !== handlerException) {
                val errorInHandler = RuntimeException("Exception while trying to handle coroutine exception", handlerException)
                addSuppressed(errorInHandler, exception)
                exception = errorInHandler
            }
            CoroutineExceptionPrinter.handleUncaught(ad, exception)
            return
        }
        CoroutineExceptionPrinter.handleUncaught(ad, exception)
    }

    fun getSystemProperty(key: String?): String? {
        return try {
            System.getProperty(key)
        } catch (e: SecurityException) {
            null
        }

    }

    fun toEllipticCurve(curveType: zzehr): zzejy {
        return when (curveType) {
            zzehr.NIST_P256 -> zzejy.NIST_P256
            zzehr.NIST_P384 -> zzejy.NIST_P384
            zzehr.NIST_P521 -> zzejy.NIST_P521
            else -> throw GeneralSecurityException("unknown curve type: $curveType")
        }

    }

    fun <T> executeDriveCall(call: DriveTask<T>): T {
        try {
            return call.run()
        } catch (pmex: RecoverableAuthException) {
            throw WrappedIOException2(pmex)
        } catch (gjre: HttpResponseException) {
            // 401 goes into WrappedIOException2, 404 becomes a bare FileNotFoundException, and a
            // 403 is mapped only when a reason reports a full quota. Any other status is rethrown
            // unchanged.
            if (gjre.statusCode == 401) {
                throw WrappedIOException2(gjre)
            }
            if (gjre.statusCode == 404) {
                throw FileNotFoundException()
            }

            if (gjre.statusCode == 403) {
                if (gjre is ErrorResponseException) {
                    val eriex = gjre as ErrorResponseException
                    val errorInfo = eriex.errorInfo

                    if (errorInfo != null && errorInfo.errors != null && !eriex.errorInfo.errors.isEmpty()) {
                        val se = eriex.errorInfo.errors
                        for (e in se) {
                            if (e.reason == "storageQuotaExceeded") {
                                throw Mp3EncodingException("Not enough space in the user's Google Drive account.", gjre)
                            }
                        }
                    }
                }

            }

            throw gjre
        } catch (ex: IOException) {
            // IOExceptions pass through unwrapped, so only other exceptions are wrapped in
            // IOException.
            throw ex
        } catch (ex: Exception) {
            throw IOException(ex)
        }

    }

    fun isNetworkConnected(connectivityManager: ConnectivityManager?): Boolean {
        return try {
            // A null manager throws here and, like any other failure, gives false.
            val netInfo = connectivityManager!!.activeNetworkInfo
            netInfo != null && netInfo.isConnected
        } catch (e: Exception) {
            false
        }

    }

    fun getIntProperty(key: String, default_: Int, min: Int = 1, max: Int = Integer.MAX_VALUE): Int {
        // The parsed value lies within min..max, and both are Ints, so the conversion is exact.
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
    fun <T> useCursor(cursor: Cursor, cursorCall: CursorCall<T>): T {
        try {
            return cursorCall.call()
        } finally {
            // The cursor is closed even when the call throws, and a failing close is only logged,
            // so it never hides the call's result or exception.
            try {
                cursor.close()
            } catch (e: Exception) {
                AppLog.logException(e)
            }

        }
    }

    fun isWifiConnected(connectivityManager: ConnectivityManager?): Boolean {
        return try {
            // A null manager throws here and, like any other failure, gives false.
            val activeInfo = connectivityManager!!.activeNetworkInfo
            activeInfo != null && activeInfo.isConnected && activeInfo.type == ConnectivityManager.TYPE_WIFI
        } catch (e: Exception) {
            false
        }

    }

    fun getLongPropertyOrDefault(key: String, default_: Long, min: Long = 1, max: Long = java.lang.Long.MAX_VALUE): Long {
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
        // highestOneBit equals min only for powers of two. For example, 96 gives 64 and is
        // rejected.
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
            AppLog.loginfo(Class.forName(className).name)
            return true
        } catch (ex: ClassNotFoundException) {
            // thrown when a class is not found
        } catch (e: Exception) {
            AppLog.logException(e)
        }

        return false
    }

    fun ensureNoMediaFile(context: Context, folder: Uri): Boolean {
        val existing = createDataSource(context, folder).findFile(".nomedia")
        // An existing file is left alone and counts as success.
        if (existing != null) {
            return true
        }
        try {
            AppLog.loginfo("Created .nomedia file " +
                DocumentFiles.describeFile(context, folder, ".nomedia") + " in dir " + folder)
            deleteFileAsync(context, folder)
            return true
        } catch (e: IOException) {
            AppLog.logErrorMessageWithThrowable("Could not create .nomedia file in folder " + folder, e)
            return false
        }

    }

    fun addWritableRoot(potentialRootPath: String, results: MutableSet<File>, ignore: File?) {
        try {
            // The canonical form resolves links, so equivalent paths compare equal to ignore and
            // collapse in the result set.
            val rootPath = File(potentialRootPath).canonicalFile
            val isMount = rootPath.isDirectory
            val canRead = rootPath.canRead()
            val canWrite = rootPath.canWrite()
            val doesNotEqualIgnore = rootPath != ignore
            if (isMount && canRead && canWrite && doesNotEqualIgnore) {
                AppLog.loginfo("Path $potentialRootPath is potentially suitable; checking if can write a temporary file to the root.")
                // Creating a real file confirms the root is writable. A failure throws, and the
                // path is skipped.
                val dummyFile = File.createTempFile(".abc", "123", rootPath)
                if (!dummyFile.delete()) {
                    AppLog.logError("Could not delete temporary file " + dummyFile)
                }
                // The root is kept even when deleting the probe file fails.
                results.add(rootPath)
            }
        } catch (e: Exception) {
            AppLog.loginfo("Error processing path $potentialRootPath: $e")
        }

    }

    @Throws(NoSuchAlgorithmException::class)
    fun toHmacAlgorithm(hash: zzehs): String {
        return when (hash) {
            zzehs.SHA1 -> "HmacSha1"
            zzehs.SHA256 -> "HmacSha256"
            zzehs.SHA512 -> "HmacSha512"
            else -> throw NoSuchAlgorithmException("hash unsupported for HMAC: $hash")
        }

    }

    fun dpToPixels(context: Context, dp: Int): Float {
        // For example, 8 dp at a density of 2.0 gives 16 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
    }

    /**
     * Returns the intercepted form of a continuation, asking the context's interceptor once
     * and caching the result on the continuation.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> intercepted(continuation: Continuation2<in T>): Continuation2<T> {
        var result: Continuation2<*>? = continuation
        val impl = continuation as? InterceptedContinuation
        if (impl != null) {
            result = impl.intercepted
            if (result == null) {
                // The interceptor is asked only once. With no interceptor the continuation itself
                // is cached, so later calls skip the lookup.
                val interceptor = impl.context.get(ContinuationInterceptor2.Key.INSTANCE)
                result = interceptor?.interceptContinuation(impl) ?: impl
                impl.intercepted = result as Continuation2<Any?>
            }
        }
        return result as Continuation2<T>
    }

    fun throwOnFailure(result: Any?) {
        if (result is ResultValue.FailureResult)
            throw result.exception
    }


    fun escapeBytes(input: zzgp): String {
        val builder = StringBuilder(input.zza())
        for (i in 0 until input.zza()) {
            // The byte is signed, so values from 0x80 up arrive negative and fail the printable
            // range check.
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
                    builder.append(b.toChar())
                } else {
                    // Other bytes are written as a three-digit octal escape.
                    builder.append('\\')
                    // A negative byte also ends up here; the masks keep each digit in range, so
                    // 0xFF (-1 as Int) becomes \377, and 0x80 becomes \200.
                    builder.append(('0'.toInt() + (b ushr 6 and 3)).toChar())
                    builder.append(('0'.toInt() + (b ushr 3 and 7)).toChar())
                    builder.append(('0'.toInt() + (b and 7)).toChar())
                }
            }
        }
        return builder.toString()
    }

}
