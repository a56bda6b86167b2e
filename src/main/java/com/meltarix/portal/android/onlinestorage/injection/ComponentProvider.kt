package com.meltarix.portal.android.onlinestorage.injection

import android.content.Context
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi

/**
 * Entry point of the online storage module; init must run before anything reads its component.
 */
object ComponentProvider {

    private lateinit var applicationComponent: ApplicationComponent

    @JvmStatic
    fun init(context: Context, hostApi: HostApi) {
        applicationComponent = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(context.applicationContext, hostApi))
            .build()
    }

    @JvmStatic
    fun getApplicationComponent(): ApplicationComponent = applicationComponent
}
