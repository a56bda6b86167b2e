/*
 * An empty DAO that Dagger builds through its @Inject constructor.
 */
package com.meltarix.portal.android.database.dao

import javax.inject.Inject

class AccountDao @Inject constructor()
