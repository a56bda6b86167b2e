package com.meltarix.portal.navigationDrawer.data

object VirtualFolderSortOrder {

    /**
     * Folder types of the virtual folders, in the order the drawer shows them: favourite,
     * general, conversation, newsletter, social media.
     */
    private val virtualFolderTypes = listOf(9, 12, 13, 10, 14)

    /**
     * The position of a virtual folder type; every other type comes after them all.
     */
    @JvmStatic
    fun getVirtualFolderOrderByType(type: Int): Int =
        virtualFolderTypes.indexOf(type).takeIf { it >= 0 } ?: virtualFolderTypes.size
}
