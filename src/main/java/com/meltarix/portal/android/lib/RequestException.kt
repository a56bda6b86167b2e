/*
 * An exception type that carries neither a message nor a cause.
 */
package com.meltarix.portal.android.lib

class RequestException : Exception()
