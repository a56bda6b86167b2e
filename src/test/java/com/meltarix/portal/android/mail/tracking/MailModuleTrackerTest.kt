/*
 * Tests the mail tracking module's tracker against a host tracker that records pixels. Its plugin
 * takes its account info from a field the tests switch between calls, and its enrichment appends
 * the folder type and account id, remembers its thread and throws on a negative folder type. Plain
 * calls are expected to reach the host in call order, while trusted-mail pixels arrive
 * asynchronously, so the tests poll for them.
 */
package com.meltarix.portal.android.mail.tracking

import android.content.ContextWrapper
import com.meltarix.portal.android.mail.tracking.data.TrackingAccountInfo
import com.meltarix.portal.host.HostTracker
import com.meltarix.portal.host.HostTracker.Pixel
import com.meltarix.portal.tracking.TrackingModulePlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test

class MailModuleTrackerTest {

    private val hostTracker = HostTracker()
    private var trackingInfo: TrackingAccountInfo? = null
    private var enrichmentThread: Thread? = null

    /**
     * JUnit makes a new test instance per test, so each test gets a tracker wired to its own host
     * tracker and plugin.
     */
    private val tracker = TrackingModule.run {
        init(hostTracker, object : TrackingModulePlugin {
            // Reads the test's field on every access, so a test can change the account info
            // between calls.
            override val trackingInfo get() = this@MailModuleTrackerTest.trackingInfo

            override fun enrichTrustedMailTrackingParameters(folderType: Int, accountId: Long, parameters: String): String {
                enrichmentThread = Thread.currentThread()
                // A negative folder type makes enrichment fail, which lets a test check that the
                // failure doesn't reach the caller.
                if (folderType < 0) throw IllegalStateException("no folder")
                return "$parameters&folder=$folderType&account=$accountId"
            }
        })
        trackingComponent.tracker
    }

    private val section = TrackerSection("pi.trustedmail")

    /**
     * Builds account info whose profile opt-out flag is the given value, null included.
     */
    private fun optedOut(optedOut: Boolean?) = TrackingAccountInfo(TrackingAccountInfo.MobsiProfile(optedOut))

    /**
     * Trusted-mail pixels are sent one after another off the caller's thread: waits for count.
     */
    private fun awaitPixels(count: Int): List<Pixel> {
        // Polls up to 2000 times, 5 ms apart, so for about 10 seconds at most, and returns what
        // has arrived even if that is fewer than count.
        for (attempt in 1..2000) {
            if (hostTracker.pixels.size >= count) break
            Thread.sleep(5)
        }
        return hostTracker.pixels.toList()
    }

    @Test
    fun forwardsEveryTrackerCallToTheHost() {
        // Each entry point is expected to give exactly one host pixel, in call order, with the
        // account id and parameters kept where they were given.
        tracker.callIndexPixel(ContextWrapper(null))
        tracker.callTracker(1L, section)
        tracker.callTracker(2L, section, "a=1")
        tracker.callTracker(section)
        tracker.callTracker(section, "b=2")
        tracker.callTracker(optedOut(false), section, "c=3")
        tracker.submitPixel(section, "d=4")
        tracker.trackCustomUrl("https://example.com/pixel")

        val name = section.section
        assertEquals(
            listOf(
                Pixel("index"), Pixel(name, null, 1L), Pixel(name, "a=1", 2L), Pixel(name), Pixel(name, "b=2"),
                Pixel(name, "c=3"), Pixel(name, "d=4"), Pixel("https://example.com/pixel")
            ),
            hostTracker.pixels
        )
    }

    @Test
    fun mailList_sendsTheFirstPixelOnce_andCategoriesWithTheAccount() {
        // Folder type 12 sends a smart inbox category pixel that carries account 7. Of the other
        // calls, only the first uses the first-view section, none carries an account id, and 99
        // gets the custom folder name.
        tracker.trackMailList(12, 7L)
        tracker.trackMailList(0, 1L)
        tracker.trackMailList(5, -100L)
        tracker.trackMailList(99, 1L)

        assertEquals(
            listOf(
                Pixel("pi.maillist.smartinbox.category", "smartcategory=general", 7L),
                Pixel("pi.maillist.first", "src=maillist&foldername=inbox"),
                Pixel("pi.maillist", "src=maillist&foldername=centralinbox"),
                Pixel("pi.maillist", "src=maillist&foldername=customfolder")
            ),
            hostTracker.pixels
        )
    }

    @Test
    fun trustedMail_keepsTheIdsOnlyForAnAccountThatDidNotOptOut() {
        // Waiting after each call keeps the pixels in the same order as the account info switches.
        trackingInfo = optedOut(false)
        tracker.trackingTrustedMail("logo", "check", section, 0, 3L)
        awaitPixels(1)
        trackingInfo = optedOut(null)
        tracker.trackingTrustedMail("logo", "check", section, 0, 3L)
        awaitPixels(2)
        trackingInfo = null
        tracker.trackingTrustedMail("logo", "check", section, 0, 3L)

        // Only an account with opt-out false keeps the logo and check ids; a null opt-out and null
        // account info both send them empty.
        assertEquals(
            listOf("uuid=logo&cid=check", "uuid=&cid=", "uuid=&cid=").map { Pixel(section.section, "$it&folder=0&account=3") },
            awaitPixels(3)
        )
    }

    @Test
    fun trustedMail_sendsNothingForABlankId_andKeepsFailuresFromTheCaller() {
        trackingInfo = optedOut(false)
        // A blank id sends nothing, and the failing enrichment is not rethrown to the caller, so
        // only the third call's pixel appears.
        tracker.trackingTrustedMail(" ", "check", section, 0, 3L)
        tracker.trackingTrustedMail("logo", "check", section, -1, 3L)
        tracker.trackingTrustedMail("logo", "check", section, 1, 4L)

        assertEquals(listOf(Pixel(section.section, "uuid=logo&cid=check&folder=1&account=4")), awaitPixels(1))
        // Enrichment ran on a thread other than the test's.
        assertNotSame(Thread.currentThread(), enrichmentThread)
    }
}
