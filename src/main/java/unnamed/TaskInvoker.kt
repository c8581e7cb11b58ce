/*
 * TaskInvoker is a single no-argument callable whose integer kind picks one branch of invoke, and
 * each branch casts the shared target to the type that branch needs. Most branches are small
 * Compose or Android actions: flipping state, invalidating nodes, calling stored callbacks, or
 * building helper objects. The longest branch, kind 18, lists class-loader roots as FileSystemRoot
 * values by reading plain directories and the central directory of each jar that holds a manifest.
 * Nothing is kept between calls, so one instance can run repeatedly, but a target of the wrong
 * type fails with a ClassCastException.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.focus.requestFocus
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections

/**
 * Both fields are fixed at construction, and invoke reads nothing else from this instance.
 */
class TaskInvoker(
    @JvmField val target: Any?,
    @JvmField val kind: Int)
    : LambdaBase(0), ComposeNodeFactory
{
    // The result type depends on the branch: Unit for side-effect actions, true for handled
    // events, or a newly built object; kind values outside 0 to 26 fall through to the array
    // branch.
    override fun invoke(): Any? =
        when (kind) {
            26 -> {
                val node = target as ToggleNode
                // The callback receives the opposite of the current checked value, so a checked
                // node asks to become unchecked; checked itself is not changed here.
                node.onToggle.invoke(!(node.checked))
                Unit
            }
            25 -> {
                val node = target as ResettableNode
                // Clearing the cache before the three invalidations lets the next semantics,
                // measure and draw passes rebuild it instead of reusing the old value.
                node.cachedState = null
                node.invalidateSemantics()
                node.invalidateMeasurement()
                node.invalidateDraw()
                true
            }
            24 -> {
                val node = target as InvalidatableNode
                node.cachedState = null
                node.invalidateSemantics()
                node.invalidateMeasurement()
                node.invalidateDraw()
                true
            }
            // Converts a fixed 125 dp through the target density, for example 250f pixels at a
            // density of 2.
            23 -> with(target as Density) { 125.dp.toPx() }
            22 -> (target as ReusableStatement).createNewStatement()
            21 -> {
                val v = target as ActionSource
                val timer = v.timer
                // With no timer the last value falls back to 0L; otherwise the timer's current
                // value is read as a Number and narrowed to a Long.
                v.lastValue = if (timer != null) (timer.valueState.value as Number).toLong() else 0L
                Unit
            }
            20 -> {
                val owner = target as FlingOwner
                val localDensity: ProvidableCompositionLocal<Density> = LocalDensity
                // The density is read from the composition local at this node, so the decay spec
                // follows the density where the node sits.
                val density = owner.currentValueOf(localDensity)
                val holder = owner.flingBehavior
                val decay = DensityDecay(density)
                holder.decaySpec = DecaySpecWrapper(decay)
                Unit
            }
            19 -> {
                StatusResolver.resolve(target as BoxStatus)
            }
            18 -> {
                val qy = target as ClassLoaderHolder
                val loader = qy.classLoader
                val resourceUrls = ArrayList<FileSystemRoot>()
                // An empty resource name returns the class path roots; only file: URLs become
                // roots, and others are dropped.
                val resources = Collections.list(loader.getResources(""))
                val fileSystem = qy.fileSystem
                for (url in resources) {
                    val result = if (url.protocol == "file") {
                        FileSystemRoot(fileSystem, PathUtils.fromFile(File(url.toURI())))
                    } else {
                        null
                    }
                    if (result != null) resourceUrls.add(result)
                }
                val manifestUrls = ArrayList<FileSystemRoot>()
                val manifests = Collections.list(loader.getResources("META-INF/MANIFEST.MF"))
                for (manifest in manifests) {
                    var resultFiltered2: FileSystemRoot? = null
                    val url = manifest.toString()
                    // Only manifests inside jar files are handled, and the case-sensitivity flag
                    // is false; manifests found in plain directories add nothing here.
                    if (TextMatching.startsWith(url, "jar:file:", false)) {
                        val bang = TextSearch.indexOf(url, 6, "!")
                        if (bang != -1) {
                            // For jar:file:/a/b.jar!/META-INF/MANIFEST.MF the text between index 4
                            // and the bang is file:/a/b.jar, which URI.create then turns into a
                            // File path.
                            val path = url.substring(4, bang)
                            val zipPath = PathUtils.fromFile(File(URI.create(path)))
                            val handle = fileSystem.openReadOnly(zipPath)
                            val fs = try {
                                // The scan starts 22 bytes before the end, the size of an end
                                // record with no comment; a shorter file cannot be a zip.
                                var scanOffset = handle.size() - 22
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + handle.size())
                                }
                                // The backward scan goes at most 65536 bytes below the first
                                // position, enough to reach past the largest comment that the
                                // 16-bit length read below allows, and never below offset 0.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                var record: EndOfCentralDirectory? = null
                                var commentLength = 0
                                // Scan backwards for the end of central directory record.
                                do {
                                    val reader = ByteReader(handle.sourceAt(scanOffset))
                                    try {
                                        if (reader.readIntLe() == 101010256) {
                                            // Short and int fields are masked to unsigned values,
                                            // so a count such as 0xFFFF reads as 65535 rather than
                                            // -1.
                                            val diskNumber = reader.readShortLe().toInt() and 0xFFFF
                                            val centralDirectoryDisk = reader.readShortLe().toInt() and 0xFFFF
                                            val diskEntryCount = (reader.readShortLe().toInt() and 0xFFFF).toLong()
                                            val totalEntryCount = (reader.readShortLe().toInt() and 0xFFFF).toLong()
                                            // Archives whose entries span several disks are
                                            // rejected, because only one central directory on disk
                                            // 0 is read.
                                            if (diskEntryCount != totalEntryCount || diskNumber != 0 || centralDirectoryDisk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            reader.skip(4L)
                                            // The central directory offset is read as an unsigned
                                            // 32-bit number.
                                            val offset = reader.readIntLe().toLong() and 0xFFFF_FFFFL
                                            commentLength = reader.readShortLe().toInt() and 0xFFFF
                                            record = EndOfCentralDirectory(diskEntryCount, offset, commentLength)
                                            reader.readText(commentLength)
                                        }
                                    } finally {
                                        reader.close()
                                    }
                                    // The loop ends at the first match found moving backwards, so
                                    // scanOffset is left at the start of the end record.
                                    if (record != null) break
                                    scanOffset--
                                } while (scanOffset >= stopOffset)
                                var directory = record ?: throw IOException(
                                    "not a zip: end of central directory signature not found"
                                )

                                // A zip64 locator, if present, sits just before the end record.
                                val locatorOffset = scanOffset - 20
                                // The locator is only looked for when its 20 bytes could fit
                                // before the end record.
                                if (locatorOffset > 0L) {
                                    ByteReader(handle.sourceAt(locatorOffset)).use { locator ->
                                        if (locator.readIntLe() == 117853008) {
                                            val zip64Disk = locator.readIntLe()
                                            val zip64Offset = locator.readLongLe()
                                            // The locator must report exactly one disk and a zip64
                                            // record on disk 0; otherwise the archive counts as
                                            // spanned.
                                            if (locator.readIntLe() != 1 || zip64Disk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // When a zip64 record is found, its 64-bit entry count
                                            // and offset replace the 16-bit and 32-bit values
                                            // taken from the end record, while the comment length
                                            // is carried over.
                                            directory = ByteReader(handle.sourceAt(zip64Offset)).use { zip64 ->
                                                val signature = zip64.readIntLe()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + ZipHeaders.toHex(101075792) +
                                                            " but was " + ZipHeaders.toHex(signature)
                                                    )
                                                }
                                                // These 12 skipped bytes are the zip64 record size
                                                // and version fields, which are not used here.
                                                zip64.skip(12L)
                                                val diskNumber = zip64.readIntLe()
                                                val centralDirectoryDisk = zip64.readIntLe()
                                                val entryCount = zip64.readLongLe()
                                                if (entryCount != zip64.readLongLe() || diskNumber != 0 || centralDirectoryDisk != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                // This skips the central directory size so the next
                                                // read is the directory's start offset.
                                                zip64.skip(8L)
                                                val centralDirectoryOffset = zip64.readLongLe()
                                                EndOfCentralDirectory(entryCount, centralDirectoryOffset, commentLength)
                                            }
                                        }
                                    }
                                }

                                val entries = ArrayList<ZipEntryRecord>()
                                ByteReader(handle.sourceAt(directory.centralDirectoryOffset)).use { centralReader ->
                                    val entryCount = directory.entryCount
                                    var index = 0L
                                    // The loop runs entryCount times, and each readEntry call
                                    // moves the shared reader to the next directory entry.
                                    while (index < entryCount) {
                                        val entry = ZipHeaders.readEntry(centralReader)
                                        // Each local header must come before the central
                                        // directory, and any entry that breaks this makes the
                                        // whole jar fail.
                                        if (entry.localHeaderOffset >= directory.centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Entries that PathUtils.shouldInclude rejects are still
                                        // read, which keeps the reader in step, but they are left
                                        // out of the built tree.
                                        if (PathUtils.shouldInclude(entry.path)) {
                                            entries.add(entry)
                                        }
                                        index++
                                    }
                                }
                                ZipArchiveFileSystem(zipPath, fileSystem, ZipHeaders.buildEntries(entries))
                            } catch (e: Throwable) {
                                // On any failure the handle is closed, and a close error is
                                // attached to the original exception as suppressed, so the first
                                // cause is the one rethrown.
                                try {
                                    handle.close()
                                } catch (closeError: Throwable) {
                                    e.addSuppressed(closeError)
                                }
                                throw e
                            }
                            // After a successful parse the handle is closed and any close error is
                            // dropped; the new file system keeps only the zip path, the outer file
                            // system and the built entries.
                            try {
                                handle.close()
                            } catch (ignored: Throwable) {
                            }

                            // Each jar root is exposed at ClassLoaderHolder.rootPath inside that
                            // archive's file system.
                            resultFiltered2 = FileSystemRoot(fs, ClassLoaderHolder.rootPath)
                        }
                    }
                    if (resultFiltered2 != null) manifestUrls.add(resultFiltered2)
                }
                // plus returns a new list with directory roots first, then jar roots.
                resourceUrls.plus(manifestUrls)
            }
            17 -> {
                CategoryHeader.create((target as Context))
            }
            16 -> {
                val text = target as String
                TextWrapper(text)
            }
            15 -> {
                val layoutContext = target as LayoutContext
                // The application is null when the context is missing or its application context
                // is not an Application.
                SavedStateFactory(
                    (layoutContext.context?.applicationContext as? Application),
                    layoutContext,
                    layoutContext.arguments()
                )
            }
            14 -> {
                val view =
                    ((target as InputHost).view)
                // The second argument false makes this a non-full-editor connection bound to the
                // host's view.
                BaseInputConnection(view, false)
            }
            13 -> {
                val e = RegistryDefaults.DEFAULT
                val registry = target as SaveableStateRegistry
                RegistryWrapper(registry, e)
            }
            12 -> {
                // The system service is looked up by the input method service name, and casting to
                // InputMethodManager throws if the service lookup returns null.
                val systemService = ((target as ViewWrapper).view as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            11 -> {
                val scope = target as CoroutineHost
                CoroutineUtils.getDurationScale(scope.coroutineContext)
            }
            10 -> {
                // The target is returned unchanged, and a null target passes the cast.
                target as List<*>?
            }
            9 -> {
                val cfg = target as DatabaseConfig
                // The no-backup directory is used only on API 23 or later, with a non-null name
                // and the flag set; otherwise the name goes to the helper unchanged, and it may be
                // null.
                if (Build.VERSION.SDK_INT >= 23 && cfg.name != null && cfg.useNoBackupDirectory) {
                    val noBackupDir = cfg.context.getNoBackupFilesDir()
                    val dbPath1 = File(noBackupDir, cfg.name!!)
                    val absolutePath = dbPath1.getAbsolutePath()
                    val migration = IndexedFactory(15)
                    val callback = cfg.callback
                    val delete = cfg.allowDataLoss
                    val ctx: Context = cfg.context
                    DatabaseOpenHelper(ctx, absolutePath, migration, callback, delete)
                } else {
                    val ctx: Context = cfg.context
                    val migration = IndexedFactory(15)
                    val callback = cfg.callback
                    val delete = cfg.allowDataLoss
                    val dbPath = cfg.name
                    DatabaseOpenHelper(ctx, dbPath, migration, callback, delete)
                }.also {
                    // Write-ahead logging is set on the helper whichever branch built it.
                    it.setWriteAheadLoggingEnabled(cfg.writeAheadLoggingEnabled)
                }
            }
            8 -> {
                val node = target as FocusableNode
                node.requestFocus()
            }
            7 -> {
                val owner = target as TaskOwner
                OwnerTask(owner, 2)
            }
            6 -> {
                ScrollOffsetCalculator((target as Orientation2), 0f)
            }
            5 -> {
                val holder = target as LayoutCoordinatesHolder
                holder.currentValue()
            }
            4 -> {
                val holder = target as StateHolder
                // Assigning ClosedState through the state's value lets observers of the state see
                // the change.
                holder.state.value = ClosedState
                Unit
            }
            3 -> {
                val node = target as OptionalActionNode
                // A null onAction is skipped, yet the branch still returns true.
                node.onAction?.invoke()
                true
            }
            2 -> {
                val drawingNode = target as DrawingNode
                drawingNode.invalidateDraw()
                Unit
            }
            1 -> {
                val z = target as ShadowDrawer
                // The stored value must be a non-null Boolean, or the cast throws before anything
                // is written.
                z.toggleState.value = !(z.toggleState.value as Boolean)
                Unit
            }
            0 -> {
                val x = target as ClickHandlerNode
                x.onClick.invoke()
                // The click callback runs, and true is returned whatever it does.
                true
            }
            else -> arrayOfNulls<FlowSlot>((target as Array<Flow2?>).size)
        }

}
