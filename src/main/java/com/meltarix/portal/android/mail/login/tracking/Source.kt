package com.meltarix.portal.android.mail.login.tracking

/**
 * Where the login flow was started from. The ordinal travels in intents, so new values go last.
 */
enum class Source(val label: String) {
    LOGIN("src=login"),
    ADD_ACCOUNT("src=accountadd")
}
