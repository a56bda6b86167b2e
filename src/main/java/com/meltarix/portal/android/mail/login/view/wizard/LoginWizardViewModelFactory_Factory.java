/*
 * Supplies LoginWizardViewModelFactory instances for Dagger injection. get() resolves the tracker,
 * login module adapter and modules helper providers in that order and hands the three values to
 * newInstance, which calls the constructor. create() wraps the three providers in a new factory,
 * and newInstance lets callers that already hold the objects skip providers entirely.
 */
package com.meltarix.portal.android.mail.login.view.wizard;

import com.meltarix.portal.android.mail.login.LoginModuleAdapter;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginWizardViewModelFactory_Factory implements Factory<LoginWizardViewModelFactory> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<LoginWizardModulesHelper> loginWizardModulesHelperProvider;

  public LoginWizardViewModelFactory_Factory(Provider<Tracker> trackerProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<LoginWizardModulesHelper> loginWizardModulesHelperProvider) {
    this.trackerProvider = trackerProvider;
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.loginWizardModulesHelperProvider = loginWizardModulesHelperProvider;
  }

  @Override
  public LoginWizardViewModelFactory get() {
    // Each call resolves all three providers anew, so sharing of the tracker, adapter or helper
    // between returned factories depends only on the scope of the providers passed to create().
    return newInstance(trackerProvider.get(), loginModuleAdapterProvider.get(), loginWizardModulesHelperProvider.get());
  }

  public static LoginWizardViewModelFactory_Factory create(Provider<Tracker> trackerProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<LoginWizardModulesHelper> loginWizardModulesHelperProvider) {
    return new LoginWizardViewModelFactory_Factory(trackerProvider, loginModuleAdapterProvider, loginWizardModulesHelperProvider);
  }

  public static LoginWizardViewModelFactory newInstance(Tracker tracker,
      LoginModuleAdapter loginModuleAdapter, LoginWizardModulesHelper loginWizardModulesHelper) {
    return new LoginWizardViewModelFactory(tracker, loginModuleAdapter, loginWizardModulesHelper);
  }
}
