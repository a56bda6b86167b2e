package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive

import android.accounts.Account
import android.content.Context
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.QuotaDefinition
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Userinfo
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Talks to the SmartDrive server of one account, at the account's endpoint.
 *
 * @throws IllegalArgumentException when the endpoint is no http or https URL
 */
class SmartDriveCommunicator(
    context: Context,
    private val accountId: AccountId,
    androidAccount: Account,
    endpoint: String,
    backoff: ExponentialBackoff,
    private val okHttpClient: OkHttpClient
) {

    private val userInfoUrl = endpoint.toHttpUrl().newBuilder().addPathSegment("userinfo").build()

    @Volatile
    private var lastUserInfo: Userinfo? = null

    /**
     * Downloads the account's user info and keeps it as the last one. Blocks, so it must not run
     * on the main thread; fails with an IOException when the server gives no user info.
     */
    fun downloadUserInfosAndSystemFolders(): Userinfo {
        okHttpClient.newCall(Request.Builder().url(userInfoUrl).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("User info of ${accountId.value} not loaded: HTTP ${response.code}")
            }
            val quotas = JSONObject(response.body!!.string()).getJSONObject("quotas")
            val quotaDefinitions = quotas.keys().asSequence().associateWith { type ->
                quotas.getJSONObject(type).run {
                    QuotaDefinition(getLong("max"), getLong("remaining"), getInt("percentage"))
                }
            }
            return Userinfo(Userinfo.Quotas(quotaDefinitions)).also { lastUserInfo = it }
        }
    }

    /**
     * The user info of the last successful download, or null before there was one.
     */
    fun getLastUserInfo(): Userinfo? = lastUserInfo

    object OkHttpCreator {

        @JvmStatic
        fun createOkHttpClient(context: Context): OkHttpClient = OkHttpClient()
    }
}
