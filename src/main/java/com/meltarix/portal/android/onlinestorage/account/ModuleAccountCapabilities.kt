package com.meltarix.portal.android.onlinestorage.account

/**
 * What the module offers an account of accountBrand in an app of applicationBrand.
 */
class ModuleAccountCapabilities(private val accountBrand: Int, private val applicationBrand: Int) {

    /**
     * Upselling happens only in the app of the account's own brand.
     */
    fun upsellEnabled(): Boolean = accountBrand == applicationBrand
}
