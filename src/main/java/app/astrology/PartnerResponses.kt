/*
 * Short names for the HttpResult types that the partner and Alleria calls return.
 */
package app.astrology

import com.dormeren.app.ui.predictions.entity.Partner
import com.helper.base.network.HttpResult

typealias CreateUserResponse = HttpResult<Partner>
typealias CommonStringResponse = HttpResult<String>
typealias AlleriaNumberResponse = HttpResult<com.dormeren.app.ui.alleria.entity.AlleriaConfig>
/**
 * Fully qualified because the alias takes the entity's own simple name.
 */
typealias CreatePartnerResponse = HttpResult<com.dormeren.app.ui.alleria.entity.CreatePartnerResponse>
