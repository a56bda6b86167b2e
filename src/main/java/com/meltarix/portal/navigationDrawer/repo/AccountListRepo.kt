/*
 * Hands out the account list straight from the preferences store and adds nothing.
 */
package com.meltarix.portal.navigationDrawer.repo

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences

class AccountListRepo(private val preferences: Preferences) {

    fun getAccounts(): List<Account> = preferences.getAccounts()
}
