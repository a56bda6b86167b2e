package com.meltarix.portal.android.lib.moduleintegrator.host.model

/**
 * A tracking location, such as "pi.setup.accountadd.start".
 */
open class HostTrackerSection(val section: String)
