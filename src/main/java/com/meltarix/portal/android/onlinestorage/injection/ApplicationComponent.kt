/*
 * Singleton-scoped Dagger component of online storage, built from ApplicationModule; it hands out
 * the config and the host API, and inject fills the @Inject fields of AccountInfoActivity.
 */
package com.meltarix.portal.android.onlinestorage.injection

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.activity.AccountInfoActivity
import com.meltarix.portal.android.onlinestorage.config.TrafficControlConfig
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [(ApplicationModule::class)])
interface ApplicationComponent {

    fun getTrafficControlConfig(): TrafficControlConfig

    fun getHostApi(): HostApi

    fun inject(accountInfoActivity: AccountInfoActivity)
}
