package com.dormeren.app.pay

import address.data.AddressRepository
import address.data.editAddress
import address.data.fetchAddresses
import app.address.viewmodel.AddressManageViewModel
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddressTest {
    private lateinit var server: backend.BackendServer

    @Before fun setUp() { server = TestBackend.start() }
    @After fun tearDown() { server.stop() }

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
        assertEquals(1, list[0].asDefault)
    }

    @Test fun setDefaultThenDeleteThroughViewModel() = runBlocking {
        val repo = AddressRepository()
        repo.withResultCatching { repo.editAddress(address("Rua A, 1")) }
        val second = repo.withResultCatching { repo.editAddress(address("Rua B, 2")) }.data!!.id
        val vm = AddressManageViewModel(repo)
        vm.setDefaultAddress(second)
        assertEquals(1, vm.addressList.first { it.id == second }.asDefault)
        vm.deleteAddress(second)
        assertEquals(listOf("Rua A, 1"), vm.addressList.map { it.street })
        vm.loadAddresses()
        assertEquals(1, vm.addressList.single().asDefault)
    }

    @Test fun deletingUnknownAddressKeepsList() = runBlocking {
        val repo = AddressRepository()
        repo.withResultCatching { repo.editAddress(address("Rua A, 1")) }
        val vm = AddressManageViewModel(repo)
        vm.loadAddresses()
        vm.deleteAddress("missing")
        assertEquals(1, vm.addressList.size)
    }
}
