/*
 * Joins tracking labels with &, so combineLabels("a", "b") yields "a&b".
 */
package com.meltarix.portal.android.mail.login.tracking

fun combineLabels(vararg labels: String): String =
    labels.joinToString(separator = "&")
