/*
 * Runs sign-up through the repository and publishes each emitted Resource to registerResult. The
 * birthday and gender values come from their LiveData, and defaults are used when they are unset.
 * register keeps the mail and password so that a later login() can reuse them and publish to
 * loginResult. login does nothing until register has stored both values.
 */
package com.velnerio.prod.ui.component.register

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.velnerio.prod.data.DataRepository
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.LoginResponse
import com.velnerio.prod.ui.base.BaseViewModel
import com.velnerio.prod.utils.MD5Encrypt
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class RegisterViewModel @Inject constructor(private val dataRepository: DataRepository) :
    BaseViewModel() {

    /**
     * Mail from the most recent register call; it stays null until then.
     */
    private var mail: String? = null
    /**
     * Password from the most recent register call; login reads it instead of taking a parameter.
     */
    private var mPwd: String? = null

    val stepLiveData = MediatorLiveData<Int>()

    val registerResult = MediatorLiveData<Resource<String>>()
    val loginResult = MediatorLiveData<Resource<LoginResponse>>()

    val birthdayLiveData = MediatorLiveData<Long>()
    val selfGenderLiveData = MediatorLiveData<String>()
    val seekGenderLiveData = MediatorLiveData<String>()
    val avatarLiveData = MediatorLiveData<File>()
    val genericResult = MediatorLiveData<Resource<Any>>()

    fun register(
        nickName: String,
        address: String,
        latitude: Double,
        longitude: Double,
        mail: String,
        pwd: String,
        file: File
    ) {
        this.mail = mail
        this.mPwd = pwd

        // gender codes: "157" is female, "156" is male
        val selfGender =
            selfGenderLiveData.value ?: "157"
        // default birthday: 18 years before now, in seconds
        val birthday =
            birthdayLiveData.value ?: (System.currentTimeMillis() / 1000 - 86400 * 365 * 18)
        // Falls back to "156" when no seek gender was chosen.
        val seekGender =
            seekGenderLiveData.value ?: "156"
        // Set synchronously, before the coroutine starts, so observers show loading at once.
        registerResult.value = Resource.Loading()
        viewModelScope.launch {
            // Each emission of the flow replaces registerResult's value. viewModelScope runs on
            // the main thread, so assigning .value is allowed.
            dataRepository.doRegister(
                selfGender,
                birthday,
                seekGender,
                nickName,
                address,
                mail,
                pwd,
                latitude.toString(),
                longitude.toString(),
                file
            ).collect { registerResult.value = it }
        }
    }

    fun setStep(step: Int) {
        stepLiveData.value = step
    }

    fun login() {
        // Skips the request when register was never called or was given empty credentials.
        if (mail.isNullOrEmpty() || mPwd.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch {
            // The password is passed through MD5Encrypt.md5Hex here, while register sends pwd
            // unchanged.
            dataRepository.doLogin(mail!!, MD5Encrypt.md5Hex(mPwd!!)).collect { loginResult.value = it }
        }
    }
}
