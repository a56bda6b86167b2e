/*
 * Opens a URL in a custom tab with default styling, started from the given activity.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import javax.inject.Inject

class CustomTabsLauncher @Inject constructor() {

    fun launch(url: String, activity: Activity) {
        CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(url))
    }
}
