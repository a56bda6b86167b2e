/*
 * Takes nine dependencies through an injected constructor and keeps each as a public read-only
 * property. It has no methods, so it builds nothing itself and only carries them.
 */
package com.meltarix.portal.ui.settings.viewModel

import android.content.Context
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.billing.BillingUserInventory
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.manager.AdFreeIAPConfigBlock
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.ui.compose.FeedbackBuilder
import com.meltarix.portal.ui.settings.SettingsRepo
import javax.inject.Inject

/**
 * A parameter added here has to be one the injection graph can provide.
 */
class SettingsViewModelFactory @Inject constructor(
    val context: Context,
    val adFreeIAPConfigBlock: AdFreeIAPConfigBlock,
    val settingsRepo: SettingsRepo,
    val preferences: Preferences,
    val featureManager: FeatureManager,
    val billingUserInventory: BillingUserInventory,
    val payMailManager: PayMailManager,
    val feedbackBuilder: FeedbackBuilder,
    val mailQuotaRepo: MailQuotaRepo
)
