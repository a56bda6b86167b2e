package com.meltarix.portal.android.mail.tracking

/**
 * Reach measurement of the host app, handed to the login module.
 */
interface ReachTracker
