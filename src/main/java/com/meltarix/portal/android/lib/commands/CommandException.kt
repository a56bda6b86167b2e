/*
 * Exception type for commands, built with no message and no cause.
 */
package com.meltarix.portal.android.lib.commands

class CommandException : Exception()
