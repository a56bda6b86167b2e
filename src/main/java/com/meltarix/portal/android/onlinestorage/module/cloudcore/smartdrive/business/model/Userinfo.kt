package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

/**
 * What the server tells about an account.
 */
class Userinfo(val quotas: Quotas) {

    /**
     * The account's quotas by type, one of Contract.QUOTA_TYPES.
     */
    class Quotas(private val quotasByType: Map<String, QuotaDefinition>) {

        operator fun get(type: String): QuotaDefinition? = quotasByType[type]
    }
}
