/*
 * Draws a view into a bitmap, places it over a share template that carries a QR code, saves the
 * result and sends its URI to an Instagram story intent or a generic share chooser. Every size
 * comes from the screen width and the focus values. Loading shows at the start and hides only
 * after saving.
 */
package app.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.activity.ComponentActivity
import app.dispatch.showInfoToast
import app.media2.DurationFormatter
import com.dormeren.app.R
import com.dormeren.app.databinding.LayoutDrawShareTemplateBinding
import com.google.firebase.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import util.ScreenUtils

// Renderiza o template de compartilhamento num bitmap e o envia para outros apps.
suspend fun shareBitmapFlow(
    scope: CoroutineScope, activity: ComponentActivity,
    shouldTakeFocus: Boolean, focusTop: Int, focusHeight: Int, focusBottom: Int, focusWidth: Int,
    view: View, backgroundColor: Int?, isInstagramStory: Boolean,
) {
    activity.showLoading(true)
    val width: Int = ScreenUtils.screenWidth(activity)
    // With focus, the snapshot moves down a further 96 dp to make room for the title. For example,
    // if dpToPx(96) is 288 and focusTop is 30, then top is 318.
    val top = if (shouldTakeFocus) ScreenUtils.dpToPx(96) + focusTop else focusTop
    // top2 marks the end of the snapshot plus its bottom margin, and another 96 dp below that
    // gives the full template height.
    val top2 = top + focusHeight + focusBottom
    val totalHeight: Int = ScreenUtils.dpToPx(96) + top2
    // The snapshot is only focusWidth by focusHeight, so any part of the view drawn past those
    // bounds is clipped.
    val originalBitmap = android.graphics.Bitmap.createBitmap(
        focusWidth, focusHeight, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(originalBitmap).also { view.draw(it) }
    val layoutInflater = activity.layoutInflater
    // Inflar o template que fica por baixo do bitmap original
    val binding = LayoutDrawShareTemplateBinding.inflate(layoutInflater)
    binding.root.apply {
        // The inflated template is not attached to a window, so it must be measured and laid out
        // at the exact final size before it can draw.
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(totalHeight, View.MeasureSpec.EXACTLY)
        )
        layout(0, 0, width, totalHeight)
        backgroundColor?.let { setBackgroundColor(it) }
    }
    // INVISIBLE hides the title but keeps its layout space, so positions stay the same.
    binding.title.visibility = if (shouldTakeFocus) View.VISIBLE else View.INVISIBLE
    DurationFormatter.buildQrCode(ScreenUtils.dpToPx(60), b_2.D())?.let { binding.image.setImageBitmap(it) }
    // Desenhar o template e, centralizado por cima, o bitmap original
    val finalBitmap = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888).also { mBitmap ->
        val mCanvas = Canvas(mBitmap).also { binding.root.draw(it) }
        // Centres the snapshot horizontally. For example, a width of 1080 and a focusWidth of 900
        // put its left edge at 90.
        mCanvas.drawBitmap(
            originalBitmap, ((width - focusWidth) / 2f), top.toFloat(), null
        )
    }
    // Aborta se o escopo foi cancelado durante a renderizacao
    if (!scope.isActive) return
    // Salvar o bitmap e obter a URI
    val uri = withContext(Dispatchers.IO) {
        saveBitmapToCache(activity, finalBitmap)
    }
    // Esconder o carregamento
    activity.showLoading(false)
    // Loading is already hidden at this point, so a failed save only shows the toast.
    if (uri == null) {
        showInfoToast("Share Error!")
        return
    }
    if (isInstagramStory) {
        // Criar a intencao
        val intent = Intent("com.instagram.share.ADD_TO_STORY").apply {
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra("source_application", "com.dormeren.app")
            setDataAndType(uri, "image/*")
        }
        // Resolver a intencao
        val canShare = activity.packageManager.resolveActivity(intent, 0) != null
        // If no app resolves the story intent, control falls through to the generic share chooser
        // below.
        if (canShare) {
            activity.startActivity(intent)
            return
        }
    }
    val intent = Intent().apply {
        action = Intent.ACTION_SEND
        // Read permission on the URI lets the receiving app open the cached file.
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        putExtra(Intent.EXTRA_STREAM, uri)
        type = "image/*"
    }
    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
}
