/*
 * Dagger component that builds a new DomainRepo on each call.
 */
package com.meltarix.portal.android.mail.emig

import dagger.Component

@Component
interface EmigDomainsComponent {

    fun getDomainRepo(): DomainRepo
}
