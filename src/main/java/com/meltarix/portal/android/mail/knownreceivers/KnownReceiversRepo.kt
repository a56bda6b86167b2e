/*
 * Known receivers repository without members, built by Dagger through @Inject.
 */
package com.meltarix.portal.android.mail.knownreceivers

import javax.inject.Inject

class KnownReceiversRepo @Inject constructor()
