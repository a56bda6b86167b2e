/*
 * Login screen: an AppCompatActivity that adds no behaviour of its own.
 */
package com.meltarix.portal.android.mail.login.view

import androidx.appcompat.app.AppCompatActivity

class LoginActivity : AppCompatActivity()
