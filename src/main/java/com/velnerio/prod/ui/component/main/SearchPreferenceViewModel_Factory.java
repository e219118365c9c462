/*
 * Creates SearchPreferenceViewModel for Dagger. get() constructs it with a DataRepository from
 * repositoryProvider, then sets the base view model's DataRepository and ErrorManager fields
 * through BaseViewModel_MembersInjector, using the other two providers.
 */
package com.velnerio.prod.ui.component.main;

import com.velnerio.prod.data.DataRepository;
import com.velnerio.prod.errors.ErrorManager;
import com.velnerio.prod.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPreferenceViewModel_Factory implements Factory<SearchPreferenceViewModel> {
  private Provider<DataRepository> repositoryProvider;

  /**
   * Separate from repositoryProvider. It fills the base class's injected repository field, which
   * may or may not be the same instance as the constructor argument, depending on scope.
   */
  private Provider<DataRepository> baseRepositoryProvider;

  private Provider<ErrorManager> errorManagerProvider;

  public SearchPreferenceViewModel_Factory(Provider<DataRepository> repositoryProvider,
      Provider<DataRepository> baseRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static SearchPreferenceViewModel newInstance(DataRepository dataRepository) {
    return new SearchPreferenceViewModel(dataRepository);
  }

  @Override
  public SearchPreferenceViewModel get() {
    // The order matters: the constructor runs first, so code in SearchPreferenceViewModel's
    // constructor sees the base fields still unset.
    SearchPreferenceViewModel instance = newInstance(repositoryProvider.get());
    BaseViewModel_MembersInjector.injectDataRepository(instance, baseRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
