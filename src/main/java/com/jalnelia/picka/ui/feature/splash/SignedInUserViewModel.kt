package com.jalnelia.picka.ui.feature.splash

import androidx.lifecycle.ViewModel
import app.login.LoginVendor
import com.jalnelia.picka.preference.auth.Account

/**
 * The signed-in account as the More tab shows it. Read from Account on each call, so a sign-in made on another
 * screen shows the next time it is read.
 */
class SignedInUserViewModel : ViewModel() {

    fun userInfo(): SignedInUser = SignedInUser(LoginVendor.fromVendor(Account.vendor), Account.email)

    data class SignedInUser(val vendor: LoginVendor, val email: String)
}
