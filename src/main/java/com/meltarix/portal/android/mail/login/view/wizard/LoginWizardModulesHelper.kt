/*
 * Builds one LoginWizardModule per WizardModule value, in the enum's declared order, and keeps
 * only those enabled for the given account.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import android.content.Context
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import javax.inject.Inject

class LoginWizardModulesHelper @Inject constructor(private val loginModuleAdapter: LoginModuleAdapter, private val context: Context) {

    fun getEnabledModules(accountUuid: String): List<LoginWizardModule> = getAllModules(accountUuid).filter { it.enabled }

    private fun getAllModules(accountUuid: String): List<LoginWizardModule> {
        // The enum order sets the page order, and page content is built for every value, even for
        // modules that the filter drops afterwards.
        return WizardModule.values().map { wizardModule ->
            LoginWizardModule(
                type = wizardModule,
                enabled = wizardModule.isModuleEnabled(accountUuid, loginModuleAdapter),
                trackingWizardData = wizardModule.getTrackingData(),
                fragmentData = wizardModule.getLoginWizardFragmentData(context)
            )
        }
    }
}
