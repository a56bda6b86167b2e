package com.meltarix.portal.android.mail.mailutils

/**
 * lazy without synchronisation, for values only read from one thread.
 */
fun <T> lazyUnsync(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
