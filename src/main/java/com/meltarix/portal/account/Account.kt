package com.meltarix.portal.account

import android.net.Uri

class Account(val id: Long, val email: String) {

    companion object {
        /**
         * Observers of this URI hear of every change to the accounts.
         */
        @JvmField
        val CONTENT_URI: Uri = Uri.parse("content://com.meltarix.portal.accounts/accounts")
    }
}
