/*
 * Holds a target object and an integer kind, and on each invoke() runs one of many unrelated small
 * actions on that target, chosen by kind. The actions include returning the target or its hosting
 * activity, building a view model from an activity's store and creation extras, taking the largest
 * value across several maps, resolving or creating a Koin scope, refreshing Compose state, and
 * listing class-path roots by parsing zip central directories. Nothing is cached, so every call
 * recomputes its result. The kind decides what runtime type the target must have, and a mismatched
 * pair fails at that branch's cast.
 */
package app.lambda2

import a10.w_2
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.navigation.NavHostController
import audiencechart.OneOnOneAudienceChartViewModel
import c1.j1_2
import com.dormeren.app.feat.gift.GiftPanelDialog
import com.dormeren.app.ui.healer.bookSessions.SelectAvailabilityTimeDialogFragment
import com.dormeren.app.ui.home.v2.live.HomeLiveFragment
import com.dormeren.app.ui.location.LocationPickerDialog
import com.dormeren.app.ui.login.LoginActivity
import com.dormeren.app.ui.login.LoginPhoneFragment
import com.dormeren.app.ui.login.LoginVerificationFragment
import com.dormeren.app.ui.post.EditPostActivity
import com.dormeren.app.ui.post.EditPostFragment
import com.dormeren.app.ui.post.PostCommentsDialog
import com.dormeren.app.ui.post.TagPostListActivity
import com.dormeren.app.ui.reports.OneOnOneAudienceChartActivity
import com.dormeren.app.ui.reports.ReportsActivity2
import com.dormeren.app.ui.schedule.ScheduleCalendarFragment
import e1.c1_2
import app.post.publish.PublishViewModel as EditPostViewModel
import j20.q0_2
import j20.r_2
import app.lambda2.c_2
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.ArrayList
import java.util.Collections
import k20.f_2
import k20.g
import k20.h
import k20.l_2
import kotlin.jvm.internal.Lambda
import state.j0_2
import app.login.LoginViewModel
import m4.q_2
import app.compose.text.i1_2
import app.compose.text.l2_2
import o3.b0_2
import o3.g1_2
import org.koin.android.scope.ScopeService
import q2.m_2
import q3.h0_2
import q4.i_2
import r3.s2_2
import reports.ReportsViewModel
import tagpost.TagPostListViewModel
import y2.e_2
import kotlin.Pair
import kotlin.Unit

/**
 * A zero-arity lambda: the 0 passed to Lambda matches Function0. Both constructor values are
 * public JVM fields and are read only inside invoke.
 */
class CallBindingBase(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The return type is Any? because the branches return unrelated values: Unit, null, a Long, a
     * view model, an activity, a scope, or the target itself.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // The offset is read from c.value three times. a.b is called only when the offset is
            // neither the packed unspecified value nor accepted by e_2.e; otherwise the branch
            // yields null.
            val materializer = target as c_2
            // 9205357640488583168L is the packed "unspecified" offset
            if ((materializer.c.value as e_2).a != 9205357640488583168L &&
                !e_2.e((materializer.c.value as e_2).a)
            ) {
                materializer.a.b((materializer.c.value as e_2).a)
            } else {
                null
            }
        }

        // Returns the target unchanged; the cast only enforces its type.
        1 -> target as HomeLiveFragment
        2 -> {
            val resourceFileSystem = target as g
            val classLoader = resourceFileSystem.b
            val fileSystem: r_2 = resourceFileSystem.c
            // Directory roots of the class loader
            val fileRoots = ArrayList<Any>()
            // Only URLs with the file protocol become roots; any other protocol yields null and is
            // skipped.
            for (url in Collections.list(classLoader.getResources(""))) {
                val root: Any? = if (url.protocol == "file") {
                    Pair(fileSystem, hv.a_2.D(File(url.toURI())))
                } else {
                    null
                }
                if (root != null) {
                    fileRoots.add(root)
                }
            }
            // Jar roots, found through their manifests
            val jarRoots = ArrayList<Any>()
            // Each manifest resource marks one archive on the class path, but only URLs starting
            // with "jar:file:" are opened.
            for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                val urlString = url.toString()
                var root: Any? = null
                if (v10.r_2.E0(urlString, "jar:file:", false)) {
                    val separatorIndex = v10.r_2.o0(6, urlString, "!")
                    if (separatorIndex != -1) {
                        // The substring drops the leading "jar:" and stops before the "!"
                        // separator, e.g. "jar:file:/x/a.jar!/META-INF/MANIFEST.MF" becomes
                        // "file:/x/a.jar", which is turned into a path on the file system.
                        val zipPath = hv.a_2.D(File(URI.create(urlString.substring(4, separatorIndex))))
                        val predicate = f_2.a
                        val fileHandle = fileSystem.g(zipPath)
                        val zipFileSystem: q0_2 = try {
                            // The end-of-central-directory record is at least 22 bytes, so the
                            // scan starts at the last position where it can begin; any file
                            // shorter than that is rejected.
                            var scanOffset = fileHandle.size() - 22
                            if (scanOffset < 0L) {
                                throw IOException("not a zip: size=" + fileHandle.size())
                            }
                            // The archive comment after that record is at most 65535 bytes, so the
                            // backward scan covers at most 65536 positions and never goes below
                            // offset 0.
                            val stopOffset = Math.max(scanOffset - 65536L, 0L)
                            lateinit var record: a0.r_2
                            var commentByteCount = 0
                            // Scan backwards for the end of central directory record
                            while (true) {
                                // A new source is opened at each candidate offset and closed in
                                // the finally block, whether or not the signature matched.
                                val source = j20.b_2.c(fileHandle.b(scanOffset))
                                try {
                                    if (source.l0() == 101010256) {
                                        // The disk numbers and entry counts are unsigned 16-bit
                                        // fields, hence the 0xffff masks. A mismatch between the
                                        // two counts, or a nonzero disk, means a multi-disk
                                        // archive, which is rejected.
                                        val diskNumber = source.i().toInt() and 0xffff
                                        val diskWithCentralDir = source.i().toInt() and 0xffff
                                        val entryCount = (source.i().toInt() and 0xffff).toLong()
                                        val totalEntryCount = (source.i().toInt() and 0xffff).toLong()
                                        if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the 4-byte central directory size, which is not
                                        // used.
                                        source.skip(4L)
                                        // The offset is an unsigned 32-bit field, so it is widened
                                        // with the 0xffffffffL mask to stay positive above 2 GiB.
                                        val centralDirectoryOffset = source.l0().toLong() and 0xffffffffL
                                        commentByteCount = source.i().toInt() and 0xffff
                                        record = a0.r_2(entryCount, commentByteCount, centralDirectoryOffset)
                                        source.d(commentByteCount.toLong())
                                        break
                                    }
                                } finally {
                                    source.close()
                                }
                                // On a mismatch the scan moves back one byte; passing stopOffset
                                // without finding the signature aborts with an IOException.
                                scanOffset -= 1L
                                if (scanOffset < stopOffset) {
                                    throw IOException("not a zip: end of central directory signature not found")
                                }
                            }
                            // Zip64 locator, if present, replaces the record
                            val zip64LocatorOffset = scanOffset - 20
                            // The zip64 locator is 20 bytes and sits directly before the classic
                            // record, so it is checked only when that position is past the start
                            // of the file.
                            if (zip64LocatorOffset > 0L) {
                                j20.b_2.c(fileHandle.b(zip64LocatorOffset)).use { locatorSource ->
                                    if (locatorSource.l0() == 117853008) {
                                        val diskWithZip64Record = locatorSource.l0()
                                        val zip64RecordOffset = locatorSource.w0()
                                        val diskCount = locatorSource.l0()
                                        // Only a single-disk archive is accepted here, as in the
                                        // classic record.
                                        if (diskCount != 1 || diskWithZip64Record != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        j20.b_2.c(fileHandle.b(zip64RecordOffset)).use { zip64Source ->
                                            val signature = zip64Source.l0()
                                            if (signature != 101075792) {
                                                throw IOException(
                                                    "bad zip: expected " + l_2.b(101075792) +
                                                        " but was " + l_2.b(signature)
                                                )
                                            }
                                            // Skips the record size and the two version fields
                                            // before the disk numbers.
                                            zip64Source.skip(12L)
                                            val diskNumber = zip64Source.l0()
                                            val diskWithCentralDir = zip64Source.l0()
                                            val entryCount = zip64Source.w0()
                                            if (entryCount != zip64Source.w0() || diskNumber != 0 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // Skips the central directory size. The rebuilt record
                                            // keeps the comment length from the classic record,
                                            // because the zip64 record does not supply one.
                                            zip64Source.skip(8L)
                                            val centralDirectoryOffset = zip64Source.w0()
                                            record = a0.r_2(entryCount, commentByteCount, centralDirectoryOffset)
                                        }
                                    }
                                }
                            }
                            val entries = ArrayList<h>()
                            j20.b_2.c(fileHandle.b(record.c)).use { centralDirectory ->
                                val entryCount = record.b
                                var index = 0L
                                // Reads exactly the record's entry count, one entry after another,
                                // from the central directory offset.
                                while (index < entryCount) {
                                    val entry = l_2.c(centralDirectory)
                                    // A local header can only lie before the central directory, so
                                    // an entry pointing at or past it marks the archive as
                                    // corrupt.
                                    if (entry.h >= record.c) {
                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                    }
                                    // Only entries that f_2.a accepts are kept. The others are
                                    // still read, so that the following entries stay aligned.
                                    if (predicate.invoke(entry) as Boolean) {
                                        entries.add(entry)
                                    }
                                    index += 1L
                                }
                            }
                            q0_2(zipPath, fileSystem, l_2.a(entries))
                        } catch (e: Throwable) {
                            try {
                                fileHandle.close()
                            } catch (closeError: Throwable) {
                                w10.c_2.f(e, closeError)
                            }
                            throw e
                        }
                        // A failure to close after a successful read is ignored
                        try {
                            fileHandle.close()
                        } catch (ignored: Throwable) {
                        }
                        // Each jar root pairs the zip file system with g.e.
                        root = Pair(zipFileSystem, g.e)
                    }
                }
                if (root != null) {
                    jarRoots.add(root)
                }
            }
            // Both lists are handed to w_2.d1, and its result is this branch's value.
            w_2.d1(fileRoots, jarRoots)
        }

        // requireActivity throws IllegalStateException if the fragment is not attached; kinds 14,
        // 17, 18, 20 and 23 do the same.
        3 -> (target as SelectAvailabilityTimeDialogFragment).requireActivity()
        // 4: moved to owners/LocationPickerHost.kt
        5 -> {
            // Expects the adapter's first child to be a ComposeView; otherwise the cast throws.
            // The inner view is optional, and a missing one is skipped.
            val childAt = (target as ComposeViewAdapter).getChildAt(0)
            val androidComposeView = (childAt as ComposeView).getChildAt(0) as? s2_2
            if (androidComposeView != null) {
                AndroidComposeView.n((androidComposeView as AndroidComposeView).root)
            }
            // Checked under the lock, applied outside of it
            var hasPendingChanges = false
            // Only the check runs inside the synchronized block on m_2.c. m_2.a is called after
            // the lock is released.
            synchronized(m_2.c) {
                val pending = (m_2.j.get() as q2.b_2).h
                if (pending != null && pending.c()) {
                    hasPendingChanges = true
                }
            }
            if (hasPendingChanges) {
                m_2.a()
            }
            Unit
        }

        6 -> j0_2()
        // Creates an array of nulls with the same length as the target array, e.g. 3 elements give
        // a 3-slot array.
        7 -> arrayOfNulls<la.c_2>((target as Array<a20.g>).size)
        8 -> {
            // Kinds 9, 16, 19 and 22 follow the same pattern; only the activity type and the view
            // model class differ. The activity's store is passed in both store positions, along
            // with its default creation extras.
            val lifecycleActivity: ComponentActivity = target as OneOnOneAudienceChartActivity
            val viewModelStore = lifecycleActivity.viewModelStore
            val creationExtras = lifecycleActivity.defaultViewModelCreationExtras
            j1_2.e(
                OneOnOneAudienceChartViewModel::class.java,
                viewModelStore,
                viewModelStore,
                creationExtras,
                pa.e_2.D(lifecycleActivity),
            )
        }

        9 -> {
            val lifecycleActivity: ComponentActivity = target as ReportsActivity2
            val viewModelStore = lifecycleActivity.viewModelStore
            val creationExtras = lifecycleActivity.defaultViewModelCreationExtras
            j1_2.e(
                ReportsViewModel::class.java,
                viewModelStore,
                viewModelStore,
                creationExtras,
                pa.e_2.D(lifecycleActivity),
            )
        }

        10 -> {
            val toggleable = target as m1.c_2
            // Passes the negation of C0 to D0, e.g. C0 true calls D0(false). C0 itself is not
            // changed here.
            toggleable.D0.invoke(!toggleable.C0)
            Unit
        }

        11 -> {
            val contentTaxonomyText = target as q_2
            // Joins the values of maps a, b, c and e, and takes the largest a() among them. An
            // empty result falls back to 0L.
            val maxOf = w_2.d1(
                w_2.d1(
                    w_2.d1(contentTaxonomyText.a.values, contentTaxonomyText.b.values),
                    contentTaxonomyText.c.values,
                ),
                contentTaxonomyText.e.values,
            ).maxOfOrNull { (it as n4.b_2).a() } ?: 0L
            // Compares that maximum with the largest c() over map d. Because each empty side
            // counts as 0, the result is never negative when either side is empty, e.g. maxima -3
            // and none give 0, while 5 and 9 give 9.
            val b1: Long = Math.max(
                maxOf,
                contentTaxonomyText.d.values.maxOfOrNull { (it as n4.c_2).c() } ?: 0L
            )
            b1
        }

        12 -> a0.s_2.o(target as Context)
        13 -> {
            (target as NavHostController).p()
            Unit
        }

        14 -> (target as GiftPanelDialog).requireActivity()
        15 -> {
            val kind = target as ScopeService
            val scope: u30.a_2 = v.c_2.E(kind)
            val scopeId: String = v.c_2.F(kind)
            val registry = scope.b as e30.a_2
            (registry.c.get(scopeId) as org.koin.core.scope.Scope?) ?: scope.G(
                v.c_2.F(kind),
                v.c_2.G(kind), kind)
        }

        16 -> {
            val lifecycleActivity: ComponentActivity = target as LoginActivity
            val viewModelStore = lifecycleActivity.viewModelStore
            val creationExtras = lifecycleActivity.defaultViewModelCreationExtras
            j1_2.e(
                LoginViewModel::class.java,
                viewModelStore,
                viewModelStore,
                creationExtras,
                pa.e_2.D(lifecycleActivity),
            )
        }

        17 -> (target as LoginPhoneFragment).requireActivity()
        18 -> (target as LoginVerificationFragment).requireActivity()
        19 -> {
            val lifecycleActivity: ComponentActivity = target as EditPostActivity
            val viewModelStore = lifecycleActivity.viewModelStore
            val creationExtras = lifecycleActivity.defaultViewModelCreationExtras
            j1_2.e(
                EditPostViewModel::class.java,
                viewModelStore,
                viewModelStore,
                creationExtras,
                pa.e_2.D(lifecycleActivity),
            )
        }

        20 -> (target as EditPostFragment).requireActivity()
        21 -> target as PostCommentsDialog
        22 -> {
            val lifecycleActivity: ComponentActivity = target as TagPostListActivity
            val viewModelStore = lifecycleActivity.viewModelStore
            val creationExtras = lifecycleActivity.defaultViewModelCreationExtras
            j1_2.e(
                TagPostListViewModel::class.java,
                viewModelStore,
                viewModelStore,
                creationExtras,
                pa.e_2.D(lifecycleActivity),
            )
        }

        23 -> (target as ScheduleCalendarFragment).requireActivity()
        24 -> target as z3.f_2
        25 -> (target as i1_2).d()
        26 -> l2_2(target as c1_2, 0.0f)
        27 -> {
            val subject = target as i_2
            val name = aa.a_2.f(subject.a, subject.b)
            q4.h(name)
        }

        28 -> {
            val snapshotImpl = target as g1_2
            val state = snapshotImpl.a()
            val myNumber: h0_2 = state.a
            val currentNumber = (myNumber.p() as h2.b_2).a.c
            // Mark every entry dirty and request an update when the number changed
            if (state.i0 != currentNumber) {
                for (entry in state.r.entries) {
                    (entry.value as b0_2).d = true
                }
                // U is called only while s0.d is false, so a pending update is not requested
                // twice.
                if (!myNumber.s0.d) {
                    h0_2.U(myNumber, false, 7)
                }
            }
            Unit
        }

        else -> (target as dq.m_2).c()
    }
}
