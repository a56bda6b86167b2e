/*
 * Holds an online storage account together with the context it is used in.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.content.Context
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount

class UserAccountInfoManager(val context: Context, val account: OnlineStorageAccount)
