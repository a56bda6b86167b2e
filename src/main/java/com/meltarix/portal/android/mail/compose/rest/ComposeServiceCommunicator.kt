/*
 * Compose REST communicator type that has no members or behaviour.
 */
package com.meltarix.portal.android.mail.compose.rest

class ComposeServiceCommunicator
