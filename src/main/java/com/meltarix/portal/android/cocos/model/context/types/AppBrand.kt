/*
 * Brands a context can name, with UNKNOWN as a value of its own.
 */
package com.meltarix.portal.android.cocos.model.context.types

enum class AppBrand {
    GMX,
    WEBDE,
    MAILCOM,
    EUE,
    UNKNOWN
}
