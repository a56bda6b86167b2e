/*
 * Quota type keys for looking up entries in Userinfo.Quotas.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db

object Contract {

    object QUOTA_TYPES {
        const val CONTENT_SIZE = "contentSize"
    }
}
