/*
 * A RestFSClient bound to one SmartDriveCommunicator, which it exposes publicly while adding no
 * behaviour.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient

class FullRestFSClientImpl(val smartDriveCommunicator: SmartDriveCommunicator) : RestFSClient
