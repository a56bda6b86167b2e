/*
 * Expects VirtualFolderEntityComparator to put folder types 9, 12, 13, 10 and 14 first, and to
 * keep types 0, 7 and 3 after them in input order.
 */
package com.meltarix.portal.navigationDrawer.repo

import com.meltarix.portal.android.database.entities.FolderEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class VirtualFolderEntityComparatorTest {

    @Test
    fun sortsVirtualFoldersInDrawerOrder_andOtherFoldersAfterThemInInputOrder() {
        val folders = listOf(0, 14, 9, 7, 10, 13, 3, 12).map { FolderEntity(it) }

        val sorted = folders.sortedWith(VirtualFolderEntityComparator()).map { it.type }

        assertEquals(listOf(9, 12, 13, 10, 14, 0, 7, 3), sorted)
    }
}
