/*
 * Uploads a post's new media, writes the resulting urls, pruned mentions and hashtags into the
 * view model's shared request, then publishes it as new or submits it for an existing feed id.
 * Media split into already uploaded (id -1) and local items; multiple mode treats them as images
 * joined into one comma list, other modes as one video plus a generated PNG cover. Failed uploads
 * or a missing cover return false early, otherwise the call's resultOk is returned and any
 * returned Post reaches publishedPost on the main thread.
 */
package app.post.publish

import android.graphics.Bitmap
import app.dispatch.showInfoToast
import app.post.remote.PublishPostCall
import app.post.remote.SubmitPostCall
import com.dormeren.app.ui.post.entity.Post
import com.bumptech.glide.Glide
import com.dormeren.app.App
import com.luck.picture.lib.entity.LocalMedia
import norlenia.BitmapTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import mediafiles.prepareUploadFiles
import mediatext.MediaTextTransform
import mode.MultipleMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.regex.Pattern
import kotlin.coroutines.suspendCoroutine

suspend fun publishPost(mediaList: ArrayList<LocalMedia>, viewModel: PublishViewModel): Boolean {
    val request = viewModel.request
    val imageBuffer = StringBuilder()

    // Media marked with -1 is already uploaded, the rest still has to be uploaded
    val remoteList = ArrayList<LocalMedia>()
    val localList = ArrayList<LocalMedia>()
    
    // Only id -1 counts as uploaded; every other id goes to the local list.
    mediaList.forEach { media ->
        when (media.id) {
            -1L -> remoteList.add(media)
            else -> localList.add(media)
        }
    }

    // Remove unreferenced mentions
    if (request.mentions.isNotEmpty()) {
        // Iterator.remove edits request.mentions in place while walking it.
        val iterator = request.mentions.iterator()
        while (iterator.hasNext()) {
            val mention = iterator.next()
            // A mention stays if the content holds '@' plus its name anywhere, so name bob is also
            // kept by '@bobby'.
            if (!request.content.contains("@${mention.name}")) {
                iterator.remove()
            }
        }
    }

    // Already uploaded images keep their existing entries in multiple mode
    if (viewModel.mediaState.value == MultipleMode) {
        // Uploaded entries open the comma list, ahead of new uploads.
        imageBuffer.append(remoteList.joinToString(transform = MediaTextTransform(2)))
        remoteList.joinToString(transform = MediaTextTransform(3))
    }

    var videoUrl = ""
    var coverUrl = ""
    // An already uploaded video (a post edited without a new one) keeps its url and the post's cover
    if (viewModel.mediaState.value != MultipleMode && remoteList.isNotEmpty()) {
        videoUrl = remoteList.first().path
        coverUrl = request.coverImage.orEmpty()
    }

    // Handle media based on current state
    if (localList.isNotEmpty()) {
        if (viewModel.mediaState.value == MultipleMode) {
            // Upload images in multiple mode
            val files = prepareUploadFiles(localList.map { it.path })
            // Null means the upload failed, so no media urls are written to the request and
            // nothing is sent.
            val imageUrls = viewModel.fileRepository.uploadFilesForPaths(files)
                ?: return false // Stop if upload fails
                
            // A separator is added only after existing entries; e.g. "a,b" plus ", " plus "c, d"
            // later becomes "a,b,c,d" once spaces are stripped.
            if (imageBuffer.isNotEmpty() && !imageBuffer.toString().endsWith(",")) {
                imageBuffer.append(", ")
            }

            imageBuffer.append(imageUrls.joinToString())
        } else {
            // Upload first video with thumbnail
            val videoMedia = localList.first().realPath
            val videoFile = File(videoMedia)
            Logger.log("video path=${videoFile.absolutePath}")

            val context = App.ctx()
            // Suspends until BitmapTarget resumes cont with a frame bitmap; a null bitmap leaves
            // coverImage null.
            val coverImage: File? = suspendCoroutine<Bitmap?> { cont ->
                Glide.with(App.ctx()).asBitmap()
                    .load(videoFile.absolutePath)
                    .into(BitmapTarget(cont, 1))
            }?.let { bitmap ->
                val bytes = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes)
                // One fixed cache name, so each publish overwrites the previous thumbnail;
                // FileOutputStream truncates the file.
                val thumbnailFile = File(context.cacheDir, "thumbnail.png")
                try {
                    if (!thumbnailFile.exists()) {
                        thumbnailFile.createNewFile()
                    }
                    val fileOutputStream = FileOutputStream(thumbnailFile)
                    val arrayInputStream = ByteArrayInputStream(bytes.toByteArray())
                    val buf = ByteArray(1024 * 100)
                    var len: Int
                    // Copies the PNG bytes in 100 KB chunks until read returns -1.
                    while (arrayInputStream.read(buf).also { len = it } != -1) {
                        fileOutputStream.write(buf, 0, len)
                    }
                    fileOutputStream.close()
                    thumbnailFile
                } catch (e: Exception) {
                    null
                }
            }
            if (coverImage == null) {
                "COVER ERROR!".showInfoToast()
                return false
            }

            Logger.log("video=${videoMedia} .. thumbnail=${coverImage.path}")

            // The cover goes first and the video last, so first() and last() below rely on the
            // urls coming back in upload order.
            val urls = listOf(coverImage, videoFile)
            val urlList = viewModel.fileRepository.uploadFilesForPaths(urls)
                ?: return false
            coverUrl = urlList.first()
            videoUrl = urlList.last()
        }
    }

    // Fill in media urls and hashtags
    request.imageUrl = imageBuffer.toString().replace(" ", "")
    request.videoUrl = videoUrl
    request.coverImage = coverUrl

    val postMessage = request.content

    val hashtags = ArrayList<String>()
    // A '#' followed by non-space characters up to a word boundary is a hashtag; e.g. "hi #cats!
    // ok" yields "cats" after drop(1).
    val pattern = Pattern.compile("#\\S+\\b")
    val matcher = pattern.matcher(postMessage)
    while (matcher.find()) {
        val word = matcher.group()
        hashtags.add(word.drop(1))
    }
    request.hashtagTextList = hashtags

    val feedId = request.feedId
    // A null or empty feedId goes through PublishPostCall, any other through SubmitPostCall.
    val result = if (feedId.isNullOrEmpty()) {
        viewModel.postRepository.execute(PublishPostCall(viewModel.postRepository, request))
    } else {
        viewModel.postRepository.execute(SubmitPostCall(viewModel.postRepository, request))
    }

    // Handle API response
    if (result.shouldToastError()) {
        result.message?.let { it.showInfoToast() }
    }

    if (result.resultOk()) {
        val post = result.data as Post?
        if (post != null) {
            // LiveData.value may only be set on the main thread, hence the switch.
            withContext(Dispatchers.Main) {
                viewModel.publishedPost.value = post
            }
        }
    }

    return result.resultOk()
}
