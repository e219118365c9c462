/*
 * Base view model that gets the shared repository and error manager by field injection and exposes
 * the current location as a Resource stream. getCurrentLocation posts Loading. It then relays each
 * value from the repository's location flow, or posts a null Success when location permission is
 * missing.
 */
package com.velnerio.prod.ui.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velnerio.prod.data.DataRepository
import com.velnerio.prod.data.Resource
import com.velnerio.prod.errors.ErrorManager
import javax.inject.Inject
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    /**
     * Field-injected; reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var baseRepository: DataRepository

    @Inject
    lateinit var errorManager: ErrorManager

    val locationLiveData = MediatorLiveData<Resource<Address?>>()

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION])
    fun getCurrentLocation(context: Context) {
        // setValue needs the main thread, so callers must invoke this there; observers see Loading
        // before the permission check runs.
        locationLiveData.value = Resource.Loading()
        viewModelScope.launch {
            // Checked at runtime because @RequiresPermission is only a lint hint; either fine or
            // coarse access is enough.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val flow = baseRepository.getCurrentLocation(context)
                // collect suspends until the flow ends or until viewModelScope is cancelled when
                // the view model is cleared.
                flow.collect {
                    locationLiveData.value = it
                }
            } else {
                locationLiveData.value = Resource.Success(null)
            }
        }
    }

}
