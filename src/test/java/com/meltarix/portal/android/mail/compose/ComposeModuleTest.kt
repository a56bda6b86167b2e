/*
 * Checks three things about the compose module's component: it exists only after init, later reads
 * return the same object, and each new init replaces it. The other modules are initialised first,
 * in this order, because the compose module needs them before its own init runs.
 */
package com.meltarix.portal.android.mail.compose

import android.content.ContextWrapper
import com.meltarix.portal.android.database.DatabaseModule
import com.meltarix.portal.android.mail.compose.di.ComposeInjectionComponent
import com.meltarix.portal.android.mail.draftsync.DraftSyncModule
import com.meltarix.portal.android.mail.emig.EmigDomainsModule
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversModule
import com.meltarix.portal.android.mail.tracking.TrackingModule
import com.meltarix.portal.host.HostComposeModulePlugin
import com.meltarix.portal.host.HostData
import com.meltarix.portal.host.HostTracker
import com.meltarix.portal.host.HostTrackingModulePlugin
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Runs outside Robolectric, where no host application has initialised the modules.
 */
class ComposeModuleTest {

    @Test
    fun init_buildsTheComponentFromTheOtherModules_andReplacesItWhenRunAgain() {
        // Before any init, reading the component throws, because its lateinit backing property is
        // still unset.
        assertThrows(UninitializedPropertyAccessException::class.java) { ComposeModule.getComposeComponent() }
        DatabaseModule.init()
        KnownReceiversModule.init()
        DraftSyncModule.init()
        EmigDomainsModule.init()
        TrackingModule.init(HostTracker(), HostTrackingModulePlugin(HostData(emptyList())))

        ComposeModule.init(ContextWrapper(null), HostComposeModulePlugin())
        val first = ComposeModule.getComposeComponent()
        assertTrue(first is ComposeInjectionComponent)
        assertSame(first, ComposeModule.getComposeComponent())

        // A second init must give a different component, which shows that init rebuilds it and
        // does not keep the first one.
        ComposeModule.init(ContextWrapper(null), HostComposeModulePlugin())
        assertNotSame(first, ComposeModule.getComposeComponent())
    }
}
