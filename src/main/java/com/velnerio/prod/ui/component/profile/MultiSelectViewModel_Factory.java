/*
 * Creates MultiSelectViewModel instances: the no-argument constructor runs first, then the base
 * class's repository and error manager are set through BaseViewModel_MembersInjector from the two
 * providers. Each call to get returns a new instance and queries both providers again.
 */
package com.velnerio.prod.ui.component.profile;

import com.velnerio.prod.data.DataRepository;
import com.velnerio.prod.errors.ErrorManager;
import com.velnerio.prod.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiSelectViewModel_Factory implements Factory<MultiSelectViewModel> {
  private Provider<DataRepository> repositoryProvider;

  /**
   * Supplies the error manager set on the base class after construction.
   */
  private Provider<ErrorManager> errorManagerProvider;

  public MultiSelectViewModel_Factory(Provider<DataRepository> repositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public MultiSelectViewModel get() {
    MultiSelectViewModel instance = newInstance();
    // Both fields are set only after construction, so the constructor cannot use them.
    BaseViewModel_MembersInjector.injectDataRepository(instance, repositoryProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static MultiSelectViewModel newInstance() {
    return new MultiSelectViewModel();
  }
}
