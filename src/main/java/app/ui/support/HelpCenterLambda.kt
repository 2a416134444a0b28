/*
 * Sets up the help-center list with 12dp bottom spacing and one HelpCenter row type whose title
 * toggles an expandable container. The container's visibility is the only expand state. Expanding
 * inflates one child row per entry in the item's question list, sets its text, hides the divider
 * on the last row and attaches a ClickHandler built with the fragment and that question.
 * Collapsing removes every child, so each expansion rebuilds the rows from the model, and the icon
 * rotates to 270 when open and to 90 when closed.
 */
package app.ui.support

import app.ui.dialog.ClickHandler
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.ui.helpCenter.HelpCenterFragment
import com.dormeren.app.ui.helpCenter.entity.HelpCenter
import androidx.viewbinding.ViewBindings
import app.databinding.HelpCenterItemBinding
import app.databinding.LoadingBinding
import util.ScreenUtils
import widget.ItemSpacingDecoration
import com.drake.brv.BindingAdapter

class HelpCenterLambda(
    private val fragment: HelpCenterFragment
) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(adapter: BindingAdapter, rv: RecyclerView) {
        rv.addItemDecoration(ItemSpacingDecoration(
            bottom = ScreenUtils.dpToPx(12)
        ))
        
        adapter.addType<HelpCenter>(R.layout.item_help_center)
        
        adapter.onClick(R.id.layout_title) {
            val vb = getBinding<HelpCenterItemBinding>()
            
            // If no binding comes back, the tap is ignored.
            vb?.run {
                if (container.visibility == View.VISIBLE) {
                    icon.rotation = 90f
                    container.visibility = View.GONE
                    // Clearing the rows here is what keeps the next expansion from adding a second
                    // copy of every question.
                    container.removeAllViews()
                } else {
                    icon.rotation = 270f
                    val item = this@onClick.getModel<HelpCenter>()
                    item.question.forEachIndexed { index, question ->
                        val isNotLast = index != item.question.size - 1
                        // Inflated without a parent, since each row is added to container
                        // explicitly below.
                        val layout = LayoutInflater.from(fragment.context).inflate(R.layout.layout_help_center_child, null, false)
                        // Both lookups throw a NullPointerException naming the missing resource
                        // when the child layout lacks the expected id, so a layout change fails at
                        // the first expansion.
                        val content = ViewBindings.findChildViewById<android.view.View>(layout, R.id.content) as AppCompatTextView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + layout.resources.getResourceName(R.id.content)
                            )
                        val viewDivider = ViewBindings.findChildViewById<android.view.View>(layout, R.id.view_divider)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + layout.resources.getResourceName(R.id.view_divider)
                            )
                        // The inflated row is wrapped with its content view and divider, and its
                        // root is what gets the click listener and is added to container.
                        val childBinding = LoadingBinding(layout as ConstraintLayout, content, viewDivider, 4)
                        content.text = question.question
                        // With 3 questions, indices 0 and 1 keep their dividers and only index 2,
                        // the last, hides it.
                        if (!isNotLast) {
                            viewDivider.visibility =View.GONE
                        }
                        childBinding.root.setOnClickListener(ClickHandler(fragment, question, 7))
                        container.addView(childBinding.root)
                    }
                    // The container is shown only after all rows are added.
                    container.visibility = View.VISIBLE
                }
            }
        }
    }
}
