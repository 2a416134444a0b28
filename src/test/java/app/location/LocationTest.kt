/*
 * Walks LocationRepository's lookups against TestBackend, each run through repo.call: the country
 * list, a country's states by ISO code, and a state's cities by state id. The last test drives
 * LocationViewModel, which loads states into statesByCountry on its own, and waits for its
 * main-looper work with idleUntil.
 */
package app.location

import android.os.Looper
import app.callback.LocationViewModel
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.order.BookedSession.Companion.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import state.ContentState

/** The location picker's data: the countries, a country's states, a state's cities with their time zones. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationTest {
    private lateinit var server: backend.BackendServer
    /**
     * Built once per test, because JUnit creates a new test instance for each test method.
     */
    private val repo = LocationRepository()

    @Before fun setUp() { server = TestBackend.start() }
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    @Test fun countryThenStateThenCities() = runBlocking {
        val brazil = repo.call(LocationStateLoader(repo)).data!!.first { it.country == "Brazil" }
        val states = repo.call(CountryIsoLookup(repo, brazil.iso)).data!!
        assertEquals(listOf("SP", "RJ"), states.map { it.stateId })
        val cities = repo.call(StateAbbrLookup(repo, states.first().stateId)).data!!
        assertEquals(listOf("São Paulo", "Campinas"), cities.map { it.name })
        // Time zone offsets come as strings, here "-3".
        assertEquals("-3", cities.first().timezoneOffset)
        // The picker tags each city with its state's name before showing it.
        cities.first().belongState = states.first().name
        // displayName joins city, state and country, so belongState has to be set before it is
        // read.
        assertEquals("São Paulo, São Paulo, Brazil", cities.first().displayName)
    }

    @Test fun unknownCountryHasNoStates() = runBlocking {
        // An unknown country code gives an empty list, not null or an error.
        assertTrue(repo.call(CountryIsoLookup(repo, "ZZ")).data!!.isEmpty())
    }

    /** The picker's view model takes a country without states: the state wheel's list is empty and its loading ends. */
    @Test fun countryWithoutStatesEndsLoadingWithNoStates() {
        val vm = LocationViewModel(repo)
        // Waits for the view model's own first load, which fills the BR entry, before asking for
        // ZZ.
        idleUntil { "BR" in vm.statesByCountry }
        vm.loadStates("ZZ")
        idleUntil { vm.statesUiState.value == ContentState.CONTENT }
        assertTrue(vm.statesLive.value!!.isEmpty())
    }
}
