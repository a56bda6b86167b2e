/*
 * A callback with one method, which the drawer's account observer calls on changes.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

interface DrawerAccountListChangeListener {

    fun onChanged()
}
