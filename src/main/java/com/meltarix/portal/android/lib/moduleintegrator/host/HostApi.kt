package com.meltarix.portal.android.lib.moduleintegrator.host

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection

/**
 * What the host app offers the modules that it loads.
 */
interface HostApi {

    fun getModuleAccountEvents(): ModuleAccountEvents

    fun getAccounts(): List<HostAccount>

    /**
     * The account the user works with now, or null when there is none.
     */
    fun getSelectedAccount(): HostAccount?

    fun callTracker(section: HostTrackerSection, parameters: String?)
}
