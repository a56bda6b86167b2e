package com.meltarix.portal.android.lib.moduleintegrator.host

/**
 * Account changes that a module asks the host app to make.
 */
interface ModuleAccountEvents {

    fun deleteAccount(accountId: String)
}
