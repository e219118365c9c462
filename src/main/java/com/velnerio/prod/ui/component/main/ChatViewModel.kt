/*
 * Hilt-injected view model for the chat screen that adds no state or methods to BaseViewModel.
 */
package com.velnerio.prod.ui.component.main

import com.velnerio.prod.data.DataRepository
import com.velnerio.prod.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChatViewModel @Inject constructor(
    dataRepository: DataRepository
) : BaseViewModel() {
}
