/*
 * Compose data type for an account, without properties or behaviour.
 */
package com.meltarix.portal.android.mail.compose.data

class ComposeAccount
