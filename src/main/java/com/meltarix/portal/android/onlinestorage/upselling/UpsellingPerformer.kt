/*
 * Opens the upgrade page in a custom tab, tagging it with where the user came from: the quota
 * notification or the account info screen.
 */
package com.meltarix.portal.android.onlinestorage.upselling

import android.app.Activity
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.utils.CustomTabsLauncher
import javax.inject.Inject

/**
 * Opens the upgrade page; the purchase itself happens there.
 */
class UpsellingPerformer @Inject constructor(private val customTabsLauncher: CustomTabsLauncher) {

    fun startUpsellingFromNotification(activity: Activity) {
        startUpselling(activity, "notification")
    }

    fun startUpsellingFromInfoScreen(activity: Activity) {
        startUpselling(activity, "accountinfo")
    }

    private fun startUpselling(activity: Activity, source: String) {
        // The source fills the URL resource's format argument, so the tests see
        // source=notification or source=accountinfo in the query.
        customTabsLauncher.launch(activity.getString(R.string.cloud_upselling_url, source), activity)
    }
}
