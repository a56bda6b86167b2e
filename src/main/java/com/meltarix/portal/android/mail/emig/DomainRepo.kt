/*
 * Domain repository without members, created by Dagger via @Inject.
 */
package com.meltarix.portal.android.mail.emig

import javax.inject.Inject

class DomainRepo @Inject constructor()
