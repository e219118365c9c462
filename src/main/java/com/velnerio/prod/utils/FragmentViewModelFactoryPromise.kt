/*
 * A function object that returns the fragment's default ViewModel factory each time it is invoked,
 * so the lookup waits until it is needed.
 */
package com.velnerio.prod.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactoryPromise(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.defaultViewModelProviderFactory
    }
}
