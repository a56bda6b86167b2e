package com.meltarix.portal.android.mail.login.di

/**
 * The narrower view of the login component that other features may hold.
 */
interface LoginComponent
