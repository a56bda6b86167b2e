/*
 * Cancels an account's quota notification by the pair of tag and id; notifications posted with
 * another tag or another id stay shown.
 */
package com.meltarix.portal.android.onlinestorage.transfer.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import javax.inject.Inject

class QuotaNotificationBuilder @Inject constructor(private val context: Context) {

    /**
     * Quota notifications carry the account id as their tag.
     */
    fun cancelNotifications(accountId: AccountId) {
        NotificationManagerCompat.from(context).cancel(accountId.value, QUOTA_NOTIFICATION_ID)
    }

    companion object {
        /**
         * Paired with the account tag, this id marks each account's quota notification, so
         * accounts sharing the id still get separate notifications.
         */
        const val QUOTA_NOTIFICATION_ID = 1001
    }
}
