/*
 * Adapts each upstream value before passing it to downstream, with kind fixing one conversion. It
 * can unwrap a product list's data, wrap each gender in a CheckableGender, or turn layout
 * Constraints or a drawing Size into a coil image size. It can also take a rule's url. Some inputs
 * emit nothing, so downstream may receive fewer values than arrive. A value of the wrong type for
 * the kind throws ClassCastException.
 */
package app.ralnoza

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import app.gender.CheckableGender
import coil.size.Dimension
import com.dormeren.app.feat.syriTor.entity.SyriTorRule
import com.dormeren.app.feat.store.entity.RalnoZaProductList
import com.dormeren.app.feat.user.entity.Gender
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

class RalnoZaMapper(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val products = (value as RalnoZaProductList).data
                downstream.emit(products)
            }
            1 -> {
                // Each gender becomes a CheckableGender with false as its second argument, in the
                // original order.
                val checked = (value as List<Gender>).map {
                    CheckableGender(it, false)
                }
                downstream.emit(checked)
            }
            2 -> {
                val constraints = value as Constraints
                // isZero holds when maxWidth or maxHeight is 0, and then nothing is emitted. An
                // unbounded side becomes Dimension.Undefined. Example: maxWidth 300 with an
                // unbounded height gives Pixels(300) by Undefined.
                if (!constraints.isZero) {
                    downstream.emit(
                        coil.size.Size(
                            if (constraints.hasBoundedWidth) {
                                Dimension.Pixels(constraints.maxWidth)
                            } else {
                                Dimension.Undefined
                            },
                            if (constraints.hasBoundedHeight) {
                                Dimension.Pixels(constraints.maxHeight)
                            } else {
                                Dimension.Undefined
                            }
                        )
                    )
                }
            }
            3 -> {
                downstream.emit((value as SyriTorRule).url)
            }
            4 -> {
                val size = value as Size
                // 未指定なら原寸、0.5 未満の辺があれば何も流さない
                val imageSize = if (size == Size.Unspecified) {
                    coil.size.Size.ORIGINAL
                } else if (size.width >= 0.5 && size.height >= 0.5) {
                    coil.size.Size(
                        if (size.width.isFinite()) {
                            Dimension.Pixels(size.width.roundToInt())
                        } else {
                            Dimension.Undefined
                        },
                        if (size.height.isFinite()) {
                            Dimension.Pixels(size.height.roundToInt())
                        } else {
                            Dimension.Undefined
                        }
                    )
                } else {
                    null
                }
                if (imageSize != null) {
                    downstream.emit(imageSize)
                }
            }
            else -> {
                // Same conversion as kind 2, so any kind other than 0 to 4 behaves like kind 2.
                val constraints = value as Constraints
                if (!constraints.isZero) {
                    downstream.emit(
                        coil.size.Size(
                            if (constraints.hasBoundedWidth) {
                                Dimension.Pixels(constraints.maxWidth)
                            } else {
                                Dimension.Undefined
                            },
                            if (constraints.hasBoundedHeight) {
                                Dimension.Pixels(constraints.maxHeight)
                            } else {
                                Dimension.Undefined
                            }
                        )
                    )
                }
            }
        }
    }
}
