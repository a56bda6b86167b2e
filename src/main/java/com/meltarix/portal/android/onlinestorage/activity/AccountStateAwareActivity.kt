package com.meltarix.portal.android.onlinestorage.activity

import androidx.appcompat.app.AppCompatActivity
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId

open class AccountStateAwareActivity : AppCompatActivity() {

    /**
     * The account this screen was opened for; null when it was opened without one.
     */
    val accountId: AccountId?
        get() = intent.getParcelableExtra(AccountInfoActivity.ACCOUNT_ID_KEY)
}
