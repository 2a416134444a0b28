/*
 * Runs the partner list of HoroscopeFragment, and caseId chooses the callback. Case 3 configures
 * the adapter with spacing, layouts for Partner rows and for a single RecyclerViewHeader row, and
 * new instances of this class for row creation (case 4, reached through else) and for clicks
 * (cases 0, 1 and 2). The header opens CreateProfileActivity. A partner row becomes the selected
 * value of partnerViewModel.partnerLiveData. The delete control asks for confirmation through
 * ConfirmDialog.
 */
package horoscope

import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dormeren.app.R
import app.databinding.PartnerBinding
import com.dormeren.app.entities.RecyclerViewHeader
import com.dormeren.app.ui.predictions.CreateProfileActivity
import com.dormeren.app.ui.predictions.entity.Partner
import com.dormeren.app.ui.predictions.horoscope.HoroscopeFragment
import app.ui.dialog.ConfirmDialog
import app.listeners.HashtagClickListener
import app.live.groupsession.RecyclerSetupFunction
import util.ScreenUtils
import widget.ItemSpacingDecoration
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class HoroscopeFragmentLambda(
    val fragment: HoroscopeFragment,
    val caseId: Int
):Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when(caseId){
            0 -> {
                val it = p1 as BindingViewHolder
                val position = p2 as Int
                // requireActivity throws if the fragment is detached when the click arrives.
                val intent = Intent(fragment.requireActivity(), CreateProfileActivity::class.java)
                intent.putExtra("k_guid", "")
                fragment.startActivity(intent)
            }
            1 -> {
                val it = p1 as BindingViewHolder
                val position = p2 as Int
                // Both ids share this handler, so each row that carries them must hold a Partner
                // model for getModel to succeed.
                fragment.partnerViewModel.partnerLiveData.value = it.getModel<Partner>()
            }
            2 -> {
                val it = p1 as BindingViewHolder
                val position = p2 as Int
                val item = it.getModel<Partner>()
                // Only the confirm callback receives the partner, and this case itself changes no
                // data.
                ConfirmDialog(
                    fragment.requireContext(), fragment.getString(R.string.confirm_deletion),
                    fragment.getString(R.string.delete_profile_desc), fragment.getString(R.string.cancel),
                    fragment.getString(R.string.delete), confirmCallback = HashtagClickListener(fragment, item, 8)
                ).show()
            }
            3 -> {
                val it = p1 as BindingAdapter
                val recyclerView = p2 as RecyclerView
                // Only the first spacing value, 12dp, is non-zero.
                recyclerView.addItemDecoration(
                    ItemSpacingDecoration(ScreenUtils.dp(12), 0, 0, 0, false)
                )
                // it.animator = ListItemAnimator(): the list item animator exists nowhere (nor an animator on BRV's adapter) - left out (can't compile; README)
                // Interface model types are registered apart from class model types
                val partnerLayout = RecyclerSetupFunction(1)
                // The same resolver object serves either map after it is cast to the adapter's
                // layout-function type.
                if (Modifier.isInterface(Partner::class.java.modifiers)) {
                    it.interfaceTypeLayouts[typeOf<Partner>()] = partnerLayout as Any.(Int) -> Int
                } else {
                    it.typeLayouts[typeOf<Partner>()] = partnerLayout as Any.(Int) -> Int
                }
                val headerLayout = R.layout.item_horoscope_user_add
                if (Modifier.isInterface(RecyclerViewHeader::class.java.modifiers)) {
                    // ConstantValueLambda ignores its caseId, so 1 and 2 both make the header
                    // resolve to item_horoscope_user_add.
                    it.interfaceTypeLayouts[typeOf<RecyclerViewHeader>()] = ConstantValueLambda(headerLayout, 1)
                } else {
                    it.typeLayouts[typeOf<RecyclerViewHeader>()] = ConstantValueLambda(headerLayout, 2)
                }
                // Each run of case 3 adds one more header row.
                it.addHeader(RecyclerViewHeader())
                it.onCreate(HoroscopeFragmentLambda(fragment, 4))
                it.onClick(R.id.item_horoscope_user_add, block = HoroscopeFragmentLambda(fragment, 0))
                it.onClick(R.id.item_partner, R.id.item_horoscope_user_me, block = HoroscopeFragmentLambda(fragment, 1))
                it.onClick(R.id.itemPartnerDelete, block = HoroscopeFragmentLambda(fragment, 2))
            }
            else -> {
                val it = p1 as BindingViewHolder
                val position = p2 as Int
                // The binding is created through data binding on first use
                val binding = it.viewBinding
                    ?: DataBindingUtil.bind<ViewDataBinding>(it.itemView)
                        ?.also { created -> it.viewBinding = created }
                // Only PartnerBinding rows get the lifecycle owner and partnerViewModel. Any other
                // binding, or a null bind result, is left as it is.
                if (binding is PartnerBinding) {
                    binding.lifecycleOwner = fragment.viewLifecycleOwner
                    binding.partnerViewModel = fragment.partnerViewModel
                }
            }
        }
    }
}
