/*
 * Logs breadcrumbs through Timber at info level, with category then message, and handled crashes
 * at error level with the throwable attached; where these end up depends on the Timber trees
 * planted.
 */
package com.meltarix.portal.android.onlinestorage.crashtracking

import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import timber.log.Timber

/**
 * Records breadcrumbs and handled crashes in the log.
 */
object CrashInfo {

    @JvmStatic
    fun addBreadcrumb(breadcrumb: GenericBreadcrumb) {
        Timber.i("Breadcrumb [%s] %s", breadcrumb.category, breadcrumb.message)
    }

    @JvmStatic
    fun submitHandledCrash(throwable: Throwable) {
        Timber.e(throwable, "Handled crash")
    }
}
