/*
 * Compose helper type for insertable HTML content, with no members.
 */
package com.meltarix.portal.android.mail.compose.helper

class InsertableHtmlContent
