/*
 * Dagger component for the login feature, built from LoginInjectionModule and extending
 * LoginComponent; its inject methods fill the injected fields of four login and registration
 * screens.
 */
package com.meltarix.portal.android.mail.login.di

import com.meltarix.portal.android.mail.login.LoginScope
import com.meltarix.portal.android.mail.login.registration.RegistrationActivity
import com.meltarix.portal.android.mail.login.view.LoginActivity
import com.meltarix.portal.android.mail.login.view.LoginFragment
import com.meltarix.portal.android.mail.login.view.wizard.LoginWizardActivity

import dagger.Component

@LoginScope
@Component(modules = [(LoginInjectionModule::class)])
interface LoginInjectionComponent : LoginComponent {

    fun inject(loginActivity: LoginActivity)

    fun inject(loginFragment: LoginFragment)

    fun inject(registrationActivity: RegistrationActivity)

    fun inject(loginWizardActivity: LoginWizardActivity)
}
