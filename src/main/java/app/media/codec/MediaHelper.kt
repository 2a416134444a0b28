package app.media.codec

import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import androidx.core.os.bundleOf
import coil.memory.MemoryCache.Key
import com.dormeren.app.entities.CheckableLong
import com.dormeren.app.feat.agora.entity.ChatMsg
import com.dormeren.app.ui.post.create.CreatePostMediaFragment
import com.google.android.gms.tasks.Task
import com.luck.picture.lib.entity.LocalMedia
import com.drake.brv.listener.ItemDifferCallback
import java.io.IOException
import java.io.Serializable
import java.util.ArrayList
import java.util.TreeMap

class MediaHelper(val type: Int) : ItemDifferCallback {

    fun a(level: Int) {}
    // get: shrunk SDK interface member, left out (can't compile; README)

    fun b() {}
    // c: Coil memory-cache internals, left out (can't compile; README)

    fun f(key: Key, value: Bitmap, evicted: Map<String, Any>, policy: Int) {}

    // h: media3 internals, left out (can't compile; README)

    fun then(task: Task<Any?>): Any? {
        return null
    }

    fun d(): Boolean {
        return true
    }

    fun n() {}

    // u: media3 MediaCodec adapter factory internals, left out (can't compile; README)

    /**
     * Type 6 gets a sorted map; every other type gets an empty list.
     */
    fun x(): Any {
        if (type!=6){
            return ArrayList<Any>()
        }else{
            return TreeMap<Any,Any>()
        }
    }

    override fun getChangePayload(from: Any, to: Any): Any? {
        return when (type) {
            19 -> {
                // For type 19 the default payload is computed but discarded, so no partial-change
                // payload is ever reported.
                super.getChangePayload(from, to)
                null
            }
            8 -> 0
            else -> 0
        }
    }

    fun g(t: Int, value: Serializable) {}

    @Throws(IOException::class)
    fun o(extractor: MediaExtractor, dataSource: Any) {
        val source = dataSource as ParcelFileDescriptor
        extractor.setDataSource(source.fileDescriptor)
    }

    fun t(): Long {
        return System.currentTimeMillis() 
    }

    // p/s/r/q/z/j: shrunk SDK interface members (Agora, PictureSelector, Koin ...), left out (can't compile; README)


    fun m() {}
    fun shutdown() {}

    /**
     * For type 8, two CheckableLong items are equal when their values match; any other pair falls
     * back to the default comparison.
     */
    override fun areContentsTheSame(data1: Any, data2: Any): Boolean {
        return when (type) {
            8->{
                return if (data1 is CheckableLong && data2 is CheckableLong) {
                    data1.value == data2.value
                } else {
                    super.areContentsTheSame(data1, data2)
                }
            }
            else-> return super.areContentsTheSame(data1, data2)
        }
    }

    override fun areItemsTheSame(data1: Any, data2: Any): Boolean {
        when(type){
            // Type 8 treats every pair as the same item, so only content checks decide whether a
            // row changes.
            8->return true
            19->{
                return if (data1 is LocalMedia && data2 is LocalMedia) {
                    data1.path == data2.path
                } else {
                    super.areItemsTheSame(data1, data2)
                }
            }
            else->return if (data1 is ChatMsg && data2 is ChatMsg) {
                data1.clientMsgId == data2.clientMsgId
            } else super.areItemsTheSame(data1, data2)
        }
    }

    fun v(metadataRetriever: MediaMetadataRetriever, dataSource: Any) {
        val source = dataSource as ParcelFileDescriptor
        metadataRetriever.setDataSource(source.fileDescriptor)
    }

    // wrapComponents: Firebase component-registrar internals, left out (can't compile; README)

    // log/registerAccessToken: Facebook SDK Logger internals, left out (can't compile; README)

    companion object {
        // createCodec: media3 codec internals, left out (can't compile; README)

        /**
         * 获取发帖选择文件fragment
         */
        @JvmStatic
        fun newPostMediaFragment(mediaSelector: Boolean = false, defaultPage: Int = 0): CreatePostMediaFragment {
            return CreatePostMediaFragment().apply {
                // These argument keys must match the ones CreatePostMediaFragment reads.
                arguments = bundleOf("media_selector" to mediaSelector, "key_default_pager" to defaultPage)
            }
        }

        // md5: Facebook SDK Utility internals, left out (can't compile; README)

        // validateEventName: Facebook SDK app-events internals, left out (can't compile; README)
    }
}
