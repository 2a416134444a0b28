/*
 * Groups UI and platform helpers: an abstract boundary finder whose four e_2 lookups all rest on
 * two abstract methods, and static companion functions for a small JSON cache, content-URI path
 * lookup, WebView cookies, report upload, packed-range arithmetic, a 3-to-4 byte encoder, text
 * ellipsis offsets and several screens drawn through a passed composer. readCachedJson,
 * writeToCache and deleteCachedFile share the directory from getInstrumentDirectory and give up
 * quietly when it is unavailable. getFilePathFromUri needs vq.a_2.b set first, and
 * createRevealAnimator needs revealInfo set on its target. Several screens resolve their view
 * model from LocalViewModelStoreOwner, and each screen stores a lambda in the scope returned by
 * composer.t().
 */
package app.ui.util

import a0.s_2
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.os.Environment
import android.os.Looper
import android.os.OperationCanceledException
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Layout
import android.text.TextUtils
import android.view.View
import android.view.ViewAnimationUtils
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.widget.c4_2
import androidx.appcompat.widget.e4_2
import androidx.appcompat.widget.q3_2
import androidx.compose.foundation.g0_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import b0.h
import b2.g4_2
import b2.l0_2
import b4.e_2
import c1.j1_2
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.feat.giftCard.entity.GiftCardHistory
import com.dormeren.app.ui.home.v2.lua.entity.LuaPhases
import com.dormeren.app.ui.post.PostDetailActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.dormeren.app.ui.reports.entity.UnLockedPrediction
import com.facebook.FacebookSdk
import f2.c1_2
import f2.d3_2
import f2.m_2
import f2.x0_2
import f2.z_2
import h1.l1_2
import h1.o1_2
import h1.u_2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.Locale
import lr.d1_2
import n1.f_2
import on.i_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.giftcard2.GiftCardViewModel
import factories.f1_2
import factories.g1_2
import s2.g
import app.media2.d0_2
import y2.c_2
import z00.t
import z2.i0_2
import z2.q0_2
import z2.r0_2
import z3.a0_2
import z3.h0_2
import app.text.span.c0_2
import zm.v_2

/**
 * Subclasses supply nextBoundary and previousBoundary, which return an offset or -1 for none;
 * every e_2 lookup overridden below is derived from those two.
 */
@Suppress("unused")
abstract class UiHelpers : e_2 {
    /**
     * Returns a boundary offset or -1; h and o treat -1 as the only failure value, so an
     * implementation must not use other negative values to mean none.
     */
    abstract fun nextBoundary(offset: Int): Int

    abstract fun previousBoundary(offset: Int): Int

    abstract fun update(setter: hq.x_2, y: Float, state: Float)

    /**
     * Returns the next boundary only if another boundary follows it, so the last boundary is never
     * returned. With boundaries at 0, 5 and 10: h(3) finds 5, nextBoundary(5) is 10, so 5 is
     * returned; h(7) finds 10, but nextBoundary(10) is -1, so -1 is returned.
     */
    override fun h(offset: Int): Int {
        val next = nextBoundary(offset)
        if (next == -1) return -1
        return if (nextBoundary(next) == -1) -1 else next
    }

    /**
     * Mirror of h: a previous boundary counts only when yet another boundary lies before it. With
     * boundaries at 0, 5 and 10, i(7) finds 5 and previousBoundary(5) is 0, so 5 is returned; i(3)
     * finds 0, previousBoundary(0) is -1, so -1 is returned.
     */
    override fun i(offset: Int): Int {
        val previous = previousBoundary(offset)
        if (previous == -1) return -1
        return if (previousBoundary(previous) == -1) -1 else previous
    }

    /**
     * m and o pass straight through without the second lookup, so unlike h and i they can return
     * the first or last boundary itself.
     */
    override fun m(offset: Int): Int = previousBoundary(offset)

    override fun o(offset: Int): Int = nextBoundary(offset)

    companion object {
        @JvmField
        var initialized: Boolean = false

        @JvmField
        var sharedPlacementInfoKeyPrefix: String = "K"

        // Resolves cacheDir/instrument from FacebookSdk's application context and creates it on
        // demand. It returns null only when the directory is absent and mkdirs fails;
        // readCachedJson, writeToCache and deleteCachedFile all stop on that null, so the cache is
        // simply skipped rather than reported.
        @JvmStatic
        fun getInstrumentDirectory(): File? {
            val dir = File(FacebookSdk.getApplicationContext().cacheDir, "instrument")
            return if (!dir.exists() && !dir.mkdirs()) null else dir
        }

        // Builds an explicit intent for PostDetailActivity carrying postId under the extra key
        // k_post; the activity side has to read that exact key to find the post.
        @JvmStatic
        fun createPostDetailIntent(context: Context, postId: String): Intent {
            val intent = Intent(context, PostDetailActivity::class.java)
            intent.putExtra("k_post", postId)
            return intent
        }

        // Sets or clears a tooltip on view. From API 26 the work goes to c4_2.a. Below that, an
        // e4_2 held in e4_2.Z for this same view is detached first with e4_2.b(null); empty text
        // then calls a() on the e4_2.g0 entry when it belongs to this view and strips the
        // long-click and hover listeners, while non-empty text constructs a new e4_2 for the view.
        @JvmStatic
        fun setTooltipText(view: View, charSequence: CharSequence?) {
            if (Build.VERSION.SDK_INT >= 26) {
                c4_2.a(view, charSequence)
            } else {
                val activeHandler = e4_2.Z
                if (activeHandler != null && activeHandler.a === view) {
                    e4_2.b(null)
                }
                // TextUtils.isEmpty treats null and an empty sequence alike, so both take the
                // clearing path.
                if (TextUtils.isEmpty(charSequence)) {
                    val pendingHandler = e4_2.g0
                    if (pendingHandler != null && pendingHandler.a === view) {
                        pendingHandler.a()
                    }
                    view.setOnLongClickListener(null)
                    view.setLongClickable(false)
                    view.setOnHoverListener(null)
                } else {
                    e4_2(view, charSequence)
                }
            }
        }

        // Reads the cache file named str from the instrument directory and parses it as a
        // JSONObject. A null name or missing directory returns null. Any exception while reading
        // or parsing, including a missing file or malformed JSON, deletes the file and returns
        // null, so a corrupt entry is dropped instead of failing again on the next read.
        @JvmStatic
        fun readCachedJson(str: String?): JSONObject? {
            val instrumentDirectory = getInstrumentDirectory()
            if (instrumentDirectory == null || str == null) return null
            try {
                return JSONObject(i_2.N(FileInputStream(File(instrumentDirectory, str))))
            } catch (e: Exception) {
                deleteCachedFile(str)
                return null
            }
        }

        // Links a v4.h holder to a fresh v4.l_2 and to the v4.k_2 that is returned, then lets
        // value.o(h) run. h.a starts as value's runtime class and is replaced only when o returns
        // non-null. An exception from o is not rethrown; it is passed to
        // taskCompletionSource.b.l(e), so the caller receives the same object either way and must
        // look there for the failure.
        @JvmStatic
        fun executeRequest(value: v4.i_2): v4.k_2 {
            val h = v4.h()
            h.c = v4.l_2()
            val taskCompletionSource = v4.k_2(h)
            h.b = taskCompletionSource
            h.a = value::class.java
            try {
                val o = value.o(h)
                if (o != null) h.a = o
            } catch (e: Exception) {
                taskCompletionSource.b.l(e)
            }
            return taskCompletionSource
        }

        // Picks a unit by 1024-based thresholds and formats the scaled number with ou.b_2.b.
        // Example: 1536 is not below 1024 but is below 1048576, so it becomes 1536 / 1024.0 = 1.5
        // followed by " KB"; 1073741824 fails the third test and lands in GB as 1.0. Values under
        // 1024, negatives included, take the first branch and are passed on as the raw Long.
        @JvmStatic
        fun formatFileSize(j: Long): String = when {
            j < 1024L -> ou.b_2.b(j) + " B"
            j < 1048576L -> ou.b_2.b(j.toDouble() / 1024.0) + " KB"
            j < 1073741824L -> ou.b_2.b(j.toDouble() / 1048576.0) + " MB"
            else -> ou.b_2.b(j.toDouble() / 1.073741824E9) + " GB"
        }

        // Queries only the _data column of uri with the given selection and arguments and returns
        // the first row's value, or null when the cursor is null or has no rows. The cursor is
        // closed in finally whether the read succeeds or throws, and getColumnIndexOrThrow throws
        // IllegalArgumentException if the provider has no _data column.
        @JvmStatic
        fun queryDataColumn(app: App, uri: Uri?, str: String?, strArr: Array<String>?): String? {
            val strArr2 = arrayOf("_data")
            var cursor: Cursor? = null
            try {
                // The uri must not be null here; the media branch of getFilePathFromUri returns
                // null itself for types other than image, video or audio instead of calling this.
                cursor = app.contentResolver.query(uri!!, strArr2, str, strArr, null)
                return if (cursor != null && cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                } else {
                    null
                }
            } finally {
                cursor?.close()
            }
        }

        @JvmStatic
        fun getFilePathFromUri(uri: Uri): String? {
            // This lookup happens before any branch, so even a file URI throws
            // NullPointerException when vq.a_2.b is unset.
            val app = vq.a_2.b ?: throw NullPointerException("需先调用 VMTools.init()，才能使用 VMTools 工具库")
            if (DocumentsContract.isDocumentUri(app, uri)) {
                if ("com.android.externalstorage.documents" == uri.getAuthority()) {
                    val documentId = DocumentsContract.getDocumentId(uri)
                    // v10.r_2.B0 receives the document id with ':' as delimiter; when element 0 is
                    // primary, element 1 is appended to the external storage root, so such an id
                    // needs at least two elements or indexing throws
                    // ArrayIndexOutOfBoundsException. Any first element other than primary falls
                    // through to the final return null.
                    val strArr = v10.r_2.B0(0, 6, documentId, arrayOf(":")).toTypedArray()
                    if ("primary".equals(strArr[0], ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory().toString() + File.separator + strArr[1]
                    }
                } else {
                    if ("com.android.providers.downloads.documents" == uri.getAuthority()) {
                        val documentId = DocumentsContract.getDocumentId(uri)
                        // A download id that is not a plain number makes toLongOrNull return null,
                        // and the elvis return makes the whole method return null.
                        val downloadUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            documentId.toLongOrNull() ?: return null
                        )
                        return queryDataColumn(
                            vq.a_2.b ?: throw NullPointerException("需先调用 VMTools.init()，才能使用 VMTools 工具库"),
                            downloadUri, null, null
                        )
                    }
                    if ("com.android.providers.media.documents" == uri.getAuthority()) {
                        val documentId2 = DocumentsContract.getDocumentId(uri)
                        val strArr2 = v10.r_2.B0(0, 6, documentId2, arrayOf(":")).toTypedArray()
                        val str = strArr2[0]
                        val uri2 = if ("image" == str) MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            else if ("video" == str) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            else if ("audio" == str) MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            else return null
                        // The element after the type becomes the _id selection argument, so the
                        // row is looked up by that id in the chosen MediaStore table.
                        val selectionArgs = arrayOf(strArr2[1])
                        return queryDataColumn(
                            vq.a_2.b ?: throw NullPointerException("需先调用 VMTools.init()，才能使用 VMTools 工具库"),
                            uri2, "_id=?", selectionArgs
                        )
                    }
                }
            } else if ("content".equals(uri.getScheme(), ignoreCase = true)) {
                // For this one authority the last path segment is returned as is, without a _data
                // query.
                return if ("com.google.android.apps.photos.content" == uri.getAuthority()) {
                    uri.getLastPathSegment()
                } else {
                    queryDataColumn(
                        vq.a_2.b ?: throw NullPointerException("需先调用 VMTools.init()，才能使用 VMTools 工具库"),
                        uri, null, null
                    )
                }
            } else if ("file".equals(uri.getScheme(), ignoreCase = true)) {
                // A file URI needs no lookup; getPath already gives the decoded filesystem path.
                return uri.getPath()
            }
            return null
        }

        // Casts sharedPreferences to s2.p_2, so any other implementation throws
        // ClassCastException. Only when a_3.h0 is true does it call Z0() on
        // q3.o_2.d(sharedPreferences, 1); otherwise nothing happens.
        @JvmStatic
        fun resetIfDebuggable(sharedPreferences: q3.q_2) {
            if ((sharedPreferences as s2.p_2).a_3.h0) q3.o_2.d(sharedPreferences, 1).Z0()
        }

        // Compares thread identities, so the result is true only on the thread that owns the main
        // Looper.
        @JvmStatic
        fun isOnMainThread(): Boolean = Looper.getMainLooper().getThread() === Thread.currentThread()

        // Delivers t.a through launcher.a; nothing from the caller is forwarded with it.
        @JvmStatic
        fun sendEmptyResult(launcher: e.b_2) {
            launcher.a(t.a)
        }

        // Runs an unfiltered query on uri tied to a CancellationSignal kept in signalHolder.d. A
        // null holder means the query runs with no signal at all.
        @JvmStatic
        fun queryWithCancellation(contentResolver: ContentResolver, uri: Uri, signalHolder: q3_2?): Cursor? {
            var signal: CancellationSignal? = null
            if (signalHolder != null) {
                // Locking on the holder makes concurrent callers share one lazily created signal
                // instead of each storing its own.
                synchronized(signalHolder) {
                    if (signalHolder.d as CancellationSignal? == null) {
                        val newSignal = CancellationSignal()
                        signalHolder.d = newSignal
                        // If the holder's flag a is already set, the new signal is cancelled at
                        // once, so a cancel request made before any query existed still aborts
                        // this one.
                        if (signalHolder.a) newSignal.cancel()
                    }
                    signal = signalHolder.d as CancellationSignal?
                }
            }
            return try {
                contentResolver.query(uri, null, null, null, null, signal)
            } catch (e: Exception) {
                // OperationCanceledException is turned into r5.k_2 so callers handle a cancelled
                // query through that type; every other exception is rethrown unchanged.
                if (e is OperationCanceledException) throw r5.k_2() else throw e
            }
        }

        // Rounds each of the four floats with Math.round, which rounds halves upward: 2.5f becomes
        // 3, -2.5f becomes -2, and NaN becomes 0.
        @JvmStatic
        fun toIntRect(rect: c_2): q4.i_2 = q4.i_2(
            Math.round(rect.a),
            Math.round(rect.b),
            Math.round(rect.c),
            Math.round(rect.d)
        )

        // Posts the reports to the path applicationId/instruments through w.i_2.t followed by d().
        // The payload holds the whole array under eventType, plus every key from i_2.q() when that
        // returns non-null.
        @JvmStatic
        fun sendReports(eventType: String?, reports: JSONArray, callback: v_2?) {
            // An empty array sends nothing.
            if (reports.length() == 0) return
            val payload = JSONObject()
            try {
                // toString() stores the array as text, not as a nested JSONArray, so the receiver
                // has to parse that value again.
                payload.put(eventType, reports.toString())
                // Common keys are copied after eventType, so a common key with the same name
                // replaces the reports entry.
                val commonParameters = i_2.q()
                if (commonParameters != null) {
                    val keys = commonParameters.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        payload.put(key, commonParameters.get(key))
                    }
                }
            } catch (e: JSONException) {
                // Any JSONException while building the payload drops the send without notice, and
                // callback is never invoked.
                return
            }
            // The path comes from the format string %s/instruments with FacebookSdk's application
            // id as its only argument.
            w.i_2.t(
                null,
                j1_2.l(arrayOf<Any?>(FacebookSdk.getApplicationId()), 1, "%s/instruments", "java.lang.String.format(format, *args)"),
                payload, callback
            ).d()
        }

        // Sets cookies for url: third-party cookies are first enabled for this WebView, then one
        // setCookie call per name=value pair carries the user id, username, a fixed version code,
        // token, device type, device id and a top inset. A missing user or profile yields an empty
        // username or token rather than skipping that cookie.
        @JvmStatic
        fun setWebCookies(webView: WebView, url: String) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(webView, true)
            cookieManager.setCookie(url, "dormeren_userid=${fk.r_2.b()}")
            // fk.r_2.e() is called twice with different expected types, BaseUser for the username
            // and ProfileUser for the token, and each result is read only through a safe call.
            val user: BaseUser? = fk.r_2.e()
            cookieManager.setCookie(url, "dormeren_username=${user?.username ?: ""}")
            cookieManager.setCookie(url, "version_code=122")
            val profileUser: ProfileUser? = fk.r_2.e()
            cookieManager.setCookie(url, "dormeren_token=${profileUser?.token ?: ""}")
            cookieManager.setCookie(url, "dormeren_device_type=android")
            cookieManager.setCookie(url, "dormeren_device_id=${dc.p_2.c.value as String}")
            val context = com.google.firebase.b_2.D()
            // h.P(context) is divided by the display density, turning pixels into
            // density-independent units before o10.b_2.P; 96 px at density 3.0 passes 32.0.
            cookieManager.setCookie(url, "web_safe_top=${o10.b_2.P(h.P(context) / context.resources.displayMetrics.density)}")
        }

        // Adjusts rangeA against rangeB using h0_2.e, h0_2.d and h0_2.c on each packed Long and
        // repacks the result with d0_2.d. The outer test requires e(B) < d(A) and e(A) < d(B);
        // when both hold, one of three cases applies, otherwise a value with end above e(B) is
        // shifted down by c(B) and anything else passes through unchanged.
        @JvmStatic
        fun coerceRange(rangeA: Long, rangeB: Long): Long {
            var start = h0_2.e(rangeA)
            var end = h0_2.d(rangeA)
            // Example, taking e 2 and d 8 for rangeA and e 4, d 6, c 2 for rangeB: 4 < 8 and 2 <
            // 6, so the inner cases run.
            if (h0_2.e(rangeB) < h0_2.d(rangeA) && h0_2.e(rangeA) < h0_2.d(rangeB)) {
                // First case: e(B) at or below e(A) and d(A) at or below d(B), so both ends
                // collapse onto e(B).
                if (h0_2.e(rangeB) <= h0_2.e(rangeA) && h0_2.d(rangeA) <= h0_2.d(rangeB)) {
                    start = h0_2.e(rangeB)
                    end = start
                } else if (h0_2.e(rangeA) <= h0_2.e(rangeB) && h0_2.d(rangeB) <= h0_2.d(rangeA)) {
                    end -= h0_2.c(rangeB)
                } else {
                    val xFrom = h0_2.e(rangeB)
                    // Partial overlap: when start is at or past d(B) or e(B) is above start, end
                    // is cut to e(B); otherwise start moves to e(B) and end drops by c(B). With
                    // rangeA 2..8 and rangeB 6..10 (c 4), e(B) 6 is above 2, so the result is
                    // 2..6.
                    if (start >= h0_2.d(rangeB) || xFrom > start) {
                        end = h0_2.e(rangeB)
                    } else {
                        start = h0_2.e(rangeB)
                        end -= h0_2.c(rangeB)
                    }
                }
            } else if (end > h0_2.e(rangeB)) {
                start -= h0_2.c(rangeB)
                end -= h0_2.c(rangeB)
            }
            return d0_2.d(start, end)
        }

        // Writes content to filename in the instrument directory, replacing any existing file. A
        // null name, null content or missing directory writes nothing, and any exception during
        // open or write is swallowed, so callers get no sign of failure; readCachedJson later
        // deletes a file it cannot parse.
        @JvmStatic
        fun writeToCache(filename: String?, content: String?) {
            val instrumentDirectory = getInstrumentDirectory()
            if (instrumentDirectory == null || filename == null || content == null) return
            try {
                val fileOutputStream = FileOutputStream(File(instrumentDirectory, filename))
                val bytes = content.toByteArray(v10.a_2.a)
                fileOutputStream.write(bytes)
                fileOutputStream.close()
            } catch (e: Exception) {
            }
        }

        // Draws the gift card history screen through composer. It settles which GiftCardViewModel
        // to use, runs dc.i_2.c with pd.j_2(model, 0), then builds one column holding a title from
        // R.string.gift_card_history and a d2.j_2.a block driven by the model's d value, with
        // content from pd.l_2. Before returning it stores bg.u_2, built from changed, 17 and the
        // model actually used, in the scope from composer.t().
        @JvmStatic
        fun giftCardScreen(viewModel: GiftCardViewModel?, composer: m_2, changed: Int) {
            composer as f2.q_2
            composer.W(-249279481)
            var giftCardViewModel = viewModel
            // The body can be skipped only when bits 0 and 3 of changed are clear and composer.B()
            // is true; OR-ing 2 makes bit 1 irrelevant. changed 0 gives (0 or 2) and 0xb = 2,
            // which qualifies, while changed 1 gives 3 and changed 8 gives 10, so both always run.
            if (((changed or 2) and 0xb) == 2 && composer.B()) {
                composer.O()
            } else {
                composer.Q()
                // The passed viewModel is kept only when bit 0 of changed is set and composer.z()
                // is false; every other non-skipped path replaces it with one resolved from the
                // ViewModelStoreOwner.
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.O()
                } else {
                    composer.V(-1614864554)
                    // Throws IllegalStateException when the composition provides no
                    // ViewModelStoreOwner, so this screen has to be hosted under one.
                    val owner = LocalViewModelStoreOwner.getCurrent(composer, LocalViewModelStoreOwner.`$stable`)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = o20.a_2.a(owner, composer)
                    val koinScope = t20.b_2.a(composer)
                    // q20.a_2.a looks the model up by class in the owner's viewModelStore, with
                    // extras and the scope from t20.b_2.a, so repeated calls under one owner go to
                    // the same store.
                    val model = q20.a_2.a(GiftCardViewModel::class, owner.viewModelStore, null, extras, null, koinScope, null)
                    composer.p(false)
                    giftCardViewModel = model as GiftCardViewModel
                }
                composer.q()
                dc.i_2.c(pd.j_2(giftCardViewModel, 0), composer, 0)
                val modifierCompanion = s2.n_2.a
                val rootModifier = androidx.compose.foundation.p_2.d(
                    androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), zf.w_2.h, r0_2.a
                )
                val columnPolicy = u_2.a(h1.i_2.c, s2.b_2.h0, composer, 0)
                // Every layout node in these screens is opened the same way: read composer.P and
                // composer.m(), build the modifier with s2.a_2.d, call composer.Y(), then
                // composer.l(nodeFactory) when composer.O is true or composer.h0() otherwise, then
                // write policy, locals and modifier with f2.w_2.U and the q3.k_2 setters g, f and
                // d. a0.d_2.v runs only when composer.O is true or composer.K() differs from the
                // hash read first. Each composer.Y() is matched by a later composer.p(true), and
                // each composer.U by a composer.p(false).
                val columnHash = composer.P
                val columnLocals = composer.m()
                val columnModifier = s2.a_2.d(composer, rootModifier)
                val nodeFactory = q3.k_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                f2.w_2.U(composer, columnPolicy, q3.k_2.g)
                f2.w_2.U(composer, columnLocals, q3.k_2.f)
                val setCompositeKeyHash = q3.k_2.i
                if (composer.O || composer.K() != columnHash) {
                    a0.d_2.v(columnHash, composer, columnHash, setCompositeKeyHash)
                }
                f2.w_2.U(composer, columnModifier, q3.k_2.d)
                pa.e_2.k(s_2.f0(composer, R.string.gift_card_history), true, false, null, false, 18, null, composer, 196656, 92)
                // The !! needs a non-null model: the resolved path always assigns one, so a null
                // can only come from a caller that set bit 0 of changed and passed null.
                d2.j_2.a(
                    giftCardViewModel!!.d.value as Boolean, pd.j_2(giftCardViewModel, 1),
                    androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), null, null, null,
                    n2.b_2.c(-1072093129, composer, pd.l_2(giftCardViewModel, 1)),
                    composer, 1573248, 56
                )
                composer.p(true)
            }
            // bg.u_2 receives the model held after resolution, not the original argument.
            val recomposeScope = composer.t()
            if (recomposeScope != null) recomposeScope.d = bg.u_2(changed, 17, giftCardViewModel)
        }

        // Draws one gift card history row: a box whose shape depends on isFirst and isLast and
        // whose colour and click depend on status, holding a row with a weighted column of code,
        // optional exchange message and credit amount, then a status label, plus a divider under
        // every row except the last. changed carries three bits per parameter, and pd.k_2 receives
        // all three values and changed.
        @JvmStatic
        fun giftCardHistoryItem(value: GiftCardHistory, isFirst: Boolean, isLast: Boolean, composer: m_2, changed: Int) {
            composer as f2.q_2
            composer.W(797715886)
            // Each parameter has a 3-bit slot in dirty: value at 0xe, isFirst at 0x70, isLast at
            // 0x380. When a slot in changed is zero, composer.f or composer.g picks between the
            // higher and lower marker, 4 or 2, 32 or 16, 256 or 128; a non-zero slot is copied
            // from changed as it is.
            var dirty = if ((changed and 0xe) == 0) (if (composer.f(value)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.g(isFirst)) 32 else 16)
            }
            val checkedDirty = if ((changed and 0x380) == 0) dirty or (if (composer.g(isLast)) 256 else 128) else dirty
            // 0x2db keeps bit 0 and the low two bits of each slot, and 146 is 2 + 16 + 128, so
            // skipping needs every slot at its lower marker and composer.B() true. If only value
            // reports a change, dirty is 4 + 16 + 128 = 148, and 148 and 0x2db is 144, not 146, so
            // the body runs.
            if ((checkedDirty and 0x2db) == 146 && composer.B()) {
                composer.O()
            } else {
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                val scopeSlot = composer.K()
                // Reuses the object stored in the current slot unless it is the sentinel f2.l_2.a,
                // in which case j1_2.f creates one; its a field is what the click lambda captures.
                val coroutineScope = ((if (scopeSlot === f2.l_2.a) j1_2.f(f2.w_2.A(composer), composer) else scopeSlot) as z_2).a
                val modifierCompanion = s2.n_2.a
                var itemModifier = androidx.compose.foundation.layout.c_2.i(
                    androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 72f, 0.0f, 2
                )
                // A single row (first and last) uses zf.k_2.f; a first row sets the first two
                // radius arguments of f_2.c to 16, a last row the next two; a middle row gets no
                // shape step at all.
                if (isFirst && isLast) {
                    itemModifier = w2.e_2.e(itemModifier, zf.k_2.f)
                } else if (isFirst) {
                    val radius = 16f
                    itemModifier = w2.e_2.e(itemModifier, f_2.c(radius, radius, 0.0f, 0.0f, 12))
                } else if (isLast) {
                    val radius = 16f
                    itemModifier = w2.e_2.e(itemModifier, f_2.c(0.0f, 0.0f, radius, radius, 3))
                }
                // Status 1 picks zf.w_2.j and passes true as g0_2.c's last argument with aj.n_2
                // capturing scope, value and context; every other status gets zf.w_2.i and false.
                val backgroundModifier = androidx.compose.foundation.p_2.d(
                    itemModifier, if (value.status == 1) zf.w_2.j else zf.w_2.i, r0_2.a
                )
                val clickEnabled = value.status == 1
                val boxModifier = androidx.compose.foundation.layout.a_2.k(
                    g0_2.c(6, null, aj.n_2(coroutineScope, value, context, 22), backgroundModifier, clickEnabled),
                    12f, 0.0f, 2
                )
                val boxPolicy = h1.n_2.e(s2.b_2.a, false)
                val boxHash = composer.P
                val boxLocals = composer.m()
                val boxMaterialized = s2.a_2.d(composer, boxModifier)
                val nodeFactory = q3.k_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = q3.k_2.g
                f2.w_2.U(composer, boxPolicy, setMeasurePolicy)
                val setLocals = q3.k_2.f
                f2.w_2.U(composer, boxLocals, setLocals)
                val setCompositeKeyHash = q3.k_2.i
                if (composer.O || composer.K() != boxHash) {
                    a0.d_2.v(boxHash, composer, boxHash, setCompositeKeyHash)
                }
                val setModifier = q3.k_2.d
                f2.w_2.U(composer, boxMaterialized, setModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val rowModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 0.0f, 10f, 1)
                val rowPolicy = l1_2.b(h1.i_2.a, s2.b_2.Z, composer, 48)
                val rowHash = composer.P
                val rowLocals = composer.m()
                val rowMaterialized = s2.a_2.d(composer, rowModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                f2.w_2.U(composer, rowPolicy, setMeasurePolicy)
                f2.w_2.U(composer, rowLocals, setLocals)
                if (composer.O || composer.K() != rowHash) {
                    a0.d_2.v(rowHash, composer, rowHash, setCompositeKeyHash)
                }
                f2.w_2.U(composer, rowMaterialized, setModifier)
                val columnModifier = o1_2.b.d(
                    androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.a_2.m(modifierCompanion, 0.0f, 0.0f, 8f, 0.0f, 11), 1.0f
                    ), 1.0f, true
                )
                val columnPolicy = u_2.a(h1.i_2.g, s2.b_2.h0, composer, 6)
                val columnHash = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = s2.a_2.d(composer, columnModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                f2.w_2.U(composer, columnPolicy, setMeasurePolicy)
                f2.w_2.U(composer, columnLocals, setLocals)
                if (composer.O || composer.K() != columnHash) {
                    a0.d_2.v(columnHash, composer, columnHash, setCompositeKeyHash)
                }
                f2.w_2.U(composer, columnMaterialized, setModifier)
                // The label is upper-cased with Locale.ROOT, so it does not vary with the device
                // language, and joined to the code with one space.
                val codeLabel = s_2.f0(composer, R.string.code).uppercase(Locale.ROOT)
                val codeText = a0.d_2.m(codeLabel, " ", value.giftCardCode)
                val codeSize = com.bumptech.glide.d_2.N(16)
                val textColor = zf.w_2.x
                g4_2.b(
                    codeText, null, textColor, codeSize, null, null, zf.t.b, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 1576320, 0, 130994
                )
                // Statuses 2 and 3 build the same two-argument message, username then date, from
                // different string resources. Each branch, and the empty fallback, opens
                // composer.U with its own key and closes it with composer.p(false), so editing one
                // branch means keeping that pair intact.
                if (value.status == 2) {
                    composer.U(2060283000)
                    val messageRes = R.string.someone_received_your_present
                    val objUsername = value.objUsername
                    val exchangedTime = value.exchangedTime
                    // exchangedTime is treated as seconds and multiplied by 1000; a null time
                    // becomes 0 instead of failing. For 1700000000 the value passed on is
                    // 1700000000000.
                    val exchangedSeconds = exchangedTime ?: 0L
                    val formatArgs = arrayOfNulls<Any>(2)
                    formatArgs[0] = objUsername
                    val timeMillis = 1000L * exchangedSeconds
                    val date: Date = j1_2.o(timeMillis, timeMillis, "timeInMillis")
                    // The pattern dd/MM/yyyy is fixed while the locale and time zone come from the
                    // device, so one timestamp can show a different day in different zones.
                    formatArgs[1] = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
                    val messageStr = s_2.e0(messageRes, formatArgs, composer)
                    val messageSize = com.bumptech.glide.d_2.N(14)
                    val messageColor = zf.w_2.g
                    val letterSpacing = com.bumptech.glide.d_2.U(4294967296L, -0.02f)
                    g4_2.b(
                        messageStr, null, messageColor, messageSize, null, null, zf.t.d, letterSpacing, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 1576320, 0, 130866
                    )
                    composer.p(false)
                } else if (value.status == 3) {
                    composer.U(2060880897)
                    val messageRes = R.string.receive_present_from
                    val objUsername = value.objUsername
                    val exchangedTime = value.exchangedTime
                    val exchangedSeconds = exchangedTime ?: 0L
                    val formatArgs = arrayOfNulls<Any>(2)
                    formatArgs[0] = objUsername
                    val timeMillis = 1000L * exchangedSeconds
                    val date: Date = j1_2.o(timeMillis, timeMillis, "timeInMillis")
                    formatArgs[1] = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
                    val messageStr = s_2.e0(messageRes, formatArgs, composer)
                    val messageSize = com.bumptech.glide.d_2.N(14)
                    val messageColor = zf.w_2.g
                    val letterSpacing = com.bumptech.glide.d_2.U(4294967296L, -0.02f)
                    g4_2.b(
                        messageStr, null, messageColor, messageSize, null, null, zf.t.d, letterSpacing, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 1576320, 0, 130866
                    )
                    composer.p(false)
                } else {
                    composer.U(2061424823)
                    composer.p(false)
                }
                // The plural quantity comes from giftCardValue through ou.b_2.e and then ou.b_2.d,
                // while the raw giftCardValue is the format argument.
                val creditText = s_2.V(
                    R.plurals.credit_count, ou.b_2.d(ou.b_2.e(value.giftCardValue)),
                    arrayOf<Any?>(value.giftCardValue), composer
                )
                val creditSize = com.bumptech.glide.d_2.N(16)
                val creditColor = zf.w_2.g
                val mediumFont = zf.t.d
                g4_2.b(
                    creditText, null, creditColor, creditSize, null, null, mediumFont, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 1576320, 0, 130994
                )
                // Closes the weighted column; the status text that follows sits in the row beside
                // it.
                composer.p(true)
                // status is used directly as an index into R.array.gift_card_status, so that array
                // needs an entry for every status value that reaches this row.
                g4_2.b(
                    s_2.d0(composer, R.array.gift_card_status)[value.status], null, textColor,
                    com.bumptech.glide.d_2.N(14), null, null, mediumFont, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 1576320, 0, 130994
                )
                composer.p(true)
                composer.U(-1747219186)
                // The divider is placed through boxScope.a with s2.b_2.y in the outer box and left
                // out for the last row.
                if (!isLast) {
                    l0_2.a(
                        androidx.compose.foundation.layout.c_2.e(boxScope.a(modifierCompanion, s2.b_2.y), 1.0f),
                        1f, textColor, composer, 432, 0
                    )
                }
                composer.p(false)
                composer.p(true)
            }
            val recomposeScope = composer.t()
            if (recomposeScope != null) recomposeScope.d = pd.k_2(value, isFirst, isLast, changed)
        }

        // Draws a d1_2.o block bound to sessionVM: its first argument is sessionVM.e's Boolean
        // value, with eh.s_2 and eh.t lambdas tagged 1, after dc.i_2.c has run with eh.s_2 tagged
        // 0. No skip check is made, so the body runs on every call, and bg.u_2 with tag 8 is
        // stored in recomposeScope.d.
        @JvmStatic
        fun sessionDialog(sessionVM: fh.e_2, composer: m_2, i: Int) {
            composer as f2.q_2
            composer.W(927996281)
            dc.i_2.c(eh.s_2(sessionVM, 0), composer, 0)
            d1_2.o(
                sessionVM.e.value as Boolean,
                eh.s_2(sessionVM, 1),
                androidx.compose.foundation.layout.c_2.c(s2.n_2.a, 1.0f),
                false, null, null, null,
                n2.b_2.c(1150076588, composer, eh.t(sessionVM, 1)),
                composer, 12583296, 120
            )
            val recomposeScope = composer.t()
            if (recomposeScope != null) recomposeScope.d = bg.u_2(i, 8, sessionVM)
        }

        // Draws a phase card screen. After resolving the nh.l0_2 model the same way giftCardScreen
        // does, it keeps three remembered states, profile completeness, a loading flag and a
        // LuaPhases value, and hands the model and the last two to mh.a_2 through f2.w_2.f along
        // with the current profile. The root box then shows a w2.k_2.c prompt when the profile is
        // incomplete, w2.a_2.d while loading, and the card only when phases are non-null; more
        // than one can appear at once.
        @JvmStatic
        fun luaPhaseScreen(viewModel: nh.l0_2?, composer: m_2, changed: Int) {
            composer as f2.q_2
            composer.W(430986492)
            val luaViewModel: nh.l0_2?
            if (((changed or 2) and 0xb) == 2 && composer.B()) {
                composer.O()
                luaViewModel = viewModel
            } else {
                composer.Q()
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.O()
                    luaViewModel = viewModel
                } else {
                    composer.V(-1614864554)
                    val owner = LocalViewModelStoreOwner.getCurrent(composer, LocalViewModelStoreOwner.`$stable`)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = o20.a_2.a(owner, composer)
                    val koinScope = t20.b_2.a(composer)
                    val model = q20.a_2.a(nh.l0_2::class, owner.viewModelStore, null, extras, null, koinScope, null)
                    composer.p(false)
                    luaViewModel = model as nh.l0_2
                }
                composer.q()
                val profileState: d3_2 = f00.a_2.B(fk.r_2.e, composer)
                val profile = profileState.value as ProfileUser?
                composer.U(110419656)
                // The completeness state is rebuilt from fk.r_2.a() whenever composer.f(profile)
                // reports a different profile or the slot holds the sentinel, so it follows
                // profile changes; otherwise the stored state is reused.
                val profileChanged = composer.f(profile)
                var profileCompleteSlot = composer.K()
                val empty: x0_2 = f2.l_2.a
                if (profileChanged || profileCompleteSlot === empty) {
                    profileCompleteSlot = f2.w_2.N(fk.r_2.a())
                    composer.e0(profileCompleteSlot)
                }
                val profileCompleteState = profileCompleteSlot as c1_2
                // loadingState and phasesState are created only when their slots hold the
                // sentinel, starting at false and null, and this function never recreates them
                // afterwards.
                var loadingSlot = f4.s_2.f(composer, false, 110422411)
                if (loadingSlot === empty) {
                    loadingSlot = f2.w_2.N(false)
                    composer.e0(loadingSlot)
                }
                val loadingState = loadingSlot as c1_2
                var phasesSlot = f4.s_2.f(composer, false, 110424246)
                if (phasesSlot === empty) {
                    phasesSlot = f2.w_2.N(null)
                    composer.e0(phasesSlot)
                }
                val phasesState = phasesSlot as c1_2
                composer.p(false)
                // mh.a_2 receives the same state objects the UI reads below, so whatever it stores
                // in them is what the loading indicator and the card react to.
                f2.w_2.f(composer, profileState.value as ProfileUser?, mh.a_2(luaViewModel, loadingState, phasesState, null))
                val modifierCompanion = s2.n_2.a
                val rootModifier = androidx.compose.animation.b_2.a(modifierCompanion, null, 3)
                val topStart = s2.b_2.a
                val rootPolicy = h1.n_2.e(topStart, false)
                val rootHash = composer.P
                val rootLocals = composer.m()
                val rootMaterialized = s2.a_2.d(composer, rootModifier)
                val nodeFactory = q3.k_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = q3.k_2.g
                f2.w_2.U(composer, rootPolicy, setMeasurePolicy)
                val setLocals = q3.k_2.f
                f2.w_2.U(composer, rootLocals, setLocals)
                val setCompositeKeyHash = q3.k_2.i
                if (composer.O || composer.K() != rootHash) {
                    a0.d_2.v(rootHash, composer, rootHash, setCompositeKeyHash)
                }
                val setModifier = q3.k_2.d
                f2.w_2.U(composer, rootMaterialized, setModifier)
                composer.U(1295770876)
                // The prompt's callback bi.e_2 captures profileCompleteState and is rebuilt only
                // when that state object changes, which happens whenever the profile changes
                // above.
                if (!(profileCompleteState.value as Boolean)) {
                    composer.U(1295773912)
                    val stateChanged = composer.f(profileCompleteState)
                    var dismissSlot = composer.K()
                    if (stateChanged || dismissSlot === empty) {
                        dismissSlot = bi.e_2(profileCompleteState, 21)
                        composer.e0(dismissSlot)
                    }
                    val onFillInfo = dismissSlot as n10.k_2
                    composer.p(false)
                    w2.k_2.c(onFillInfo, s_2.f0(composer, R.string.fill_info_to_get_lua), null, composer, 0)
                }
                composer.p(false)
                composer.U(1295779889)
                if (loadingState.value as Boolean) {
                    w2.a_2.d(
                        androidx.compose.foundation.layout.a_2.c(
                            androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 1.6f, false
                        ), composer, 6
                    )
                }
                composer.p(false)
                val luaPhases = phasesState.value as LuaPhases?
                composer.U(1295789152)
                // The card appears only once phasesState holds a LuaPhases; its title and report
                // fill the text further down.
                if (luaPhases != null) {
                    val spacing = 16f
                    val cardModifier = androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.a_2.m(modifierCompanion, 0.0f, spacing, 0.0f, 0.0f, 13),
                            spacing, 0.0f, 2
                        ), 1.0f
                    )
                    val largeRadius = 200f
                    val smallRadius = 32f
                    // f_2.b gets two radii of 200 followed by two of 32, and the background colour
                    // constant is the same one used for the last gradient stop and the second fade
                    // colour.
                    val cardBackground = androidx.compose.foundation.p_2.d(
                        w2.e_2.e(cardModifier, f_2.b(largeRadius, largeRadius, smallRadius, smallRadius)),
                        r0_2.d(4284311713L), r0_2.a
                    )
                    val cardPolicy = h1.n_2.e(topStart, false)
                    val cardHash = composer.P
                    val cardLocals = composer.m()
                    val cardMaterialized = s2.a_2.d(composer, cardBackground)
                    composer.Y()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    f2.w_2.U(composer, cardPolicy, setMeasurePolicy)
                    f2.w_2.U(composer, cardLocals, setLocals)
                    if (composer.O || composer.K() != cardHash) {
                        a0.d_2.v(cardHash, composer, cardHash, setCompositeKeyHash)
                    }
                    f2.w_2.U(composer, cardMaterialized, setModifier)
                    val gradientModifier = androidx.compose.foundation.layout.a_2.c(
                        androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 1.4f, false
                    )
                    // Three stops at 0, 0.2 and 1; the stops at 0 and 0.2 repeat one colour value,
                    // so changing that colour means changing both entries.
                    val stops = arrayOfNulls<z00.j_2>(3)
                    val firstStop = 0.0f
                    val firstColor = r0_2.d(4280428091L)
                    stops[0] = z00.j_2(firstStop, z2.w_2(firstColor))
                    val secondStop = 0.2f
                    val secondColor = r0_2.d(4280428091L)
                    stops[1] = z00.j_2(secondStop, z2.w_2(secondColor))
                    val lastStop = 1.0f
                    val lastColor = r0_2.d(4284311713L)
                    stops[2] = z00.j_2(lastStop, z2.w_2(lastColor))
                    val colorStops = Arrays.copyOf(stops, 3)
                    val gradientStart = vp.a_2.a(0.0f, 0.0f)
                    val gradientEnd = vp.a_2.a(0.0f, Float.POSITIVE_INFINITY)
                    val stopCount = colorStops.size
                    // colors and offsets are filled from colorStops in the same index order, so
                    // colors[i] pairs with offsets[i]; the gradient runs from (0, 0) to a point
                    // with Float.POSITIVE_INFINITY as its second coordinate.
                    val colors = ArrayList<z2.w_2>(stopCount)
                    for (index in 0 until stopCount) {
                        val colorValue = (colorStops[index]!!.b as z2.w_2).a
                        colors.add(z2.w_2(colorValue))
                    }
                    val offsetCount = colorStops.size
                    val offsets = ArrayList<Float>(offsetCount)
                    for (index in 0 until offsetCount) {
                        offsets.add((colorStops[index]!!.a as Number).toFloat())
                    }
                    h1.n_2.a(
                        androidx.compose.foundation.p_2.c(gradientModifier, i0_2(colors, offsets, gradientStart, gradientEnd, 0)),
                        composer, 6
                    )
                    val starPainter = xd.d_2.I(R.drawable.bg_star_lua, composer, 0)
                    val crop = o3.k_2.g
                    androidx.compose.foundation.p_2.b(
                        starPainter, null,
                        androidx.compose.foundation.layout.a_2.c(
                            androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 1.0f, false
                        ),
                        null, crop, 0.0f, null, composer, 25016, 104
                    )
                    val fadeModifier = androidx.compose.foundation.layout.a_2.c(
                        androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 1.0f, false
                    )
                    val fadeColors = arrayOfNulls<z2.w_2>(2)
                    val transparentColor = r0_2.c(2238011)
                    fadeColors[0] = z2.w_2(transparentColor)
                    // This is the same constant as the card background, so the fade ends on the
                    // card's own colour.
                    val solidColor = r0_2.d(4284311713L)
                    fadeColors[1] = z2.w_2(solidColor)
                    h1.n_2.a(androidx.compose.foundation.p_2.c(fadeModifier, v0.d_2.h(a10.r_2.x0(fadeColors))), composer, 6)
                    val centerHorizontally: g = s2.b_2.i0
                    val contentPolicy = u_2.a(h1.i_2.c, centerHorizontally, composer, 48)
                    val contentHash = composer.P
                    val contentLocals = composer.m()
                    val contentMaterialized = s2.a_2.d(composer, modifierCompanion)
                    val contentFactory = q3.k_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(contentFactory)
                    } else {
                        composer.h0()
                    }
                    f2.w_2.U(composer, contentPolicy, q3.k_2.g)
                    f2.w_2.U(composer, contentLocals, q3.k_2.f)
                    val contentSetHash = q3.k_2.i
                    if (composer.O || composer.K() != contentHash) {
                        a0.d_2.v(contentHash, composer, contentHash, contentSetHash)
                    }
                    f2.w_2.U(composer, contentMaterialized, q3.k_2.d)
                    val circlePainter = xd.d_2.I(R.drawable.bg_circle_lua, composer, 0)
                    val innerPadding = 10f
                    androidx.compose.foundation.p_2.b(
                        circlePainter, null,
                        androidx.compose.foundation.layout.a_2.c(
                            androidx.compose.foundation.layout.c_2.e(
                                androidx.compose.foundation.layout.a_2.i(modifierCompanion, innerPadding), 1.0f
                            ), 1.0f, false
                        ),
                        null, null, 0.0f, null, composer, 440, 120
                    )
                    val title = luaPhases.title
                    val titleFont = zf.t.a
                    val textColor = zf.w_2.x
                    val titleSize = com.bumptech.glide.d_2.N(24)
                    val titlePadding = 12f
                    g4_2.b(
                        title, androidx.compose.foundation.layout.a_2.k(modifierCompanion, titlePadding, 0.0f, 2),
                        textColor, titleSize, null, null, titleFont, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 1576368, 0, 130992
                    )
                    h1.b_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, titlePadding))
                    val report = luaPhases.report
                    val reportModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, innerPadding, 0.0f, 2)
                    val reportFont = zf.t.d
                    val reportSize = com.bumptech.glide.d_2.N(16)
                    val reportStyle = z3.i0_2(textColor, reportSize, null, reportFont, 0L, null, 0, 0L, null, 0, 16777180)
                    val expandLabel = s_2.f0(composer, R.string.text_expand_more)
                    val expandFont = zf.t.b
                    val expandSize = com.bumptech.glide.d_2.N(16)
                    w2.e_2.b(
                        report, reportModifier, reportStyle, expandLabel, 0,
                        a0_2(textColor, expandSize, null, null, null, expandFont, null, 0L, null, null, null, 0L, null, null, 65500),
                        composer, 48, 16
                    )
                    h1.b_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, spacing))
                    // These two closings end the content column and the card box; the root box is
                    // closed after the card's composer.U pair ends.
                    composer.p(true)
                    composer.p(true)
                }
                composer.p(false)
                composer.p(true)
            }
            val recomposeScope = composer.t()
            if (recomposeScope != null) recomposeScope.d = bg.u_2(changed, 16, luaViewModel)
        }

        // Draws an invite banner inside a box built on the caller's modifier: a column with
        // promotional text and an invite button wired to dg.g with the scope and context, then an
        // info icon in the box whose click runs an ij.j_2 lambda on showInfoState. While that
        // state is true, s_2.a is called after the box closes, with another ij.j_2 lambda on the
        // state and content from dg.i_2.
        @JvmStatic
        fun inviteFriendBanner(modifier: s2.q_2, composer: m_2, changed: Int) {
            composer as f2.q_2
            composer.W(1585395455)
            // Only the modifier has a slot (0xe); (dirty and 0xb) == 2 needs the unchanged marker
            // 2 with bits 0 and 3 clear before composer.B() can skip.
            val dirty = if ((changed and 0xe) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((dirty and 0xb) == 2 && composer.B()) {
                composer.O()
            } else {
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                val scopeSlot = composer.K()
                val empty: x0_2 = f2.l_2.a
                val coroutineScope = ((if (scopeSlot === empty) j1_2.f(f2.w_2.A(composer), composer) else scopeSlot) as z_2).a
                composer.U(-25249064)
                // showInfoState is created once, starting false, and kept across later runs of
                // this function.
                var infoSlot = composer.K()
                if (infoSlot === empty) {
                    infoSlot = f2.w_2.N(false)
                    composer.e0(infoSlot)
                }
                val showInfoState = infoSlot as c1_2
                composer.p(false)
                val boxPolicy = h1.n_2.e(s2.b_2.a, false)
                val boxHash = composer.P
                val boxLocals = composer.m()
                val boxMaterialized = s2.a_2.d(composer, modifier)
                val nodeFactory = q3.k_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = q3.k_2.g
                f2.w_2.U(composer, boxPolicy, setMeasurePolicy)
                val setLocals = q3.k_2.f
                f2.w_2.U(composer, boxLocals, setLocals)
                val setCompositeKeyHash = q3.k_2.i
                if (composer.O || composer.K() != boxHash) {
                    a0.d_2.v(boxHash, composer, boxHash, setCompositeKeyHash)
                }
                val setModifier = q3.k_2.d
                f2.w_2.U(composer, boxMaterialized, setModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val modifierCompanion = s2.n_2.a
                val horizontalPadding = 48f
                val columnModifier = androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.a_2.m(modifierCompanion, horizontalPadding, 16f, horizontalPadding, 0.0f, 8),
                    1.0f
                )
                val centerHorizontally: g = s2.b_2.i0
                val columnPolicy = u_2.a(h1.i_2.c, centerHorizontally, composer, 48)
                val columnHash = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = s2.a_2.d(composer, columnModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                f2.w_2.U(composer, columnPolicy, setMeasurePolicy)
                f2.w_2.U(composer, columnLocals, setLocals)
                if (composer.O || composer.K() != columnHash) {
                    a0.d_2.v(columnHash, composer, columnHash, setCompositeKeyHash)
                }
                f2.w_2.U(composer, columnMaterialized, setModifier)
                g4_2.b(
                    s_2.f0(composer, R.string.bring_a_friend_and_get_2_free_sinastria_readings), null, zf.w_2.g,
                    com.bumptech.glide.d_2.N(16), null, null, zf.t.d, 0L, null, k4.g(3), 0L, 0, false, 0, 0, null,
                    null, composer, 1576320, 0, 130482
                )
                h1.b_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 20f))
                val buttonModifier = androidx.compose.foundation.layout.c_2.g(
                    androidx.compose.foundation.layout.c_2.p(modifierCompanion, 140f), 38f
                )
                val inviteLabel = s_2.f0(composer, R.string.invite)
                val buttonColor = zf.w_2.u
                w10.c_2.d(
                    buttonModifier, inviteLabel, null, null, false, false, false, buttonColor, buttonColor,
                    dg.g(coroutineScope, context, 11), composer, 113246214, 124
                )
                // Closes the column; the info icon that follows is a direct child of the outer
                // box, placed by boxScope.a with s2.b_2.c.
                composer.p(true)
                val infoPainter = xd.d_2.I(R.drawable.ic_information_circle_outline, composer, 0)
                val infoModifier = w2.e_2.e(
                    androidx.compose.foundation.layout.c_2.m(
                        androidx.compose.foundation.layout.a_2.m(boxScope.a(modifierCompanion, s2.b_2.c), 0.0f, 0.0f, 28f, 0.0f, 11),
                        22f
                    ), f_2.a
                )
                // Both lambdas on showInfoState, tags 27 and 28, are built only while their slots
                // hold the sentinel and never rebuilt; they capture only showInfoState, which
                // keeps its identity across runs.
                composer.U(1453119322)
                var openInfoSlot = composer.K()
                if (openInfoSlot === empty) {
                    openInfoSlot = ij.j_2(showInfoState, 27)
                    composer.e0(openInfoSlot)
                }
                val onInfoClick = openInfoSlot as n10.a_2
                composer.p(false)
                androidx.compose.foundation.p_2.b(
                    infoPainter, "", g0_2.c(7, null, onInfoClick, infoModifier, false), null, null, 0.0f, null,
                    composer, 56, 120
                )
                composer.p(true)
                // The state is read after the box has closed, so the s_2.a call sits beside the
                // box rather than inside it.
                if (showInfoState.value as Boolean) {
                    composer.U(-25200232)
                    var dismissSlot = composer.K()
                    if (dismissSlot === empty) {
                        dismissSlot = ij.j_2(showInfoState, 28)
                        composer.e0(dismissSlot)
                    }
                    val onDismiss = dismissSlot as n10.a_2
                    composer.p(false)
                    s_2.a(onDismiss, null, n2.b_2.c(-30763763, composer, dg.i_2(showInfoState, 6)), composer, 390, 2)
                }
            }
            val recomposeScope = composer.t()
            if (recomposeScope != null) recomposeScope.d = re.a_2(modifier, changed, 0)
        }

        // Places content inside one node built from modifier with measure policy f1_2.a, then
        // invokes content with the composer and a changed value derived from dirty; g1_2 is stored
        // with both arguments and changed.
        @JvmStatic
        fun contentContainer(modifier: s2.q_2, content: n2.a_2, composer: m_2, changed: Int) {
            composer as f2.q_2
            composer.W(-2105228848)
            // modifier's slot is bits 1-2 (mask 6) and content's slot bits 4-5 (mask 0x30);
            // content is compared with composer.h rather than composer.f.
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(content)) 32 else 16)
            }
            // 0x13 keeps bit 0 and the low bit of each slot; 18 is 2 + 16, both unchanged markers,
            // so skipping needs both parameters unchanged and composer.B() true.
            if ((dirty and 0x13) == 18 && composer.B()) {
                composer.O()
            } else {
                val measurePolicy = f1_2.a
                val nodeHash = composer.P
                val nodeLocals = composer.m()
                val nodeModifier = s2.a_2.d(composer, modifier)
                val nodeFactory = q3.k_2.b
                // Once read back with (packedChanged shr 6) and 0xe, everything reduces to (dirty
                // shr 3) and 0xe: only that term lands in bits 7-9, and the other parts are masked
                // out. So content's marker moves down into the first slot: dirty 18 gives 2, dirty
                // 34 (content changed, 32) gives 4.
                val packedChanged = (((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380) or 6
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                f2.w_2.U(composer, measurePolicy, q3.k_2.g)
                f2.w_2.U(composer, nodeLocals, q3.k_2.f)
                val setCompositeKeyHash = q3.k_2.i
                if (composer.O || composer.K() != nodeHash) {
                    a0.d_2.v(nodeHash, composer, nodeHash, setCompositeKeyHash)
                }
                f2.w_2.U(composer, nodeModifier, q3.k_2.d)
                content.invoke(composer, (packedChanged shr 6) and 0xe)
                composer.p(true)
            }
            val recomposeScope = composer.t()
            if (recomposeScope != null) recomposeScope.d = g1_2(modifier, content, changed, 0)
        }

        // Draws a full-screen notification prompt: a background column with a top image and a
        // second box, then a content column with a title, a fixed spacer, a scrolling message
        // block (bell icon, headline, highlighted sentence) and an action column with an allow
        // button and a maybe-later text. Both actions receive the back dispatcher, which may be
        // null; the allow action also takes the coroutine scope and context.
        @JvmStatic
        fun notificationPermissionScreen(composer: m_2, changed: Int) {
            composer as f2.q_2
            composer.W(-2087634217)
            // With no parameters, only changed == 0 together with composer.B() lets the body be
            // skipped.
            if (changed == 0 && composer.B()) {
                composer.O()
            } else {
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                val scopeSlot = composer.K()
                val coroutineScope = ((if (scopeSlot === f2.l_2.a) j1_2.f(f2.w_2.A(composer), composer) else scopeSlot) as z_2).a
                val dispatcherOwner = c.j_2.a(composer)
                // c.j_2.a may return null, and the safe call then passes null on to both click
                // lambdas.
                val backDispatcher = dispatcherOwner?.onBackPressedDispatcher
                val modifierCompanion = s2.n_2.a
                val rootModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                val topStart = s2.b_2.a
                val rootPolicy = h1.n_2.e(topStart, false)
                val rootHash = composer.P
                val rootLocals = composer.m()
                val rootMaterialized = s2.a_2.d(composer, rootModifier)
                val nodeFactory = q3.k_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = q3.k_2.g
                f2.w_2.U(composer, rootPolicy, setMeasurePolicy)
                val setLocals = q3.k_2.f
                f2.w_2.U(composer, rootLocals, setLocals)
                val setCompositeKeyHash = q3.k_2.i
                if (composer.O || composer.K() != rootHash) {
                    a0.d_2.v(rootHash, composer, rootHash, setCompositeKeyHash)
                }
                val setModifier = q3.k_2.d
                f2.w_2.U(composer, rootMaterialized, setModifier)
                val top = h1.i_2.c
                val start: g = s2.b_2.h0
                val backgroundPolicy = u_2.a(top, start, composer, 0)
                val backgroundHash = composer.P
                val backgroundLocals = composer.m()
                val backgroundMaterialized = s2.a_2.d(composer, modifierCompanion)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                f2.w_2.U(composer, backgroundPolicy, setMeasurePolicy)
                f2.w_2.U(composer, backgroundLocals, setLocals)
                if (composer.O || composer.K() != backgroundHash) {
                    a0.d_2.v(backgroundHash, composer, backgroundHash, setCompositeKeyHash)
                }
                f2.w_2.U(composer, backgroundMaterialized, setModifier)
                androidx.compose.foundation.p_2.b(
                    xd.d_2.I(R.drawable.bg_notification_top, composer, 0), "", null, null, o3.k_2.g, 0.0f, null,
                    composer, 24632, 108
                )
                val fillModifier = h1.x_2.a(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), 1.0f)
                val blackColor = z2.w_2.b
                val rectangleShape: q0_2 = r0_2.a
                h1.n_2.a(androidx.compose.foundation.p_2.d(fillModifier, blackColor, rectangleShape), composer, 0)
                // Closes the background column; the content column that follows is a second child
                // of the root box.
                composer.p(true)
                val contentModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                val centerHorizontally: g = s2.b_2.i0
                val contentPolicy = u_2.a(top, centerHorizontally, composer, 48)
                val contentHash = composer.P
                val contentLocals = composer.m()
                val contentMaterialized = s2.a_2.d(composer, contentModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                f2.w_2.U(composer, contentPolicy, setMeasurePolicy)
                f2.w_2.U(composer, contentLocals, setLocals)
                if (composer.O || composer.K() != contentHash) {
                    a0.d_2.v(contentHash, composer, contentHash, setCompositeKeyHash)
                }
                f2.w_2.U(composer, contentMaterialized, setModifier)
                pa.e_2.k(s_2.f0(composer, R.string.notifications), false, false, null, true, 0, null, composer, 24576, 110)
                h1.n_2.a(
                    androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 220f),
                    composer, 6
                )
                val scrollModifier = androidx.compose.foundation.p_2.m(
                    h1.x_2.a(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), 1.0f),
                    androidx.compose.foundation.p_2.j(composer)
                )
                val scrollPolicy = u_2.a(h1.i_2.f, start, composer, 6)
                val scrollHash = composer.P
                val scrollLocals = composer.m()
                val scrollMaterialized = s2.a_2.d(composer, scrollModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                f2.w_2.U(composer, scrollPolicy, setMeasurePolicy)
                f2.w_2.U(composer, scrollLocals, setLocals)
                if (composer.O || composer.K() != scrollHash) {
                    a0.d_2.v(scrollHash, composer, scrollHash, setCompositeKeyHash)
                }
                f2.w_2.U(composer, scrollMaterialized, setModifier)
                val messageBoxModifier = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                val messageBoxPolicy = h1.n_2.e(topStart, false)
                val messageBoxHash = composer.P
                val messageBoxLocals = composer.m()
                val messageBoxMaterialized = s2.a_2.d(composer, messageBoxModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                f2.w_2.U(composer, messageBoxPolicy, setMeasurePolicy)
                f2.w_2.U(composer, messageBoxLocals, setLocals)
                if (composer.O || composer.K() != messageBoxHash) {
                    a0.d_2.v(messageBoxHash, composer, messageBoxHash, setCompositeKeyHash)
                }
                f2.w_2.U(composer, messageBoxMaterialized, setModifier)
                val messageModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 16f, 0.0f, 2)
                val messagePolicy = u_2.a(top, centerHorizontally, composer, 48)
                val messageHash = composer.P
                val messageLocals = composer.m()
                val messageMaterialized = s2.a_2.d(composer, messageModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                f2.w_2.U(composer, messagePolicy, setMeasurePolicy)
                f2.w_2.U(composer, messageLocals, setLocals)
                if (composer.O || composer.K() != messageHash) {
                    a0.d_2.v(messageHash, composer, messageHash, setCompositeKeyHash)
                }
                f2.w_2.U(composer, messageMaterialized, setModifier)
                val bellPainter = xd.d_2.I(R.drawable.ic_ring_bell, composer, 0)
                val fit = o3.k_2.c
                val iconSize = 48f
                androidx.compose.foundation.p_2.b(
                    bellPainter, "", androidx.compose.foundation.layout.c_2.m(modifierCompanion, iconSize), null, fit,
                    0.0f, null, composer, 25016, 104
                )
                val whiteColor = z2.w_2.c
                val headlineSize = com.bumptech.glide.d_2.N(22)
                val mediumFont = zf.t.d
                g4_2.b(
                    "Incentivo de amor matinal!", null, whiteColor, headlineSize, null, null, mediumFont, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 1576326, 0, 130994
                )
                h1.b_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 4f))
                // The sentence is built from three appends, and builder.g returns an index for the
                // style pushed before the middle segment.
                val builder = z3.c_2()
                builder.b("Usu\u00e1rios que recebem lembretes de hor\u00f3scopo tem")
                val highlightIndex = builder.g(
                    a0_2(r0_2.d(4284442365L), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534)
                )
                try {
                    builder.b(" 92% ")
                } finally {
                    // builder.e runs in finally so the style pushed by g is closed even if b
                    // throws, which keeps it limited to the middle segment.
                    builder.e(highlightIndex)
                }
                builder.b("mais chance de encontrar o parceiro perfeito!")
                g4_2.c(
                    builder.h(), null, whiteColor, com.bumptech.glide.d_2.N(14), null, null, mediumFont, 0L, null,
                    k4.g(3), 0L, 0, false, 0, 0, null, null,
                    z3.i0_2(0L, 0L, null, null, 0L, null, 0, 0L, null, vn.a_2.b, 14680063),
                    composer, 1576320, 12582912, 130482
                )
                // Closes the message column and then the message box; the scroll column stays
                // open.
                composer.p(true)
                composer.p(true)
                val actionsModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, c0_2.a, 7
                )
                val actionsPolicy = u_2.a(top, centerHorizontally, composer, 48)
                val actionsHash = composer.P
                val actionsLocals = composer.m()
                val actionsMaterialized = s2.a_2.d(composer, actionsModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                f2.w_2.U(composer, actionsPolicy, setMeasurePolicy)
                f2.w_2.U(composer, actionsLocals, setLocals)
                if (composer.O || composer.K() != actionsHash) {
                    a0.d_2.v(actionsHash, composer, actionsHash, setCompositeKeyHash)
                }
                f2.w_2.U(composer, actionsMaterialized, setModifier)
                // The allow button reuses iconSize, 48, as its height with 208 as the width
                // argument, and its background is the same colour constant as the highlighted
                // segment; its click is aj.n_2 with scope, context and dispatcher.
                val allowSizeModifier = androidx.compose.foundation.layout.c_2.g(
                    androidx.compose.foundation.layout.c_2.r(modifierCompanion, 208f, 0.0f, 2), iconSize
                )
                val buttonPadding = 12f
                val allowShapeModifier = w2.e_2.e(
                    androidx.compose.foundation.layout.a_2.k(allowSizeModifier, buttonPadding, 0.0f, 2), f_2.a
                )
                val allowModifier = androidx.compose.foundation.p_2.d(
                    g0_2.c(7, null, aj.n_2(coroutineScope, context, backDispatcher, 28), allowShapeModifier, false),
                    r0_2.d(4284442365L), rectangleShape
                )
                val allowPolicy = h1.n_2.e(s2.b_2.g, false)
                val allowHash = composer.P
                val allowLocals = composer.m()
                val allowMaterialized = s2.a_2.d(composer, allowModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                f2.w_2.U(composer, allowPolicy, setMeasurePolicy)
                f2.w_2.U(composer, allowLocals, setLocals)
                if (composer.O || composer.K() != allowHash) {
                    a0.d_2.v(allowHash, composer, allowHash, setCompositeKeyHash)
                }
                f2.w_2.U(composer, allowMaterialized, setModifier)
                g4_2.b(
                    s_2.f0(composer, R.string.allow), null, whiteColor, com.bumptech.glide.d_2.N(20), null, null,
                    mediumFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1576320, 0, 130994
                )
                composer.p(true)
                h1.b_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, buttonPadding))
                val laterLabel = s_2.f0(composer, R.string.maybe_later)
                val laterSize = com.bumptech.glide.d_2.N(22)
                // Maybe later gets only the dispatcher, through sk.n_2 with tag 1.
                g4_2.b(
                    laterLabel, g0_2.c(7, null, sk.n_2(backDispatcher, 1), modifierCompanion, false), whiteColor,
                    laterSize, null, null, mediumFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    1576320, 0, 130992
                )
                // Four closings, in order: actions column, scroll column, content column, root
                // box; every composer.Y() in this function is now matched.
                composer.p(true)
                composer.p(true)
                composer.p(true)
                composer.p(true)
            }
            val recomposeScope = composer.t()
            if (recomposeScope != null) recomposeScope.d = bg.e_2(changed, 16)
        }

        // Draws one unlocked prediction entry: a clickable row with a weighted column (title, then
        // the sender's avatar beside a column holding date, a small dot, the price, and a
        // direction line with the sender's username), a rotated ic_back_outline icon, and a
        // divider under the row. u is used only to build the click lambda through lj.a_2, cached
        // by the check below.
        @JvmStatic
        fun predictionReportItem(prediction: UnLockedPrediction, u: aj.u_2, composer: m_2, i: Int) {
            composer as f2.q_2
            composer.W(-1719019021)
            val modifierCompanion = s2.n_2.a
            val top = h1.i_2.c
            val start: g = s2.b_2.h0
            val rootPolicy = u_2.a(top, start, composer, 0)
            val rootHash = composer.P
            val rootLocals = composer.m()
            val rootMaterialized = s2.a_2.d(composer, modifierCompanion)
            val nodeFactory = q3.k_2.b
            composer.Y()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            val setMeasurePolicy = q3.k_2.g
            f2.w_2.U(composer, rootPolicy, setMeasurePolicy)
            val setLocals = q3.k_2.f
            f2.w_2.U(composer, rootLocals, setLocals)
            val setCompositeKeyHash = q3.k_2.i
            if (composer.O || composer.K() != rootHash) {
                a0.d_2.v(rootHash, composer, rootHash, setCompositeKeyHash)
            }
            val setModifier = q3.k_2.d
            f2.w_2.U(composer, rootMaterialized, setModifier)
            val itemModifier = androidx.compose.foundation.layout.c_2.i(
                androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 154f, 0.0f, 2
            )
            composer.U(-957817047)
            // u's slot is bits 4-6; the lambda is rebuilt when the slot marks a change (32) or
            // when composer.f(u) is asked and reports one. For i and 0x70 = 0, 0 xor 0x30 is 48,
            // above 32, so composer.f decides; for 16 the xor gives 32, not above 32, and 16 is
            // not 32, so the cached lambda is reused; for 32 the second test rebuilds it.
            val listenerChanged = (((i and 0x70) xor 0x30) > 32 && composer.f(u)) || (i and 0x30) == 32
            var clickSlot = composer.K()
            if (listenerChanged || clickSlot === f2.l_2.a) {
                clickSlot = lj.a_2(u, 4)
                composer.e0(clickSlot)
            }
            val onClick = clickSlot as n10.a_2
            composer.p(false)
            val clickableModifier = g0_2.c(7, null, onClick, itemModifier, false)
            val horizontalPadding = 16f
            val rowModifier = androidx.compose.foundation.layout.a_2.k(clickableModifier, horizontalPadding, 0.0f, 2)
            val centerVertically = s2.b_2.Z
            val startArrangement = h1.i_2.a
            val rowPolicy = l1_2.b(startArrangement, centerVertically, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowMaterialized = s2.a_2.d(composer, rowModifier)
            composer.Y()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            f2.w_2.U(composer, rowPolicy, setMeasurePolicy)
            f2.w_2.U(composer, rowLocals, setLocals)
            if (composer.O || composer.K() != rowHash) {
                a0.d_2.v(rowHash, composer, rowHash, setCompositeKeyHash)
            }
            f2.w_2.U(composer, rowMaterialized, setModifier)
            val infoModifier = o1_2.b.d(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 1.0f, true)
            val infoPolicy = u_2.a(top, start, composer, 0)
            val infoHash = composer.P
            val infoLocals = composer.m()
            val infoMaterialized = s2.a_2.d(composer, infoModifier)
            composer.Y()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            f2.w_2.U(composer, infoPolicy, setMeasurePolicy)
            f2.w_2.U(composer, infoLocals, setLocals)
            if (composer.O || composer.K() != infoHash) {
                a0.d_2.v(infoHash, composer, infoHash, setCompositeKeyHash)
            }
            f2.w_2.U(composer, infoMaterialized, setModifier)
            val reportTitle = prediction.reportTitle
            val titleSize = com.bumptech.glide.d_2.N(24)
            val mediumFont = zf.t.d
            val textColor = zf.w_2.x
            g4_2.b(
                reportTitle, null, textColor, titleSize, null, null, mediumFont, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 1576320, 0, 130994
            )
            h1.b_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 12f))
            val senderPolicy = l1_2.b(startArrangement, s2.b_2.Y, composer, 0)
            val senderHash = composer.P
            val senderLocals = composer.m()
            val senderMaterialized = s2.a_2.d(composer, modifierCompanion)
            composer.Y()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            f2.w_2.U(composer, senderPolicy, setMeasurePolicy)
            f2.w_2.U(composer, senderLocals, setLocals)
            if (composer.O || composer.K() != senderHash) {
                a0.d_2.v(senderHash, composer, senderHash, setCompositeKeyHash)
            }
            f2.w_2.U(composer, senderMaterialized, setModifier)
            val reachableAvatar = prediction.senderInfo.reachableAvatar
            val avatarSize = 40f
            val avatarSizeModifier = androidx.compose.foundation.layout.c_2.m(modifierCompanion, avatarSize)
            val circleShape = f_2.a
            val avatarModifier = w2.e_2.e(avatarSizeModifier, circleShape)
            val rectangleShape: q0_2 = r0_2.a
            // o10.b_2.j draws reachableAvatar into a 40 box clipped with f_2.a and backed by
            // textColor.
            o10.b_2.j(
                androidx.compose.foundation.p_2.d(avatarModifier, textColor, rectangleShape), reachableAvatar, 0L,
                null, null, null, null, null, null, null, composer, 0, 1020
            )
            val smallSpacing = 4f
            h1.b_2.b(composer, androidx.compose.foundation.layout.c_2.p(modifierCompanion, smallSpacing))
            val detailsPolicy = u_2.a(top, start, composer, 0)
            val detailsHash = composer.P
            val detailsLocals = composer.m()
            val detailsMaterialized = s2.a_2.d(composer, modifierCompanion)
            composer.Y()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            f2.w_2.U(composer, detailsPolicy, setMeasurePolicy)
            f2.w_2.U(composer, detailsLocals, setLocals)
            if (composer.O || composer.K() != detailsHash) {
                a0.d_2.v(detailsHash, composer, detailsHash, setCompositeKeyHash)
            }
            f2.w_2.U(composer, detailsMaterialized, setModifier)
            val metaPolicy = l1_2.b(startArrangement, centerVertically, composer, 48)
            val metaHash = composer.P
            val metaLocals = composer.m()
            val metaMaterialized = s2.a_2.d(composer, modifierCompanion)
            composer.Y()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            f2.w_2.U(composer, metaPolicy, setMeasurePolicy)
            f2.w_2.U(composer, metaLocals, setLocals)
            if (composer.O || composer.K() != metaHash) {
                a0.d_2.v(metaHash, composer, metaHash, setCompositeKeyHash)
            }
            f2.w_2.U(composer, metaMaterialized, setModifier)
            val metaSize = com.bumptech.glide.d_2.N(14)
            val mutedColor = z2.w_2.b(textColor, 0.4f)
            val metaStyle = z3.i0_2(mutedColor, metaSize, null, mediumFont, 0L, null, 0, 0L, null, 0, 16777180)
            // createdTime is multiplied by 1000, so it is read as seconds; the date uses the fixed
            // dd/MM/yyyy pattern with the device locale and time zone.
            val timeMillis = prediction.createdTime * 1000L
            val date: Date = j1_2.o(timeMillis, timeMillis, "timeInMillis")
            val dateText = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
            g4_2.b(
                dateText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, metaStyle,
                composer, 0, 0, 65534
            )
            h1.n_2.a(
                androidx.compose.foundation.p_2.d(
                    w2.e_2.e(
                        androidx.compose.foundation.layout.c_2.m(
                            androidx.compose.foundation.layout.a_2.k(modifierCompanion, smallSpacing, 0.0f, 2), 3f
                        ), circleShape
                    ), z2.w_2.b(textColor, 0.4f), rectangleShape
                ), composer, 0
            )
            // The price goes through ou.b_2.d for the plural quantity and ou.b_2.b for the
            // displayed argument.
            g4_2.b(
                s_2.V(
                    R.plurals.credit_count, ou.b_2.d(prediction.price),
                    arrayOf<Any?>(ou.b_2.b(prediction.price)), composer
                ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, metaStyle, composer,
                0, 0, 65534
            )
            // Closes the meta row; the direction line below sits in the details column.
            composer.p(true)
            g4_2.b(
                a0.d_2.m(s_2.f0(composer, R.string.direction), ": ", prediction.senderInfo.username), null, textColor,
                com.bumptech.glide.d_2.N(16), null, null, zf.t.b, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 1576320, 0, 130994
            )
            // Three closings: details column, sender row and the weighted info column, leaving the
            // clickable row open for the trailing icon.
            composer.p(true)
            composer.p(true)
            composer.p(true)
            // The icon is rotated 180 degrees through w2.k_2.k and sized like the avatar, 40.
            androidx.compose.foundation.p_2.b(
                xd.d_2.I(R.drawable.ic_back_outline, composer, 0), "",
                w2.k_2.k(androidx.compose.foundation.layout.c_2.m(modifierCompanion, avatarSize), 180.0f), null, null,
                0.0f, null, composer, 440, 120
            )
            composer.p(true)
            l0_2.a(
                androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.a_2.k(modifierCompanion, horizontalPadding, 0.0f, 2), 1.0f
                ), 0.0f, z2.w_2.b(textColor, 0.4f), composer, 438, 0
            )
            // Closes the root column, matching the first composer.Y(); with no skip check, all of
            // this runs on every call.
            composer.p(true)
            val recomposeScope = composer.t()
            if (recomposeScope != null) recomposeScope.d = ae.s_2(prediction as Any, u as Any, i, 18)
        }

        // Draws a load order screen: resolves an mk.g model as the other screens do, runs lk.w_2
        // through f2.w_2.f with the model, then a d2.j_2.a block driven by the model's h value,
        // whose lambda lj.f_2 and content bd.l_2 both capture the coroutine scope. bg.u_2 stores
        // the resolved model with tag 15.
        @JvmStatic
        fun loadOrderScreen(mainVM2: mk.g?, composer: m_2, i: Int) {
            var loadOrderVM = mainVM2
            composer as f2.q_2
            composer.W(-1033819242)
            // Same skip rule as giftCardScreen: bits 0 and 3 of i clear and composer.B() true.
            if (((i or 2) and 0xb) == 2 && composer.B()) {
                composer.O()
            } else {
                composer.Q()
                if ((i and 1) != 0 && !composer.z()) {
                    composer.O()
                } else {
                    composer.V(-1614864554)
                    val owner = LocalViewModelStoreOwner.getCurrent(composer, LocalViewModelStoreOwner.`$stable`)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = o20.a_2.a(owner, composer)
                    val koinScope = t20.b_2.a(composer)
                    val model = q20.a_2.a(mk.g::class, owner.viewModelStore, null, extras, null, koinScope, null)
                    composer.p(false)
                    loadOrderVM = model as mk.g
                }
                composer.q()
                val scopeSlot = composer.K()
                val coroutineScope = ((if (scopeSlot === f2.l_2.a) j1_2.f(f2.w_2.A(composer), composer) else scopeSlot) as z_2).a
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                f2.w_2.f(composer, loadOrderVM, lk.w_2(loadOrderVM, null))
                // A null model reaches this !! only when bit 0 of i kept a null mainVM2; the
                // resolved path always assigns one or throws first.
                d2.j_2.a(
                    loadOrderVM!!.h.value as Boolean,
                    lj.f_2(coroutineScope, loadOrderVM, 4),
                    androidx.compose.foundation.layout.c_2.c(s2.n_2.a, 1.0f),
                    null, null, null,
                    n2.b_2.c(742275452, composer, bd.l_2(loadOrderVM, coroutineScope, context, 6)),
                    composer, 1573248, 56
                )
            }
            val recomposeScope = composer.t()
            if (recomposeScope != null) recomposeScope.d = bg.u_2(i, 15, loadOrderVM)
        }

        // Builds a jn.e_2 from a JSON object with the keys use_case, asset_uri, version_id and
        // thresholds, plus an optional rules_uri. A null object returns null, and any exception,
        // such as a missing required key or a wrong type, is caught at the end and also yields
        // null instead of propagating.
        @JvmStatic
        fun parseAssetConfig(jsonObject: JSONObject?): jn.e_2? {
            var eVar: jn.e_2? = null
            try {
                if (jsonObject != null) {
                    val useCase = jsonObject.getString("use_case")
                    val assetUri = jsonObject.getString("asset_uri")
                    // optString with a null fallback leaves rulesUri null when the key is absent.
                    val rulesUri = jsonObject.optString("rules_uri", null)
                    val version = jsonObject.getInt("version_id")
                    // A missing or non-array thresholds value makes getJSONArray throw
                    // JSONException, which the outer catch turns into null.
                    val jSONArray = jsonObject.getJSONArray("thresholds")
                    val fArr: FloatArray? = if (jSONArray == null) null else {
                        val fArr2 = FloatArray(jSONArray.length())
                        val length = jSONArray.length()
                        // The do-while is guarded by length > 0 and visits indices 0 until length;
                        // an empty thresholds array yields an empty FloatArray.
                        if (length > 0) {
                            var i = 0
                            do {
                                val i2 = i + 1
                                try {
                                    // Each element is read as a string and parsed; a JSONException
                                    // leaves 0.0f at that index, but a NumberFormatException from
                                    // toFloat is not caught here and ends in the outer catch,
                                    // returning null for the whole config. [0.5, 0.75] gives 0.5f
                                    // and 0.75f, since getString renders numbers as text, while
                                    // ["0.5", "x"] returns null.
                                    fArr2[i] = jSONArray.getString(i).toFloat()
                                } catch (e: JSONException) {
                                }
                                i = i2
                            } while (i < length)
                        }
                        fArr2
                    }
                    eVar = jn.e_2(useCase, assetUri, rulesUri, version, fArr)
                }
            } catch (e3: Exception) {
                eVar = null
            }
            return eVar
        }

        // Combines two animators that start together: an ObjectAnimator on doneCheck using
        // property up.b_2.a, evaluator up.a_2.b and target up.d_2(x, y, state), and a circular
        // reveal centred at x, y running from revealInfo.c to state. doneCheck must also be a
        // View, or the cast throws ClassCastException.
        @JvmStatic
        fun createRevealAnimator(doneCheck: up.e_2, x: Float, y: Float, state: Float): AnimatorSet {
            val objectAnimatorOfObject = ObjectAnimator.ofObject(doneCheck, up.b_2.a, up.a_2.b, up.d_2(x, y, state))
            // The check comes after the ObjectAnimator has been created, so a missing revealInfo
            // throws IllegalStateException only here and the created animator is dropped.
            val revealInfo = doneCheck.revealInfo
                ?: throw IllegalStateException("Caller must set a non-null RevealInfo before calling this.")
            val startRadius = revealInfo.c
            // toInt truncates toward zero, so a centre of 10.9, -3.7 becomes 10, -3.
            val circularReveal = ViewAnimationUtils.createCircularReveal(doneCheck as View, x.toInt(), y.toInt(), startRadius, state)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(objectAnimatorOfObject, circularReveal)
            return animatorSet
        }

        // Deletes filename from the instrument directory; a null name or missing directory does
        // nothing, and File.delete's false result on failure is ignored.
        @JvmStatic
        fun deleteCachedFile(filename: String?) {
            val instrumentDirectory = getInstrumentDirectory()
            if (instrumentDirectory == null || filename == null) return
            File(instrumentDirectory, filename).delete()
        }

        // Encodes input three bytes at a time into four symbols looked up in base64Chars by 6-bit
        // index, then handles one or two leftover bytes with '=' padding. The output array is
        // sized exactly: 4 per full group plus 4 more when length % 3 is non-zero, so 5 bytes give
        // 4 + 4 = 8.
        @JvmStatic
        fun base64Encode(input: ByteArray): ByteArray {
            val length = input.size
            val base64Chars = io.branch.referral.a_2.d
            val p = (length / 3) * 4
            val output = ByteArray(if (length % 3 > 0) p + 4 else p)
            var position = 0
            var outIndex = 0
            // Starts at -1, so it never reaches zero and no line breaks are written.
            var remainingInBlock = -1
            while (position + 3 <= length) {
                // Masking each byte with 0xFF stops sign extension, so a byte of -1 contributes
                // 255, not -1, to the 24-bit buffer.
                val buffer = ((input[position].toInt() and 0xFF) shl 16) or
                    ((input[position + 1].toInt() and 0xFF) shl 8) or
                    (input[position + 2].toInt() and 0xFF)
                // The 24 bits split into four 6-bit indices from the top: shifts of 18, 12, 6 and
                // 0, each masked with 0x3F.
                val char1 = base64Chars[(buffer shr 18) and 0x3F]
                val char2 = base64Chars[(buffer shr 12) and 0x3F]
                val char4 = base64Chars[(buffer shr 6) and 0x3F]
                val char5 = base64Chars[buffer and 0x3F]
                output[outIndex] = char1
                outIndex++
                output[outIndex] = char2
                outIndex++
                output[outIndex] = char4
                outIndex++
                output[outIndex] = char5
                outIndex++
                position += 3
                remainingInBlock--
                if (remainingInBlock == 0) {
                    remainingInBlock = 19
                    output[outIndex] = '\n'.code.toByte()
                    outIndex++
                }
            }
            // One leftover byte: shifting it left by 4 makes 12 bits, whose top and bottom 6 give
            // two symbols (the second carrying four zero bits), and two '=' follow. For 4 input
            // bytes the loop handles 3, position becomes 3 = length - 1, and the output is 8
            // bytes.
            if (position == length - 1) {
                val buffer = (input[position].toInt() and 0xFF) shl 4
                val char1 = base64Chars[(buffer shr 6) and 0x3F]
                val char2 = base64Chars[buffer and 0x3F]
                val char4 = '='.code.toByte()
                output[outIndex] = char1
                outIndex++
                output[outIndex] = char2
                outIndex++
                output[outIndex] = char4
                outIndex++
                output[outIndex] = char4
            } else if (position == length - 2) {
                // Two leftover bytes: shifting by 10 and 2 packs them into 18 bits, three symbols
                // are read with shifts 12, 6 and 0, and one '=' completes the block.
                val buffer = ((input[position].toInt() and 0xFF) shl 10) or ((input[position + 1].toInt() and 0xFF) shl 2)
                val char1 = base64Chars[(buffer shr 12) and 0x3F]
                val char2 = base64Chars[(buffer shr 6) and 0x3F]
                val char3 = base64Chars[buffer and 0x3F]
                val pad = '='.code.toByte()
                output[outIndex] = char1
                outIndex++
                output[outIndex] = char2
                outIndex++
                output[outIndex] = char3
                outIndex++
                output[outIndex] = pad
            }
            return output
        }

        @JvmStatic
        fun isSameInt(baseAt: Int, i: Int): Boolean = baseAt == i

        @JvmStatic
        fun enumEntries(values: Array<Enum<*>>): h10.a_2 = h10.a_2(values)

        @JvmStatic
        fun checkMainThread() {
            u5.f_2.g("Not in application's main thread", isOnMainThread())
        }

        // Returns a horizontal offset for line i when that line is ellipsized, its paragraph
        // direction is Layout.DIR_LEFT_TO_RIGHT and it starts left of 0; otherwise 0. The ellipsis
        // width is the distance from lineLeft to the ellipsis start plus the measured width of one
        // '…', and the result adds |lineLeft| to either the centred or the right-aligned position
        // of that width.
        @JvmStatic
        fun getEllipsizeStartOffset(layout: Layout, i: Int, textPaint: Paint): Float {
            val lineLeft = layout.getLineLeft(i)
            if (layout.getEllipsisCount(i) > 0 && layout.getParagraphDirection(i) == 1 && lineLeft < 0.0f) {
                val lineStart = layout.getLineStart(i)
                // getEllipsisStart is relative to the line, so lineStart is added before
                // getPrimaryHorizontal gives its x.
                val ellipsisOffset = layout.getPrimaryHorizontal(layout.getEllipsisStart(i) + lineStart) - lineLeft
                val width = textPaint.measureText("\u2026") + ellipsisOffset
                val paragraphAlignment = layout.getParagraphAlignment(i)
                val lineShift: Float
                val alignedOffset: Float
                if (paragraphAlignment == Layout.Alignment.ALIGN_CENTER) {
                    lineShift = Math.abs(lineLeft)
                    alignedOffset = (layout.width - width) / 2.0f
                } else {
                    lineShift = Math.abs(lineLeft)
                    alignedOffset = layout.width - width
                }
                // Example: width 100, lineLeft -20, ellipsis x 60 and '…' 10 wide give
                // ellipsisOffset 80 and width 90; a centred line returns (100 - 90) / 2 + 20 = 25,
                // any other alignment 100 - 90 + 20 = 30.
                return alignedOffset + lineShift
            }
            return 0.0f
        }

        // Counterpart for right-to-left lines (direction -1) whose right edge lies past the layout
        // width: measures from the ellipsis start to lineRight plus one '…', and returns the
        // negative overflow minus the centred or right-aligned position of that width. Any other
        // line returns 0.
        @JvmStatic
        fun getEllipsizeEndOffset(layout: Layout, i: Int, textPaint: Paint): Float {
            if (layout.getEllipsisCount(i) > 0) {
                val paragraphDirection = layout.getParagraphDirection(i)
                if (paragraphDirection == -1 && layout.width < layout.getLineRight(i)) {
                    val lineStart = layout.getLineStart(i)
                    val primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(i) + lineStart)
                    val ellipsisOffset = layout.getLineRight(i) - primaryHorizontal
                    val width = textPaint.measureText("\u2026") + ellipsisOffset
                    val paragraphAlignment = layout.getParagraphAlignment(i)
                    val overflow: Float
                    val alignedOffset: Float
                    if (paragraphAlignment == Layout.Alignment.ALIGN_CENTER) {
                        overflow = layout.width - layout.getLineRight(i)
                        alignedOffset = (layout.width - width) / 2.0f
                    } else {
                        overflow = layout.width - layout.getLineRight(i)
                        alignedOffset = layout.width - width
                    }
                    // Example: width 100, lineRight 120, ellipsis x 50 and '…' 10 wide give width
                    // 80 and overflow -20; a centred line returns -20 - 10 = -30, otherwise -20 -
                    // 20 = -40.
                    return overflow - alignedOffset
                }
            }
            return 0.0f
        }
    }
}
