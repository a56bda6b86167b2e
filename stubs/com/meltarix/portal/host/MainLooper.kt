// Part of the start, and used by the tests: lets the main looper run until work that a background
// thread posts to it has arrived.
package com.meltarix.portal.host

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Idles the main looper until condition holds, for at most about ten seconds.
 */
fun idleMainLooperUntil(condition: () -> Boolean) {
    for (attempt in 1..1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
}
