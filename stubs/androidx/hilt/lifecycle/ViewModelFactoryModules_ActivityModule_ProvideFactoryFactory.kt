// Stand-in for androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory
// (hilt-lifecycle-viewmodel 1.0.0-alpha, not served here): the static provideFactory the generated component calls.
package androidx.hilt.lifecycle

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import javax.inject.Provider

class ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory private constructor() {
    companion object {
        /** The activity's default ViewModel factory; its intent extras are the default arguments. */
        @JvmStatic
        fun provideFactory(
            activity: Activity,
            application: Application,
            viewModelFactories: Map<String, @JvmSuppressWildcards Provider<ViewModel>>
        ): ViewModelProvider.Factory = HiltViewModelFactory(
            application, activity as? SavedStateRegistryOwner, activity.intent?.extras, viewModelFactories
        )
    }
}
