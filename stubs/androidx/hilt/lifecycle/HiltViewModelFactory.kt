// Stand-in for the factory of androidx.hilt:hilt-lifecycle-viewmodel 1.0.0-alpha (not served here), which the
// ViewModelFactoryModules_* providers below return: ViewModels whose class name is in the map come from their
// provider, all others from a SavedStateViewModelFactory on the same owner.
package androidx.hilt.lifecycle

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import javax.inject.Provider

internal class HiltViewModelFactory(
    application: Application,
    owner: SavedStateRegistryOwner?,
    defaultArgs: Bundle?,
    private val providers: Map<String, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    private val delegate: ViewModelProvider.Factory =
        if (owner != null) SavedStateViewModelFactory(application, owner, defaultArgs)
        else ViewModelProvider.AndroidViewModelFactory.getInstance(application)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider = providers[modelClass.name] ?: return delegate.create(modelClass)
        return modelClass.cast(provider.get())!!
    }
}
