package com.meltarix.portal.android.mail.knownreceivers

/**
 * Entry point of this module; init must run before anything reads its component.
 */
object KnownReceiversModule {

    lateinit var knownReceiversComponent: KnownReceiversComponent
        private set

    /**
     * Calling init again builds a new component and replaces the old one.
     */
    @JvmStatic
    fun init() {
        knownReceiversComponent = DaggerKnownReceiversComponent.create()
    }
}
