/*
 * Tests the account info screen under Robolectric for host accounts whose endpoints lead to a
 * SmartDrive server. The tests check the names, storage numbers, the usage bar's progress and
 * colour, the upgrade controls, the pages started in custom tabs and the quota notification. They
 * also check how failures are logged or handled. Storage loads asynchronously, so the tests idle
 * the main looper until its text appears, and extra host accounts are added to cover brands,
 * endpoints and servers.
 */
package com.meltarix.portal.android.onlinestorage.activity

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.transfer.notification.QuotaNotificationBuilder
import com.meltarix.portal.host.HostActivity
import com.meltarix.portal.host.HostApplication
import com.meltarix.portal.host.HostTracker.Pixel
import com.meltarix.portal.host.idleMainLooperUntil
import com.meltarix.portal.host.SmartDriveServerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AccountInfoActivityTest {

    private val application = RuntimeEnvironment.getApplication() as HostApplication
    /**
     * The live list of host accounts: tests add to it or clear it to change which accounts the
     * screen sees.
     */
    private val hostAccounts = application.hostModuleApi.accounts
    private val ann = AccountId(hostAccounts[0].id)
    private val bo = AccountId(hostAccounts[1].id)

    /**
     * With an id, the intent comes from the screen's own openActivity, called from a host activity
     * and taken as its next started activity; without one, a bare intent is used. The upselling
     * flag makes the intent look like one opened from the quota notification.
     */
    private fun open(accountId: AccountId?, fromNotification: Boolean = false): ActivityController<AccountInfoActivity> {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val intent = if (accountId == null) {
            Intent(application, AccountInfoActivity::class.java)
        } else {
            AccountInfoActivity.openActivity(host, accountId)
            shadowOf(host).nextStartedActivity
        }
        if (fromNotification) intent.putExtra(AccountInfoActivity.SHOULD_SHOW_UPSELLING_KEY, true)
        return Robolectric.buildActivity(AccountInfoActivity::class.java, intent).setup()
    }

    /**
     * By default the endpoint is this uuid's path on the shared server; the brand and endpoint can
     * be overridden.
     */
    private fun addHostAccount(uuid: String, brand: Int = 0, endpoint: String = SmartDriveServerStandIn.instance.baseUrl + "/accounts/$uuid") =
        AccountId(uuid).also {
            hostAccounts.add(HostAccount(uuid, "cy@example.net", "Cy", "Holm", brand, uuid, 0, android.accounts.Account("cy@example.net", "test"), endpoint))
        }

    private fun AccountInfoActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The screen fills the storage total text once the server has answered.
     */
    private fun AccountInfoActivity.awaitStorage() = idleMainLooperUntil { text(R.id.TextView_storage_overall_number).isNotEmpty() }

    /**
     * Handled crashes are recognised by the prefix of their log message.
     */
    private fun handledCrashes() = ShadowLog.getLogs().filter { it.msg.startsWith("Handled crash") }

    /**
     * Each call takes the next started activity off the queue and returns its data URL, or null
     * when none is left.
     */
    private fun startedUrl() = shadowOf(application).nextStartedActivity?.dataString

    @Test
    fun openedForAnAccount_showsTheAccountAndItsStorageFromTheServer() {
        val screen = open(ann).get()

        assertEquals("Storage", screen.supportActionBar!!.title)
        assertEquals("Ann Berg", screen.text(R.id.account_info_full_name))
        assertEquals("ann.berg@example.com", screen.text(R.id.account_info_login_name))
        screen.awaitStorage()
        assertEquals("2 GB in all", screen.text(R.id.TextView_storage_overall_number))
        assertEquals("1.4 GB free", screen.text(R.id.TextView_storage_used_number))
        val bar = screen.findViewById<ProgressBar>(R.id.progressBar_Space)
        // 27 is below 75, so the bar takes the normal colour.
        assertEquals(27, bar.progress)
        assertEquals(ContextCompat.getColor(application, R.color.cloud_storage_usage_normal), bar.progressTintList!!.defaultColor)
        // Ann's brand shows the upgrade control.
        assertTrue(screen.findViewById<View>(R.id.ctr_upgrade).isShown)
        assertEquals(listOf(Pixel("pi.cloud.accountinformation")), application.hostTracker.pixels)
    }

    @Test
    fun nearlyFullAccountOfAnotherBrand_showsAlarmColourAndNoUpgrade() {
        val screen = open(bo).get()
        screen.awaitStorage()

        val bar = screen.findViewById<ProgressBar>(R.id.progressBar_Space)
        // 92 is at least 90, so the bar takes the critical colour.
        assertEquals(92, bar.progress)
        assertEquals(ContextCompat.getColor(application, R.color.cloud_storage_usage_critical), bar.progressTintList!!.defaultColor)
        // Bo's brand shows neither the upgrade control nor the divider below the bar.
        assertFalse(screen.findViewById<View>(R.id.ctr_upgrade).isShown)
        assertFalse(screen.findViewById<View>(R.id.divider_below_progressbar).isShown)
    }

    @Test
    fun openedWithoutId_showsSelectedAccount_andWithoutAccountCloses() {
        assertEquals("Ann Berg", open(null).get().text(R.id.account_info_full_name))

        // With no host accounts left, opening without an id finishes the screen.
        hostAccounts.clear()
        assertTrue(open(null).get().isFinishing)
    }

    @Test
    fun brandWithoutAccountDetailsPage_throws() {
        // Brand 2 has no account details page, so opening throws; the account reuses the first
        // account's endpoint.
        val unknownBrand = addHostAccount("brand-two", brand = 2, endpoint = hostAccounts[0].mobileContextEndpoint)

        val error = assertThrows(IllegalArgumentException::class.java) { open(unknownBrand) }
        assertEquals("Brand has no account details defined", error.message)
    }

    @Test
    fun accountRowOpensDetailsPage_andUpgradeButtonOpensUpgradePage() {
        val screen = open(ann).get()

        // The account row opens the brand's details page; the upgrade button opens the upgrade
        // page with source accountinfo and sends the upselling click pixel.
        screen.findViewById<View>(R.id.account_info).performClick()
        assertEquals("https://example.com/account-details/brand-0", startedUrl())

        screen.findViewById<View>(R.id.button_upselling).performClick()
        assertEquals("https://example.com/upgrade?source=accountinfo", startedUrl())
        assertEquals(Pixel("click.cloud.accountinformation.upselling", "campaign=accountinfo"), application.hostTracker.pixels.last())
    }

    @Test
    fun openedFromQuotaNotification_upsellsOnceAndCancelsTheNotification() {
        val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = Notification.Builder(application, "quota").setSmallIcon(R.drawable.cloud_ic_arrow_right).build()
        // Quota notifications are tagged with the account id, so both accounts can each hold one
        // under the same notification id.
        notificationManager.notify(ann.value, QuotaNotificationBuilder.QUOTA_NOTIFICATION_ID, notification)
        notificationManager.notify(bo.value, QuotaNotificationBuilder.QUOTA_NOTIFICATION_ID, notification)

        val controller = open(ann, fromNotification = true)

        // Opening with the flag starts the upgrade page at once and cancels only Ann's
        // notification; after recreation no second upgrade page is started.
        assertEquals("https://example.com/upgrade?source=notification", startedUrl())
        assertNull(shadowOf(notificationManager).getNotification(ann.value, QuotaNotificationBuilder.QUOTA_NOTIFICATION_ID))
        assertNotNull(shadowOf(notificationManager).getNotification(bo.value, QuotaNotificationBuilder.QUOTA_NOTIFICATION_ID))
        controller.recreate()
        assertNull(startedUrl())
    }

    @Test
    fun recreatedAfterLoading_reusesTheLastUserInfo() {
        // The new account points at Ann's path on a second server, which is stopped after the
        // first load. Recreation must show the loaded numbers again with no handled crash, so the
        // screen reuses the earlier info and does not fetch it again.
        val server = SmartDriveServerStandIn(application.hostData)
        val controller = open(addHostAccount(ann.value + "-copy", endpoint = server.baseUrl + "/accounts/${ann.value}"))
        controller.get().awaitStorage()
        server.stop()

        controller.recreate()
        controller.get().awaitStorage()

        assertEquals("2 GB in all", controller.get().text(R.id.TextView_storage_overall_number))
        assertEquals(listOf<ShadowLog.LogItem>(), handledCrashes())
    }

    @Test
    fun accountUnknownToTheServer_goesToCrashInfoAndLeavesStorageEmpty() {
        // An account the server doesn't know gets HTTP 404, which is logged once as a handled
        // crash; the storage text stays empty and the bar indeterminate.
        val screen = open(addHostAccount("not-on-server")).get()
        idleMainLooperUntil { handledCrashes().isNotEmpty() }

        assertTrue(handledCrashes().single().msg.contains("HTTP 404"))
        assertEquals("", screen.text(R.id.TextView_storage_overall_number))
        assertTrue(screen.findViewById<ProgressBar>(R.id.progressBar_Space).isIndeterminate)
    }

    @Test
    fun endpointThatIsNoUrl_deletesTheAccountAndRethrows() {
        // An endpoint that is no URL leads to one handled IllegalArgumentException, and the
        // account is removed from the host accounts.
        val broken = addHostAccount("broken", endpoint = "no url")

        open(broken)
        idleMainLooperUntil { handledCrashes().isNotEmpty() }

        assertTrue(handledCrashes().single().msg.contains("IllegalArgumentException"))
        assertFalse(hostAccounts.any { it.id == broken.value })
    }
}
