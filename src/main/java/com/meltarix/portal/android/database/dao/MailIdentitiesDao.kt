/*
 * An identities DAO without members, created by Dagger through @Inject.
 */
package com.meltarix.portal.android.database.dao

import javax.inject.Inject

class MailIdentitiesDao @Inject constructor()
