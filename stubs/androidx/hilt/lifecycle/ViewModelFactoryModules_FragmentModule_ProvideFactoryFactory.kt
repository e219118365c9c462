// Stand-in for androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory
// (hilt-lifecycle-viewmodel 1.0.0-alpha, not served here): the static provideFactory the generated component calls.
package androidx.hilt.lifecycle

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory private constructor() {
    companion object {
        /** The fragment's default ViewModel factory; its arguments are the default arguments. */
        @JvmStatic
        fun provideFactory(
            fragment: Fragment,
            application: Application,
            viewModelFactories: Map<String, @JvmSuppressWildcards Provider<ViewModel>>
        ): ViewModelProvider.Factory =
            HiltViewModelFactory(application, fragment, fragment.arguments, viewModelFactories)
    }
}
