/*
 * An address parser without members, which Dagger builds through @Inject.
 */
package com.meltarix.portal.android.mail.draftsync

import javax.inject.Inject

class AddressParser @Inject constructor()
