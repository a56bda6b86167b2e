package com.meltarix.portal.android.lib.moduleintegrator.host.model

/**
 * A step recorded for crash reports.
 */
class GenericBreadcrumb(val message: String, val category: String)
