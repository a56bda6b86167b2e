/*
 * Compares two folder entities by looking up each one's type in VirtualFolderSortOrder and
 * comparing the two looked-up values.
 */
package com.meltarix.portal.navigationDrawer.repo

import com.meltarix.portal.android.database.entities.FolderEntity
import com.meltarix.portal.navigationDrawer.data.VirtualFolderSortOrder

/**
 * Orders virtual folders by the sort order assigned to their folder type.
 */
class VirtualFolderEntityComparator : Comparator<FolderEntity> {
    override fun compare(firstObject: FolderEntity, secondObject: FolderEntity): Int {
        val firstOrder = VirtualFolderSortOrder.getVirtualFolderOrderByType(firstObject.type)
        val secondOrder = VirtualFolderSortOrder.getVirtualFolderOrderByType(secondObject.type)

        // Folders whose types give equal values compare as 0, so a stable sort such as sortedWith
        // keeps them in their incoming order.
        return compareValues(firstOrder, secondOrder)
    }
}
