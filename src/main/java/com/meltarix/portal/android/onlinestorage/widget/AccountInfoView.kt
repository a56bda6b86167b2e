/*
 * A row view that inflates its layout into itself when it is created; callers then set the two
 * name texts and the right icon, each looked up by id in that layout.
 */
package com.meltarix.portal.android.onlinestorage.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.meltarix.portal.android.onlinestorage.module.R

/**
 * A row with the account's full name and login name, and an icon on its right.
 */
class AccountInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        gravity = Gravity.CENTER_VERTICAL
        // Inflating with this as the root attaches the layout's children to this view, so the
        // later findViewById calls find them.
        inflate(context, R.layout.cloud_view_account_info, this)
    }

    fun setText(fullName: String, loginName: String) {
        findViewById<TextView>(R.id.account_info_full_name).text = fullName
        findViewById<TextView>(R.id.account_info_login_name).text = loginName
    }

    fun setRightIcon(@DrawableRes drawableRes: Int) {
        findViewById<ImageView>(R.id.account_info_right_icon).setImageResource(drawableRes)
    }
}
