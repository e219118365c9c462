/*
 * A function object that returns the fragment's ViewModelStore when invoked, so the store is read
 * lazily.
 */
package com.velnerio.prod.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.viewModelStore
    }
}
