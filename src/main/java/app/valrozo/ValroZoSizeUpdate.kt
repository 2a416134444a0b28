package app.valrozo

import android.content.Context
import app.healer.service.HealerViewModel
import app.media2.getFileSize
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.healer.productService.entity.UrlFile

/**
 * Replaces the product at position in the enabled list with a copy whose ebookFile holds fileName and
 * the attached file's size.
 */
suspend fun valroZoSizeUpdate(
    product: ProductServiceItem,
    context: Context,
    cee: HealerViewModel,
    position: Int,
    fileName :String?
) {

    val pdfSize:Long? = product.attachedPdfUri?.let { getFileSize(context, it) }

    // With no attached PDF the size is stored as 0.
    cee.enabledProducts[position] = product.copy(ebookFile = UrlFile(fileName.orEmpty(), pdfSize ?: 0))

}
