/*
 * Dagger module that hands the context, the login adapter and both trackers given at construction
 * to the login component. None of its providers builds anything; each returns the stored
 * constructor value.
 */
package com.meltarix.portal.android.mail.login.di

import android.content.Context

import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.tracking.ReachTracker
import com.meltarix.portal.android.mail.tracking.Tracker

import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
class LoginInjectionModule(
    private val context: Context,
    private val moduleAdapter: LoginModuleAdapter,
    private val reachTracker: ReachTracker,
    private val tracker: Tracker) {

    @Provides
    @Reusable
    fun provideContext(): Context {
        return context
    }

    @Provides
    @Reusable
    fun provideModuleAdapter(): LoginModuleAdapter {
        return moduleAdapter
    }

    @Provides
    @Reusable
    fun provideReachTracker(): ReachTracker {
        return reachTracker
    }

    @Provides
    @Reusable
    fun provideTracker(): Tracker {
        return tracker
    }
}
