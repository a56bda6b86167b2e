// Stand-in for the host app: initialises every module at its start, as the host app does.
package com.meltarix.portal.host

import android.app.Application
import com.meltarix.portal.android.database.DatabaseModule
import com.meltarix.portal.android.mail.compose.ComposeModule
import com.meltarix.portal.android.mail.draftsync.DraftSyncModule
import com.meltarix.portal.android.mail.emig.EmigDomainsModule
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversModule
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.tracking.ReachTracker
import com.meltarix.portal.android.mail.tracking.TrackingModule
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import timber.log.Timber

class HostApplication : Application() {

    val hostData = HostData.load()
    val hostTracker = HostTracker()
    lateinit var hostModuleApi: HostModuleApi

    override fun onCreate() {
        super.onCreate()
        if (Timber.treeCount() == 0) {
            Timber.plant(Timber.DebugTree())
        }
        DatabaseModule.init()
        KnownReceiversModule.init()
        DraftSyncModule.init()
        EmigDomainsModule.init()
        TrackingModule.init(hostTracker, HostTrackingModulePlugin(hostData))
        ComposeModule.init(this, HostComposeModulePlugin())
        LoginModule.init(this, HostLoginModuleAdapter(this, hostData), object : ReachTracker {}, TrackingModule.trackingComponent.tracker)
        hostModuleApi = HostModuleApi(hostData, hostTracker)
        ComponentProvider.init(this, hostModuleApi)
    }
}
