package com.meltarix.portal.android.mail.login

import android.content.Context

import com.meltarix.portal.android.mail.login.di.DaggerLoginInjectionComponent
import com.meltarix.portal.android.mail.login.di.LoginInjectionComponent
import com.meltarix.portal.android.mail.login.di.LoginInjectionModule
import com.meltarix.portal.android.mail.tracking.ReachTracker
import com.meltarix.portal.android.mail.tracking.Tracker

/**
 * Entry point of the login feature; init must run before anything reads its component.
 */
class LoginModule {

    companion object {

        /**
         * Assigned only by init; reading it earlier throws UninitializedPropertyAccessException.
         */
        private lateinit var loginInjectionComponent: LoginInjectionComponent

        /**
         * Calling init again builds a new component and replaces the old one.
         */
        @JvmStatic
        fun init(context: Context, loginModuleAdapter: LoginModuleAdapter, reachTracker: ReachTracker, tracker: Tracker) {
            loginInjectionComponent = DaggerLoginInjectionComponent
                    .builder()
                    .loginInjectionModule(LoginInjectionModule(context, loginModuleAdapter, reachTracker, tracker))
                    .build()
        }

        @JvmStatic
        fun getLoginInjectionComponent(): LoginInjectionComponent {
            return loginInjectionComponent
        }
    }
}
