/*
 * Returns the item's attached PDF via fetchFile, or null when no URI is attached.
 */
package app.valrozo

import android.content.Context
import app.media2.fetchFile
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import java.io.File

suspend fun pdfFileLoader(item: ProductServiceItem, context: Context): File? {
    return item.attachedPdfUri?.let { fetchFile(it, context) }
}
