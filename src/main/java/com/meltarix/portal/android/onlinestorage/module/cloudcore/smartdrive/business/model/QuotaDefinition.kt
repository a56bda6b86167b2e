package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

/**
 * One quota of an account: its maximum and what remains, in bytes, and the used part in percent
 * (0 to 100).
 */
class QuotaDefinition(val max: Long, val remaining: Long, val percentage: Int)
