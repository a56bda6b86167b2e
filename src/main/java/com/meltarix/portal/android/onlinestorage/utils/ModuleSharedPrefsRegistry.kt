package com.meltarix.portal.android.onlinestorage.utils

import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId

object ModuleSharedPrefsRegistry {

    /**
     * The preferences of one account, kept apart from every other account's.
     */
    @JvmStatic
    fun getAccountPrefs(accountId: AccountId, context: Context): SharedPreferences =
        context.getSharedPreferences("onlinestorage_account_" + accountId.value, Context.MODE_PRIVATE)
}
