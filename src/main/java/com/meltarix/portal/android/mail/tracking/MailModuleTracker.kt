package com.meltarix.portal.android.mail.tracking

import android.content.Context

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking.data.TrackingAccountInfo
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.tracking.TrackingModulePlugin

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import timber.log.Timber

/**
 * Forwards every Tracker call to delegateTracker and adds mail-list and trusted-mail pixels on
 * top.
 */
class MailModuleTracker(private val delegateTracker: Tracker, private val trackerModulePlugin: TrackingModulePlugin) : Tracker {

    /**
     * This is per instance: only the first non-category mail list tracked by this object gets the
     * MAILLIST_FIRST pixel.
     */
    private var isFirstStart = true

    /**
     * Trusted-mail tracking runs here, one task at a time and off the caller's thread.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun trackMailList(folderType: Int, accountId: Long) {
        // smart inbox category folder types
        when (folderType) {
            // Smart inbox category types 10, 12, 13 and 14 go through callTracker with the account
            // id and never consume the first-start flag.
            10 -> delegateTracker.callTracker(accountId, MailTrackerSections.SMART_INBOX_CATEGORY_SHOWN, "smartcategory=newsletter")
            12 -> delegateTracker.callTracker(accountId, MailTrackerSections.SMART_INBOX_CATEGORY_SHOWN, "smartcategory=general")
            13 -> delegateTracker.callTracker(accountId, MailTrackerSections.SMART_INBOX_CATEGORY_SHOWN, "smartcategory=conversation")
            14 -> delegateTracker.callTracker(accountId, MailTrackerSections.SMART_INBOX_CATEGORY_SHOWN, "smartcategory=socialmedia")
            else -> if (isFirstStart) {
                isFirstStart = false
                // For folder type 0 on a normal account this sends
                // "src=maillist&foldername=inbox".
                delegateTracker.submitPixel(MailTrackerSections.MAILLIST_FIRST, LABEL_SRC + "=maillist" + "&foldername=" + folderTypeToPixelLabel(folderType, accountId))
            } else {
                delegateTracker.submitPixel(MailTrackerSections.MAILLIST, LABEL_SRC + "=maillist" + "&foldername=" + folderTypeToPixelLabel(folderType, accountId))
            }
        }
    }

    fun folderTypeToPixelLabel(folderType: Int, accountId: Long): String {
        return when {
            // Account id -100 is labelled centralinbox whatever the folder type, so this check
            // must stay before the map lookup.
            accountId == -100L -> "centralinbox"
            // Types missing from the map fall back to customfolder, the same label type 7 maps to.
            folderTypeToLabelMap.containsKey(folderType) -> folderTypeToLabelMap.getValue(folderType)
            else -> "customfolder"
        }
    }

    fun trackingTrustedMail(trustedLogoId: String, trustedSenderCheckId: String, section: HostTrackerSection, folderType: Int, accountId: Long) {
        // Returns right away, and the caller never sees a failure, since
        // performTrustedMailTracking catches every Exception itself.
        executor.submit { performTrustedMailTracking(trustedLogoId, trustedSenderCheckId, section, folderType, accountId) }
    }

    private fun performTrustedMailTracking(trustedLogoId: String, trustedSenderCheckId: String, section: HostTrackerSection, folderType: Int, accountId: Long) {
        try {
            // If either id is blank, no pixel is sent at all.
            if (trustedLogoId.isBlank() || trustedSenderCheckId.isBlank()) {
                return
            }

            val accountTrackingData = trackerModulePlugin.trackingInfo
            var logoId = trustedLogoId
            var senderCheckId = trustedSenderCheckId

            // The ids are blanked unless an opt-out flag is present and false, which includes
            // missing tracking info or a missing profile.
            if (accountTrackingData?.mobsiProfile?.optedOut != false) {
                logoId = ""
                senderCheckId = ""
            }

            // When opted out, this yields "uuid=&cid=" before enrichment.
            var trackingParameters = "uuid=$logoId&cid=$senderCheckId"
            trackingParameters = trackerModulePlugin.enrichTrustedMailTrackingParameters(folderType, accountId, trackingParameters)

            // Sent through submitPixel, so no account-specific data is added beyond what the
            // plugin enriched.
            submitPixel(section, trackingParameters)
        } catch (e: Exception) {
            Timber.w(e, "Exception while calling tracker.")
        }

    }

    /**
     * Call when the app is a starting point.
     *
     * @param context context
     */
    override fun callIndexPixel(context: Context) {
        delegateTracker.callIndexPixel(context)
    }

    /**
     * Call a tracking pixel with given [HostTrackerSection] as location.
     *
     * @param accountId account id
     * @param section to track
     */
    override fun callTracker(accountId: Long, section: HostTrackerSection) {
        delegateTracker.callTracker(accountId, section)
    }

    /**
     * Call a tracking pixel with given [HostTrackerSection] as location and additional parameter.
     *
     * @param accountId accountId
     * @param section a tracking location.
     * @param parameters a parameter that contains information for the section.
     */
    override fun callTracker(accountId: Long, section: HostTrackerSection, parameters: String) {
        delegateTracker.callTracker(accountId, section, parameters)
    }

    /**
     * Call a tracking pixel with given [HostTrackerSection] as location.
     *
     * @param section a tracking location.
     */
    override fun callTracker(section: HostTrackerSection) {
        delegateTracker.callTracker(section)
    }

    /**
     * Call a tracking pixel with given [HostTrackerSection] as location and additional parameter.
     *
     * @param section to track
     * @param parameters additional information of specific section
     */
    override fun callTracker(section: HostTrackerSection, parameters: String) {
        delegateTracker.callTracker(section, parameters)
    }

    /**
     * Call a tracking pixel with given [HostTrackerSection] as location and account specific
     * information to be added.
     *
     * @param accountInfo information about account specific data for trackings.
     * @param section a tracking location.
     * @param parameters a parameter that contains information for the section.
     */
    override fun callTracker(accountInfo: TrackingAccountInfo, section: HostTrackerSection, parameters: String) {
        delegateTracker.callTracker(accountInfo, section, parameters)
    }

    /**
     * Call a tracking pixel with given [HostTrackerSection] as location and additional parameter without enriching account
     * specific data.
     *
     * @param section to track
     * @param parameters additional information of specific section
     */
    override fun submitPixel(section: HostTrackerSection, parameters: String) {
        delegateTracker.submitPixel(section, parameters)
    }

    /**
     * Call an external/own tracking URL.
     *
     * @param url to call.
     */
    override fun trackCustomUrl(url: String) {
        delegateTracker.trackCustomUrl(url)
    }


    companion object {

        /**
         * Types 10, 12, 13 and 14 are used here only when they reach folderTypeToPixelLabel
         * directly, because trackMailList handles them as categories.
         */
        private val folderTypeToLabelMap = mapOf(
            8 to "archive",
            1 to "drafts",
            9 to "favorite",
            10 to "newsletter",
            0 to "inbox",
            4 to "outbox",
            2 to "sent",
            5 to "spam",
            3 to "deleted",
            6 to "unknown",
            7 to "customfolder",
            12 to "general",
            13 to "conversation",
            14 to "socialmedia")

        private const val LABEL_SRC = "src"

    }
}
