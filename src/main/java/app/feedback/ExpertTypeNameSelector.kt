package app.feedback

import com.dormeren.app.ui.profile.entity.ExpertType

/**
 * Maps an [ExpertType] to its name
 */
object ExpertTypeNameSelector : (ExpertType) -> String {
    /**
     * The enum constant name is used as the display text.
     */
    override fun invoke(item: ExpertType): String = item.name
}
