/*
 * Shows two registration fragments in one container and switches between them as the view model's
 * step value changes. When registration succeeds, the activity asks the view model to log in. A
 * successful login opens ExtraActivity, and a failed login shows the error; either way this
 * activity then finishes. The step handler uses both lateinit fragments, so they must be assigned
 * in onCreate before any step is delivered.
 */
package com.velnerio.prod.ui.component.register

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import com.hookup.apps.hook.R
import com.velnerio.databinding.RegisterActivityBinding
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.LoginResponse
import com.velnerio.prod.ui.base.BaseActivity
import com.velnerio.prod.utils.observe
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RegisterActivity : Hilt_RegisterActivity() {

    private lateinit var binding: RegisterActivityBinding

    val viewModel: RegisterViewModel by viewModels()

    private lateinit var personalFragment: RegisterPersonalFragment
    private lateinit var accountFragment: RegisterAccountFragment

    override fun initViews() {
        binding = RegisterActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun observeViewModel() {
        Log.e("Register", "RegisterActivity -- > $viewModel.toString()")
        observe(viewModel.registerResult, ::handleRegisterResult)
        observe(viewModel.stepLiveData, ::step)
        observe(viewModel.loginResult, ::loginWatcher)
    }

    private fun handleRegisterResult(it: Resource<String>) {
        when (it) {
            is Resource.Loading -> {
                showLoading()
            }
            is Resource.Success -> {
                hideLoading()
                // The loading overlay is hidden here, and loginWatcher shows it again while the
                // login request runs.
                viewModel.login()
            }
            is Resource.DataError -> {
                hideLoading()
                showError(it.exception)
            }
            else -> {}
        }
    }

    private fun loginWatcher(it: Resource<LoginResponse>) {
        when (it) {
            is Resource.Loading -> {
                showLoading()
            }
            is Resource.DataError -> {
                showError(it.exception)
                // A login failure ends the registration screen after the error is shown, rather
                // than letting the user retry.
                finish()
            }
            is Resource.Success -> {
                startActivity(Intent(this, ExtraActivity::class.java))
                finish()
            }
            else -> {}
        }
    }

    private fun step(step: Int) {
        // A step of -1 closes the activity instead of switching fragments.
        if (step == -1) {
            finish()
            return
        }
        supportFragmentManager.beginTransaction().run {
            when (step) {
                0 -> {
                    show(personalFragment)
                    hide(accountFragment)
                }
                1 -> {
                    show(accountFragment)
                    hide(personalFragment)
                }
                else -> return
            }
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation, the FragmentManager has already restored the fragments under these
        // tags, so they are reused. New instances are created only when no fragment is found.
        personalFragment = supportFragmentManager.findFragmentByTag("personal") as? RegisterPersonalFragment ?: RegisterPersonalFragment()
        accountFragment = supportFragmentManager.findFragmentByTag("account") as? RegisterAccountFragment ?: RegisterAccountFragment()

        // Fragments are added only on first creation. Restored ones are already attached, and
        // adding them again would put duplicates in the container.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().run {
            add(R.id.container, accountFragment, "account")
            add(R.id.container, personalFragment, "personal")
            commit()
        }

        // Step 0 starts the flow on the personal form; a recreated screen keeps its step.
        if (savedInstanceState == null) viewModel.setStep(0)
    }
}
