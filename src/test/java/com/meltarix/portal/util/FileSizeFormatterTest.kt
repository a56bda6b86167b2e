/*
 * Tests FileSizeFormatter with the default locale pinned to US, so the decimal mark is a dot, and
 * restores the previous locale after each test.
 */
package com.meltarix.portal.util

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class FileSizeFormatterTest {

    private val defaultLocale = Locale.getDefault()

    @Before
    fun setLocale() = Locale.setDefault(Locale.US)

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun formatSize_picksTheBinaryUnitWithOneDecimal() {
        assertEquals("1023 Bytes", FileSizeFormatter.formatSize(1023f))
        // 1536 / 1024 = 1.5 gives 1.5 KB, and 1023 stays in bytes because it is below 1024.
        assertEquals("1.5 KB", FileSizeFormatter.formatSize(1536f))
        assertEquals("1.0 MB", FileSizeFormatter.formatSize(1048576f))
        assertEquals("2.5 GB", FileSizeFormatter.formatSize(2.5f * 1024 * 1024 * 1024))
    }

    @Test
    fun formatSize_dropsTheDecimalOfAWholeValueOnlyWithTheFlag() {
        assertEquals("2 KB", FileSizeFormatter.formatSize(2048f, true))
        assertEquals("2.0 KB", FileSizeFormatter.formatSize(2048f, false))
        assertEquals("1.5 KB", FileSizeFormatter.formatSize(1536f, true))
    }

    @Test
    fun formatWholeSizeIgnoringFraction_truncates() {
        assertEquals("1023 Bytes", FileSizeFormatter.formatWholeSizeIgnoringFraction(1023f))
        // Truncates instead of rounding: 2047 / 1024 ≈ 1.999 gives 1 KB, and 2097151 bytes ≈ 1.999
        // MB gives 1 MB.
        assertEquals("1 KB", FileSizeFormatter.formatWholeSizeIgnoringFraction(2047f))
        assertEquals("1 MB", FileSizeFormatter.formatWholeSizeIgnoringFraction(2097151f))
        assertEquals("3 GB", FileSizeFormatter.formatWholeSizeIgnoringFraction(3.9f * 1024 * 1024 * 1024))
    }
}
