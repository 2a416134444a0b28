package app.luckywheel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * The lucky wheel as the server gives it (LuckyWheelFetchLambda returns it): the prizes on the
 * wheel and the spins the user has left.
 */
@Keep
data class TurntableTaskEntity(
    @FieldKey("reward_list") val rewardList: List<TurntableReward>? = null,
    @FieldKey("left_times") val leftTimes: Int = 0,
)

/** One prize on the wheel. */
@Keep
data class TurntableReward(
    @FieldKey("reward_id") val rewardId: String,
    val title: String,
    @FieldKey("product_type") val productType: Int,
    val number: Int,
)
