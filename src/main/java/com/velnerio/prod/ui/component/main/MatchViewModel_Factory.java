/*
 * Builds MatchViewModel for Dagger. get() calls the constructor with a DataRepository from
 * repositoryProvider, then uses BaseViewModel_MembersInjector to set the base class's
 * DataRepository and ErrorManager fields from the other two providers.
 */
package com.velnerio.prod.ui.component.main;

import com.velnerio.prod.data.DataRepository;
import com.velnerio.prod.errors.ErrorManager;
import com.velnerio.prod.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatchViewModel_Factory implements Factory<MatchViewModel> {
  private Provider<DataRepository> repositoryProvider;

  /**
   * Supplies the base view model's injected repository field, which is separate from the
   * constructor's repository argument.
   */
  private Provider<DataRepository> baseRepositoryProvider;

  private Provider<ErrorManager> errorManagerProvider;

  public MatchViewModel_Factory(Provider<DataRepository> repositoryProvider,
      Provider<DataRepository> baseRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MatchViewModel newInstance(DataRepository dataRepository) {
    return new MatchViewModel(dataRepository);
  }

  @Override
  public MatchViewModel get() {
    // The constructor runs before any base-class field is assigned, so it cannot rely on
    // errorManager or the injected repository field.
    MatchViewModel instance = newInstance(repositoryProvider.get());
    BaseViewModel_MembersInjector.injectDataRepository(instance, baseRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
