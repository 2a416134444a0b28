/*
 * Draws one pager page from a shared item list. The page number comes in as the second argument
 * and is wrapped with a modulo, so an unbounded page count cycles through the list. With
 * contentType 0 each item is drawn as a string cover image that fills the page; with any other
 * contentType the item's runtime type picks the composable.
 */
package app.live2

import androidx.compose.foundation.layout.fillMaxSize
import com.dormeren.app.ui.home.entity.BannerCustom
import o3.ContentScales
import s2.ModifierCompanion
import app.compose.util.BannerItem
import app.compose.util.RankItem
import wa.Cover
import app.model.base.CoverListener

/**
 * 自定义 PagerScope 内容实现类，支持字符串封面，或 CoverListener / BannerCustom 轮播项
 * @param items 页面数据集合，支持 String、CoverListener 或 BannerCustom
 */
class BannerPageContent(
    private val items: List<Any>,
    private val contentType: Int
) : Function4<Any, Any, Any, Any, Unit> {

    /**
     * 页面内容绘制，支持无限循环
     * @param p1 PagerScope 作用域
     * @param p2 页码
     */
    override fun invoke(p1: Any,p2: Any,p3: Any,p4: Any) {
        when(contentType){
            0->{
                val page: Int = p2 as Int
                // For example, page 7 with 3 items gives index 1. An empty list makes the modulo
                // throw ArithmeticException.
                val actualIndex = page % items.size
                val item = items[actualIndex]

                Cover(
                    cover = item as String,
                    "cover",
                    modifier = ModifierCompanion.fillMaxSize(1F),
                    resizeType = ContentScales.coverScale
                )
            }
            else ->{
                val page: Int = p2 as Int
                val actualIndex = page % items.size
                val item = items[actualIndex]

                // Items that are neither CoverListener nor BannerCustom draw nothing.
                when (item) {
                    is CoverListener -> {
                        RankItem(item)
                    }
                    is BannerCustom -> {
                        BannerItem(item)
                    }
                    else -> Unit
                }

            }
        }
    }
}
