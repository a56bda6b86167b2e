package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.tracking.data.TrackingAccountInfo

/**
 * Tracking data that only the host app knows.
 */
interface TrackingModulePlugin {

    val trackingInfo: TrackingAccountInfo?

    fun enrichTrustedMailTrackingParameters(folderType: Int, accountId: Long, parameters: String): String
}
