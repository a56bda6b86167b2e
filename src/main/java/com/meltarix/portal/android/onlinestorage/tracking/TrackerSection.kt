/*
 * The private constructor limits sections to the two companion instances, so the module's Tracker
 * can only send these two names.
 */
package com.meltarix.portal.android.onlinestorage.tracking

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection

class TrackerSection private constructor(section: String) : HostTrackerSection(section) {

    companion object {
        @JvmField
        val PI_ACCOUNT_INFORMATION = TrackerSection("pi.cloud.accountinformation")

        @JvmField
        val ACTION_STATIC_UPSELLING = TrackerSection("click.cloud.accountinformation.upselling")
    }
}
