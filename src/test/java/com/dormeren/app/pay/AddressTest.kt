/*
 * Checks AddressRepository against a fresh backend per test. A saved address comes back in the
 * list as the default, and an edit that names an unknown id is refused with 404 and leaves the
 * list empty. TestBackend.start signs a phone in and installs the app's Retrofit with that token,
 * so the repository's calls reach the local server. The plain Application set in @Config means the
 * app's own App.onCreate is not the one that runs.
 */
package com.dormeren.app.pay

import address.data.AddressRepository
import address.data.editAddress
import address.data.fetchAddresses
import android.os.Looper
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest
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

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddressTest {
    private lateinit var server: backend.BackendServer

    /**
     * A new server per test means every test starts with no addresses.
     */
    @Before fun setUp() { server = TestBackend.start() }
    /**
     * Drains main-looper work before the server is stopped.
     */
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    /**
     * Builds a complete request that differs only by street; cpf is left null.
     */
    private fun address(street: String) = EditAddressRequest(name = "Ana", telephone = "11999990000",
        street = street, streetNot = "apt 2", city = "Sao Paulo", state = "SP", cep = "01000-000", cpf = null)

    @Test fun savedAddressIsListed() = runBlocking {
        val repo = AddressRepository()
        val saved = repo.withResultCatching { repo.editAddress(address("Rua A, 1")) }
        assertTrue(saved.resultOk())
        val list = repo.withResultCatching { repo.fetchAddresses() }.data!!.list!!
        assertEquals(1, list.size)
        assertEquals("Rua A, 1", list[0].street)
        assertEquals(saved.data!!.id, list[0].id)
        // The first address saved must come back as the default.
        assertEquals(1, list[0].asDefault)
    }

    @Test fun savingWithUnknownIdIsAnError() = runBlocking {
        val repo = AddressRepository()
        // copy adds an id the server never issued, which turns the save into an edit of a missing
        // address.
        val result = repo.withResultCatching { repo.editAddress(address("Rua A, 1").copy(id = "a-missing")) }
        assertEquals(404, result.code)
        // The failed edit must not create an address either.
        assertTrue(repo.withResultCatching { repo.fetchAddresses() }.data!!.list!!.isEmpty())
    }
}
