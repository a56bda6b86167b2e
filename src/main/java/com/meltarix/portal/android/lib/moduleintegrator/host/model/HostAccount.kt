package com.meltarix.portal.android.lib.moduleintegrator.host.model

import android.accounts.Account

/**
 * An account of the host app as the modules see it. id is the value of the module's AccountId.
 */
class HostAccount(
    val id: String,
    val loginName: String,
    val firstName: String,
    val lastName: String,
    val brand: Int,
    val hashedAccountId: String,
    val optOutFlag: Int,
    val androidAccount: Account,
    val mobileContextEndpoint: String
)
