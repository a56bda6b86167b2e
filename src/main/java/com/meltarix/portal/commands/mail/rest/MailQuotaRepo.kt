/*
 * An empty class with no members; it holds no state.
 */
package com.meltarix.portal.commands.mail.rest

class MailQuotaRepo
