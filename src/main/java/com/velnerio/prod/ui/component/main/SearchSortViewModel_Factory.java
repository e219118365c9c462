/*
 * Builds SearchSortViewModel for Dagger. Its constructor takes no arguments, so get() creates the
 * instance and then sets the base view model's DataRepository and ErrorManager fields through
 * BaseViewModel_MembersInjector.
 */
package com.velnerio.prod.ui.component.main;

import com.velnerio.prod.data.DataRepository;
import com.velnerio.prod.errors.ErrorManager;
import com.velnerio.prod.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchSortViewModel_Factory implements Factory<SearchSortViewModel> {
  private Provider<DataRepository> repositoryProvider;

  private Provider<ErrorManager> errorManagerProvider;

  public SearchSortViewModel_Factory(Provider<DataRepository> repositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static SearchSortViewModel newInstance() {
    return new SearchSortViewModel();
  }

  @Override
  public SearchSortViewModel get() {
    // No repository reaches the constructor, so the data repository field only becomes usable
    // after the injection on the next line.
    SearchSortViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectDataRepository(instance, repositoryProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
