/*
 * Holds the healer's price setup per kind of service in Compose snapshot maps keyed by
 * HealerQuery, so screens recompose when a kind's entry changes. loadConfiguration fills all five
 * maps for one kind from the server, and toggleService and removeService edit that kind's chosen
 * list in place. saveConfiguration posts the chosen list and open state; updatePrice changes one
 * price item, saves its kind and reloads it.
 */
package app.healer.report

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.base.BaseViewModel
import app.healer.HealerQuery
import app.healer.network.HealerRepository
import app.healer.network.setHealingPriceConfiguration
import app.healer.service.HealerViewModel
import app.network.ApiRequests
import app.order.api.OrderRepository
import com.dormeren.app.ui.healer.entity.PriceConfiguration
import com.dormeren.app.ui.healer.entity.ServiceConfig
import com.dormeren.app.ui.healer.entity.ServiceDiscountDurationOption
import com.dormeren.app.ui.healer.entity.ServiceDiscountValueOption
import com.dormeren.app.ui.healer.entity.ServicePriceItem
import com.dormeren.app.ui.healer.entity.SetHealingPriceConfigurationRequest

/**
 * The healer's prices, one page per kind of service ([priceTypes]): the services offered
 * ([configurations]), those chosen ([selectedServices]), whether the kind is open ([editStates]),
 * saved per kind.
 */
class HealingPriceViewModel(
    @JvmField val healerRepository: HealerRepository,
    @JvmField val orderRepository: OrderRepository,
) : BaseViewModel() {
    @JvmField
    val priceTypes: Array<HealerQuery> = HealerQuery.entries.toTypedArray()
    val sessionTypes: List<HealerQuery> get() = priceTypes.asList()

    val configurations = mutableStateMapOf<HealerQuery, PriceConfiguration>()
    /** Null for a kind not loaded yet. */
    val selectedServices = mutableStateMapOf<HealerQuery, SnapshotStateList<ServiceConfig>>()
    /**
     * The same map object as selectedServices under a second name, not a copy.
     */
    val enabledConfigs: MutableMap<HealerQuery, SnapshotStateList<ServiceConfig>> get() = selectedServices
    /** 1 while the kind is open for booking. */
    val editStates = mutableStateMapOf<HealerQuery, MutableIntState>()
    val discountValueOptions = mutableStateMapOf<HealerQuery, List<ServiceDiscountValueOption>>()
    val discountDurationOptions = mutableStateMapOf<HealerQuery, List<ServiceDiscountDurationOption>>()

    /** Loads the services of [sessionType]; false when the server refused. */
    suspend fun loadConfiguration(sessionType: HealerQuery?): Boolean {
        // A null kind loads the first entry of priceTypes, Recommended, whose type string is
        // "report".
        val type = sessionType ?: priceTypes.first()
        val result = healerRepository.execute {
            healerRepository.api.priceConfiguration(ApiRequests.toJsonRequestBody(mapOf("type" to type.type)))
        }
        val config = result.data
        // A failed load leaves any earlier entries for this kind untouched.
        if (!result.resultOk() || config == null) {
            showError(result.message)
            return false
        }
        configurations[type] = config
        // A fresh state list copy, so toggling changes what is saved but not
        // config.enabledServices.
        selectedServices[type] = mutableStateListOf<ServiceConfig>().apply { addAll(config.enabledServices.orEmpty()) }
        editStates[type] = mutableIntStateOf(config.open)
        discountValueOptions[type] = config.discountValueOptions.orEmpty()
        discountDurationOptions[type] = config.discountDurationOptions.orEmpty()
        return true
    }

    suspend fun loadServices(sessionType: HealerQuery) = loadConfiguration(sessionType)

    fun toggleService(sessionType: HealerQuery, service: ServiceConfig) {
        // A kind never loaded gets an empty list here, so its first toggle adds.
        val chosen = selectedServices.getOrPut(sessionType) { mutableStateListOf() }
        // remove reports whether the service was present, using equals: with [A] chosen, toggling
        // A gives [] and toggling B gives [A, B].
        if (!chosen.remove(service)) chosen.add(service)
    }

    fun removeService(sessionType: HealerQuery, service: ServiceConfig?) {
        selectedServices[sessionType]?.remove(service)
    }

    /** Saves the chosen services of [sessionType] and whether it is open; true when saved. */
    @JvmOverloads
    suspend fun saveConfiguration(sessionType: HealerQuery?, healerViewModel: HealerViewModel? = null): Boolean {
        // A null kind returns false before loading shows or anything is sent.
        val type = sessionType ?: return false
        showLoading(true)
        // With no open state loaded this sends 0; with no chosen list, null.
        val request = SetHealingPriceConfigurationRequest(type.type, editStates[type]?.intValue ?: 0, selectedServices[type]?.toList())
        val result = healerRepository.execute { healerRepository.setHealingPriceConfiguration(request) }
        // Loading is hidden before the result is checked, so it also ends on failure.
        showLoading(false)
        if (!result.resultOk()) showError(result.message)
        return result.resultOk()
    }

    /** Sets [item]'s price to [costPrice] (as typed) and whether it is unavailable (1) or not (0). */
    suspend fun updatePrice(item: ServicePriceItem, costPrice: String, disabled: Int): Boolean {
        // " 25 " gives 25; "2.5", "abc", "0" and "-3" all fail the next check.
        val price = costPrice.trim().toIntOrNull()
        if (price == null || price <= 0) {
            showError("Enter a price above 0")
            return false
        }
        item.costPrice = price
        item.disabled = disabled
        // The kind is the first whose chosen services hold item in some serviceConfigs list,
        // compared by equals; when none does, the call returns false with no message.
        val type = priceTypes.firstOrNull { t -> selectedServices[t]?.any { it.serviceConfigs.contains(item) } == true } ?: return false
        // Reloaded once saved: the card's tile reads costPrice, which is no state, so only new items show the saved price.
        return saveConfiguration(type) && loadConfiguration(type)
    }
}
