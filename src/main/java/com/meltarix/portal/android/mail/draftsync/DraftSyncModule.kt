package com.meltarix.portal.android.mail.draftsync

/**
 * Entry point of this module; init must run before anything reads its component.
 */
object DraftSyncModule {

    lateinit var draftSyncComponent: DraftSyncComponent
        private set

    /**
     * Calling init again builds a new component and replaces the old one.
     */
    @JvmStatic
    fun init() {
        draftSyncComponent = DaggerDraftSyncComponent.create()
    }
}
