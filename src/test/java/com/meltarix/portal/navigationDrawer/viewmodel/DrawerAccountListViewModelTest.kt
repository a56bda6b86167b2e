/*
 * Runs DrawerAccountListViewModel against real Preferences and AccountListRepo on a Robolectric
 * application. Dispatchers.Unconfined starts coroutine work on the calling thread. idle() drains
 * the main looper, so posted LiveData values and content-observer callbacks arrive before each
 * assertion. The tests cover the order of the posted account list and its reload when an account
 * is saved. They also cover the starting and changed selection, and the removal of the observer on
 * Account.CONTENT_URI when the ViewModelStore is cleared.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.navigationDrawer.data.DrawerAccountRepresentation
import com.meltarix.portal.navigationDrawer.repo.AccountListRepo
import com.meltarix.portal.ui.maillist.viewmodel.ObserverProvider
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrawerAccountListViewModelTest {

    private val application = RuntimeEnvironment.getApplication()
    private val preferences = Preferences(application)

    private fun viewModel() =
        DrawerAccountListViewModel(ObserverProvider(application), Dispatchers.Unconfined, preferences, AccountListRepo(preferences))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun postsTheAccounts_andReloadsWhenTheyChange() {
        // Accounts are saved in the order 2, 1 but expected in id order 1, 2, so the sorting does
        // not come from insertion order.
        preferences.saveAccount(Account(2, "bo@example.org"))
        preferences.saveAccount(Account(1, "ann@example.com"))
        val viewModel = viewModel()

        viewModel.loadAccountList()
        idle()
        assertEquals(
            listOf(DrawerAccountRepresentation(1, "ann@example.com"), DrawerAccountRepresentation(2, "bo@example.org")),
            viewModel.accountListLiveData.value
        )

        // There is no second loadAccountList call: the list is expected to grow to 1, 2, 3 from
        // the saved account alone once the looper runs.
        preferences.saveAccount(Account(3, "cy@example.net"))
        idle()
        assertEquals(listOf(1L, 2L, 3L), viewModel.accountListLiveData.value!!.map { it.accountId })
    }

    @Test
    fun selectedAccount_startsAtTheLastUsedOne_andFollowsTheSelectedId() {
        // Nothing is stored yet in this test's fresh Robolectric application, and the id is
        // expected to start at -1.
        assertEquals(-1L, viewModel().selectedAccountId)
        preferences.saveAccount(Account(1, "ann@example.com"))
        preferences.saveAccount(Account(2, "bo@example.org"))
        preferences.setLastUsedAccountId(2)

        val viewModel = viewModel()
        assertEquals("bo@example.org", viewModel.selectedAccount.email)
        viewModel.selectedAccountId = 1
        assertEquals("ann@example.com", viewModel.selectedAccount.email)
    }

    @Test
    fun clearing_unregistersTheObserver() {
        val store = ViewModelStore()
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(modelClass: Class<T>): T = viewModel() as T
        }).get(DrawerAccountListViewModel::class.java)
        // A lambda, so the observers are read again after clear() rather than only once.
        val observers = { shadowOf(application.contentResolver).getContentObservers(Account.CONTENT_URI) }
        assertEquals(1, observers().size)

        // clear() makes the store call onCleared on the view model it holds, which is expected to
        // unregister the observer.
        store.clear()
        assertTrue(observers().isEmpty())
    }
}
