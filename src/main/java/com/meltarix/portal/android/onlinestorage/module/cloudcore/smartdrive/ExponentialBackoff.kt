package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive

/**
 * The longest waits, in milliseconds, between retries of a slowed-down or refused request.
 */
class ExponentialBackoff(val maximumSoftBackoffTime: Long, val maximumHardBackoffTime: Long)
