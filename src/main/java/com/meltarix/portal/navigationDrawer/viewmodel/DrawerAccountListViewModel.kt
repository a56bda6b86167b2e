/*
 * Keeps the drawer's account list in LiveData along with the selected account id. Init registers a
 * content observer with this ViewModel as its listener, and each change reloads accounts on the
 * background dispatcher, maps them to drawer representations and posts them. onCleared unregisters
 * the observer.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.navigationDrawer.data.DrawerAccountRepresentation
import com.meltarix.portal.navigationDrawer.data.toDrawerAccountRepresentation
import com.meltarix.portal.navigationDrawer.repo.AccountListRepo
import com.meltarix.portal.ui.maillist.viewmodel.ObserverProvider

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.launch

class DrawerAccountListViewModel(
    observerProvider: ObserverProvider,
    private val backgroundDispatcher: CoroutineContext,
    private val preferences: Preferences,
    private val accountListRepo: AccountListRepo
) : ViewModel(), DrawerAccountListChangeListener {

    private val drawerAccountListContentObserver: DrawerAccountListContentObserver
    val accountListLiveData: MutableLiveData<List<DrawerAccountRepresentation>>
    /**
     * -1 marks no selection; init replaces it with the last used account id from preferences,
     * passing -1 as the default.
     */
    var selectedAccountId: Long = -1L

    init {
        drawerAccountListContentObserver = observerProvider.provideDrawerAccountListObserver(this).also {
            it.register()
        }

        selectedAccountId = preferences.getLastUsedAccountId(-1L)
        accountListLiveData = MutableLiveData()
    }

    /**
     * Read from preferences on every access, so it follows selectedAccountId as it is at that
     * moment.
     */
    val selectedAccount: Account
        get() = preferences.getAccount(selectedAccountId)

    fun loadAccountList() {
        viewModelScope.launch(backgroundDispatcher) {
            val accounts = accountListRepo.getAccounts()
            val accountList = accounts.map { it.toDrawerAccountRepresentation() }
            // postValue is needed because this runs off the main thread, where setValue is not
            // allowed.
            accountListLiveData.postValue(accountList)
        }
    }

    override fun onChanged() {
        loadAccountList()
    }

    override fun onCleared() {
        drawerAccountListContentObserver.unregister()
    }
}
