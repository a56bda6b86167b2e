/*
 * Dagger component that returns a new KnownReceiversRepo on each call.
 */
package com.meltarix.portal.android.mail.knownreceivers

import dagger.Component

@Component
interface KnownReceiversComponent {

    fun getKnownReceiversRepo(): KnownReceiversRepo
}
