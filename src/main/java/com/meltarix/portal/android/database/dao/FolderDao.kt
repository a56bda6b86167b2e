/*
 * Folder DAO without members; Dagger creates it via its @Inject constructor.
 */
package com.meltarix.portal.android.database.dao

import javax.inject.Inject

class FolderDao @Inject constructor()
