/*
 * Supplies LoginWizardModulesHelper instances for Dagger injection. get() resolves the stored
 * adapter and Context providers and passes both values to newInstance, which calls the
 * constructor. create() is the static entry point that wraps the two providers in a new factory.
 */
package com.meltarix.portal.android.mail.login.view.wizard;

import android.content.Context;

import com.meltarix.portal.android.mail.login.LoginModuleAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginWizardModulesHelper_Factory implements Factory<LoginWizardModulesHelper> {
  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<Context> contextProvider;

  public LoginWizardModulesHelper_Factory(Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<Context> contextProvider) {
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginWizardModulesHelper get() {
    // Both providers are resolved on every call and nothing is cached here, so whether results
    // share an adapter or Context depends only on the providers given to create().
    return newInstance(loginModuleAdapterProvider.get(), contextProvider.get());
  }

  public static LoginWizardModulesHelper_Factory create(
      Provider<LoginModuleAdapter> loginModuleAdapterProvider, Provider<Context> contextProvider) {
    return new LoginWizardModulesHelper_Factory(loginModuleAdapterProvider, contextProvider);
  }

  public static LoginWizardModulesHelper newInstance(LoginModuleAdapter loginModuleAdapter,
      Context context) {
    return new LoginWizardModulesHelper(loginModuleAdapter, context);
  }
}
