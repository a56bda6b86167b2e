package com.meltarix.portal.android.onlinestorage.account

import android.content.Context
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Gives the host's accounts as OnlineStorageAccounts, one per account, kept so that each keeps
 * its communicator.
 */
@Singleton
class OnlineStorageAccountManager @Inject constructor(
    private val context: Context,
    private val hostApi: HostApi
) {

    private val accounts = HashMap<AccountId, OnlineStorageAccount>()

    /**
     * Null when the host has no account with that id.
     */
    @Synchronized
    fun getAccount(accountId: AccountId): OnlineStorageAccount? =
        accounts[accountId] ?: hostApi.getAccounts().firstOrNull { it.id == accountId.value }
            ?.let { hostAccount -> OnlineStorageAccount(context, accountId, hostAccount) }
            ?.also { accounts[accountId] = it }

    fun getSelectedAccount(): OnlineStorageAccount? =
        hostApi.getSelectedAccount()?.let { getAccount(AccountId(it.id)) }
}
