package com.meltarix.portal.android.mail.compose.di

/**
 * The view of the compose component that callers outside the module get.
 */
interface ComposeComponent
