/*
 * Gives each tracked wizard step its uivariant label; for example, CARD_DAV gives
 * uivariant=mail_contactsync.
 */
package com.meltarix.portal.android.mail.login.view.wizard

enum class TrackingWizardData(value: String = "") {

    CARD_DAV("mail_contactsync"),
    SUCCESS;

    val label = "uivariant=$value"
}
