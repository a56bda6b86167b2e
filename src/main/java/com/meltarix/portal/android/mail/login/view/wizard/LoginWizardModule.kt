/*
 * Bundles one wizard step's type, enabled flag, tracking label and page content.
 */
package com.meltarix.portal.android.mail.login.view.wizard

class LoginWizardModule(
    val type: WizardModule,
    val enabled: Boolean,
    val trackingWizardData: TrackingWizardData,
    val fragmentData: LoginWizardFragmentData
)
