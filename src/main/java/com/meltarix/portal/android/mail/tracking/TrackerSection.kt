/*
 * An open HostTrackerSection subclass that accepts any string as section.
 */
package com.meltarix.portal.android.mail.tracking

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection

class TrackerSection(section: String) : HostTrackerSection(section)
