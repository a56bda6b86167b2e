/*
 * Drives the login wizard activity under Robolectric with the host application's accounts. The
 * first account has contact sync, so it sees a contact sync page before the success page, and the
 * second sees only the success page. The tests click the wizard's buttons, grant or deny the
 * contacts permissions and swap the login module's adapter. They then check the pages, texts,
 * progress view, snackbars, started activities and the pixels the host tracker recorded, in order.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.tracking.ReachTracker
import com.meltarix.portal.android.mail.tracking.TrackingModule
import com.meltarix.portal.host.HostActivity
import com.meltarix.portal.host.HostApplication
import com.meltarix.portal.host.HostLoginModuleAdapter
import com.meltarix.portal.host.HostTracker.Pixel
import com.meltarix.portal.host.idleMainLooperUntil
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class LoginWizardActivityTest {

    /**
     * Robolectric creates the application, and the tests expect it to be the host application with
     * its account data.
     */
    private val application = RuntimeEnvironment.getApplication() as HostApplication
    /**
     * The first host account is set up with contact sync and the second without it, as the page
     * counts in the tests show.
     */
    private val syncAccount = application.hostData.accounts[0].uuid
    private val plainAccount = application.hostData.accounts[1].uuid
    /**
     * Both contacts permissions, in the order the wizard is expected to request them.
     */
    private val contactsPermissions = arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)

    /**
     * Builds the wizard through its own intent factory, with add-account as the source, and
     * setup() takes it through create, start and resume.
     */
    private fun open(accountUuid: String): LoginWizardActivity = Robolectric.buildActivity(
        LoginWizardActivity::class.java, LoginWizardActivity.getIntent(application, Source.ADD_ACCOUNT, accountUuid)
    ).setup().get()

    private val LoginWizardActivity.pager get() = findViewById<ViewPager2>(R.id.loginWizardViewPager2)
    private val LoginWizardActivity.activate get() = findViewById<Button>(R.id.loginWizardActiveButton)
    private val LoginWizardActivity.skip get() = findViewById<Button>(R.id.loginWizardSkipButton)
    private val LoginWizardActivity.progress get() = findViewById<View>(R.id.wizardProgressView)

    /**
     * ViewPager2's fragment adapter tags each page fragment with f followed by its item id, which
     * by default is its position, so this finds the current page; the !! fails the test when the
     * page is missing.
     */
    private fun LoginWizardActivity.pageText(id: Int): TextView =
        supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.requireView().findViewById(id)

    private fun LoginWizardActivity.snackbarText(): String? {
        // Idles the main looper first so that a snackbar the activity posted is on screen before
        // its text is read; this returns null when there is no snackbar.
        shadowOf(Looper.getMainLooper()).idle()
        return window.decorView.findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString()
    }

    /**
     * toList copies the recorded pixels, so later pixels don't change a list a test has already
     * taken.
     */
    private fun pixels() = application.hostTracker.pixels.toList()

    @Test
    fun accountWithContactSync_showsCardDavPageThenSuccessPage() {
        val wizard = open(syncAccount)

        // Two pages: contact sync first, then success.
        assertEquals(2, wizard.pager.adapter!!.itemCount)
        val indicators = wizard.findViewById<LinearLayout>(R.id.loginWizardIndicatorLinearLayout).children.toList()
        // Only the first of the two indicators is activated, which marks the current page.
        assertEquals(listOf(true, false), indicators.map { it.isActivated })
        assertEquals("Your Meltarix contacts on this device", wizard.pageText(R.id.loginWizardFragmentHeadlineTextView).text)
        val legalText = wizard.pageText(R.id.loginWizardFragmentLegalTextTextView)
        assertEquals(View.VISIBLE, legalText.visibility)
        assertTrue(legalText.text.contains("Meltarix"))
        assertEquals("Activate", wizard.activate.text)
        assertEquals("Skip", wizard.skip.text)
        // Opening the wizard sends just the view pixel for step 1 of the contact sync variant.
        assertEquals(
            listOf(Pixel("pi.setup.accountadd.module.view", "src=accountadd&uivariant=mail_contactsync&step=1")),
            pixels()
        )
    }

    @Test
    fun accountWithoutContactSync_showsOnlySuccessPage() {
        // Without contact sync there is only the success page.
        val wizard = open(plainAccount)

        // One page, so there is no legal text and no skip button, and the success pixel is sent at
        // once on opening.
        assertEquals(1, wizard.pager.adapter!!.itemCount)
        assertEquals("Your account is ready", wizard.pageText(R.id.loginWizardFragmentHeadlineTextView).text)
        assertEquals(View.GONE, wizard.pageText(R.id.loginWizardFragmentLegalTextTextView).visibility)
        assertEquals("Go to inbox", wizard.activate.text)
        assertEquals(View.GONE, wizard.skip.visibility)
        assertEquals(listOf(Pixel("pi.setup.accountadd.success", "src=accountadd&accountadded=r2")), pixels())
    }

    @Test
    fun skipMovesOnePageOn_andActivateOnSuccessPageOpensHostActivity() {
        val wizard = open(syncAccount)

        // Idling the main looper lets the work posted by the click run before the position is
        // checked.
        wizard.skip.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, wizard.pager.currentItem)
        // Index 1 is the skip pixel, right after the view pixel sent on opening.
        assertEquals(Pixel("click.setup.accountadd.module.skip", "src=accountadd&uivariant=mail_contactsync&step=1"), pixels()[1])
        // On the last page the skip button is hidden.
        assertEquals(View.GONE, wizard.skip.visibility)

        // Activate on the success page finishes the wizard and starts the host activity with the
        // account's UUID as an extra.
        wizard.activate.performClick()
        assertTrue(wizard.isFinishing)
        val started = shadowOf(wizard).nextStartedActivity
        assertEquals(HostActivity::class.java.name, started.component!!.className)
        assertEquals(syncAccount, started.getStringExtra(HostLoginModuleAdapter.EXTRA_ACCOUNT_UUID))
    }

    @Test
    fun activateWithPermissions_synchronizesContactsThenShowsSuccessPage() {
        // With both permissions granted up front, activate goes straight to synchronizing contacts
        // and makes no permission request.
        shadowOf(application).grantPermissions(*contactsPermissions)
        val wizard = open(syncAccount)

        wizard.activate.performClick()
        // The progress view is visible while synchronization runs.
        assertEquals(View.VISIBLE, wizard.progress.visibility)
        // Synchronization completes asynchronously, so the main looper is idled until the pager
        // reaches the success page.
        idleMainLooperUntil { wizard.pager.currentItem == 1 }

        assertEquals(1, wizard.pager.currentItem)
        assertEquals(View.GONE, wizard.progress.visibility)
        // Only the section of the enable pixel is checked, not its parameters.
        assertEquals("click.setup.accountadd.module.enable", pixels()[1].section)
    }

    @Test
    fun failingSynchronization_showsGenericErrorAndStays() {
        // Delegates everything to the host adapter except synchronizeContacts, which always
        // throws; LoginModule.init is rerun so that the wizard picks up this adapter.
        val hostAdapter = HostLoginModuleAdapter(application, application.hostData)
        val failingAdapter = object : LoginModuleAdapter by hostAdapter {
            override suspend fun synchronizeContacts(accountUuid: String) = throw IOException("offline")
        }
        LoginModule.init(application, failingAdapter, object : ReachTracker {}, TrackingModule.trackingComponent.tracker)
        shadowOf(application).grantPermissions(*contactsPermissions)
        val wizard = open(syncAccount)

        wizard.activate.performClick()
        // The progress view hiding again marks the end of the failed attempt.
        idleMainLooperUntil { wizard.progress.visibility == View.GONE }

        // A generic error snackbar appears and the wizard stays on the first page.
        assertEquals("Something went wrong. Please try again.", wizard.snackbarText())
        assertEquals(0, wizard.pager.currentItem)
    }

    @Test
    fun withoutPermissions_asksForBothContactsPermissions() {
        val wizard = open(syncAccount)

        // Without granted permissions, activate requests both contacts permissions in one request
        // with code 231.
        wizard.activate.performClick()

        val request = shadowOf(wizard).lastRequestedPermission
        assertEquals(231, request.requestCode)
        assertEquals(contactsPermissions.toList(), request.requestedPermissions.toList())
    }

    @Test
    fun deniedPermission_showsNotGrantedMessageAndSendsDeniedPixel() {
        val wizard = open(syncAccount)

        // Calls the result handler directly: one denied entry is enough for the not-granted
        // message, even though the other permission was granted.
        wizard.onRequestPermissionsResult(231, contactsPermissions, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))

        assertEquals("Contact sync needs access to your contacts.", wizard.snackbarText())
        assertEquals(Pixel("event.permission.contacts_login_denied"), pixels().last())
        assertEquals(View.GONE, wizard.progress.visibility)
    }

    @Test
    fun pageWithoutMessage_showsWithAnEmptyMessage() {
        val wizard = open(plainAccount)
        // A page whose data has only an icon and a headline; its message text is expected to come
        // out empty, and nothing should fail.
        val page = LoginWizardFragment.newInstance(LoginWizardFragmentData(R.drawable.ic_login_wizard_success, "Done"))

        wizard.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        assertEquals("Done", page.requireView().findViewById<TextView>(R.id.loginWizardFragmentHeadlineTextView).text)
        assertEquals("", page.requireView().findViewById<TextView>(R.id.loginWizardFragmentMessageTextView).text)
    }

    @Test
    fun dueRationale_showsRationaleWhoseActionAsksAgain() {
        val wizard = open(syncAccount)
        // A rationale due for just one of the two permissions is enough to show the rationale
        // snackbar in place of a request.
        shadowOf(application.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS, true)

        wizard.activate.performClick()

        assertEquals("To sync your contacts, allow access to them.", wizard.snackbarText())
        // No request is made until the snackbar's action is clicked.
        assertNull(shadowOf(wizard).lastRequestedPermission)
        wizard.window.decorView.findViewById<View>(MaterialR.id.snackbar_action).performClick()
        assertEquals(231, shadowOf(wizard).lastRequestedPermission.requestCode)
    }

    @Test
    fun missingAccountUuid_throws() {
        // Removing the account UUID extra from an otherwise valid intent makes setup throw with
        // this message.
        val intent = LoginWizardActivity.getIntent(application, Source.LOGIN, syncAccount).apply { removeExtra("account_uuid") }

        val error = assertThrows(RuntimeException::class.java) {
            Robolectric.buildActivity(LoginWizardActivity::class.java, intent).setup()
        }
        assertEquals("AccountUuid can't be null", error.message)
    }
}
