/*
 * Creates MainViewModel for Dagger. get() passes a DataRepository from repositoryProvider to the
 * constructor, then sets the base view model's DataRepository and ErrorManager fields through
 * BaseViewModel_MembersInjector.
 */
package com.velnerio.prod.ui.component.main;

import com.velnerio.prod.data.DataRepository;
import com.velnerio.prod.errors.ErrorManager;
import com.velnerio.prod.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private Provider<DataRepository> repositoryProvider;

  /**
   * Feeds the base class's injected DataRepository field, separately from the constructor
   * argument. Whether both yield the same object depends on the binding's scope.
   */
  private Provider<DataRepository> baseRepositoryProvider;

  private Provider<ErrorManager> errorManagerProvider;

  public MainViewModel_Factory(Provider<DataRepository> repositoryProvider,
      Provider<DataRepository> baseRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MainViewModel newInstance(DataRepository dataRepository) {
    return new MainViewModel(dataRepository);
  }

  @Override
  public MainViewModel get() {
    // Constructor first, field injection after, so the base fields are still unset while
    // MainViewModel's constructor runs.
    MainViewModel instance = newInstance(repositoryProvider.get());
    BaseViewModel_MembersInjector.injectDataRepository(instance, baseRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
