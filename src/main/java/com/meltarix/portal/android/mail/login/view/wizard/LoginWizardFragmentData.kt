/*
 * Holds the content of one wizard page; only the image is non-null.
 */
package com.meltarix.portal.android.mail.login.view.wizard

class LoginWizardFragmentData(
    val imageRes: Int,
    val title: String?,
    val message: String? = null,
    val legalText: String? = null
)
