/*
 * An exception type with no message or cause of its own.
 */
package com.meltarix.portal.commands.login.authcodegrant

class AuthorizationCodeGrantException : Exception()
