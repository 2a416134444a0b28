/*
 * Layout params for header children that read a bit-flag transformation attribute, a sticky flag
 * and an optional class name from XML. They turn these into a list of transformations for the
 * child. Only the Context/AttributeSet constructor parses attributes; the size and copy
 * constructors leave transformations null.
 */
package app.animation

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.animation.transformation.CustomTransformation
import app.animation.transformation.ScrollTransformation
import app.animation.transformation.Transformation
import com.solbetro.develop.library.tools.R
import java.util.ArrayList

class HeaderLayoutParams : FrameLayout.LayoutParams {
    // Transformations parsed from the vm_transformation and vm_custom_transformation attributes
    @JvmField
    var transformations: ArrayList<CustomTransformation<View>>? = null
    /**
     * No constructor here assigns collapseMode or gravityFlags, so both stay 0 unless set from
     * outside.
     */
    @JvmField
    var collapseMode: Int = 0
    @JvmField
    var gravityFlags: Int = 0
    @JvmField
    var stickyUntilExit: Boolean = false

    constructor(i: Int, i1: Int) : super(i, i1)

    constructor(obj: ViewGroup.LayoutParams) : super(obj)

    @Suppress("UNCHECKED_CAST")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        var typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.VMHeaderLayout)
        val int = typedArray.getInt(R.styleable.VMHeaderLayout_vm_transformation, 0)
        stickyUntilExit =
            typedArray.getBoolean(R.styleable.VMHeaderLayout_vm_sticky_until_exit, false)
        val string = typedArray.getString(R.styleable.VMHeaderLayout_vm_custom_transformation)
        val arrayList = ArrayList<CustomTransformation<View>>()
        // Each set bit adds one Transformation, in the order of these checks and not in bit order.
        // For example, value 6 (bits 2 and 4) yields Transformation(1) followed by
        // Transformation(0).
        if (int and 2 != 0) {
            arrayList.add(Transformation(1))
        }
        if (int and 8 != 0) {
            arrayList.add(Transformation(2))
        }
        if (int and 4 != 0) {
            arrayList.add(Transformation(0))
        }
        if (int and 1 != 0) {
            arrayList.add(Transformation(3))
        }
        // Bit 0x10 adds a ScrollTransformation that is already set active.
        if (int and 0x10 != 0) {
            arrayList.add(
                ScrollTransformation().apply {
                    active = true
                },
            )
        }
        // The name must be a fully qualified class with a no-argument constructor that implements
        // CustomTransformation. A missing class or a failed cast throws out of this constructor.
        // The instance is appended after all flag-based entries.
        if (!TextUtils.isEmpty(string)) {
            val cla = Class.forName(string!!)
            arrayList.add(cla.getDeclaredConstructor().newInstance() as CustomTransformation<View>)
        }

        transformations = arrayList
        typedArray.recycle()
    }
}
