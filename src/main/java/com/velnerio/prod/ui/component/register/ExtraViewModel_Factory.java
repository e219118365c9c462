/*
 * Builds a new ExtraViewModel on each get call. The constructor receives a repository from one
 * provider. The DataRepository and ErrorManager fields of the base view model are then set through
 * BaseViewModel_MembersInjector.
 */
package com.velnerio.prod.ui.component.register;

import com.velnerio.prod.data.DataRepository;
import com.velnerio.prod.errors.ErrorManager;
import com.velnerio.prod.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtraViewModel_Factory implements Factory<ExtraViewModel> {
  private Provider<DataRepository> repositoryProvider;

  private Provider<DataRepository> baseRepositoryProvider;

  private Provider<ErrorManager> errorManagerProvider;

  public ExtraViewModel_Factory(Provider<DataRepository> repositoryProvider,
      Provider<DataRepository> baseRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public ExtraViewModel get() {
    ExtraViewModel instance = newInstance(repositoryProvider.get());
    // Field injection runs after construction, so these base fields are still unset while the
    // constructor runs. The two repository providers are asked separately.
    BaseViewModel_MembersInjector.injectDataRepository(instance, baseRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static ExtraViewModel newInstance(DataRepository repository) {
    return new ExtraViewModel(repository);
  }
}
