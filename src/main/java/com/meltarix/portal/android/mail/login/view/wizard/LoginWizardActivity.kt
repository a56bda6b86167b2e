/*
 * Runs a step-by-step post-login wizard in a ViewPager2 that cannot be swiped, with one page per
 * entry from the view model's wizard list. The source and account UUID come from the intent built
 * by getIntent and are handed to the view model before it is asked for the pages. Only the two
 * buttons move the user on. Skip advances one page, and activate either starts contact sync on the
 * CARD_DAV page or opens the host activity on the SUCCESS page. Every page change updates the
 * buttons, the indicator dots and the tracking, while LiveData observers drive the progress view
 * and advance the wizard after a successful sync.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.login.view.makeColoredSnackbar
import com.meltarix.portal.android.mail.tracking.Tracker
import javax.inject.Inject

class LoginWizardActivity : AppCompatActivity() {

    private lateinit var viewModel: LoginWizardViewModel
    private lateinit var viewPager2: ViewPager2
    private lateinit var adapter: LoginWizardFragmentStateAdapter
    private lateinit var activateButton: Button
    private lateinit var skipButton: Button
    private lateinit var progressView: View
    private lateinit var indicatorLinearLayout: LinearLayout

    private lateinit var source: Source
    private lateinit var accountUuid: String

    @Inject
    lateinit var loginWizardViewModelFactory: LoginWizardViewModelFactory

    @Inject
    lateinit var tracker: Tracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_wizard)

        LoginModule.getLoginInjectionComponent().inject(this)

        // The extra stores the enum ordinal, so it must come from getIntent; when it is missing,
        // the default 0 selects the first Source constant.
        source = Source.values()[intent.getIntExtra(EXTRA_SOURCE_ORDINAL, 0)]
        // Without an account UUID the activity cannot build the host intent later, so creation
        // fails outright.
        accountUuid = intent.getStringExtra(EXTRA_ACCOUNT_UUID)
            ?: throw RuntimeException("AccountUuid can't be null")

        viewModel = ViewModelProvider(this, loginWizardViewModelFactory)
            .get(LoginWizardViewModel::class.java)
        // These values are assigned before the page list is requested and before any tracking
        // call.
        viewModel.source = source
        viewModel.accountUuid = accountUuid

        val wizardModules = viewModel.getWizardFragmentDataList()

        adapter = LoginWizardFragmentStateAdapter(this, wizardModules)
        viewPager2 = findViewById<ViewPager2>(R.id.loginWizardViewPager2).apply {
            registerOnPageChangeCallback(setActiveIndicatorCallback)
            adapter = this@LoginWizardActivity.adapter
            // Disable swipe navigation for this view pager
            isUserInputEnabled = false
        }
        activateButton = findViewById(R.id.loginWizardActiveButton)
        skipButton = findViewById(R.id.loginWizardSkipButton)
        setButtonClickListeners()
        progressView = findViewById(R.id.wizardProgressView)
        indicatorLinearLayout = findViewById(R.id.loginWizardIndicatorLinearLayout)
        // Adds one dot per adapter page, or none when there is no adapter.
        repeat(viewPager2.adapter?.itemCount ?: 0) { index ->
            indicatorLinearLayout.addView(createIndicatorView(index))
        }
        observeViewModel()
    }

    companion object {
        /**
         * Compared against in onRequestPermissionsResult so that results from other permission
         * requests are ignored.
         */
        private const val REQUEST_CODE_CONTACT_SYNC_PERMISSIONS = 231
        private const val EXTRA_SOURCE_ORDINAL = "source_ordinal"
        private const val EXTRA_ACCOUNT_UUID = "account_uuid"

        const val EXTRA_FROM_NOTIFICATION = "FROM_NOTIFICATION"

        /**
         * Callers must use this to start the wizard, because onCreate requires both extras in
         * exactly this form.
         */
        @JvmStatic
        fun getIntent(
            context: Context,
            source: Source,
            accountUuid: String
        ): Intent =
            Intent(context, LoginWizardActivity::class.java)
                .putExtra(EXTRA_SOURCE_ORDINAL, source.ordinal)
                .putExtra(EXTRA_ACCOUNT_UUID, accountUuid)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_CONTACT_SYNC_PERMISSIONS) {
            // Sync needs both READ_CONTACTS and WRITE_CONTACTS; a cancelled request gives no results.
            if (grantResults.isEmpty() || grantResults.any { it == PackageManager.PERMISSION_DENIED }) {
                // Permission is not granted
                if (!askForPermissionsRationale()) {
                    showErrorMessage(
                        getString(R.string.login_wizard_contacts_permission_not_granted)
                    )
                }
                viewModel.trackWizardPageEvent(LoginTrackerSections.PERMISSION_CONTACT_LOGIN_DENIED)
            } else {
                viewModel.trackWizardPageEvent(LoginTrackerSections.PERMISSION_CONTACT_LOGIN_GRANTED)
                // The sync outcome comes back asynchronously through contactsSyncLiveData.
                viewModel.enableContactsSynchronization()
            }
        }
    }

    /**
     * The default empty callback still shows an OK action, which only dismisses the snackbar.
     */
    private fun showErrorMessage(message: String, actionButtonCallback: ((View) -> Unit)? = {}) {
        findViewById<View>(android.R.id.content).makeColoredSnackbar(
            message,
            Snackbar.LENGTH_LONG
        ).apply {
            setAction(
                android.R.string.ok,
                actionButtonCallback?.let { callback -> View.OnClickListener { callback(it) } }
            )
        }.show()
    }

    /**
     * This fires for every selection, including the programmatic currentItem changes made by skip
     * and by a successful sync.
     */
    private val setActiveIndicatorCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val wizardPageType = viewModel.getWizardPageType(position)
            updateWizardButtons(wizardPageType)
            when (wizardPageType) {
                // The final page drops the dots and reports the account as added instead of
                // tracking a module view.
                WizardModule.SUCCESS -> {
                    viewModel.trackAddAccountSuccessEvent(LoginTrackerSections.PI_MODULE_ACCOUNT_ADDED)
                    hideIndicator()
                }
                else -> {
                    viewModel.trackWizardPageEvent(LoginTrackerSections.PI_MODULE_IS_SHOWN, position)
                    setActiveIndicator(position)
                }
            }
        }
    }

    /**
     * Shows every dot and activates only the one matching the page. For example, with three dots
     * and indicatorIndex 1, only the middle dot is activated.
     */
    private fun setActiveIndicator(indicatorIndex: Int) {
        indicatorLinearLayout.children.forEachIndexed { index, child ->
            child.visibility = View.VISIBLE
            child.isActivated = index == indicatorIndex
        }
    }

    private fun hideIndicator() {
        indicatorLinearLayout.children.forEach { it.visibility = View.GONE }
    }

    private fun setButtonClickListeners() {
        // What the button does depends on the current page type; other page types ignore the
        // click.
        activateButton.setOnClickListener {
            when (viewModel.getWizardPageType(viewPager2.currentItem)) {
                WizardModule.CARD_DAV -> {
                    viewModel.trackWizardPageEvent(LoginTrackerSections.EVENT_MODULE_ENABLE, viewPager2.currentItem)
                    activateContactSync()
                }
                WizardModule.SUCCESS -> {
                    goToHostActivity()
                }
                else -> {
                    /* NO-OP */
                }
            }
        }
        skipButton.setOnClickListener {
            // Skip does nothing on SUCCESS. Elsewhere it moves one page forward, and ViewPager2
            // clamps a target past the last page to the last index.
            if (viewModel.getWizardPageType(viewPager2.currentItem) != WizardModule.SUCCESS) {
                viewModel.trackWizardPageEvent(LoginTrackerSections.CLICK_MODULE_SKIP, viewPager2.currentItem)
                viewPager2.currentItem = viewPager2.currentItem.inc()
            }
        }
    }

    /**
     * Sync needs both contact permissions. If they are already granted, sync is enabled directly.
     * Otherwise the rationale snackbar is tried first, and the system permission dialog is used
     * only when no rationale is due.
     */
    private fun activateContactSync() {
        // Acquire necessary permissions for contacts sync
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.enableContactsSynchronization()
        } else {
            if (!askForPermissionsRationale()) {
                requestContactsPermissions()
            }
        }
    }

    private fun requestContactsPermissions() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
            REQUEST_CODE_CONTACT_SYNC_PERMISSIONS
        )
    }

    /**
     * Returns true when the rationale snackbar was shown. Callers use this to skip their own
     * request or error message, because the snackbar's OK action asks for the permissions itself.
     */
    private fun askForPermissionsRationale(): Boolean {
        return if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.READ_CONTACTS
            ) ||
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.WRITE_CONTACTS
            )
        ) {
            val message = getString(R.string.login_wizard_contacts_permission_rational)
            showErrorMessage(message) { requestContactsPermissions() }
            true
        } else {
            false
        }
    }

    private fun toggleProgress(showProgress: Boolean) {
        progressView.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    /**
     * Both observers act only on the value returned by contentIfNotHandled; a null event or null
     * content changes nothing.
     */
    private fun observeViewModel() {
        viewModel.progressLiveData.observe(
            this,
            Observer { event ->
                event?.contentIfNotHandled?.let { showProgress ->
                    toggleProgress(showProgress)
                }
            }
        )
        viewModel.contactsSyncLiveData.observe(
            this,
            Observer { event ->
                event?.contentIfNotHandled?.let { success ->
                    if (success) {
                        // A successful sync moves past the CARD_DAV page, which triggers
                        // onPageSelected for the next page.
                        viewPager2.currentItem = viewPager2.currentItem.inc()
                    } else {
                        // A failed sync leaves the user on the same page, so they can press
                        // activate again or skip.
                        showErrorMessage(getString(R.string.login_wizard_error_login_generic))
                    }
                }
            }
        )
    }

    /**
     * The skip text is set only for CARD_DAV, and SUCCESS changes only the activate text. Skip
     * visibility is then decided for every page type, hidden on SUCCESS and shown elsewhere.
     */
    private fun updateWizardButtons(wizardType: WizardModule) {
        when (wizardType) {
            WizardModule.CARD_DAV -> {
                activateButton.setText(R.string.login_wizard_module_card_dav_activate_button)
                skipButton.setText(R.string.login_wizard_module_skip_button)
            }
            WizardModule.SUCCESS -> {
                activateButton.setText(R.string.login_wizard_module_success_activate_button)
            }
            else -> { /* NO-OP */
            }
        }
        skipButton.visibility =
            if (wizardType == WizardModule.SUCCESS) View.GONE else View.VISIBLE
    }

    private fun createIndicatorView(viewPosition: Int): View {
        // Inflating with the parent but without attaching gives the view layout params of the
        // parent's type, which the cast below relies on; onCreate adds the view to the layout.
        val indicatorView = LayoutInflater.from(this).inflate(
            R.layout.view_indicator,
            indicatorLinearLayout,
            false
        )
        val layoutParams = (indicatorView.layoutParams as ViewGroup.MarginLayoutParams)
        val margin = indicatorView.resources.getDimension(R.dimen.login_wizard_page_indicator_margin)
            .toInt()
        // Margins go only between dots. With three pages, index 0 gets a right margin, index 1
        // gets both, and index 2 gets a left margin; a single page gets none.
        if (viewPosition != 0) {
            layoutParams.leftMargin = margin
        }
        // If the adapter were absent, the count would be null, so this comparison would never
        // match and every dot would get a right margin.
        if (viewPosition + 1 != viewPager2.adapter?.itemCount) {
            layoutParams.rightMargin = margin
        }
        indicatorView.layoutParams = layoutParams
        return indicatorView
    }

    private fun goToHostActivity() {
        // Shows progress while the host intent is built. The wizard is finished before the host
        // activity is started, so back navigation does not return to it.
        toggleProgress(true)
        val hostActivityIntent = viewModel.loginModuleAdapter.getHostActivityIntent(accountUuid)
        finish()
        startActivity(hostActivityIntent)
    }
}
