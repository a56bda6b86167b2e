// Stand-in for the host app's side of the login module.
package com.meltarix.portal.host

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import timber.log.Timber

/**
 * Apart from accountListSize, getHostActivityIntent, isContactSynchronizationAvailable and
 * synchronizeContacts, each member throws UnsupportedOperationException, properties on every read.
 */
class HostLoginModuleAdapter(private val context: Context, private val hostData: HostData) : LoginModuleAdapter {

    override val isScreenshotEnabled: Boolean get() = throw UnsupportedOperationException()

    override val isGermanUser: Boolean get() = throw UnsupportedOperationException()

    override val isAddAccount: Boolean get() = throw UnsupportedOperationException()

    override val applicationId: String get() = throw UnsupportedOperationException()

    override fun startLoginRedirect(email: String, brand: String, activity: Activity) = throw UnsupportedOperationException()

    override fun accountListSize(): Int = hostData.accounts.size

    override fun getHostActivityIntent(accountUuid: String): Intent =
        Intent(context, HostActivity::class.java).putExtra(EXTRA_ACCOUNT_UUID, accountUuid)

    override suspend fun downloadCocosConfigs() = throw UnsupportedOperationException()

    override fun startAuthorizationCodeGrant(email: String, currentAccountBrand: String) = throw UnsupportedOperationException()

    override suspend fun startAuthCodeGrantFlow(uri: Uri?): String = throw UnsupportedOperationException()

    override suspend fun createAutomaticAccountSetup(username: String, password: String): String =
        throw UnsupportedOperationException()

    override fun mapAccountSetupException(exception: Exception): Exception = throw UnsupportedOperationException()

    override fun useReachTracking(): Boolean = throw UnsupportedOperationException()

    override fun getRegistrationUri(): String = throw UnsupportedOperationException()

    override fun isContactSynchronizationAvailable(accountUuid: String): Boolean =
        hostData.account(accountUuid)?.contactSyncAvailable == true

    /**
     * Syncs nothing: throws IllegalArgumentException for an unknown uuid, otherwise only logs the
     * login name.
     */
    override suspend fun synchronizeContacts(accountUuid: String) {
        val account = hostData.account(accountUuid) ?: throw IllegalArgumentException("No account $accountUuid")
        Timber.i("Contacts of %s synchronised", account.loginName)
    }

    companion object {
        const val EXTRA_ACCOUNT_UUID = "account_uuid"
    }
}
