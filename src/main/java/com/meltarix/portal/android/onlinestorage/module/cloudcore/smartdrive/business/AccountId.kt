/*
 * Parcelable account id written as a single string; createFromParcel reads that string back and
 * wraps it in a new AccountId, and its !! throws when the parcel holds a null string there.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business

import android.os.Parcel
import android.os.Parcelable

/**
 * Identifies an account; equal by value.
 */
data class AccountId(val value: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountId> {
            override fun createFromParcel(source: Parcel) = AccountId(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<AccountId>(size)
        }
    }
}
