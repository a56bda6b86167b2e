package com.meltarix.portal.account

import android.content.Context

/**
 * The app's accounts and settings, kept in its shared preferences.
 */
class Preferences(private val context: Context) {

    private val sharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    fun getLastUsedAccountId(defaultValue: Long): Long =
        sharedPreferences.getLong(KEY_LAST_USED_ACCOUNT_ID, defaultValue)

    fun setLastUsedAccountId(accountId: Long) {
        sharedPreferences.edit().putLong(KEY_LAST_USED_ACCOUNT_ID, accountId).apply()
    }

    /**
     * @throws NoSuchElementException when there is no account with that id
     */
    fun getAccount(accountId: Long): Account = getAccounts().first { it.id == accountId }

    /**
     * The accounts in the order of their ids.
     */
    fun getAccounts(): List<Account> =
        sharedPreferences.all.keys.filter { it.startsWith(KEY_ACCOUNT_EMAIL) }
            .map { key -> Account(key.removePrefix(KEY_ACCOUNT_EMAIL).toLong(), sharedPreferences.getString(key, "")!!) }
            .sortedBy { it.id }

    /**
     * Adds the account, or replaces the one with its id, and tells the observers of
     * Account.CONTENT_URI.
     */
    fun saveAccount(account: Account) {
        sharedPreferences.edit().putString(KEY_ACCOUNT_EMAIL + account.id, account.email).apply()
        context.contentResolver.notifyChange(Account.CONTENT_URI, null)
    }

    companion object {
        private const val KEY_LAST_USED_ACCOUNT_ID = "last_used_account_id"
        private const val KEY_ACCOUNT_EMAIL = "account_email_"
    }
}
