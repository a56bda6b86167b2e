/*
 * Lets the ViewModel framework build LoginWizardViewModel with injected dependencies; any class it
 * can't be assigned to is refused with IllegalArgumentException.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.tracking.Tracker
import javax.inject.Inject

class LoginWizardViewModelFactory @Inject constructor(
    private val tracker: Tracker,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val loginWizardModulesHelper: LoginWizardModulesHelper
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {

        if (!modelClass.isAssignableFrom(LoginWizardViewModel::class.java)) {
            throw IllegalArgumentException("Only LoginWizardViewModel can be created by this factory")
        }
        // The background dispatcher keeps its default, Dispatchers.IO. The unchecked cast holds
        // because the requested class was checked above.
        return LoginWizardViewModel(
            tracker,
            loginModuleAdapter,
            loginWizardModulesHelper
        ) as T
    }
}
