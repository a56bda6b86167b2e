/*
 * Interface for sending tracking calls; the callTracker overloads differ in whether they name an
 * account by id, by TrackingAccountInfo or not at all, and whether they pass a parameter string,
 * while submitPixel and trackCustomUrl take a section or a URL directly.
 */
package com.meltarix.portal.android.mail.tracking

import android.content.Context

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking.data.TrackingAccountInfo

/**
 * Sends tracking pixels; the mail modules use it, the host app delivers the pixels.
 */
interface Tracker {

    fun callIndexPixel(context: Context)

    fun callTracker(accountId: Long, section: HostTrackerSection)

    fun callTracker(accountId: Long, section: HostTrackerSection, parameters: String)

    fun callTracker(section: HostTrackerSection)

    fun callTracker(section: HostTrackerSection, parameters: String)

    fun callTracker(accountInfo: TrackingAccountInfo, section: HostTrackerSection, parameters: String)

    fun submitPixel(section: HostTrackerSection, parameters: String)

    fun trackCustomUrl(url: String)
}
