package com.meltarix.portal.android.database

/**
 * Entry point of this module; init must run before anything reads its component.
 */
object DatabaseModule {

    lateinit var databaseComponent: DatabaseComponent
        private set

    /**
     * Calling init again builds a new component and replaces the old one.
     */
    @JvmStatic
    fun init() {
        databaseComponent = DaggerDatabaseComponent.create()
    }
}
