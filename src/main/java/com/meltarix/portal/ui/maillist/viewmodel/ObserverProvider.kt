/*
 * Builds drawer account list observers on the context's content resolver. Each call returns a new
 * observer, and it gets no callbacks until its register is called.
 */
package com.meltarix.portal.ui.maillist.viewmodel

import android.content.Context
import com.meltarix.portal.navigationDrawer.viewmodel.DrawerAccountListChangeListener
import com.meltarix.portal.navigationDrawer.viewmodel.DrawerAccountListContentObserver

class ObserverProvider(private val context: Context) {

    fun provideDrawerAccountListObserver(listener: DrawerAccountListChangeListener) =
        DrawerAccountListContentObserver(context.contentResolver, listener)
}
