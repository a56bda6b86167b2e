/*
 * Turns a byte count into a readable size in Bytes, KB, MB or GB using 1024-based steps;
 * formatSize keeps one decimal through formatDecimal, while formatWholeSizeIgnoringFraction
 * truncates to whole units.
 */
package com.meltarix.portal.util

import java.util.Locale

object FileSizeFormatter {
    private const val KB = 1024L
    private const val MB = 1024L * KB
    private const val GB = 1024L * MB

    @JvmStatic
    @JvmOverloads
    fun formatSize(bytes: Float, removeDecimalIfPossible: Boolean = false): String {
        return when {
            bytes < KB -> String.format(Locale.getDefault(), "%d Bytes", bytes.toInt())
            bytes < MB -> formatDecimal(bytes / KB, "KB", removeDecimalIfPossible)
            bytes < GB -> formatDecimal(bytes / MB, "MB", removeDecimalIfPossible)
            else -> formatDecimal(bytes / GB, "GB", removeDecimalIfPossible)
        }
    }

    @JvmStatic
    fun formatWholeSizeIgnoringFraction(bytes: Float): String {
        return when {
            bytes < KB -> String.format(Locale.getDefault(), "%d Bytes", bytes.toInt())
            // Truncates instead of rounding, so 1535f gives "1 KB".
            bytes < MB -> String.format(Locale.getDefault(), "%d KB", (bytes / KB).toInt())
            bytes < GB -> String.format(Locale.getDefault(), "%d MB", (bytes / MB).toInt())
            else -> String.format(Locale.getDefault(), "%d GB", (bytes / GB).toInt())
        }
    }

    private fun formatDecimal(value: Float, unit: String, removeDecimalIfPossible: Boolean): String {
        val intValue = value.toInt()
        // The decimal is dropped only when the scaled value is whole and the flag is set, so 2048f
        // gives "2 KB" with it and "2.0 KB" without.
        return if (intValue.toFloat() == value && removeDecimalIfPossible) {
            "$intValue $unit"
        } else {
            String.format(Locale.getDefault(), "%.1f $unit", value)
        }
    }
}
