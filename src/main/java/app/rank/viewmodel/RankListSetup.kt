/*
 * Sets up the rank list when invoked with a BRV adapter and its RecyclerView. It adds 12 dp of
 * bottom spacing under items, maps CoverListener models to the banner layout and RankUser models
 * to the user layout, and sizes the banner as each view holder is created.
 */
package app.rank.viewmodel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.BindingAdapter
import util.ScreenUtils
import app.databinding.ItemBannerRankBinding
import app.model.base.CoverListener
import com.dormeren.app.R
import com.dormeren.app.feat.rank.RankListActivity
import com.dormeren.app.feat.rank.entity.RankUser
import widget.ItemSpacingDecoration

internal class RankListSetup(
    private val activity: RankListActivity,
) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(
        scope: BindingAdapter,
        recycler: RecyclerView
    ) {
        recycler.addItemDecoration(
            ItemSpacingDecoration(
                bottom = ScreenUtils.dpToPx(12)
            ))
        scope.addType<CoverListener>(R.layout.item_banner_rank)
        scope.addType<RankUser>(R.layout.item_rank_user)

        scope.onCreate {
            // Because this runs when a view holder is created, the banner height is set once per
            // holder rather than on each bind; if the banner has no layout params yet,
            // match-parent width params are created before the height is applied.
            val binding = getBinding<ViewBinding>()
            // Only the banner item gets its height scaled to the screen
            if (binding is ItemBannerRankBinding) {
                (binding.banner.layoutParams
                    ?: RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )).also {
                    // The height is a fixed fraction of the screen height, truncated toward zero:
                    // a 2000 px screen gives 2000 * 0.45026177 = 900.52, so 900 px.
                    it.height = (ScreenUtils.screenHeight(activity) * 0.45026177f).toInt()
                    binding.banner.layoutParams = it
                }
            }
        }
    }

}
