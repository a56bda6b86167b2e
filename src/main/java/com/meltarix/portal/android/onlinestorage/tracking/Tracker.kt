/*
 * Forwards sections to HostApi.callTracker; the one-argument form passes null as parameters, the
 * other passes its string unchanged.
 */
package com.meltarix.portal.android.onlinestorage.tracking

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import javax.inject.Inject

/**
 * Hands the module's pixels on to the host app.
 */
class Tracker @Inject constructor(private val hostApi: HostApi) {

    fun callTracker(section: TrackerSection) {
        hostApi.callTracker(section, null)
    }

    fun callTracker(section: TrackerSection, parameters: String) {
        hostApi.callTracker(section, parameters)
    }
}
