/*
 * Holds the country, state and location lists for a location picker, each with its own LiveData
 * and a UI state that starts as LOADING. Loading runs as a cascade: countries load when the view
 * model is created, then the states of one country, then the locations of one state. States and
 * locations are cached by country ISO code and by state id. A cache hit publishes the list and
 * marks CONTENT without any request. A miss marks LOADING and hands the result to a MultiCallback
 * built with the key and a kind number.
 */
package app.callback

import app.compose.callback.MultiCallback
import androidx.lifecycle.MutableLiveData
import com.dormeren.app.ui.location.entity.LocationState
import com.dormeren.app.ui.alleria.entity.UserLocation
import app.base.ActionHandler
import app.base.BaseViewModel
import state.ContentState
import app.location.CountryIsoLookup
import app.location.LocationRepository
import app.location.StateAbbrLookup

class LocationViewModel(val locationRepository: LocationRepository) : BaseViewModel() {
    var countries: List<Any> = emptyList()
    /**
     * Caches location lists keyed by state id; loadLocations checks it before making any request.
     */
    val statesByStateId = mutableMapOf<String, List<UserLocation>>()
    /**
     * Caches state lists keyed by country ISO code; loadStates checks it before making any
     * request.
     */
    val statesByCountry = mutableMapOf<String, List<LocationState>>()

    val countriesLive = MutableLiveData<List<Any>>()
    val statesLive = MutableLiveData<List<LocationState>>()
    val locationsLive = MutableLiveData<List<UserLocation>>()

    val countriesUiState = ActionHandler(ContentState.LOADING)
    val statesUiState = ActionHandler(ContentState.LOADING)
    val locationUiState = ActionHandler(ContentState.LOADING)

    init {
        // The country list loads once per view model; ActionCallback kind 0 stores it and goes on
        // with the first country's states.
        launchRequest({ loadCountries(this) }, { ActionCallback(this, 0).invoke(it) })
    }

    fun loadLocations(state: LocationState) {
        // A key that is present counts as cached, even if it maps to an empty list, so the request
        // is skipped.
        if (statesByStateId.containsKey(state.stateId)) {
            locationsLive.value = statesByStateId[state.stateId] ?: emptyList()
            locationUiState.value = ContentState.CONTENT
            return
        }
        // LOADING is set only on a cache miss, so a cached state shows no loading step.
        locationUiState.value = ContentState.LOADING
        launchRequest({ locationRepository.call(StateAbbrLookup(locationRepository, state.stateId)) },
            MultiCallback(this, state, 23)
        )
    }

    fun loadStates(countryISO: String) {
        if (statesByCountry.containsKey(countryISO)) {
            statesLive.value = statesByCountry[countryISO] ?: emptyList()
            statesUiState.value = ContentState.CONTENT
            // Cached states: go on with the first one's locations
            statesLive.value?.firstOrNull()?.let { loadLocations(it) }; return
        }
        statesUiState.value = ContentState.LOADING
        // On a miss, the result goes to a MultiCallback built with the ISO code and kind 24.
        launchRequest({ locationRepository.call(CountryIsoLookup(locationRepository, countryISO)) },
            MultiCallback(this, countryISO, 24)
        )
    }
}
