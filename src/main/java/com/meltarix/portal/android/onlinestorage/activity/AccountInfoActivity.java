/*
 * Shows the name, login and storage quota of one online storage account, with a link to account
 * details and an upgrade flow. onCreate binds views, injects dependencies and restores saved
 * flags, then resolves the account from the intent, the saved state or the selected account, in
 * that order, and finishes if none is found. With an account it sets up upselling, the header and
 * the details link, and starts a background user info load whose result fills the quota views. The
 * loaded flag, account id and upselling flag are saved across recreation, and the pending load is
 * disposed in onDestroy.
 */
package com.meltarix.portal.android.onlinestorage.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.QuotaDefinition;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Userinfo;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection;
import com.meltarix.portal.android.onlinestorage.transfer.notification.QuotaNotificationBuilder;
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPerformer;
import com.meltarix.portal.android.onlinestorage.utils.CustomTabsLauncher;
import com.meltarix.portal.android.onlinestorage.utils.drawing.StorageIndicatorColorProvider;
import com.meltarix.portal.android.onlinestorage.widget.AccountInfoView;
import com.meltarix.portal.util.FileSizeFormatter;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Activity displaying information about the account as well as the free storage space.
 */

public class AccountInfoActivity extends AccountStateAwareActivity {
    /**
     * Key for the AccountId parcelable, used both as an intent extra by openActivity and in the
     * saved instance state.
     */
    public static final String ACCOUNT_ID_KEY = "account_id";
    public static final String UPSELLING_SCREEN_WAS_OPENED_KEY = "upsellingScreenWasOpened";
    /**
     * Only the presence of this extra in the intent is checked; its value is never read.
     */
    public static final String SHOULD_SHOW_UPSELLING_KEY = "upselling_key";
    private static final String USER_INFO_WAS_LOADED = "user_info_loaded";
    private ProgressBar progressSpaceUsed;
    private TextView spaceUsed;
    private TextView spaceAll;
    private AccountInfoView accountInfoView;

    /**
     * Saved across recreation; when true, updateUserInfo tries the communicator's last cached user
     * info before downloading.
     */
    private boolean userInfoWasLoaded = false;
    private OnlineStorageAccount account;
    /**
     * Keeps the automatic upselling start from repeating when the activity is recreated with the
     * same intent.
     */
    private boolean upsellingScreenWasOpened;

    @Inject OnlineStorageAccountManager onlineStorageAccountManager;
    @Inject QuotaNotificationBuilder quotaNotificationBuilder;
    @Inject CustomTabsLauncher customTabsLauncher;
    @Inject Tracker tracker;
    @Inject UpsellingPerformer upsellingPerformer;

    /**
     * Held so onDestroy can cancel a pending user info load together with its main-thread
     * callback.
     */
    Disposable getUserInfoDisposable;

    public static void openActivity(Activity from, AccountId accountId) {
        Intent openAccountInfo = new Intent(from, AccountInfoActivity.class);
        openAccountInfo.putExtra(ACCOUNT_ID_KEY, accountId);
        from.startActivity(openAccountInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cloud_activity_accountinfo);
        bindView();
        // Must run before the account lookup below, which uses the injected
        // onlineStorageAccountManager.
        ComponentProvider.getApplicationComponent().inject(this);
        setupToolbar();

        // Flags are restored here, before setupUpselling and updateUserInfo read them.
        if (savedInstanceState != null) {
            userInfoWasLoaded = savedInstanceState.getBoolean(USER_INFO_WAS_LOADED);
            upsellingScreenWasOpened = savedInstanceState.getBoolean(UPSELLING_SCREEN_WAS_OPENED_KEY, false);
        }

        // The intent extra wins over the saved id, and the selected account is only the last
        // fallback.
        if (getIntent().hasExtra(ACCOUNT_ID_KEY)) {
            account = onlineStorageAccountManager.getAccount((AccountId) getIntent().getExtras()
                    .getParcelable(ACCOUNT_ID_KEY));

        } else if (savedInstanceState != null && savedInstanceState.containsKey(ACCOUNT_ID_KEY)) {
            account = onlineStorageAccountManager.getAccount(
                    (AccountId) savedInstanceState.getParcelable(ACCOUNT_ID_KEY));
        } else {
            account = onlineStorageAccountManager.getSelectedAccount();
        }

        // If no account resolves, the screen closes instead of showing empty views.
        if (account != null) {
            setupUpselling();
            accountInfoView.setText(account.getFullName(), account.getLoginName());
            accountInfoView.setRightIcon(R.drawable.cloud_ic_arrow_right);
            updateUserInfo();
            initAccountDetailsButton();
        } else {
            finish();
        }
    }

    private void setupUpselling() {
        //If the activity was opened from the notification, click on upgrade button automatically
        if (getIntent().hasExtra(SHOULD_SHOW_UPSELLING_KEY) && !upsellingScreenWasOpened) {
            upsellingPerformer.startUpsellingFromNotification(this);
            quotaNotificationBuilder.cancelNotifications(getAccountId());
            upsellingScreenWasOpened = true;
        }

        // Hides the upgrade container and its divider when capabilities disable upselling, but the
        // button listener below is still attached.
        if (!account.getModuleAccountCapabilities().upsellEnabled()) {
            findViewById(R.id.ctr_upgrade).setVisibility(View.GONE);
            findViewById(R.id.divider_below_progressbar).setVisibility(View.GONE);
        }
        findViewById(R.id.button_upselling).setOnClickListener(v -> startUpselling());
    }

    protected void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setTitle(R.string.cloud_storage_info_title);
        ab.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.callTracker(TrackerSection.PI_ACCOUNT_INFORMATION);
    }

    private void bindView() {
        progressSpaceUsed = findViewById(R.id.progressBar_Space);
        spaceUsed = findViewById(R.id.TextView_storage_used_number);
        spaceAll = findViewById(R.id.TextView_storage_overall_number);
        accountInfoView = findViewById(R.id.account_info);
    }

    /**
     * Maps the account brand id to a URL string resource; ids 0 and 5 share one resource, and any
     * other id throws IllegalArgumentException out of onCreate.
     */
    private void initAccountDetailsButton() {
        final int accountDetailsUrl;
        // brand ids of the account
        switch (account.getBrand()) {
            case 0:
                accountDetailsUrl = R.string.cloud_my_account_url_gmx;
                break;
            case 1:
                accountDetailsUrl = R.string.cloud_my_account_url_web;
                break;
            case 3:
                accountDetailsUrl = R.string.cloud_my_account_url_eue;
                break;
            case 5:
                accountDetailsUrl = R.string.cloud_my_account_url_gmx;
                break;
            case 6:
                accountDetailsUrl = R.string.cloud_my_account_url_gmx_com;
                break;
            default:
                throw new IllegalArgumentException("Brand has no account details defined");
        }

        // The URL string is resolved when the header is clicked, not when the listener is set.
        accountInfoView.setOnClickListener(
                v -> customTabsLauncher.launch(getResources().getString(accountDetailsUrl), this));
    }

    /**
     * Besides starting the upsell flow, reports the action with an extra of the form "campaign="
     * followed by the text of the campaign string resource.
     */
    private void startUpselling() {
        upsellingPerformer.startUpsellingFromInfoScreen(this);
        String extras = "campaign=" + getString(R.string.cloud_ott_upsell_campaign_account_info);
        tracker.callTracker(TrackerSection.ACTION_STATIC_UPSELLING, extras);
    }

    private void updateUserInfo() {
        // The callable runs on the io scheduler, so getSmartDriveCommunicator may build the
        // communicator there; if that throws, the error reaches CrashInfo.submitHandledCrash
        // instead of the success callback.
        getUserInfoDisposable = Single.fromCallable(() -> {
            SmartDriveCommunicator smartDriveCommunicator = account.getSmartDriveCommunicator();
            Userinfo cachedUserInfo = null;

            if (userInfoWasLoaded) {
                cachedUserInfo = smartDriveCommunicator.getLastUserInfo();
            }

            // Downloads when no earlier load succeeded or the cache returned null; the result is
            // wrapped in Optional because an RxJava Single cannot emit null.
            if (cachedUserInfo == null) {
                cachedUserInfo = smartDriveCommunicator.downloadUserInfosAndSystemFolders();
            }
            return Optional.ofNullable(cachedUserInfo);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(maybeUserInfo -> {
                    // A missing result leaves the flag false, so a recreated activity downloads
                    // again instead of reading the cache.
                    userInfoWasLoaded = maybeUserInfo.isPresent();
                    if (userInfoWasLoaded) {
                        updateSpaceStats(maybeUserInfo.getValue());
                    } else {
                        Timber.w("userInfo is null. That should only happen if application is used with wrong credentials");
                    }
                }, CrashInfo::submitHandledCrash);
    }

    /**
     * Shows only the content size quota: its maximum and remaining sizes as formatted text, and
     * its percentage on a bar whose max is 100, so a percentage of 42 fills 42 of 100 steps.
     */
    private void updateSpaceStats(Userinfo userInfo) {
        Userinfo.Quotas currentAllQuota = userInfo.getQuotas();
        QuotaDefinition contentSizeQuota = currentAllQuota.get(Contract.QUOTA_TYPES.CONTENT_SIZE);
        spaceAll.setText(getString(R.string.cloud_dialog_account_info_storage_overall_text,
                FileSizeFormatter.formatSize(contentSizeQuota.getMax(), true)));
        spaceUsed.setText(getString(R.string.cloud_dialog_account_info_storage_available_text,
                FileSizeFormatter.formatSize(contentSizeQuota.getRemaining())));
        progressSpaceUsed.setIndeterminate(false);
        progressSpaceUsed.setMax(100);
        int percentage = contentSizeQuota.getPercentage();
        progressSpaceUsed.setProgress(percentage);
        // The tint is chosen from the same percentage, so the bar color follows the usage level.
        progressSpaceUsed.setProgressTintList(ColorStateList.valueOf(
                StorageIndicatorColorProvider.provideStorageUsageColor(this, percentage)));
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean(USER_INFO_WAS_LOADED, userInfoWasLoaded);
        // Lets a recreated activity whose intent lacks the extra find the same account.
        savedInstanceState.putParcelable(ACCOUNT_ID_KEY, account.getAccountId());
        savedInstanceState.putBoolean(UPSELLING_SCREEN_WAS_OPENED_KEY, upsellingScreenWasOpened);
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate finished before updateUserInfo ran; disposing drops the callback so
        // it never touches the views of a destroyed activity.
        if (getUserInfoDisposable != null) {
            getUserInfoDisposable.dispose();
        }
        super.onDestroy();
    }
}
