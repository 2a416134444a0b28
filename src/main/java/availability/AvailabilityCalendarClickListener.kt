/*
 * Handles clicks on the availability calendar screen, and the kind given at construction decides
 * which action one instance performs. Kind 0 clears the view model's time set and then opens
 * AvailabilityAddFragment over the current fragment. Kinds 1, 2 and any other value act on the
 * calendar view in the fragment's binding, which must be non-null and a CalendarBinding4. Kind 1
 * also shows or hides the previous and next buttons.
 */
package availability

import android.view.View
import com.dormeren.app.base.FragmentRootActivity
import com.dormeren.app.ui.healer.availability.AvailabilityAddFragment
import com.dormeren.app.ui.healer.availability.AvailabilityFragment
import com.helper.base.R
import app.databinding.CalendarBinding4

class AvailabilityCalendarClickListener(
    val fragment: AvailabilityFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        // Any kind other than 0, 1 or 2 falls to the last branch, so it shares that branch's
        // single f() call.
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                // Passing null means the add page opens with no time set applied. The edit path in
                // AvailabilityListActions instead passes the tapped item.
                viewModel.applyTimeSet(null)
                // If the activity is not a FragmentRootActivity, the click stops here, but the
                // time set has already been reset.
                val finalHost = fragment.requireActivity() as? FragmentRootActivity ?: return

                val finalFM = finalHost.getSupportFragmentManager()
                val finalDlgFragTag = "AvailabilityAddFragment"
                // The add page is only opened when no fragment with this tag exists yet
                if (finalFM.findFragmentByTag(finalDlgFragTag) == null) {
                    val dlgFrag = AvailabilityAddFragment()

                    finalFM.beginTransaction().apply {
                        setCustomAnimations(
                            R.anim.activity_default_open_enter,
                            R.anim.activity_default_open_exit,
                            R.anim.activity_default_close_enter,
                            R.anim.activity_default_close_exit
                        )
                        // The fragment is hidden rather than replaced, so it stays alive. Popping
                        // the back stack entry reverses the transaction, which removes the add
                        // page and shows this fragment again.
                        hide(fragment)
                        add(finalHost.rootLayoutId, dlgFrag, finalDlgFragTag)
                            .addToBackStack(finalDlgFragTag)
                        commit()
                    }
                }
            }

            1 -> {
                // The !! throws if there is no binding, and the cast throws if the binding is
                // another type.
                val binding = fragment.binding!! as  CalendarBinding4
                // The buttons follow the result of d(). When it is true they are made visible and
                // b() runs. Otherwise i() receives the current year and both buttons are removed
                // from layout.
                if (binding.calendarView.d()) {
                    binding.prevButton.visibility = View.VISIBLE
                    binding.nextButton.visibility = View.VISIBLE
                    binding.calendarView.b()
                } else {
                    binding.calendarView.i(binding.calendarView.curYear)
                    binding.prevButton.visibility = View.GONE
                    binding.nextButton.visibility = View.GONE
                }
            }

            2 -> {
                val binding = fragment.binding!! as  CalendarBinding4
                binding.calendarView.g()
            }

            else -> {
                val binding = fragment.binding!! as  CalendarBinding4
                binding.calendarView.f()
            }
        }
    }
}
