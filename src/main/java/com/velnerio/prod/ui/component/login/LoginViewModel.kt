/*
 * Checks the login input, then asks the repository to log in and publishes each result to
 * loginResult for the activity. Input that fails a check is published as a DataError with code -1,
 * and the repository is not called. Valid input first publishes Loading, then every value the
 * repository flow emits.
 */
package com.velnerio.prod.ui.component.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hookup.apps.hook.R
import com.velnerio.prod.App
import com.velnerio.prod.data.DataRepository
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.LoginResponse
import com.velnerio.prod.data.error.RequestError
import com.velnerio.prod.ui.base.BaseViewModel
import com.velnerio.prod.utils.MD5Encrypt
import com.velnerio.prod.utils.RegexUtils
import com.velnerio.prod.utils.SingleEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val dataRepository: DataRepository
) : BaseViewModel() {

    /**
     * Only this class writes the backing LiveData. Each getter exposes it read-only.
     */
    private val _loginResult = MutableLiveData<Resource<LoginResponse>>()
    val loginResult: LiveData<Resource<LoginResponse>> get() = _loginResult
    private val _toastEvent = MutableLiveData<SingleEvent<Any>>()
    val toastEvent: LiveData<SingleEvent<Any>> get() = _toastEvent
    private val _dialogEvent = MutableLiveData<SingleEvent<Any>>()
    val dialogEvent: LiveData<SingleEvent<Any>> get() = _dialogEvent

    fun login(userName: String, passWord: String) {
        // The username is checked first, so input that fails both checks reports only the username
        // error.
        val checkUser = RegexUtils.isValidUsername(userName)
        // The trimmed length must be at least 6. For example, "abc12 " trims to 5 characters and
        // fails.
        val checkPassword = passWord.trim().length > 5
        val app = App.getApp()
        if (!checkUser) {
            _loginResult.value =
                Resource.DataError(RequestError(-1, app.getString(R.string.invalid_username)))
            return
        }
        if (!checkPassword) {
            _loginResult.value =
                Resource.DataError(RequestError(-1, app.getString(R.string.invalid_password)))
            return
        }
        // Loading is set before the coroutine starts, so the spinner appears at once.
        _loginResult.value = Resource.Loading()
        viewModelScope.launch {
            // The repository gets the md5Hex of the password, not the raw text. viewModelScope
            // runs on the main thread, so setting value directly is allowed. Collection stops when
            // the view model is cleared.
            dataRepository.doLogin(userName, MD5Encrypt.md5Hex(passWord))
                .collect { result ->
                    _loginResult.value = result
                }
        }
    }
}
