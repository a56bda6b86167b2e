/*
 * Draft repository without members, built by Dagger through its @Inject constructor.
 */
package com.meltarix.portal.android.mail.draftsync

import javax.inject.Inject

class DraftRepo @Inject constructor()
