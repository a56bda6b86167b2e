/*
 * Describes the steps of a login wizard. For each step it gives whether the step applies to an
 * account, the image and texts its screen shows, and its tracking value.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import android.content.Context

import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.R

enum class WizardModule {

    CARD_DAV,
    SUCCESS;

    fun isModuleEnabled(accountUuid: String, loginModuleAdapter: LoginModuleAdapter): Boolean =
            when (this) {
                // Shown only when the adapter reports contact synchronization available for this
                // account UUID.
                CARD_DAV -> loginModuleAdapter.isContactSynchronizationAvailable(accountUuid)
                SUCCESS -> true
            }

    fun getLoginWizardFragmentData(context: Context): LoginWizardFragmentData =
        when (this) {
            // The brand name is formatted into both the headline and the legal text.
            CARD_DAV -> LoginWizardFragmentData(
                    R.drawable.ic_login_wizard_contacts_sync,
                    context.getString(R.string.login_wizard_module_card_dav_headline, context.getString(R.string.brand)),
                    context.getString(R.string.login_wizard_module_card_dav_subline),
                    context.getString(R.string.login_wizard_module_card_dav_legal_text, context.getString(R.string.brand)))
            // Passes no legal text, unlike CARD_DAV.
            SUCCESS -> LoginWizardFragmentData(
                    R.drawable.ic_login_wizard_success,
                    context.getString(R.string.login_wizard_module_success_headline),
                    context.getString(R.string.login_wizard_module_success_subline))
        }

    /**
     * Each step maps to the TrackingWizardData constant of the same name.
     */
    fun getTrackingData(): TrackingWizardData =
        when (this) {
            CARD_DAV -> TrackingWizardData.CARD_DAV
            SUCCESS -> TrackingWizardData.SUCCESS
        }

}
