package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business

/**
 * Access to the files an account stores on the server.
 */
interface RestFSClient
