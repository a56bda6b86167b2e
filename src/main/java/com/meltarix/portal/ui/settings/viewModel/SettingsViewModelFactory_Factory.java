/*
 * Builds SettingsViewModelFactory objects for a Dagger graph by keeping one javax.inject.Provider
 * for each of its nine dependencies and resolving them only when an instance is requested. The
 * static create method wraps the nine providers into this factory, and get later asks each
 * provider for a value and passes the results to a new SettingsViewModelFactory. newInstance skips
 * providers entirely and takes already-resolved values. The fields are set once in the constructor
 * and never reassigned, so one factory object can serve any number of get calls.
 */
package com.meltarix.portal.ui.settings.viewModel;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.billing.BillingUserInventory;
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.manager.AdFreeIAPConfigBlock;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.ui.compose.FeedbackBuilder;
import com.meltarix.portal.ui.settings.SettingsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModelFactory_Factory implements Factory<SettingsViewModelFactory> {
  /**
   * Every field stores the provider itself rather than its value, so each get call resolves its
   * dependencies again; whether that yields a fresh object or a shared one is decided by how the
   * provider is bound, not here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AdFreeIAPConfigBlock> adFreeIAPConfigBlockProvider;

  private final Provider<SettingsRepo> settingsRepoProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<BillingUserInventory> billingUserInventoryProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<FeedbackBuilder> feedbackBuilderProvider;

  private final Provider<MailQuotaRepo> mailQuotaRepoProvider;

  public SettingsViewModelFactory_Factory(Provider<Context> contextProvider,
      Provider<AdFreeIAPConfigBlock> adFreeIAPConfigBlockProvider,
      Provider<SettingsRepo> settingsRepoProvider, Provider<Preferences> preferencesProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<BillingUserInventory> billingUserInventoryProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<FeedbackBuilder> feedbackBuilderProvider,
      Provider<MailQuotaRepo> mailQuotaRepoProvider) {
    this.contextProvider = contextProvider;
    this.adFreeIAPConfigBlockProvider = adFreeIAPConfigBlockProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.billingUserInventoryProvider = billingUserInventoryProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.feedbackBuilderProvider = feedbackBuilderProvider;
    this.mailQuotaRepoProvider = mailQuotaRepoProvider;
  }

  /**
   * Calls each provider once per invocation and returns a new SettingsViewModelFactory every time,
   * passing values in the same order as the constructor's parameters; if any provider throws,
   * nothing is built.
   */
  @Override
  public SettingsViewModelFactory get() {
    return new SettingsViewModelFactory(
        contextProvider.get(), 
        adFreeIAPConfigBlockProvider.get(), 
        settingsRepoProvider.get(), 
        preferencesProvider.get(), 
        featureManagerProvider.get(), 
        billingUserInventoryProvider.get(), 
        payMailManagerProvider.get(), 
        feedbackBuilderProvider.get(), 
        mailQuotaRepoProvider.get());
  }

  /**
   * Static equivalent of the constructor with no null checks, so a null provider is only noticed
   * when get later calls it.
   */
  public static SettingsViewModelFactory_Factory create(Provider<Context> contextProvider,
      Provider<AdFreeIAPConfigBlock> adFreeIAPConfigBlockProvider,
      Provider<SettingsRepo> settingsRepoProvider, Provider<Preferences> preferencesProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<BillingUserInventory> billingUserInventoryProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<FeedbackBuilder> feedbackBuilderProvider,
      Provider<MailQuotaRepo> mailQuotaRepoProvider) {
    return new SettingsViewModelFactory_Factory(
        contextProvider,
        adFreeIAPConfigBlockProvider,
        settingsRepoProvider,
        preferencesProvider,
        featureManagerProvider,
        billingUserInventoryProvider,
        payMailManagerProvider,
        feedbackBuilderProvider,
        mailQuotaRepoProvider);
  }

  /**
   * Takes ready instances instead of providers and uses the same argument order as get, for
   * callers that already hold the dependencies.
   */
  public static SettingsViewModelFactory newInstance(Context context,
      AdFreeIAPConfigBlock adFreeIAPConfigBlock, SettingsRepo settingsRepo,
      Preferences preferences, FeatureManager featureManager,
      BillingUserInventory billingUserInventory, PayMailManager payMailManager,
      FeedbackBuilder feedbackBuilder, MailQuotaRepo mailQuotaRepo) {
    return new SettingsViewModelFactory(context, adFreeIAPConfigBlock, settingsRepo, preferences, featureManager, billingUserInventory, payMailManager, feedbackBuilder, mailQuotaRepo);
  }
}
