package com.meltarix.portal.android.lib.util

/**
 * A value that may be absent, for streams that cannot carry null.
 */
class Optional<T> private constructor(val value: T?) {

    val isPresent: Boolean
        get() = value != null

    companion object {
        @JvmStatic
        fun <T> ofNullable(value: T?): Optional<T> = Optional(value)
    }
}
