// Stand-in for the host app's HostApi: its accounts from the host data, their SmartDrive endpoint
// on the server that the system property smartdrive.endpoint names, else on SmartDriveServerStandIn.
package com.meltarix.portal.host

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.host.ModuleAccountEvents
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

class HostModuleApi(hostData: HostData, private val hostTracker: HostTracker) : HostApi {

    private val endpoint = System.getProperty("smartdrive.endpoint") ?: SmartDriveServerStandIn.instance.baseUrl

    val accounts = CopyOnWriteArrayList(hostData.accounts.map { account ->
        HostAccount(
            account.uuid, account.loginName, account.firstName, account.lastName, account.brand,
            Integer.toHexString(account.uuid.hashCode()), if (account.optedOut) 1 else 0,
            android.accounts.Account(account.loginName, "com.meltarix.portal"),
            "$endpoint/accounts/${account.uuid}"
        )
    })

    override fun getModuleAccountEvents() = object : ModuleAccountEvents {
        override fun deleteAccount(accountId: String) {
            Timber.i("Account %s deleted", accountId)
            accounts.removeAll { it.id == accountId }
        }
    }

    override fun getAccounts(): List<HostAccount> = accounts

    /**
     * HostApi means the account in use; this stub always gives the first account left in its list,
     * null once all are deleted.
     */
    override fun getSelectedAccount(): HostAccount? = accounts.firstOrNull()

    override fun callTracker(section: HostTrackerSection, parameters: String?) =
        if (parameters == null) hostTracker.callTracker(section) else hostTracker.callTracker(section, parameters)
}
