/*
 * Checks under Robolectric what GenericCocosContextProvider puts into its pre-filled builder. It
 * covers the device type given to the constructor and the language from the default locale. It
 * covers manufacturer, model and SDK level from Build and the version from the package manager.
 * Brand and install and update ages come from the PackageInfo passed in. MailContextProvider
 * supplies getCocosAccount, so the mapped account list can be compared with the input, and
 * restoreLocale puts back the locale captured when the test instance was created.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos

import android.content.pm.PackageInfo
import android.os.Build
import com.meltarix.portal.android.cocos.model.context.Account
import com.meltarix.portal.android.cocos.model.context.types.AppBrand
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GenericCocosContextProviderTest {

    private val application = RuntimeEnvironment.getApplication()
    private val defaultLocale = Locale.getDefault()

    /**
     * The caller's part: how its accounts become cocos accounts.
     */
    private class MailContextProvider(accounts: Array<String>, packageInfo: PackageInfo?, packageInformation: PackageInformation) :
        GenericCocosContextProvider<String>("phone", accounts, packageInfo, packageInformation) {
        // The cocos- prefix tells mapped ids apart from the raw strings, so "ann" is expected back
        // as "cocos-ann".
        override fun getCocosAccount(account: String) = Account("cocos-$account")
    }

    /**
     * Times are set relative to now, so installedAgo 5_000 gives a firstInstallTime five seconds
     * in the past.
     */
    private fun packageInfo(packageName: String, installedAgo: Long, updatedAgo: Long) = PackageInfo().apply {
        this.packageName = packageName
        firstInstallTime = System.currentTimeMillis() - installedAgo
        lastUpdateTime = System.currentTimeMillis() - updatedAgo
    }

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun prefillsTheAppDeviceAndAccounts_andBrandAndTimesFromThePackageInfo() {
        Locale.setDefault(Locale.GERMANY)
        // The PackageInfo built by packageInfo() sets no version fields, so the expected 7.1 and
        // 42 are put on the shadow package manager's entry for the app instead.
        shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName).apply {
            versionName = "7.1"
            longVersionCode = 42
        }
        val packageInfo = packageInfo(application.packageName, 5_000, 1_000)

        val context = MailContextProvider(arrayOf("ann", "bo"), packageInfo, PackageInformation(application))
            .getPreFilledBuilder().build()

        assertEquals("file", context.appName)
        assertEquals("phone", context.deviceType)
        assertEquals("de_DE", context.language)
        assertEquals(Build.MANUFACTURER, context.manufacturer)
        assertEquals(Build.MODEL, context.model)
        assertEquals(Build.VERSION.SDK_INT, context.osVersion)
        assertEquals("7.1", context.versionName)
        assertEquals(42L, context.versionCode)
        assertEquals(AppBrand.GMX, context.appBrand)
        // The range allows up to one second between building packageInfo and build(): set 5_000 ms
        // ago, the age should read 5000 to 6000.
        assertTrue(context.elapsedTimeSinceInstall!! in 5_000L..6_000L)
        assertTrue(context.elapsedTimeSinceUpdate!! in 1_000L..2_000L)
        assertEquals(listOf("cocos-ann", "cocos-bo"), context.accounts.map { it.id })
    }

    @Test
    fun brandIsUnknown_withoutPackageInfoOrForAForeignPackage() {
        // A null PackageInfo is expected to give UNKNOWN brand and no install age, and an empty
        // accounts array is expected to give an empty list.
        val withoutPackageInfo = MailContextProvider(arrayOf(), null, PackageInformation(application)).getPreFilledBuilder().build()
        assertEquals(AppBrand.UNKNOWN, withoutPackageInfo.appBrand)
        assertNull(withoutPackageInfo.elapsedTimeSinceInstall)
        assertEquals(listOf<Account>(), withoutPackageInfo.accounts)

        // A package name other than the app's still gives UNKNOWN, so having a PackageInfo alone
        // is not enough for a brand.
        val foreignPackage = packageInfo("org.example.other", 0, 0)
        val foreign = MailContextProvider(arrayOf(), foreignPackage, PackageInformation(application)).getPreFilledBuilder().build()
        assertEquals(AppBrand.UNKNOWN, foreign.appBrand)
    }
}
