package repository

import app.billing3.EarningRequestJob
import app.billing3.RechargeServiceHolder
import com.dormeren.app.entities.DataPager
import com.dormeren.app.ui.earnings.entity.Earning
import com.helper.base.network.HttpResult

/** The healer's earnings, one page after sinceId (null: the first page). */
class EarningsRepository(private val holder: RechargeServiceHolder) {
    @Suppress("UNCHECKED_CAST")
    suspend fun getEarnings(sinceId: String?) =
        holder.request { EarningRequestJob(holder, sinceId.orEmpty())() as HttpResult<DataPager<Earning>> }
}
