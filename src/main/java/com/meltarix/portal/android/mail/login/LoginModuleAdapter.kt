/*
 * Declares what the login feature needs from the host app: flags about the user and setup mode,
 * account counts and host intents, and the steps of the browser redirect, the authorization-code
 * grant and automatic account setup, plus contact synchronization.
 */
package com.meltarix.portal.android.mail.login

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeGrantException

interface LoginModuleAdapter {

    val isScreenshotEnabled: Boolean

    val isGermanUser: Boolean

    val isAddAccount: Boolean

    val applicationId : String

    fun startLoginRedirect(email: String, brand: String, activity: Activity)

    fun accountListSize() : Int

    fun getHostActivityIntent(accountUuid: String) : Intent

    suspend fun downloadCocosConfigs()

    fun startAuthorizationCodeGrant(email: String, currentAccountBrand: String)

    @Throws(CommandException::class, AuthorizationCodeGrantException::class)
    suspend fun startAuthCodeGrantFlow(uri: Uri?): String

    suspend fun createAutomaticAccountSetup(username: String, password: String): String

    fun mapAccountSetupException(exception: Exception) : Exception

    fun useReachTracking(): Boolean

    fun getRegistrationUri() : String

    fun isContactSynchronizationAvailable(accountUuid: String) : Boolean

    suspend fun synchronizeContacts(accountUuid: String)
}
