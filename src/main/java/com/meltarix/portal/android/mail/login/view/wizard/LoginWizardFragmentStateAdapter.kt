/*
 * Feeds a ViewPager2 one LoginWizardFragment per entry of the page list, in list order, so the
 * page count and positions match the list.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class LoginWizardFragmentStateAdapter(
    fragmentActivity: FragmentActivity,
    private val businessLogicScreens: List<LoginWizardFragmentData>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = businessLogicScreens.size

    override fun createFragment(position: Int): LoginWizardFragment {
        return LoginWizardFragment.newInstance(businessLogicScreens[position])
    }
}
