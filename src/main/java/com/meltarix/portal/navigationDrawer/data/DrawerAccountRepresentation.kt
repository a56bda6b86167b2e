package com.meltarix.portal.navigationDrawer.data

import com.meltarix.portal.account.Account

/**
 * An account as the navigation drawer lists it.
 */
data class DrawerAccountRepresentation(val accountId: Long, val email: String)

fun Account.toDrawerAccountRepresentation() = DrawerAccountRepresentation(id, email)
