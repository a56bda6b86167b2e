package com.meltarix.portal.android.mail.tracking.data

/**
 * Account data for tracking; optedOut is null while the account's choice is unknown.
 */
class TrackingAccountInfo(val mobsiProfile: MobsiProfile?) {

    class MobsiProfile(val optedOut: Boolean?)
}
