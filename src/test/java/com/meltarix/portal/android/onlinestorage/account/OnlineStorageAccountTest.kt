/*
 * Tests online storage accounts built from host accounts under Robolectric. The tests check how
 * the full name is joined, that the increase-quota flag is stored per account and cleared by
 * delete, and that clients are cached per instance. They also check that the account manager
 * returns one instance per host account.
 */
package com.meltarix.portal.android.onlinestorage.account

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.host.HostApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OnlineStorageAccountTest {

    private val application = RuntimeEnvironment.getApplication() as HostApplication

    /**
     * The uuid serves as the account id, the host account's uuid and the endpoint path, so two
     * calls with the same uuid read the same stored data.
     */
    private fun account(uuid: String, firstName: String = "Ann", lastName: String = "Berg") = OnlineStorageAccount(
        application, AccountId(uuid),
        HostAccount(uuid, "login", firstName, lastName, 0, uuid, 0, android.accounts.Account("login", "test"), "http://localhost/$uuid")
    )

    @Test
    fun fullName_joinsTheNamesThatAreGiven() {
        assertEquals("Ann Berg", account("a").fullName)
        // An empty name part is left out together with its space.
        assertEquals("Ann", account("a", lastName = "").fullName)
        assertEquals("Berg", account("a", firstName = "").fullName)
        assertEquals("", account("a", "", "").fullName)
    }

    @Test
    fun increaseQuotaFlag_isKeptPerAccountAndClearedByDelete() {
        val first = account("first")
        // One instance writes the flag and fresh instances read it, so it is kept outside the
        // instance; delete clears it for later instances too.
        first.setIncreaseQuotaCallDone()

        assertTrue(account("first").isIncreaseQuotaCallDone)
        assertFalse(account("second").isIncreaseQuotaCallDone)
        first.delete()
        assertFalse(account("first").isIncreaseQuotaCallDone)
    }

    @Test
    fun oneCommunicatorAndOneRestFsClientPerAccount() {
        val account = account("a")

        assertSame(account.smartDriveCommunicator, account.smartDriveCommunicator)
        assertSame(account.restFsClient, account.restFsClient)
        // A new instance for the same id builds its own communicator.
        assertTrue(account.smartDriveCommunicator !== account("a").smartDriveCommunicator)
    }

    @Test
    fun manager_givesOneAccountPerHostAccountAndNullForAnUnknownId() {
        val accountManager = OnlineStorageAccountManager(application, application.hostModuleApi)
        val id = AccountId(application.hostData.accounts[1].uuid)

        // Two lookups with equal ids return the same instance, and an unknown id gives null.
        assertSame(accountManager.getAccount(id), accountManager.getAccount(AccountId(id.value)))
        assertEquals("bo.lind@example.org", accountManager.getAccount(id)!!.loginName)
        assertNull(accountManager.getAccount(AccountId("unknown")))
    }
}
