/*
 * Holds the tracking section keys for the login and account-add flow, each wrapped in a
 * TrackerSection and visible only inside this module. Keys are grouped by their first segment, pi,
 * click or event, followed by the screen path.
 */
package com.meltarix.portal.android.mail.login.tracking

import com.meltarix.portal.android.mail.tracking.TrackerSection

object LoginTrackerSections {
    internal val PI_LOGIN_SCREEN_IS_SHOWN = TrackerSection("pi.setup.accountadd.start")
    internal val CLICK_FORGOT_PASSWORD = TrackerSection("click.setup.accountadd.start.passwordforgotten")

    internal val PI_MODULE_IS_SHOWN = TrackerSection("pi.setup.accountadd.module.view")
    internal val EVENT_MODULE_ENABLE = TrackerSection("click.setup.accountadd.module.enable")
    internal val CLICK_MODULE_SKIP = TrackerSection("click.setup.accountadd.module.skip")
    internal val PI_MODULE_ACCOUNT_ADDED = TrackerSection("pi.setup.accountadd.success")

    /**
     * The three registration keys share the start screen path and differ only in their final
     * segment.
     */
    internal val REGISTRATION_CLICKED = TrackerSection("click.setup.accountadd.start.registration")
    internal val REGISTRATION_CANCELED = TrackerSection("click.setup.accountadd.start.cancel")
    internal val REGISTRATION_FINISHED = TrackerSection("click.setup.accountadd.start.finish")

    internal val REGISTRATION_THIRD_PARTY_LANDING_PAGE = TrackerSection("click.setup.accountadd.start.mailcollector.help")

    /**
     * Permission results use the event prefix rather than click, and the two keys differ only in
     * their granted or denied suffix.
     */
    internal val PERMISSION_CONTACT_LOGIN_GRANTED = TrackerSection("event.permission.contacts_login_granted")
    internal val PERMISSION_CONTACT_LOGIN_DENIED = TrackerSection("event.permission.contacts_login_denied")
}
