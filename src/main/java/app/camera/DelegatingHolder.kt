/*
 * Packs many unrelated helpers into one class: the constructor fixes an integer kind and fills the
 * two untyped slots, primary and secondary, and each method casts those slots to the types it
 * needs, so calling a member meant for another kind fails with a ClassCastException or a null
 * error. The groups cover preference queries and inserts on a work database, opening SQL
 * connections under a thread lock and an optional file lock, stream-spec selection for camera use
 * cases, annotation loading from proto extensions, a pool of region decoders, keyed write locks, a
 * FIFO node queue and window-inset dispatch. Several methods change the slots as they run:
 * wrapImage clears secondary after one use, lockFile stores and drops a file channel, and the
 * queue methods move head and tail. Some calls come in pairs that must stay matched:
 * acquireDecoder with releaseDecoder, and acquireCrossProcessLock with cancelDelegate.
 */
package app.camera

import adapter.ConfigPair
import adapter.ImageInfoAdapter
import adapter.UseCaseConfigs
import android.app.AlertDialog
import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.util.ArrayMap
import android.util.Log
import android.util.Pair
import android.util.Range
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase_Impl
import annotations.AnnotationConstantSource
import annotations.AnnotationSource
import annotations.ClassContainer
import bitmaps.BitmapHolder
import bitmaps.BitmapWriter
import callbacks.OpenCallback
import cameracore.AttachedSurface
import cameracore.CameraConfigInfo
import cameracore.CameraInfoSource
import cameracore.ConfigFactory
import cameracore.ImageAvailableListener
import cameracore.ImageReaderHandle
import cameracore.PreviewSettings
import cameracore.StreamSpecInfo
import cameracore.SurfaceConfigInfo
import cameracore.TagBundleData
import cameracore.UseCaseSettings
import capture.CaptureTypes
import capturemeta.CaptureTagSource
import capturemeta.ListenerRelay
import checks.ArgumentChecks
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.u_2
import com.google.android.material.internal.D_2
import com.google.android.material.internal.E_2
import containers.DeclarationContainer
import dbutil.QueryUtils
import descriptors.AnnotationInfo
import diskcache.WriteLockEntry
import diskcache.WriteLockPool
import driver.SqlConnection
import driver.SqlDriver
import editing.EditTextWatcher
import editing.WatcherEditableFactory
import encoding.EncodeOptions
import encoding.ResourceWriter
import futures.ResultCallback
import geometry.RectUtils
import holders.HeldState
import imageinfo.CaptureImageInfo
import imagereader.ImageReaderDelegate
import insets.InsetsCompat
import insets.InsetsListener
import insets.ViewInsets
import locks.ExclusiveLock
import metadata.AnnotationProto
import metadata.AnnotationValueProto
import metadata.ConstructorProto
import metadata.EnumEntryProto
import metadata.FunctionProto
import metadata.PropertyProto
import metadata.TypeParameterProto
import metadata.TypeProto
import metadata.ValueParameterProto
import modules.ModuleInfo
import names.ProtoNameResolver
import pool.BitmapStore
import preconditions.Precondition
import protobuf.ProtoMessage
import protoutil.ProtoExtensions
import queue.PendingNode
import resource.CachedResource
import roomdb.ConnectionManager
import roomdb.DatabaseBase
import roomdb.DatabaseConfig
import roomdb.DbJournalMode
import roomdb.PooledQuery
import scheduling.CachedProvider
import scheduling.HandlerRunner
import scheduling.MainThread
import scheduling.NullChecks
import scheduling.ScheduleTarget
import scheduling.ScheduledTask
import scheduling.ValueProvider
import serialization.ExtensionProtocol
import shared.ConfigModule
import shared.KindOrdinals
import shared.LinkedTarget
import shared.SurfaceCombinationTable
import shared.UseCaseConfigSource
import splitinstall.InstallErrorState
import sqlbind.QueryBinder
import sqlexec.SqlExec
import sqlite.SqlProgram
import sqlite.SqlQuery
import taskimpl.ListenerRegistry
import tasks.TaskCancellable
import tasks.TaskHandle
import tasks.TaskListener
import textureview.SurfaceTextureCallback
import types.TypeRef
import usecase.CameraUseCase
import usecase.Checks
import usecase.ImageHandle
import usecase.SettableImage
import usecase.SurfaceResult
import workprocess.WorkProcessor
import workprocess.WorkToken
import workrunnables.StopWorkTask
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

// Holds two values whose meaning depends on kind; each group of members serves one kind.
class DelegatingHolder : SqlQuery, ImageReaderHandle, TaskCancellable, ResourceWriter, InsetsListener,
    ResultCallback, ValueProvider, AnnotationSource, AnnotationConstantSource, u_2, SqlDriver {
    /**
     * Set once by the constructor; it picks the branch in onApplyWindowInsets and the paths used
     * by the constructors that take a kind, and it records which slot layout the other members
     * expect.
     */
    val kind: Int
    /**
     * Untyped first slot; what it holds depends on the constructor, for example Resources, a
     * database, a Semaphore, a queue head, a lock-file path or an ImageReaderDelegate.
     */
    var primary: Any? = null
    /**
     * Untyped second slot, paired with primary; some methods replace it while they run (a lock
     * channel, a queue tail, a one-shot tag source).
     */
    var secondary: Any? = null

    /**
     * Stores the context's Resources and the package name that owns a fixed string resource, so
     * getStringByName can look up string resources by name in that package.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        // Kind 15, the loading dialog, moved to ui.LoadingDialog.
        Precondition.checkNotNull(context)
        val resources = context.resources
        this.primary = resources
        this.secondary = resources.getResourcePackageName(R.string.arcore_client_app_id)
    }

    /**
     * Resolves a string resource by its name in the package saved by the constructor, and returns
     * null when no such resource exists.
     */
    fun getStringByName(fileDirectory: String): String? {
        val resources = this.primary as Resources
        val fileId = resources.getIdentifier(fileDirectory, "string", this.secondary as String?)
        // getIdentifier returns 0 for an unknown name, so that case yields null instead of passing
        // 0 to getString, which would throw.
        if (fileId == 0) {
            return null
        }
        return resources.getString(fileId)
    }

    /**
     * The flag is ignored and both slots stay null; only the kind is recorded.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(context: Context, name: String) {
        this.kind = 17
        this.secondary = name
        // Holds an open editor on the private "app_shared_prefs" preferences, obtained through the
        // application context, together with a name kept in secondary.
        this.primary = context.applicationContext.getSharedPreferences("app_shared_prefs", Context.MODE_PRIVATE).edit()
    }

    /**
     * Kind 13 pairs the texture to release with the callback whose owner's pending release
     * onSurfaceProvided clears.
     */
    constructor(callback: SurfaceTextureCallback, texture: SurfaceTexture) {
        this.kind = 13
        this.secondary = callback
        this.primary = texture
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 27 sets up the decoder pool used by acquireDecoder and releaseDecoder; every other
        // kind gets the keyed write-lock map and entry pool used by releaseLock.
        when (kind) {
            27 -> {
                // A fair semaphore that starts with zero permits, so acquireDecoder blocks until a
                // permit is released.
                this.primary = Semaphore(0, true)
                this.secondary = ConcurrentHashMap<Any, Any>()
            }
            else -> {
                // Maps a key to its WriteLockEntry; the WriteLockPool in secondary takes back
                // entries that are no longer held.
                this.primary = HashMap<Any, Any>()
                this.secondary = WriteLockPool()
            }
        }
    }

    constructor(path: String, kind: Int) {
        this.kind = kind
        // Kind 25 is the lock-file form used by lockFile: the path gains a ".lck" suffix, and a
        // null secondary means no channel is held yet.
        if (kind == 25) {
            this.primary = path + ".lck"
        } else {
            // Any other kind keeps the plain path, which getName returns.
            this.primary = path
            this.secondary = null
        }
    }

    /**
     * Kind 18 is used by the annotation loaders: primary gives the extension fields to read, and
     * secondary turns each AnnotationProto into an AnnotationInfo.
     */
    constructor(module: ModuleInfo, notFoundClasses: TaskScope?, protocol: ExtensionProtocol) {
        this.kind = 18
        this.primary = protocol
        this.secondary = SharedDelegate(module, notFoundClasses)
    }

    /**
     * Kind 16 keeps only the given state, in secondary.
     */
    constructor(state: HeldState?) {
        this.kind = 16
        this.secondary = state
    }

    constructor(impl: WorkDatabase_Impl) {
        this.kind = 0
        this.primary = impl
        // The insertion adapter is built on the same database instance, so insertPreference writes
        // through the database whose transaction it manages.
        this.secondary = InsertionAdapter(impl, 1)
    }

    constructor(processor: WorkProcessor, workTaskExecutor: TaskScope) {
        this.kind = 10
        this.primary = processor
        this.secondary = workTaskExecutor
    }

    /**
     * Kind 3 forwards the image-reader methods to this delegate; secondary starts null, so
     * wrapImage uses the empty tag bundle until a tag source is stored.
     */
    constructor(reader: ImageReaderDelegate?) {
        this.kind = 3
        this.primary = reader
    }

    /**
     * Kind 6 holds the use-case config source passed to UseCaseConfigs.getConfigs in
     * computeStreamSpecs.
     */
    constructor(useCaseConfigFactory: UseCaseConfigSource) {
        this.kind = 6
        this.primary = useCaseConfigFactory
        this.secondary = null
    }

    /**
     * Kind 26 keeps only the target, in secondary.
     */
    constructor(target: LinkedTarget?) {
        this.kind = 26
        this.secondary = target
        this.primary = null
    }

    /**
     * Reads one long preference by key; returns null both when no row matches and when the stored
     * value is SQL NULL.
     */
    fun queryLongPreference(key: String): Long? {
        // The pooled statement declares one bind argument, which matches the single ? in the
        // query.
        val acquire = PooledQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        acquire.bindString(1, key)
        val __db: DatabaseBase = this.primary as WorkDatabase_Impl
        // Fails fast if this runs inside a suspending transaction.
        __db.assertNotSuspendingTransaction()
        val _cursor = QueryUtils.query(__db, acquire, false)
        try {
            // Only the first row is read; the key is presumably unique, but any extra rows are
            // ignored.
            val _result = if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) null else _cursor.getLong(0)
            } else {
                null
            }
            return _result
        } finally {
            // The finally block always closes the cursor and returns the statement to its pool,
            // even when reading throws.
            _cursor.close()
            acquire.release()
        }
    }

    /**
     * Inserts one entry through the adapter inside a transaction, which commits only when the
     * insert returns normally.
     */
    fun insertPreference(key: PreferenceEntry) {
        val __db: DatabaseBase = this.primary as WorkDatabase_Impl
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            (this.secondary as InsertionAdapter).insert(key)
            // Without this mark, endTransaction rolls back the insert.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Wraps a reader image in a SettableImage carrying its size, its timestamp and a tag bundle; a
     * null image gives null.
     */
    fun wrapImage(image: ImageHandle?): SettableImage? {
        if (image == null) {
            return null
        }

        val tagBundle: TagBundleData

        // With no tag source, images get the empty bundle.
        if (this.secondary as CaptureTagSource? == null) {
            tagBundle = TagBundleData.EMPTY
        } else {
            val tagSource = this.secondary as CaptureTagSource
            // Only the first tag value is used, so the bundle holds one entry, tagKey to
            // tagValues[0]; an empty tagValues list would throw here.
            val pair = Pair(tagSource.tagKey, tagSource.tagValues[0])
            val map = ArrayMap<String, Any?>()
            map.put(pair.first as String, pair.second)
            tagBundle = TagBundleData(map)
        }
        // Clearing the source makes the tag one-shot: only the first wrapped image gets it, and
        // later ones get the empty bundle.
        this.secondary = null

        // The size comes from the image itself, for example a 640 by 480 image gives Size(640,
        // 480), and only the timestamp is copied from its original info.
        return SettableImage(image, Size(image.getWidth(), image.getHeight()), ImageInfoAdapter(CaptureImageInfo(null, tagBundle, image.getImageInfo().getTimestamp())))
    }

    /**
     * General form used by other kinds, for example kind 28 from acquireCrossProcessLock, which
     * stores a channel and its lock.
     */
    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.primary = first
        this.secondary = second
    }

    /**
     * Kind 8 attaches a watcher to the EditText and switches it to a shared editable factory.
     */
    constructor(text: EditText) {
        this.kind = 8
        this.primary = text
        val watcher = EditTextWatcher(text)
        this.secondary = watcher
        text.addTextChangedListener(watcher)
        // Double-checked creation: the unlocked check skips the lock once the factory exists, and
        // the second check under LOCK keeps two threads from each making one.
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.LOCK) {
                if (WatcherEditableFactory.instance == null) {
                    val instance = WatcherEditableFactory()
                    try {
                        // Passing false loads the class without running its static initializers;
                        // if the lookup fails, watcherClass is left unset.
                        WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false, WatcherEditableFactory::class.java.classLoader)
                    } catch (e: Throwable) {
                        // The watcher class is optional.
                    }
                    // The instance is published only after the reflective lookup, so readers that
                    // see a non-null instance also see any watcherClass that was set.
                    WatcherEditableFactory.instance = instance
                }
            }
        }
        // Every EditText built this way shares this one factory.
        val factory = WatcherEditableFactory.instance
        text.setEditableFactory(factory)
    }

    constructor(pager: ViewPager?) {
        this.kind = 7
        this.secondary = pager
        // A reused Rect collects the smallest insets on each side in onApplyWindowInsets.
        this.primary = Rect()
    }

    /**
     * Reads the type-annotation extension from the type proto; a missing extension gives an empty
     * list, and each entry is resolved through resolveClass.
     */
    override fun loadTypeUsageAnnotations(proto: TypeProto, nameResolver: ProtoNameResolver): ArrayList<AnnotationInfo> {
        val annotationList = (proto.getExtension((this.primary as ExtensionProtocol).typeAnnotation) as List<AnnotationProto>?) ?: emptyList()
        val formattedAnnotations = ArrayList<AnnotationInfo>()
        for (annotation in annotationList) {
            formattedAnnotations.add(resolveClass(annotation, nameResolver))
        }
        return formattedAnnotations
    }

    /**
     * Same pattern as loadTypeUsageAnnotations, but reads the type-parameter annotation extension.
     */
    override fun loadTypeParameterAnnotations(proto: TypeParameterProto, nameResolver: ProtoNameResolver): ArrayList<AnnotationInfo> {
        val annotationList = (proto.getExtension((this.primary as ExtensionProtocol).typeParameterAnnotation) as List<AnnotationProto>?) ?: emptyList()
        val formattedAnnotations = ArrayList<AnnotationInfo>()
        for (annotation in annotationList) {
            formattedAnnotations.add(resolveClass(annotation, nameResolver))
        }
        return formattedAnnotations
    }

    /**
     * Blocks for a permit, then claims the first decoder whose in-use flag is false by setting the
     * flag to true.
     */
    fun acquireDecoder(): BitmapRegionDecoder? {
        (this.primary as Semaphore).acquireUninterruptibly()
        // The lock makes the check and the flag change one step, so two callers can't claim the
        // same decoder.
        synchronized(this) {
            for (pair in (this.secondary as ConcurrentHashMap<BitmapRegionDecoder, Boolean>).entries) {
                if (!pair.value) {
                    pair.setValue(true)
                    return pair.key
                }
            }
        }
        // Reached only when every map entry is flagged in use, even though a permit was taken.
        return null
    }

    companion object {
        /**
         * Clears the in-use flag of the given decoder and gives one permit back, but only if that
         * decoder was marked in use, so a double release or an unknown decoder adds no permit.
         */
        @JvmStatic
        fun releaseDecoder(holder: DelegatingHolder, decoder: BitmapRegionDecoder?) {
            var seen = false
            // Locks the same monitor as acquireDecoder, so a claim and a release never run through
            // the map at the same time.
            synchronized(holder) {
                for (pair in (holder.secondary as ConcurrentHashMap<BitmapRegionDecoder?, Boolean>).entries) {
                    if (decoder == pair.key && pair.value) {
                        pair.setValue(false)
                        seen = true
                        break
                    }
                }
            }
            if (seen) {
                (holder.primary as Semaphore).release()
            }
        }

        /**
         * Opens generatefid.lock in the app's files directory and blocks until it holds an
         * exclusive file lock; returns a kind-28 holder that owns the channel and lock, or null
         * when locking fails.
         */
        @JvmStatic
        fun acquireCrossProcessLock(context: Context): DelegatingHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                // FileChannel.lock waits until no other process holds the lock; within one JVM an
                // overlapping lock throws OverlappingFileLockException.
                lock = channel.lock()
                // primary holds the channel and secondary the lock, the layout cancelDelegate
                // expects.
                return DelegatingHolder(channel, 28, lock)
            } catch (e: Throwable) {
                // Only I/O failures, Errors and overlapping locks are logged and turned into null;
                // any other exception is rethrown.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                // Releases the lock, then closes the channel, ignoring I/O errors, so a failed
                // attempt leaves no open file behind.
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                return null
            }
        }
    }

    /**
     * Adds a node at the tail of a queue whose head is in primary and tail in secondary, then
     * wakes every thread waiting on this holder's monitor.
     */
    @Synchronized
    fun appendNode(node: PendingNode?) {
        val tail = secondary as PendingNode?
        if (tail != null) {
            tail.next = node
            secondary = node
        } else {
            // Head and tail are null together; a head with no tail means the queue has been
            // damaged, so this throws instead of overwriting it.
            if (primary as PendingNode? != null) {
                throw IllegalStateException("Head present, but no tail")
            }
            // An empty queue gets a one-node list where head and tail are the same node.
            secondary = node
            primary = node
        }
        (this as java.lang.Object).notifyAll()
    }

    /**
     * Removes and returns the head, or null when the queue is empty; it does not wait.
     */
    @Synchronized
    fun pollNode(): PendingNode? {
        val head = primary as PendingNode?
        if (head != null) {
            primary = head.next
            // Removing the last node also clears the tail, which keeps head and tail null
            // together.
            if (primary == null) {
                secondary = null
            }
        }
        return head
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        // Kind 7 merges the insets of a ViewPager's children; every other kind hands the call to
        // the handler in primary with a copy of the stored values.
        when (this.kind) {
            7 -> {
                // The pager first applies the insets to itself; consumed insets are returned
                // unchanged.
                var applied = ViewInsets.applyInsets(view, insets)
                if (!applied.impl.isConsumed()) {
                    val left = applied.getLeft()
                    val rect = this.primary as Rect
                    rect.left = left
                    rect.top = applied.getTop()
                    rect.right = applied.getRight()
                    rect.bottom = applied.getBottom()
                    val vg: ViewGroup = this.secondary as ViewPager
                    val vgc: Int = vg.childCount
                    // Each child gets the same insets, and each side keeps the smallest value any
                    // child returns: with a top of 48 and children returning 48 and 0, the top
                    // becomes 0.
                    for (index in 0 until vgc) {
                        val childInsets = ViewInsets.dispatchInsets(vg.getChildAt(index), applied)
                        rect.left = min(childInsets.getLeft(), rect.left)
                        rect.top = min(childInsets.getTop(), rect.top)
                        rect.right = min(childInsets.getRight(), rect.right)
                        rect.bottom = min(childInsets.getBottom(), rect.bottom)
                    }
                    // The result carries the merged sides, so the pager reports the smallest
                    // insets its children used.
                    applied = applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom)
                }
                return applied
            }

            else -> {
                // A fresh instance gets the four stored fields, so the stored one is never passed
                // to the handler.
                val initialPadding = E_2()
                val initialPadding2 = this.secondary as E_2
                initialPadding.a = initialPadding2.a
                initialPadding.b = initialPadding2.b
                initialPadding.c = initialPadding2.c
                initialPadding.d = initialPadding2.d
                return (this.primary as D_2).a(view, insets, initialPadding)
            }
        }
    }

    /**
     * Takes the bitmap out of the cached drawable, pairs it with the store in primary and lets the
     * writer in secondary encode it to the file.
     */
    override fun encodeBitmapToFile(value: Any?, file: File, options: EncodeOptions): Boolean {
        val drawable = (value as CachedResource).get() as BitmapDrawable
        val bitmap = drawable.bitmap
        return (this.secondary as BitmapWriter).encodeBitmapToFile(BitmapHolder(this.primary as BitmapStore?, bitmap), file, options)
    }

    /**
     * Always returns the same strategy code, whatever the options.
     */
    override fun getEncodeStrategy(options: EncodeOptions?): Int = 2

    /**
     * Builds a StopWorkTask from the processor, the token and the info type, with its flag false,
     * and runs it on the executor in secondary.
     */
    fun startWork(workSpecId: WorkToken, workInfoType: Int) {
        val asyncWorkItem = StopWorkTask(this.primary as WorkProcessor?, workSpecId, false, workInfoType)
        (this.secondary as TaskScope).execute(asyncWorkItem)
    }

    /**
     * Freezes the error-code map in secondary into a read-only view and builds the state from it
     * and the code in primary.
     */
    fun buildSplitInstallErrors(): InstallErrorState {
        // Fails when the map was never set.
        val errorsByModule = this.secondary as Map<*, *>?
            ?: throw IllegalStateException("Property \"splitInstallErrorCodeByModule\" has not been set")
        val secondary = Collections.unmodifiableMap(errorsByModule)
            ?: throw NullPointerException("Null splitInstallErrorCodeByModule")
        // The view replaces the map, so later changes must go through the map that was wrapped,
        // not through this holder.
        this.secondary = secondary
        return InstallErrorState(this.primary as Int?, this.secondary as Map<*, *>)
    }

    /**
     * Always returns an empty list; the cast only checks that primary holds an ExtensionProtocol.
     */
    override fun loadClassAnnotations(container: DeclarationContainer, proto: PropertyProto): List<AnnotationInfo> {
        // The protocol defines no annotations here; it only has to be present.
        this.primary as ExtensionProtocol
        val annotationList = emptyList<AnnotationProto>()
        val formattedAnnotations: MutableList<AnnotationInfo> = ArrayList()
        for (annotation in annotationList) {
            formattedAnnotations.add(resolveClass(annotation, container.nameResolver as ProtoNameResolver))
        }
        return formattedAnnotations
    }

    /**
     * Returns the path stored by the path constructor for kinds other than 25.
     */
    override fun getName(): String = this.primary as String

    /**
     * Creates a child scope of the stored scope and binds the value under the name in secondary,
     * so each call gets its own scope holding that variable.
     */
    override fun t0(value: o_2): TaskScope {
        val asyncWorkItem = (this.primary as TaskScope).createChild()
        asyncWorkItem.putVariable(this.secondary as String?, value)
        return asyncWorkItem
    }

    /**
     * Picks the annotation extension by proto type: constructor and function protos use their own
     * extension, and property protos choose by the kind's ordinal.
     */
    override fun loadCallableAnnotationsFor(container: DeclarationContainer, proto: ProtoMessage, kind: Int): List<AnnotationInfo> {
        val protocol = this.primary as ExtensionProtocol?
        val annotationList = (when {
            proto is ConstructorProto -> proto.getExtension(protocol!!.constructorAnnotation)
            proto is FunctionProto -> proto.getExtension(protocol!!.functionAnnotation)
            // Ordinal 1 reads the property extension, 2 the getter extension and 3 the setter
            // extension; any other ordinal throws.
            proto is PropertyProto -> when (KindOrdinals.ordinal(kind)) {
                1 -> proto.getExtension(protocol!!.propertyAnnotation)
                2 -> proto.getExtension(protocol!!.propertyGetterAnnotation)
                3 -> proto.getExtension(protocol!!.propertySetterAnnotation)
                else -> throw IllegalStateException("Unsupported callable kind with property proto")
            }
            else -> throw IllegalStateException("Unknown message: $proto".toString())
        } as List<AnnotationProto>?) ?: emptyList()
        // A missing extension has already become an empty list, so this gives an empty result, not
        // null.
        val formattedAnnotations: MutableList<AnnotationInfo> = ArrayList()
        for (annotation in annotationList) {
            formattedAnnotations.add(resolveClass(annotation, container.nameResolver as ProtoNameResolver))
        }
        return formattedAnnotations
    }

    /**
     * Closes the wrapped reader; the other image-reader methods forward to primary in the same
     * way.
     */
    override fun close() = (this.primary as ImageReaderDelegate).close()

    /**
     * Like loadClassAnnotations, this always returns an empty list after checking the protocol's
     * type.
     */
    override fun loadConstructorAnnotations(container: DeclarationContainer, proto: PropertyProto): List<AnnotationInfo> {
        // The protocol defines no annotations here; it only has to be present.
        this.primary as ExtensionProtocol
        val annotationList = emptyList<AnnotationProto>()
        val formattedAnnotations: MutableList<AnnotationInfo> = ArrayList()
        for (annotation in annotationList) {
            formattedAnnotations.add(resolveClass(annotation, container.nameResolver as ProtoNameResolver))
        }
        return formattedAnnotations
    }

    override fun loadTypeAnnotations(container: DeclarationContainer, proto: EnumEntryProto): List<AnnotationInfo> {
        // Reads the enum-entry annotation extension from the proto; a missing extension gives an
        // empty list.
        val annotationList = (proto.getExtension((this.primary as ExtensionProtocol).enumEntryAnnotation) as List<AnnotationProto>?) ?: emptyList()
        val formattedAnnotations: MutableList<AnnotationInfo> = ArrayList()
        for (annotation in annotationList) {
            formattedAnnotations.add(resolveClass(annotation, container.nameResolver as ProtoNameResolver))
        }
        return formattedAnnotations
    }

    /**
     * Always returns null, so no default value is read.
     */
    override fun loadDefaultValue(container: DeclarationContainer, proto: PropertyProto, expectedType: TypeRef): Any? = null

    /**
     * Reads annotations only from the parameter proto; the callable, its kind and the parameter
     * index are not used.
     */
    override fun loadValueParameterAnnotations(container: DeclarationContainer, callableProto: ProtoMessage, kind: Int, parameterIndex: Int, proto: ValueParameterProto): List<AnnotationInfo> {
        val protocol = this.primary as ExtensionProtocol
        val annotationList = (proto.getExtension(protocol.parameterAnnotation) as List<AnnotationProto>?) ?: emptyList()
        val formattedAnnotations: MutableList<AnnotationInfo> = ArrayList()
        for (annotation in annotationList) {
            formattedAnnotations.add(resolveClass(annotation, container.nameResolver as ProtoNameResolver))
        }
        return formattedAnnotations
    }

    /**
     * Checks the proto type and the property kind, then always returns an empty list.
     */
    override fun loadCallableAnnotations(container: DeclarationContainer, proto: ProtoMessage, kind: Int): List<AnnotationInfo> {
        val protoMap = this.primary as ExtensionProtocol?
        // The protocol defines no receiver annotations; it only has to be present.
        if (proto is FunctionProto) {
            protoMap!!
        } else {
            // Any proto other than a function or property proto throws.
            if (proto !is PropertyProto) {
                throw IllegalStateException("Unknown message: $proto".toString())
            }
            val ordinal = KindOrdinals.ordinal(kind)
            // Only ordinals 1 to 3 pass; the message names the raw kind, and raw kinds outside 1
            // to 4 appear as "null".
            if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                throw IllegalStateException(("Unsupported callable kind with property proto for receiver annotations: " + if (kind == 1) "FUNCTION" else if (kind == 2) "PROPERTY" else if (kind == 3) "PROPERTY_GETTER" else if (kind != 4) "null" else "PROPERTY_SETTER").toString())
            }
            protoMap!!
        }
        val annotationList = emptyList<AnnotationProto>()
        val formattedAnnotations: MutableList<AnnotationInfo> = ArrayList()
        for (annotation in annotationList) {
            formattedAnnotations.add(resolveClass(annotation, container.nameResolver as ProtoNameResolver))
        }
        return formattedAnnotations
    }

    /**
     * Reads class annotations from the container's class proto; a missing extension gives an empty
     * list.
     */
    override fun loadContainerAnnotations(container: ClassContainer): ArrayList<AnnotationInfo> {
        val classAnnotation = (this.primary as ExtensionProtocol).classAnnotation
        val annotationList = (container.classProto.getExtension(classAnnotation) as List<AnnotationProto>?) ?: emptyList()
        val formattedAnnotations = ArrayList<AnnotationInfo>()
        for (annotation in annotationList) {
            formattedAnnotations.add(resolveClass(annotation, container.nameResolver as ProtoNameResolver))
        }
        return formattedAnnotations
    }

    override fun getImageFormat(): Int = (this.primary as ImageReaderDelegate).getImageFormat()

    /**
     * Kind 24 wraps a real driver: primary opens the connections, and the manager in secondary
     * holds configuration and initialization state.
     */
    constructor(manager: ConnectionManager?, actual: SqlDriver) {
        this.kind = 24
        this.secondary = manager
        this.primary = actual
    }

    /**
     * Creates the parent folders, opens the lock file and blocks until it holds the file lock; the
     * channel stays in secondary until the caller closes it.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val lockFile = this.primary as String
        // A non-null channel means this holder already holds the lock, so a repeat call does
        // nothing.
        val channel = this.secondary as FileChannel?
        if (channel != null) {
            return
        }
        try {
            val lockFile2 = File(lockFile)
            val parentFile = lockFile2.parentFile
            parentFile?.mkdirs()
            // The channel is stored before lock() runs, so the catch block can close it if locking
            // fails.
            this.secondary = FileOutputStream(lockFile2).channel
            (this.secondary as FileChannel?)?.lock()
        } catch (th: Throwable) {
            (this.secondary as FileChannel?)?.close()
            // Clearing the field lets a later call try again instead of returning early.
            this.secondary = null
            throw IllegalStateException("Unable to lock file: '$lockFile'.", th)
        }
    }

    /**
     * Opens a connection under a per-path thread lock and, for the first open that must configure
     * the database, a file lock shared across processes, then runs either first-time
     * initialization or the per-connection setup.
     */
    override fun openConnection(fileName: String): SqlConnection {
        val manager = this.secondary as ConnectionManager
        var path = fileName
        // ":memory:" is kept as it is; any other name becomes an absolute path under the app's
        // database folder.
        if (path != ":memory:") {
            path = (manager.configuration as DatabaseConfig).context.getDatabasePath(path).absolutePath
        }
        // False only when taking the process lock itself failed.
        var lockTaken = true
        // A process lock is asked for only when the database is not configured yet, not
        // initializing and not in memory, so usually only the first open takes the file lock.
        val exclusiveLock = ExclusiveLock(path, !manager.isConfigured && !manager.isInitializing && path != ":memory:")
        val threadLock = exclusiveLock.threadLock
        // Taken before the try, so both the success path and the failure path unlock it exactly
        // once.
        threadLock.lock()
        val processLock = exclusiveLock.processLock
        val failure: Throwable = try {
            if (processLock != null) {
                try {
                    processLock.lockFile()
                } catch (e: Throwable) {
                    // Marks the failure as a failure to take the lock, which is wrapped below with
                    // the path in its message.
                    lockTaken = false
                    throw e
                }
            }
            val connection = try {
                // Opening the database again while it is being initialized would recurse, so it is
                // rejected.
                if (manager.isInitializing) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val opened = (this.primary as SqlDriver).openConnection(path)
                // The first connection runs the full initialization; isInitializing is reset in
                // finally so one failed attempt doesn't block later opens.
                if (!manager.isConfigured) {
                    try {
                        manager.isInitializing = true
                        ConnectionManager.initializeDatabase(manager, opened)
                    } finally {
                        manager.isInitializing = false
                    }
                } else {
                    // Write-ahead logging uses synchronous NORMAL; every other journal mode uses
                    // FULL.
                    if ((manager.configuration as DatabaseConfig).journalMode == DbJournalMode.WRITE_AHEAD_LOGGING) {
                        SqlExec.execute(opened, "PRAGMA synchronous = NORMAL")
                    } else {
                        SqlExec.execute(opened, "PRAGMA synchronous = FULL")
                    }
                    ConnectionManager.applyConnectionSettings(opened)
                    (manager.openCallbacks as OpenCallback).onOpen(opened)
                }
                opened
            } catch (e: Throwable) {
                // On failure the lock channel is closed and cleared before rethrowing, so the file
                // lock is not kept.
                if (processLock != null) {
                    val lockChannel = processLock.secondary as FileChannel?
                    if (lockChannel != null) {
                        try {
                            lockChannel.close()
                        } finally {
                            processLock.secondary = null
                        }
                    }
                }
                throw e
            }
            // On success the file lock is also dropped at once; it guards only the open and
            // initialization.
            if (processLock != null) {
                val lockChannel = processLock.secondary as FileChannel?
                if (lockChannel != null) {
                    try {
                        lockChannel.close()
                    } finally {
                        processLock.secondary = null
                    }
                }
            }
            // The thread lock is released before returning, because the finally below runs only on
            // the failure path.
            threadLock.unlock()
            return connection
        } catch (e: Throwable) {
            e
        }
        try {
            // Errors other than taking the lock are rethrown unchanged; a failure to take the lock
            // is wrapped with the path.
            if (lockTaken) {
                throw failure
            }
            throw IllegalStateException("Unable to open database '$path'. Was a proper path / name used in Room's database builder?", failure)
        } finally {
            threadLock.unlock()
        }
    }

    /**
     * Removes the listener stored in secondary from the registry in primary, under the registry's
     * lock; the argument is not used.
     */
    override fun removeListener(listener: TaskHandle) {
        val primary = this.primary as ListenerRegistry
        val secondary = this.secondary as TaskListener
        synchronized(primary.lock) {
            primary.listeners.remove(secondary)
        }
    }

    /**
     * Turns an annotation proto into an AnnotationInfo through the deserializer in secondary;
     * every annotation loader uses it.
     */
    fun resolveClass(proto: AnnotationProto, nameResolver: ProtoNameResolver): AnnotationInfo = (this.secondary as SharedDelegate).deserializeAnnotation(proto, nameResolver)

    /**
     * Binds the argument array in secondary to the statement.
     */
    override fun bindArgs(statement: SqlProgram) {
        QueryBinder.bind(statement, this.secondary as Array<Any?>?)
    }

    /**
     * Releases the file lock and closes the channel of a holder made by acquireCrossProcessLock;
     * an I/O error is logged, not thrown.
     */
    fun cancelDelegate() {
        try {
            (this.secondary as FileLock?)!!.release()
            (this.primary as FileChannel?)!!.close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    override fun getHeight(): Int = (this.primary as ImageReaderDelegate).getHeight()

    /**
     * Kind 21 stores the given value and the thread that built the holder.
     */
    constructor(storage: Any?) {
        this.kind = 21
        primary = storage
        secondary = Thread.currentThread()
    }

    /**
     * Drops one user of the write lock for the key; when no users remain, the entry leaves the map
     * and may go back to the pool, and the lock is unlocked in all cases.
     */
    fun releaseLock(safeKey: String) {
        val writeLock = synchronized(this) {
            val found = (this.primary as HashMap<String, WriteLockEntry>)[safeKey]
            // A key with no entry fails here, before the count is read.
            ArgumentChecks.checkNotNull(found, "Argument must not be null")
            val entry = found as WriteLockEntry
            val interested = entry.interestedThreads
            // A count below 1 means a release without a matching hold.
            if (interested < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + entry.interestedThreads)
            }
            entry.interestedThreads = interested - 1
            // For example, with two users the first release leaves a count of 1 and keeps the
            // entry; the second brings it to 0 and removes it.
            if (entry.interestedThreads == 0) {
                val removed = (this.primary as HashMap<String, WriteLockEntry>).remove(safeKey)
                // The removed entry must be the one just counted down; any other entry means the
                // map changed without this lock.
                if (!removed!!.equals(entry)) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: " + entry + ", but actually removed: " + removed + ", safeKey: " + safeKey)
                }
                val lockPool = this.secondary as WriteLockPool
                synchronized(lockPool.pool) {
                    // The pool keeps at most 10 spare entries; extra ones are dropped.
                    if (lockPool.pool.size < 10) {
                        lockPool.pool.offer(removed)
                    }
                }
            }
            entry
        }
        // The unlock happens outside the monitor, so waiting for the map lock and the write lock
        // never overlap.
        writeLock.lock.unlock()
    }

    /**
     * The relay receives this holder, so listeners get images through this wrapper's methods.
     */
    override fun addListener(listener: ImageAvailableListener, executor: Executor) = (this.primary as ImageReaderDelegate).addListener(ListenerRelay(this, 0, listener), executor)

    override fun clearListener() {
        (this.primary as ImageReaderDelegate).clearListener()
    }

    /**
     * Reads the compile-time value extension; with none present it returns null, otherwise it
     * resolves the value against the expected type.
     */
    override fun loadAnnotationDefault(container: DeclarationContainer, proto: PropertyProto, expectedType: TypeRef): Any? {
        val value = ProtoExtensions.getExtensionOrNull(proto, (this.primary as ExtensionProtocol).compileTimeValue) as AnnotationValueProto?
        return if (value == null) null else (this.secondary as SharedDelegate).resolveValue(expectedType, value, container.nameResolver as ProtoNameResolver)
    }

    override fun getRotation(): Int = (this.primary as ImageReaderDelegate).getRotation()

    /**
     * Returns a stream spec for each attached and each new use case: attached ones keep their
     * current spec unless the camera's combination table suggests another, and new ones get a
     * suggested spec.
     */
    fun computeStreamSpecs(
        cameraMode: Int,
        cameraInfoInternal: CameraInfoSource,
        newUseCases: ArrayList<CameraUseCase>,
        attachedUseCases: List<CameraUseCase>,
        cameraConfig: CameraConfigInfo,
        targetHighSpeedFrameRate: Range<Int>
    ): Map<CameraUseCase, StreamSpecInfo> {
        val attachedSurfaces = ArrayList<AttachedSurface>()
        val cameraId = cameraInfoInternal.getCameraId()
        val existingStreamSpecs = LinkedHashMap<CameraUseCase, StreamSpecInfo>()
        val surfaceToUseCase = LinkedHashMap<AttachedSurface, CameraUseCase>()
        // Each attached use case must already have a spec and a resolution; either one missing
        // throws.
        for (useCase in attachedUseCases) {
            val streamSpec = useCase.attachedStreamSpec
                ?: throw IllegalArgumentException("Attached stream spec cannot be null for already attached use cases.")
            val surfaceProvider = checkNotNull(this.secondary as SharedDelegate?)
            val imageFormat = useCase.currentConfig.getInputFormat()
            val resolution = useCase.attachedStreamSpec?.resolution
                ?: throw IllegalArgumentException("Attached surface resolution cannot be null for already attached use cases.")
            // The combination table is looked up by camera id; with no table for that id, the !!
            // below throws.
            val combinationTable = (surfaceProvider.primary as HashMap<*, *>)[cameraId] as SurfaceCombinationTable?
            val surfaceConfig = (if (combinationTable != null) {
                SurfaceConfigInfo.transform(cameraMode, imageFormat, resolution, combinationTable.getSizeDefinition(imageFormat))
            } else {
                null
            })!!
            val inputFormat = useCase.currentConfig.getInputFormat()
            val attachedResolution = useCase.attachedStreamSpec?.resolution!!
            val captureTypes = CaptureTypes.fromUseCase(useCase)
            // Only the target frame rate may be null; the high-speed rate falls back to the
            // unspecified constant.
            val targetFrameRate = useCase.currentConfig.retrieveOption(UseCaseSettings.OPTION_TARGET_FRAME_RATE, null) as Range<Int>?
            val highSpeedFrameRate = requireNotNull(useCase.currentConfig.retrieveOption(UseCaseSettings.OPTION_HIGH_SPEED_FRAME_RATE, StreamSpecInfo.FRAME_RATE_UNSPECIFIED) as Range<Int>?)
            // The surface built here is both the input to the table and the key that maps a
            // suggested spec back to its use case.
            val attachedSurface = AttachedSurface(surfaceConfig, inputFormat, attachedResolution, streamSpec.dynamicRange, captureTypes, streamSpec.implementationOptions, targetFrameRate, highSpeedFrameRate)
            attachedSurfaces.add(attachedSurface)
            surfaceToUseCase[attachedSurface] = useCase
            existingStreamSpecs[useCase] = streamSpec
        }
        val pair = Pair(existingStreamSpecs, surfaceToUseCase)
        val existing: Map<CameraUseCase, StreamSpecInfo> = pair.first
        val attachedToUseCase: Map<AttachedSurface, CameraUseCase> = pair.second
        val emptyFactory = ConfigFactory.EMPTY
        // Merges each new use case's extended and default configs, using an empty factory when the
        // camera config names none.
        val configs = UseCaseConfigs.getConfigs(newUseCases, cameraConfig.retrieveOption(CameraConfigInfo.OPTION_CONFIG_FACTORY, emptyFactory) as ConfigFactory, this.primary as UseCaseConfigSource, targetHighSpeedFrameRate)
        val newCameraId = cameraInfoInternal.getCameraId()
        val suggestedStreamSpecs = LinkedHashMap<CameraUseCase, StreamSpecInfo>()
        if (!newUseCases.isEmpty()) {
            val configToUseCase = LinkedHashMap<UseCaseSettings, CameraUseCase>()
            val configToSizes = HashMap<UseCaseSettings, List<Size>>()
            var sensorRect: Rect? = null
            // A null sensor rectangle, or one that fails to load, leaves size resolution without a
            // sensor size.
            try {
                sensorRect = cameraInfoInternal.getSensorRect()
            } catch (e: NullPointerException) {
                // The sensor rectangle is optional.
            }
            val sizeResolver = OutputSizeResolver(cameraInfoInternal, if (sensorRect != null) RectUtils.toSize(sensorRect) else null)
            var isPreviewStabilizationOn = false
            // Each merged config is keyed to its use case and to its candidate sizes, which the
            // table uses to choose a combination.
            for (useCase in newUseCases) {
                val configPair = requireNotNull(configs[useCase]) as ConfigPair
                val mergedConfig = useCase.mergeConfigs(cameraInfoInternal, configPair.extendedConfig, configPair.cameraDefaultConfig)
                configToUseCase[mergedConfig] = useCase
                configToSizes[mergedConfig] = sizeResolver.resolveSizes(mergedConfig)
                val currentConfig = useCase.currentConfig
                if (currentConfig is PreviewSettings) {
                    // This is reassigned for each preview, so the last preview use case decides
                    // the flag: stabilization mode 2 turns it on.
                    isPreviewStabilizationOn = currentConfig.getStabilizationMode() == 2
                }
            }
            val surfaceProvider = checkNotNull(this.secondary as SharedDelegate?)
            val attachedList = ArrayList(attachedToUseCase.keys)
            val hasVideoCapture = newUseCases.any { UseCaseConfigs.isVideoCapture(it) }
            Checks.checkArgument("No new use cases to be bound.", !configToSizes.isEmpty())
            // New use cases need a table for the camera id; without one this throws.
            val combinationTable = (surfaceProvider.primary as HashMap<*, *>)[newCameraId] as SurfaceCombinationTable?
                ?: throw IllegalArgumentException("No such camera id in supported combination list: $newCameraId")
            val suggested = combinationTable.suggestStreamSpecs(cameraMode, attachedList, configToSizes, isPreviewStabilizationOn, hasVideoCapture)
            // Each new use case must get a spec back for its merged config, or requireNotNull
            // throws.
            for ((config, useCase) in configToUseCase) {
                val streamSpec = requireNotNull((suggested.first as Map<UseCaseSettings, StreamSpecInfo>)[config])
                suggestedStreamSpecs[useCase] = streamSpec
            }
            val attachedSpecs = suggested.second!! as Map<AttachedSurface, StreamSpecInfo>
            // Attached surfaces may get new specs; only surfaces built above are mapped back to
            // their use cases.
            for ((surface, streamSpec) in attachedSpecs) {
                if (attachedToUseCase.containsKey(surface)) {
                    val useCase = requireNotNull(attachedToUseCase[surface])
                    suggestedStreamSpecs[useCase] = streamSpec
                }
            }
        }
        // Existing specs are copied first and then overwritten by suggestions, so a re-suggested
        // attached use case takes the new spec, and the order is attached first, new last.
        val combined = LinkedHashMap(existing)
        combined.putAll(suggestedStreamSpecs)
        return combined
    }

    /**
     * Sets the task's cancelled flag, then cancels its future with interruption allowed, and
     * always clears the slot so a second call does nothing.
     */
    fun cancelScheduled() {
        val task = this.primary as ScheduledTask?
        if (task != null) {
            (task.cancelled as AtomicBoolean).set(true)
            (task.future as ScheduledFuture<*>).cancel(true)
        }
        this.primary = null
    }

    /**
     * Any failure of the release future is rethrown as an IllegalStateException that wraps the
     * cause.
     */
    override fun onFailure(t: Throwable) {
        throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t)
    }

    override fun onSurfaceProvided(o: Any?) {
        val result = o as SurfaceResult
        // Result code 3 fails the check; any other result goes on to release the texture.
        Checks.checkState(result.resultCode != 3, "Unexpected result from SurfaceRequest. Surface was provided twice.")
        d_2.h("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
        (this.primary as SurfaceTexture?)!!.release()
        val renderer = (this.secondary as SurfaceTextureCallback).owner
        // Clears the owner's pending release so it no longer points at this texture.
        if (renderer.pendingRelease != null) {
            renderer.pendingRelease = null
        }
    }

    override fun getWidth(): Int = (this.primary as ImageReaderDelegate).getWidth()

    /**
     * Builds a runner from the provider's target, the main-thread handler and a freshly provided
     * config; it fails if there is no main handler.
     */
    override fun get2(): Any {
        val target = (this.primary as CachedProvider).get2() as ScheduleTarget
        val handler = MainThread.handler
        NullChecks.checkNotNull(handler)
        val serializedOuter = (this.secondary as ConfigModule).provideConfig()
        return HandlerRunner(target, handler, serializedOuter)
    }

    /**
     * Gets the next image from the reader and adds the one-shot tag through wrapImage.
     */
    override fun toWrappedImage(): ImageHandle? = this.wrapImage((this.primary as ImageReaderDelegate).toWrappedImage())

    /**
     * Same as toWrappedImage, but gets the image through the reader's next-image call.
     */
    override fun toWrappedNextImage(): ImageHandle? = this.wrapImage((this.primary as ImageReaderDelegate).toWrappedNextImage())

    /**
     * Returns the wrapped reader's surface.
     */
    override fun getSurface(): Surface = (this.primary as ImageReaderDelegate).getSurface()

}
