// Stand-in for the host app's side of mail tracking: the tracking data of the first account.
package com.meltarix.portal.host

import com.meltarix.portal.android.mail.tracking.data.TrackingAccountInfo
import com.meltarix.portal.tracking.TrackingModulePlugin

class HostTrackingModulePlugin(private val hostData: HostData) : TrackingModulePlugin {

    override val trackingInfo: TrackingAccountInfo?
        get() = hostData.accounts.firstOrNull()?.let { TrackingAccountInfo(TrackingAccountInfo.MobsiProfile(it.optedOut)) }

    override fun enrichTrustedMailTrackingParameters(folderType: Int, accountId: Long, parameters: String): String =
        "$parameters&foldertype=$folderType&accountid=$accountId"
}
