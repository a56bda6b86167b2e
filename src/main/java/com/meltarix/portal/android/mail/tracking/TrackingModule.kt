package com.meltarix.portal.android.mail.tracking

import com.meltarix.portal.tracking.TrackingModulePlugin

/**
 * Entry point of mail tracking; init must run before anything reads its component.
 */
object TrackingModule {

    lateinit var trackingComponent: TrackingComponent
        private set

    /**
     * Every pixel of the mail modules goes through the MailModuleTracker built here, which hands
     * it on to delegateTracker.
     */
    @JvmStatic
    fun init(delegateTracker: Tracker, trackingModulePlugin: TrackingModulePlugin) {
        trackingComponent = TrackingComponent(MailModuleTracker(delegateTracker, trackingModulePlugin))
    }

    class TrackingComponent(val tracker: MailModuleTracker)
}
