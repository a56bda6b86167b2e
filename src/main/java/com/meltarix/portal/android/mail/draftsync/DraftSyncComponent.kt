/*
 * Dagger component giving out a new DraftRepo and AddressParser on each read.
 */
package com.meltarix.portal.android.mail.draftsync

import dagger.Component

@Component
interface DraftSyncComponent {

    val draftRepo: DraftRepo

    val addressParser: AddressParser
}
