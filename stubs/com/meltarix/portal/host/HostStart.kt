// The start: boots the host stand-in application under Robolectric, opens the login wizard and
// the account info screen for every host account and prints what each screen shows.
// Run it with: mvn -q test -Dtest=HostStart
package com.meltarix.portal.host

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.login.view.wizard.LoginWizardActivity
import com.meltarix.portal.android.onlinestorage.activity.AccountInfoActivity
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HostStart {

    private val application = RuntimeEnvironment.getApplication() as HostApplication

    @Test
    fun start() {
        println("SmartDrive endpoint of the accounts: ${application.hostModuleApi.getAccounts().map { it.mobileContextEndpoint }}")
        for (account in application.hostData.accounts) {
            println("\n=== Account ${account.loginName} (brand ${account.brand})")
            showLoginWizard(account.uuid)
            showAccountInfo(account.uuid)
        }
        println("\n=== Pixels sent")
        application.hostTracker.pixels.forEach { println("  $it") }
    }

    private fun showLoginWizard(uuid: String) {
        val wizard = Robolectric.buildActivity(
            LoginWizardActivity::class.java, LoginWizardActivity.getIntent(application, Source.ADD_ACCOUNT, uuid)
        ).setup().get()
        val pager = wizard.findViewById<ViewPager2>(R.id.loginWizardViewPager2)
        val activate = wizard.findViewById<Button>(R.id.loginWizardActiveButton)
        val skip = wizard.findViewById<Button>(R.id.loginWizardSkipButton)
        val indicators = wizard.findViewById<LinearLayout>(R.id.loginWizardIndicatorLinearLayout).children.toList()
        println("Login wizard: ${pager.adapter!!.itemCount} page(s)")
        while (true) {
            val page = wizard.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.requireView()
            println("  Page ${pager.currentItem + 1}")
            println("    headline:   ${page.text(R.id.loginWizardFragmentHeadlineTextView)}")
            println("    message:    ${page.text(R.id.loginWizardFragmentMessageTextView)}")
            println("    legal text: ${page.text(R.id.loginWizardFragmentLegalTextTextView)}")
            println("    indicators: ${indicators.joinToString(" ") { if (!it.isShown) "-" else if (it.isActivated) "(*)" else "( )" }}")
            println("    buttons:    [${activate.text}]" + if (skip.isShown) " [${skip.text}]" else "")
            if (!skip.isShown) break
            skip.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        activate.performClick()
        println("  [${activate.text}] opens ${shadowOf(wizard).nextStartedActivity.component!!.className}, wizard finished: ${wizard.isFinishing}")
    }

    private fun showAccountInfo(uuid: String) {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        AccountInfoActivity.openActivity(host, AccountId(uuid))
        val info = Robolectric.buildActivity(AccountInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val overall = info.findViewById<TextView>(R.id.TextView_storage_overall_number)
        idleMainLooperUntil { overall.text.isNotEmpty() }
        val bar = info.findViewById<ProgressBar>(R.id.progressBar_Space)
        println("Account info: ${info.supportActionBar!!.title}")
        println("    name:       ${info.window.decorView.text(R.id.account_info_full_name)}")
        println("    login:      ${info.window.decorView.text(R.id.account_info_login_name)}")
        println("    storage:    ${overall.text}, ${info.window.decorView.text(R.id.TextView_storage_used_number)}")
        println("    bar:        ${bar.progress} of ${bar.max}, colour #%06X".format(bar.progressTintList!!.defaultColor and 0xFFFFFF))
        println("    upgrade:    " + if (info.findViewById<View>(R.id.ctr_upgrade).isShown) "[${info.window.decorView.text(R.id.button_upselling)}]" else "hidden")
    }

    private fun View.text(id: Int): String {
        val view = findViewById<TextView>(id)
        return if (view.visibility == View.VISIBLE) view.text.toString() else "(hidden)"
    }
}
