// Stand-in for the host app's tracker: logs each pixel and keeps it for reading.
package com.meltarix.portal.host

import android.content.Context
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.data.TrackingAccountInfo
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

class HostTracker : Tracker {

    data class Pixel(val section: String, val parameters: String? = null, val accountId: Long? = null)

    val pixels = CopyOnWriteArrayList<Pixel>()

    private fun send(pixel: Pixel) {
        Timber.i("Pixel %s", pixel)
        pixels.add(pixel)
    }

    override fun callIndexPixel(context: Context) = send(Pixel("index"))

    override fun callTracker(accountId: Long, section: HostTrackerSection) = send(Pixel(section.section, null, accountId))

    override fun callTracker(accountId: Long, section: HostTrackerSection, parameters: String) =
        send(Pixel(section.section, parameters, accountId))

    override fun callTracker(section: HostTrackerSection) = send(Pixel(section.section))

    override fun callTracker(section: HostTrackerSection, parameters: String) = send(Pixel(section.section, parameters))

    override fun callTracker(accountInfo: TrackingAccountInfo, section: HostTrackerSection, parameters: String) =
        send(Pixel(section.section, parameters))

    override fun submitPixel(section: HostTrackerSection, parameters: String) = send(Pixel(section.section, parameters))

    override fun trackCustomUrl(url: String) = send(Pixel(url))
}
