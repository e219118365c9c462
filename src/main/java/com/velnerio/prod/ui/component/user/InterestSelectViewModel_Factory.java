/*
 * Builds InterestSelectViewModel instances. get() constructs one with the no-argument constructor,
 * then sets the repository and error manager fields declared on the base view model, pulling a
 * value from each provider.
 */
package com.velnerio.prod.ui.component.user;

import com.velnerio.prod.data.DataRepository;
import com.velnerio.prod.errors.ErrorManager;
import com.velnerio.prod.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterestSelectViewModel_Factory implements Factory<InterestSelectViewModel> {
  private Provider<DataRepository> dataRepositoryProvider;

  private Provider<ErrorManager> errorManagerProvider;

  public InterestSelectViewModel_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public InterestSelectViewModel get() {
    InterestSelectViewModel instance = newInstance();
    // Each get() call asks both providers again, so whether two view models share a repository
    // depends on how the provider's binding is scoped.
    BaseViewModel_MembersInjector.injectDataRepository(instance, dataRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static InterestSelectViewModel newInstance() {
    return new InterestSelectViewModel();
  }
}
