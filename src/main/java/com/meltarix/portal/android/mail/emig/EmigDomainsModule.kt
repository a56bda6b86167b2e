package com.meltarix.portal.android.mail.emig

/**
 * Entry point of this module; init must run before anything reads its component.
 */
object EmigDomainsModule {

    lateinit var emigDomainsComponent: EmigDomainsComponent
        private set

    /**
     * Calling init again builds a new component and replaces the old one.
     */
    @JvmStatic
    fun init() {
        emigDomainsComponent = DaggerEmigDomainsComponent.create()
    }
}
