package app.elrotro

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/** One expert of the healer expert list; isAll marks the "view all" entry appended last. */
@Keep
data class HealerExpert(
    val id: Int,
    @FieldKey("is_all") val isAll: Boolean = false
)

/** A page of the healer expert list (healer/expert-list). */
@Keep
class HealerExpertPage(
    val list: MutableList<HealerExpert> = mutableListOf(),
    @FieldKey("view_all") var viewAll: HealerExpert? = null,
    @FieldKey("is_view_all") val isViewAll: Boolean? = null
)
