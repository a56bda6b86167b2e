/*
 * Names the tracker sections for the first mail list pixel, the later ones and the smart inbox
 * category pixels.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.tracking.TrackerSection

object MailTrackerSections {
    val MAILLIST_FIRST = TrackerSection("pi.maillist.first")
    val MAILLIST = TrackerSection("pi.maillist")
    val SMART_INBOX_CATEGORY_SHOWN = TrackerSection("pi.maillist.smartinbox.category")
}
