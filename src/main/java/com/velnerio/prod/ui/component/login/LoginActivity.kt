/*
 * Shows the login screen over a looping background video and turns the view model's login states
 * into a spinner, an error or a move to MainActivity. initViews inflates the binding, wires the
 * buttons and creates the media player. observeViewModel then subscribes to the result, toast and
 * dialog streams, and the last two use binding.root, so initViews must run first. The one
 * MediaPlayer is shared by the surface callbacks, which attach, start and pause it, and by
 * onDestroy, which releases it. The activity also listens on EventBus and closes itself when an
 * EventLoginSuccess arrives.
 */
package com.velnerio.prod.ui.component.login

import android.content.Intent
import android.media.MediaPlayer
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.SurfaceHolder
import android.widget.Toast
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.hookup.apps.hook.R
import com.velnerio.databinding.LoginActivityBinding
import com.velnerio.prod.data.EventLoginSuccess
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.LoginResponse
import com.velnerio.prod.ui.component.main.MainActivity
import com.velnerio.prod.ui.component.register.RegisterActivity
import com.velnerio.prod.utils.SharedPreUtil
import com.velnerio.prod.utils.SingleEvent
import com.velnerio.prod.utils.observe
import com.velnerio.prod.utils.showDialogEvent
import com.velnerio.prod.utils.showToastEvent
import dagger.hilt.android.AndroidEntryPoint
import io.rong.eventbus.EventBus
import androidx.lifecycle.LiveData

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity(),
    SurfaceHolder.Callback, MediaPlayer.OnPreparedListener {

    /**
     * The viewModels delegate creates the view model on first use and keeps it for this activity's
     * scope.
     */
    private val viewModel by viewModels<LoginViewModel>()

    private lateinit var binding: LoginActivityBinding

    override fun setupImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
        // The check stops a second call from registering twice. onDestroy undoes this
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun initViews() {
        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //记住上次的邮箱
        SharedPreUtil.getString(this, "shared_email")?.let {
            binding.username.setText(it)
        }
        binding.login.setOnClickListener {
            attemptLogin()
        }
        binding.btnRegister.setOnClickListener {
            navigateToRegister()
        }
        // The spinner starts hidden. handleLoginResult shows it on Loading and hides it on an
        // error or on success with data.
        binding.loading.hide()
        //条款说明
        binding.tvAgreement.text = Html.fromHtml(getString(R.string.text_login_terms))
        // LinkMovementMethod makes the links in the HTML terms text clickable.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // This runs after setContentView, so binding.surfaceView exists when the surface callback
        // is added.
        initMediaPlayer()
    }

    override fun observeViewModel() {
        observe(viewModel.loginResult, ::handleLoginResult)
        observeToastEvent(viewModel.toastEvent)
        observeDialogEvent(viewModel.dialogEvent)
    }

    private fun attemptLogin() {
        // The username is trimmed, but the password is sent as typed. The view model trims it only
        // to check its length.
        val username = binding.username.text.trim().toString()
        val password = binding.password.text.toString()
        viewModel.login(username, password)
    }

    /**
     * Loading shows the spinner. DataError hides it and shows the exception. Success with non-null
     * data hides it and opens MainActivity. Success with null data changes nothing, and other
     * Resource types are ignored.
     */
    private fun handleLoginResult(status: Resource<LoginResponse>) {
        when (status) {
            is Resource.DataError -> {
                hideLoading()
                showError(status.exception)
            }
            is Resource.Loading -> showLoading()
            is Resource.Success -> {
                if (status.data != null) {
                    hideLoading()
                    navigateToMain()
                }
            }
            else -> {}
        }
    }

    private fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // finish removes login from the back stack, so pressing Back in MainActivity does not
        // return here.
        finish()
    }

    private fun navigateToRegister() {
        startActivity(Intent(this, RegisterActivity::class.java))
    }

    /**
     * Both event helpers attach through binding.root, so the binding must already be inflated.
     */
    private fun observeToastEvent(event: LiveData<SingleEvent<Any>>) {
        binding.root.showToastEvent(this, event, Toast.LENGTH_SHORT)
    }

    private fun observeDialogEvent(event: LiveData<SingleEvent<Any>>) {
        binding.root.showDialogEvent(this, event, 0)
    }

    /**
     * This player is set in initMediaPlayer and used by the surface callbacks and by onDestroy.
     */
    private lateinit var mediaPlayer: MediaPlayer

    private fun initMediaPlayer() {
        // The player loads the raw video_login resource. Playback starts in surfaceCreated, once a
        // surface exists to draw on.
        mediaPlayer = MediaPlayer.create(this, R.raw.video_login)
        binding.surfaceView.holder.addCallback(this)
        // Looping restarts the video each time it reaches the end.
        mediaPlayer.isLooping = true
        mediaPlayer.setOnPreparedListener(this)
    }

    /**
     * EventBus calls this on the main thread for each EventLoginSuccess posted while the activity
     * is registered.
     */
    fun onEventMainThread(event: EventLoginSuccess) { //finish拉起的界面
        finish()
    }

    override fun onDestroy() {
        Log.e("LoginActivity", "onDestroy")
        super.onDestroy()
        // Unregistering stops the bus from holding or calling this destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        try {
            // Any exception from release is caught and printed, so the rest of destruction still
            // runs.
            mediaPlayer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPrepared(mp: MediaPlayer) {
        Log.e("LoginActivity", "onPrepared")
        try {
            mp.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Log.e("LoginActivity", "surfaceChanged  holder = $holder")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Log.e("LoginActivity", "surfaceDestroyed  holder = $holder")
        try {
            // Pausing when the surface goes away stops the player from drawing to a dead surface.
            // surfaceCreated starts it again.
            if (mediaPlayer.isPlaying) mediaPlayer.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        Log.e("LoginActivity", "surfaceCreated  holder = $holder")
        try {
            // The player is rebound to each new surface before start. This resumes playback after
            // surfaceDestroyed paused it.
            mediaPlayer.setDisplay(holder)
            mediaPlayer.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
