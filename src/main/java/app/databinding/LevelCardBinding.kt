/*
 * Binds a level card showing the level number, icon, remaining-score or max-level text, an upgrade
 * hint and a progress bar, all from one LevelInfo held in the inherited levelInfo. setLevel stores
 * the level, sets bit 2 and requests a rebind. executeBindings clears the bits and, when bit 2 or
 * 8 is set, derives every text and visibility in one pass. Views come from a 20-slot array filled
 * by mapBindings, with sViewsWithIds assigning layout ids to slots 12 to 19. onFieldChange ignores
 * every property change, so only setLevel and invalidateAll trigger updates.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.dormeren.app.R
import com.dormeren.app.ui.profile.entity.LevelInfo
import com.dormeren.app.widgets.CustomProgressBar
import com.dormeren.app.widgets.SimpleTitle

/**
 * The private constructor receives the filled array so the title (slot 12) and progress bar (slot
 * 5) can be passed to the superclass before init runs.
 */
class LevelCardBinding private constructor(view: View, os: Array<Any?>) :
    LevelInfoBinding(null, view, os[12] as SimpleTitle, os[5] as CustomProgressBar) {

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 20, null, sViewsWithIds))

    val rootFrame: FrameLayout
    val levelLabel: AppCompatTextView
    val levelIcon: AppCompatImageView
    val levelNumberText: AppCompatTextView
    val remainingScoreText: AppCompatTextView
    val upgradeHintText: AppCompatTextView
    val progressHint: AppCompatTextView
    val progressContainer: ConstraintLayout
    val progressLabel: AppCompatTextView
    /**
     * This is all ones until init's invalidateAll replaces it with 8.
     */
    var dirtyFlags: Long = -1L

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.simpleTitle, 12)
            sViewsWithIds.put(R.id.level_text_title1, 13)
            sViewsWithIds.put(R.id.level_text1, 14)
            sViewsWithIds.put(R.id.level_text_title2, 15)
            sViewsWithIds.put(R.id.level_text2, 16)
            sViewsWithIds.put(R.id.level_text_title3, 17)
            sViewsWithIds.put(R.id.level_text3, 18)
            sViewsWithIds.put(R.id.level_text_title4, 19)
        }
    }

    init {
        (os[0] as LinearLayout).tag = null
        rootFrame = os[1] as FrameLayout
        rootFrame.tag = null
        levelLabel = os[10] as AppCompatTextView
        levelLabel.tag = null
        // Slot 11 may be empty, so its tag is cleared only when a view was found.
        if (os[11] != null) {
            (os[11] as View).tag = null
        }
        levelIcon = os[2] as AppCompatImageView
        levelIcon.tag = null
        levelNumberText = os[3] as AppCompatTextView
        levelNumberText.tag = null
        remainingScoreText = os[4] as AppCompatTextView
        remainingScoreText.tag = null
        upgradeHintText = os[6] as AppCompatTextView
        upgradeHintText.tag = null
        progressHint = os[7] as AppCompatTextView
        progressHint.tag = null
        progressContainer = os[8] as ConstraintLayout
        progressContainer.tag = null
        progressLabel = os[9] as AppCompatTextView
        progressLabel.tag = null
        progressBar.tag = null

        setRootTag(view)

        invalidateAll()
    }

    // Ids 27 and 93 are accepted but not stored; 78 is the level
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            27 -> {
                // The cast only checks the type; a non-Int value throws. Nothing is stored.
                value as Int?
            }
            78 -> {
                setLevel(value as LevelInfo?)
            }
            93 -> {
                value as Int?
            }
            else -> return false
        }
        return true
    }

    override fun setLevel(level: LevelInfo?) {
        this.levelInfo = level

        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(78)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long

        synchronized(this) {
            run {
                dirtyFlags = this.dirtyFlags
                this.dirtyFlags = 0L
            }
        }

        val level = this.levelInfo
        var exp = 0
        var nextLevelExp = 0
        var levelIconRes = 0
        var stringValueOfLevel: String? = null
        var isMax = false
        var isBelowMax = false

        var isLevelMissing = false

        var levelExpStr = ""
        val nextLevelExpStr: String?
        var howToUpgradeOrNothing: String? = null

        // 0xA is bits 2 and 8, meaning a new level or a full rebind.
        if ((dirtyFlags and 0xAL) != 0L) {
            val level2: Int
            val maxLevel: Int
            // A null level turns every value to 0. Since level 0 then equals maxLevel 0, the card
            // shows the max-level state.
            if (level != null) {
                level2 = level.level
                exp = level.exp
                maxLevel = level.maxLevel
                nextLevelExp = level.nextLevelExp
                levelIconRes = level.levelIconRes
            } else {
                level2 = 0
                exp = 0
                maxLevel = 0
                nextLevelExp = 0
                levelIconRes = 0
            }
            isLevelMissing = level == null
            stringValueOfLevel = levelNumberText.resources.getString(R.string.level_num, level2)
            levelExpStr = progressBar.resources.getString(R.string.level_point_text, exp)
            isBelowMax = level2 != maxLevel
            isMax = level2 == maxLevel
            // 0xA0 sets bits 0x20 and 0x80, and 0x50 sets 0x10 and 0x40. Only 0x20 is read later,
            // so the remaining-score text is computed only below the max level.
            if ((dirtyFlags and 0xAL) != 0L) {
                dirtyFlags = if (isBelowMax) {
                    dirtyFlags or 0xA0L
                } else {
                    dirtyFlags or 0x50L
                }
            }

            howToUpgradeOrNothing = if (isBelowMax) {
                upgradeHintText.resources.getString(R.string.how_to_level_up) + "?"
            } else {
                upgradeHintText.resources.getString(R.string.offline_healing_session)
            }
        }

        val remainingExpStr: String?
        var toNextExp: Int
        // For example, at level 3 of 10 with toNextExp 120, remaining_score_upgrade is formatted
        // with 120.
        if ((dirtyFlags and 0x20L) != 0L) {
            if (level != null) {
                toNextExp = level.toNextExp
            } else {
                toNextExp = 0
            }
            remainingExpStr = remainingScoreText.resources.getString(R.string.remaining_score_upgrade, toNextExp)
        } else {
            remainingExpStr = null
        }
        nextLevelExpStr = if ((dirtyFlags and 0xAL) != 0L) {
            if (isBelowMax) {
                remainingExpStr
            } else {
                remainingScoreText.resources.getString(R.string.reached_the_maximum_level_desc)
            }
        } else {
            null
        }
        if ((dirtyFlags and 0xAL) != 0L) {
            // rootFrame is visible only when no level is set.
            BindingAdapters.setVisible(rootFrame, isLevelMissing)
            BindingAdapters.setVisible(levelLabel, isMax)
            levelIcon.setImageResource(levelIconRes)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(levelNumberText, stringValueOfLevel)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(remainingScoreText, nextLevelExpStr)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(upgradeHintText, howToUpgradeOrNothing)
            // The hint, progress container and progress label appear only below the max level, the
            // same case that shows the upgrade question.
            BindingAdapters.setVisible(progressHint, isBelowMax)
            BindingAdapters.setVisible(progressContainer, isBelowMax)
            BindingAdapters.setVisible(progressLabel, isBelowMax)
            progressBar.setText(levelExpStr)

            progressBar.invalidate()

            val progress: Float = exp.toFloat()
            val maxProgress: Float = nextLevelExp.toFloat()
            // Progress is set only when not negative, so an exp of 0 empties the bar.
            if (progress >= 0f) {
                progressBar.setProgress(progress)
            }

            // The max is left unchanged when nextLevelExp is 0 or less. When exp exceeds it, the
            // max is raised to exp so the bar is exactly full; for example, exp 150 with
            // nextLevelExp 100 gives a max of 150.
            if (maxProgress > 0f) {
                if (maxProgress < progress) {
                    progressBar.setMaxProgress(progress)
                } else {
                    progressBar.setMaxProgress(maxProgress)
                }
            }

            // The bar is redrawn again after the text, progress and max have changed.
            progressBar.invalidate()
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            run {
                // Any bit still set, including the 8 left by invalidateAll, counts as pending.
                if ((dirtyFlags) == 0L) return@hasPendingBindings false
                return@hasPendingBindings true
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            run {
                dirtyFlags = 0x8L
            }
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, target: Any?, fieldId: Int): Boolean {
        // No observable fields are registered, so every change notification is ignored.
        return false
    }

}
