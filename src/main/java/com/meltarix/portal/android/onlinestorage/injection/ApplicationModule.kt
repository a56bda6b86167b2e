/*
 * Supplies the Context and HostApi given at construction; ComponentProvider passes the application
 * context, so the graph keeps no activity.
 */
package com.meltarix.portal.android.onlinestorage.injection

import android.content.Context
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import dagger.Module
import dagger.Provides

@Module
class ApplicationModule(private val context: Context, private val hostApi: HostApi) {

    @Provides
    fun provideContext(): Context = context

    @Provides
    fun provideHostApi(): HostApi = hostApi
}
