/*
 * Wraps one HostAccount under an AccountId and adds preferences scoped to that id plus lazily
 * built network objects. getRestFsClient builds on getSmartDriveCommunicator, and both, like
 * getUserAccountInfoManager, create their object on first call under the instance lock and reuse
 * it afterwards. If building the communicator throws, the host is asked to delete the account and
 * the exception propagates. Equality and hashing use only the AccountId.
 */
package com.meltarix.portal.android.onlinestorage.account;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount;
import com.meltarix.portal.android.onlinestorage.config.TrafficControlConfig;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.ExponentialBackoff;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.onlinestorage.restfsrepository.FullRestFSClientImpl;
import com.meltarix.portal.android.onlinestorage.utils.ModuleSharedPrefsRegistry;
import com.meltarix.portal.android.onlinestorage.utils.UserAccountInfoManager;

public class OnlineStorageAccount {

    /**
     * Preference key marking that the quota increase request was made; read by
     * isIncreaseQuotaCallDone and written by setIncreaseQuotaCallDone.
     */
    private static final String PREF_INCREASE_QUOTA_CALL_DONE = "INCREASE_QUOTA_CALL_DONE";

    @NonNull private final Context context;
    private final HostAccount hostAccount;
    private final SharedPreferences preferences;
    @NonNull private final AccountId accountId;
    private SmartDriveCommunicator smartDriveCommunicator;
    private FullRestFSClientImpl restFSClient;
    private Integer optOutFlag;
    private UserAccountInfoManager userAccountInfoManager;

    OnlineStorageAccount(@NonNull Context context, @NonNull AccountId accountId, HostAccount hostAccount) {
        this.context = context;
        this.preferences = ModuleSharedPrefsRegistry.getAccountPrefs(accountId, context);
        this.accountId = accountId;
        this.hostAccount = hostAccount;
    }

    public String getLoginName() {
        return hostAccount.getLoginName();
    }

    /**
     * Joins first and last name with one space and skips empty parts: "Ann" with an empty last
     * name gives "Ann" once trim drops the trailing space, and two empty names give "".
     */
    public String getFullName() {
        String fullname = "";
        String firstName = hostAccount.getFirstName();
        if (!firstName.isEmpty()) {
            fullname += firstName + " ";
        }
        String lastName = hostAccount.getLastName();
        if (!lastName.isEmpty()) {
            fullname += lastName;
        }
        return fullname.trim();
    }

    public int getBrand() {
        return hostAccount.getBrand();
    }

    public String getHashedAccountId() {
        return hostAccount.getHashedAccountId();
    }

    /**
     * Reads the flag from the host only on the first call and keeps it in a boxed Integer whose
     * null means not yet loaded, so later host changes are not seen by this object.
     */
    public int getOptOutFlag() {
        if (optOutFlag == null) {
            optOutFlag = hostAccount.getOptOutFlag();
        }
        return optOutFlag;
    }

    /**
     * commit() clears the preferences synchronously before delete returns; the annotation silences
     * the lint warning about using commit instead of apply.
     */
    @SuppressLint("ApplySharedPref")
    protected void delete() {
        preferences.edit().clear().commit();
    }

    public AccountId getAccountId() {
        return accountId;
    }

    /**
     * Shares the instance lock with getSmartDriveCommunicator, so concurrent first calls build one
     * client, and a call here can trigger the communicator's creation and its failure path.
     */
    public synchronized RestFSClient getRestFsClient() {
        if (restFSClient == null) {
            restFSClient = new FullRestFSClientImpl(getSmartDriveCommunicator());
        }

        return restFSClient;
    }

    public synchronized SmartDriveCommunicator getSmartDriveCommunicator() {
        if (smartDriveCommunicator == null) {
            TrafficControlConfig trafficControlConfig = ComponentProvider.getApplicationComponent().getTrafficControlConfig();
            ExponentialBackoff exponentialBackoff = new ExponentialBackoff(trafficControlConfig.getMaximumSoftBackoffTime(),
                trafficControlConfig.getMaximumHardBackoffTime());

            // Records the runtime class of the stored Context as a crash breadcrumb before the
            // attempt, so a failed construction can be related to the kind of context used.
            CrashInfo.addBreadcrumb(new GenericBreadcrumb(String.format("Context of: %s", context.getClass()), "context"));
            try {
                Account androidAccount = hostAccount.getAndroidAccount();
                smartDriveCommunicator = new SmartDriveCommunicator(
                    context,
                    this.accountId,
                    androidAccount,
                    hostAccount.getMobileContextEndpoint(),
                    exponentialBackoff,
                    SmartDriveCommunicator.OkHttpCreator.createOkHttpClient(context)
                );
            } catch (Exception e) {
                // on failure the account is deleted and the error rethrown
                ComponentProvider.getApplicationComponent().getHostApi().getModuleAccountEvents()
                    .deleteAccount(accountId.getValue());
                // smartDriveCommunicator stays null after a failure, so the next call attempts
                // construction again.
                throw e;
            }
        }
        return smartDriveCommunicator;

    }


    public synchronized UserAccountInfoManager getUserAccountInfoManager() {
        if (userAccountInfoManager == null) {
            userAccountInfoManager = new UserAccountInfoManager(context, this);
        }

        return userAccountInfoManager;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || OnlineStorageAccount.class != o.getClass()) {
            return false;
        }

        OnlineStorageAccount account = (OnlineStorageAccount) o;
        // Two wrappers around different HostAccount objects with the same AccountId are equal;
        // hashCode uses the same id to stay consistent.
        return accountId.equals(account.getAccountId());
    }

    @Override
    public int hashCode() {
        return accountId.hashCode();
    }

    public HostAccount toHostAccount() {
        return hostAccount;
    }

    /**
     * Returns false when the key was never written or after delete() cleared the preferences.
     */
    public boolean isIncreaseQuotaCallDone() {
        return preferences.getBoolean(PREF_INCREASE_QUOTA_CALL_DONE, false);
    }

    public void setIncreaseQuotaCallDone() {
        preferences.edit().putBoolean(PREF_INCREASE_QUOTA_CALL_DONE, true).apply();
    }

    @NonNull
    public ModuleAccountCapabilities getModuleAccountCapabilities() {
        // Capabilities depend on both the account's brand and the brand detected from this app's
        // package name.
        int accountBrand = getBrand();
        int applicationBrand = BrandHelper.detectBrand(context.getPackageName());
        return new ModuleAccountCapabilities(accountBrand, applicationBrand);
    }
}
