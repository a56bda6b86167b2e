package com.meltarix.portal.android.cocos.model.context

/**
 * An account in the context sent to the configuration server.
 */
class Account(val id: String)
