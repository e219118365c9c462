/*
 * Picks the first real screen at launch: straight after onCreate it checks the saved
 * "shared_token" string, opens MainActivity when one is stored or LoginActivity otherwise, and
 * then finishes itself.
 */
package com.velnerio.prod.ui.component.splash

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.velnerio.databinding.SplashLayoutBinding
import com.velnerio.prod.ui.component.login.LoginActivity
import com.velnerio.prod.ui.component.main.MainActivity
import com.velnerio.prod.utils.SharedPreUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    private lateinit var binding: SplashLayoutBinding
    private fun navigateNext() {
        // TextUtils.isEmpty treats a missing (null) token and an empty one alike, so both route to
        // login.
        startActivity(if (!TextUtils.isEmpty(SharedPreUtil.getString(this, "shared_token"))) Intent(this, MainActivity::class.java) else Intent(this, LoginActivity::class.java))
        // Finishing here means pressing back on the next screen does not return to the splash.
        finish()
    }

    override fun observeViewModel() {}
    override fun initViews() {
        binding = SplashLayoutBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigateNext()
    }

}
