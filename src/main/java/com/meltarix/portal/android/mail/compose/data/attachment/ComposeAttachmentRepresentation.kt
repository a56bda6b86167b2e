/*
 * Compose data type for an attachment representation, carrying no members.
 */
package com.meltarix.portal.android.mail.compose.data.attachment

class ComposeAttachmentRepresentation
