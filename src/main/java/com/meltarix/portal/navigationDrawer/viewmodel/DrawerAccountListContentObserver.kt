/*
 * Watches the account content URI, descendants included, and forwards each change to the listener
 * without its selfChange flag. The handler delivers callbacks on the main thread, and callers pair
 * register with unregister so that the callbacks stop.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import android.content.ContentResolver
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import com.meltarix.portal.account.Account

/**
 * Tells the listener, on the main thread, of every change to the accounts.
 */
class DrawerAccountListContentObserver(
    private val contentResolver: ContentResolver,
    private val listener: DrawerAccountListChangeListener
) : ContentObserver(Handler(Looper.getMainLooper())) {

    fun register() {
        contentResolver.registerContentObserver(Account.CONTENT_URI, true, this)
    }

    fun unregister() {
        contentResolver.unregisterContentObserver(this)
    }

    override fun onChange(selfChange: Boolean) {
        listener.onChanged()
    }
}
