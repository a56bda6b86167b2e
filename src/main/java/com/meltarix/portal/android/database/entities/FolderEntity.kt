package com.meltarix.portal.android.database.entities

/**
 * A folder entity whose only value is its integer type.
 */
class FolderEntity(val type: Int)
