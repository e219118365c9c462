package com.velnerio.prod.ui.component.main;

import com.velnerio.prod.data.DataRepository;
import com.velnerio.prod.errors.ErrorManager;
import com.velnerio.prod.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new SearchPreferenceViewModel: the constructor argument first, then the two
 * BaseViewModel fields.
 */
public final class SearchPreferenceViewModel_Factory implements Factory<SearchPreferenceViewModel> {
  private Provider<DataRepository> membersRepositoryProvider;

  private Provider<DataRepository> repositoryProvider;

  private Provider<ErrorManager> errorManagerProvider;

  public SearchPreferenceViewModel_Factory(Provider<DataRepository> membersRepositoryProvider,
      Provider<DataRepository> repositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.membersRepositoryProvider = membersRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static SearchPreferenceViewModel newInstance(DataRepository dataRepository) {
    return new SearchPreferenceViewModel(dataRepository);
  }

  @Override
  public SearchPreferenceViewModel get() {
    SearchPreferenceViewModel instance = newInstance(membersRepositoryProvider.get());
    // Field injection follows construction, so the SearchPreferenceViewModel constructor cannot
    // rely on repository or errorManager being set.
    BaseViewModel_MembersInjector.injectDataRepository(instance, repositoryProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
