/*
 * Checks that SettingsViewModelFactory_Factory.get asks all nine providers for fresh values on
 * each call and builds a new SettingsViewModelFactory from them. counted wraps each creator in a
 * Provider that appends its name to calls before creating the value. The log then shows how often
 * and in what order the providers were asked.
 */
package com.meltarix.portal.ui.settings.viewModel

import android.content.Context
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.billing.BillingUserInventory
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.manager.AdFreeIAPConfigBlock
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.ui.compose.FeedbackBuilder
import com.meltarix.portal.ui.settings.SettingsRepo
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelFactory_FactoryTest {

    private val calls = mutableListOf<String>()

    private fun <T> counted(name: String, create: () -> T) = Provider { calls.add(name); create() }

    @Test
    fun get_buildsANewFactoryFromAllNineProvidersEveryTime() {
        val context: Context = RuntimeEnvironment.getApplication()
        val factory = SettingsViewModelFactory_Factory.create(
            counted("context") { context }, counted("adFree") { AdFreeIAPConfigBlock() },
            counted("settings") { SettingsRepo() }, counted("preferences") { Preferences(context) },
            counted("features") { FeatureManager() }, counted("billing") { BillingUserInventory() },
            counted("payMail") { PayMailManager() }, counted("feedback") { FeedbackBuilder() },
            counted("quota") { MailQuotaRepo() }
        )

        val first = factory.get()
        val second = factory.get()

        // Two gets give two factories with separate Preferences, while context stays the same
        // object because its provider always returns the one application.
        assertNotSame(first, second)
        assertNotSame(first.preferences, second.preferences)
        assertSame(context, first.context)
        val names = listOf("context", "adFree", "settings", "preferences", "features", "billing", "payMail", "feedback", "quota")
        // Each get is expected to ask every provider once, in constructor argument order, so two
        // gets log the nine names twice.
        assertEquals(names + names, calls)
    }
}
