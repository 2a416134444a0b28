/*
 * Builds a title bar by inflating a fixed layout into a FrameLayout and exposing its back button,
 * title, right icon and two text menus through properties that write straight to the bound views.
 * The init block inflates and binds first, then reads the SimpleTitle XML attributes and pushes
 * each one through the matching property setter, so every setter relies on binding already being
 * set. Top padding is rebuilt from a base value captured after the attributes are read, with the
 * status bar height added when requested. Most getters read their state back from the views rather
 * than from fields.
 */
package com.dormeren.app.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible

import com.dormeren.app.R

import app.databinding.SimpleBarBinding

import util.ScreenUtils

import app.ui.actions.TitleClickListener

/**
 * Open for subclassing; the one-argument constructor passes null attributes, which skips all XML
 * configuration.
 */
open class VariantSimpleTitle(
    context: Context, attrs: AttributeSet?
) : FrameLayout(
    context, attrs
) {
    constructor(context: Context) : this(context, null)

    /**
     * Assigned once in init right after inflation; every property below goes through it, so none
     * of them may run before bind.
     */
    private val binding: SimpleBarBinding

    /**
     * Top padding from the layout before any status bar offset is added; stays 0 when no
     * attributes are given.
     */
    private var basePaddingTop = 0

    /**
     * Kept in a field because the view's own flag is only written here, never read back.
     */
    var titleAllCaps: Boolean = false
        set(value) {
            binding.title.isAllCaps = value
            field = value
        }

    var menuAllCaps: Boolean = false
        set(value) {
            binding.menu.isAllCaps = value
            field = value
        }

    init {

        // With attachToRoot set to true, the inflated views become children of this view, which
        // bind then looks up.
        LayoutInflater.from(context).inflate(R.layout.layout_variant_simple_title_bar, this, true)
        binding = SimpleBarBinding.bind(this)

        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs, R.styleable.SimpleTitle
            ).let {

                title = it.getString(R.styleable.SimpleTitle_title) ?: ""

                backButtonEnable = it.getBoolean(
                    R.styleable.SimpleTitle_back_button, false
                )

                rightButton = it.getDrawable(R.styleable.SimpleTitle_right_button)

                // Read now but applied only after recycle, once basePaddingTop holds the XML
                // padding.
                val padding = it.getBoolean(R.styleable.SimpleTitle_padding_status, false)

                menuEnable = it.getBoolean(R.styleable.SimpleTitle_menu_enable, false)
                menuText = it.getString(R.styleable.SimpleTitle_menu_text) ?: ""

                menuLeftEnable = it.getBoolean(R.styleable.SimpleTitle_menu_left_enable, false)
                menuLeftText = it.getString(R.styleable.SimpleTitle_menu_left_text) ?: ""
                menuAllCaps = it.getBoolean(R.styleable.SimpleTitle_menu_textAllCaps, false)
                menuTextColor = it.getColor(
                    R.styleable.SimpleTitle_menu_textColor,
                    context.getColor(R.color.c_green_light)
                )
                menuLeftTextColor = it.getColor(
                    R.styleable.SimpleTitle_menu_left_textColor,
                    context.getColor(R.color.c_green_light)
                )
                titleAllCaps = it.getBoolean(R.styleable.SimpleTitle_titleTextAllCaps, false)

                // The typed array must not be touched after recycle, so every read comes before
                // it.
                it.recycle()

                basePaddingTop = paddingTop
                paddingStatusBar = padding
            }
        }

        // Default back action; setLeftListener replaces it.
        binding.backButton.setOnClickListener(TitleClickListener(context, 2))
    }

    val simpleBarBack: AppCompatImageView get() = binding.backButton

    val simpleRightIcon: AppCompatImageView get() = binding.rightIcon

    val menuButton: TextView get() = binding.menu

    val menuLeftButton: TextView get() = binding.leftMenu

    /**
     * The renamed JVM setter lets the explicit setTitle function below coexist with this property;
     * the same holds for the other assign-named setters.
     */
    @set:JvmName("assignTitle")
    var title: String
        get() = binding.title.text.toString()
        set(value) {
            binding.title.text = value
        }


    fun setLeftListener(listener: View.OnClickListener) {
        binding.backButton.setOnClickListener(listener)
    }

    /**
     * One listener serves both the icon and the text menu; passing null clears both.
     */
    fun setRightListener(listener: View.OnClickListener?) {
        binding.rightIcon.setOnClickListener(listener)
        binding.menu.setOnClickListener(listener)
    }

    var backButtonEnable: Boolean
        get() = binding.backButton.isVisible
        set(value) {
            binding.backButton.isVisible = value
        }

    @set:JvmName("assignRightButton")
    var rightButton: Drawable?
        get() = binding.rightIcon.drawable
        set(value) {
            // Null only hides the icon and leaves the old drawable in place, so the getter still
            // returns it.
            if (value != null) {
                binding.rightIcon.isVisible = true
                binding.rightIcon.setImageDrawable(value)
            } else {
                binding.rightIcon.isVisible = false
            }
        }

    /**
     * Toggles visibility only, whether or not a drawable is set.
     */
    var simpleRightIconEnable: Boolean
        get() = binding.rightIcon.isVisible
        set(value) {
            binding.rightIcon.isVisible = value
        }

    @set:JvmName("assignMenuEnable")
    var menuEnable: Boolean
        get() = binding.menu.isVisible
        set(value) {
            binding.menu.isVisible = value
        }

    var menuLeftEnable: Boolean
        get() = binding.leftMenu.isVisible
        set(value) {
            binding.leftMenu.isVisible = value
        }

    var menuLeftText: String
        get() = binding.leftMenu.text.toString()
        set(value) {
            binding.leftMenu.text = value
        }

    @set:JvmName("assignMenuText")
    var menuText: String
        get() = binding.menu.text.toString()
        set(value) {
            binding.menu.text = value
        }

    @set:JvmName("assignMenuTextColor")
    var menuTextColor: Int
        get() = 0
        set(value) {
            binding.menu.setTextColor(value)
        }

    var menuLeftTextColor: Int
        get() = 0
        set(value) {
            binding.leftMenu.setTextColor(value)
        }

    var paddingStatusBar: Boolean
        get() = basePaddingTop == paddingTop
        set(value) {
            // Rebuilt from basePaddingTop each time, so setting true twice adds the bar height
            // once: a base of 8 and a 63 px bar give 71, and false gives 8.
            setPadding(
                paddingLeft,
                basePaddingTop.plus(
                    if (value) ScreenUtils.statusBarHeight(context)
                    else DEFAULT_VALUE
                ),
                paddingRight,
                paddingBottom
            )
        }

    companion object {
        /**
         * Offset added when status bar padding is off.
         */
        private const val DEFAULT_VALUE = 0
    }

    // The setter calls callers make (setTitle(..) and the like), for the properties above.
    fun setTitle(value: String) { title = value }

    fun setRightButton(value: Drawable?) { rightButton = value }

    fun setMenuEnable(value: Boolean) { menuEnable = value }

    fun setMenuText(value: String) { menuText = value }

    fun setMenuTextColor(value: Int) { menuTextColor = value }
}
