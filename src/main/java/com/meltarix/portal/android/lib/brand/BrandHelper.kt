package com.meltarix.portal.android.lib.brand

object BrandHelper {

    /**
     * The brand of a package that belongs to no brand; no account has it.
     */
    const val UNKNOWN_BRAND = -1

    private val brandsByApplicationId = mapOf("com.meltarix.portal" to 0)

    /**
     * Gives the brand id of an application id.
     */
    @JvmStatic
    fun detectBrand(packageName: String): Int = brandsByApplicationId[packageName] ?: UNKNOWN_BRAND
}
