package com.meltarix.portal.android.mail.login.view

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.mail.login.R

/**
 * A Snackbar on this view with the brand colour as its background.
 */
fun View.makeColoredSnackbar(message: String, duration: Int): Snackbar =
    Snackbar.make(this, message, duration).apply {
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.brand_primary))
    }
