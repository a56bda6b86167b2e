/*
 * Backs the wizard screen: it holds the account's enabled modules, reports page and success events
 * to the tracker, and runs contact sync on a background dispatcher. accountUuid and source are
 * lateinit, so they must be set before modules, tracking or sync are used. Progress and sync
 * results reach the view as one-shot Events through LiveData.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.login.tracking.combineLabels
import com.meltarix.portal.android.mail.mailutils.lazyUnsync
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.util.viewmodel.Event
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginWizardViewModel(
    private val tracker: Tracker,
    val loginModuleAdapter: LoginModuleAdapter,
    private val loginWizardModulesHelper: LoginWizardModulesHelper,
    private val backgroundDispatcher: CoroutineContext = Dispatchers.IO
) : ViewModel() {

    lateinit var accountUuid: String
    lateinit var source: Source

    val progressLiveData = MutableLiveData<Event<Boolean>>()
    val contactsSyncLiveData = MutableLiveData<Event<Boolean>>()

    /**
     * Built through lazyUnsync from accountUuid, so accountUuid must already be set when modules
     * is first read.
     */
    val modules: List<LoginWizardModule> by lazyUnsync {
        loginWizardModulesHelper.getEnabledModules(accountUuid)
    }

    fun getWizardPageType(position: Int) = modules[position].type

    fun getWizardFragmentDataList(): List<LoginWizardFragmentData> = modules.map { it.fragmentData }

    /**
     * The label joins the source, the module's variant and a 1-based step, so position 0 is
     * reported as step=1.
     */
    fun trackWizardPageEvent(trackerSection: TrackerSection, position: Int) {
        tracker.callTracker(
            trackerSection,
            combineLabels(
                source.label,
                modules[position].trackingWizardData.label,
                "step=${position + 1}"
            )
        )
    }

    /**
     * With 2 accounts the added part of the label reads accountadded=r2.
     */
    fun trackAddAccountSuccessEvent(trackerSection: TrackerSection) {
        val accountCount = loginModuleAdapter.accountListSize()
        tracker.callTracker(
            trackerSection,
            combineLabels(
                source.label,
                String.format(ACCOUNT_ADDED_LABEL, accountCount)
            )
        )
    }

    fun trackWizardPageEvent(trackerSection: TrackerSection) {
        tracker.callTracker(trackerSection)
    }

    /**
     * Progress is switched on with a direct value assignment, so this must be called on the main
     * thread. Inside the coroutine postValue is used because it runs on backgroundDispatcher. Both
     * outcomes switch progress off, and contactsSyncLiveData tells success from failure.
     */
    fun enableContactsSynchronization() {
        progressLiveData.value = Event(true)
        viewModelScope.launch(backgroundDispatcher) {
            try {
                loginModuleAdapter.synchronizeContacts(accountUuid)
                progressLiveData.postValue(Event(false))
                contactsSyncLiveData.postValue(Event(true))
            } catch (e: Exception) {
                Timber.d(e, "Error happened during contacts initialisation")
                progressLiveData.postValue(Event(false))
                contactsSyncLiveData.postValue(Event(false))
            }
        }
    }

    companion object {
        private const val ACCOUNT_ADDED_LABEL = "accountadded=r%s"
    }
}
