package com.meltarix.portal.android.onlinestorage.config

import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The longest waits between retries after the server asked to slow down (soft) or refused (hard).
 */
class TrafficControlConfig @Inject constructor() {

    val maximumSoftBackoffTime: Long = TimeUnit.MINUTES.toMillis(5)

    val maximumHardBackoffTime: Long = TimeUnit.HOURS.toMillis(1)
}
