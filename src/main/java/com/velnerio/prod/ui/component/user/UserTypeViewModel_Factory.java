/*
 * Builds UserTypeViewModel instances. get() passes one repository to the constructor, then sets
 * the base view model's repository and error manager fields from the other two providers.
 */
package com.velnerio.prod.ui.component.user;

import com.velnerio.prod.data.DataRepository;
import com.velnerio.prod.errors.ErrorManager;
import com.velnerio.prod.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserTypeViewModel_Factory implements Factory<UserTypeViewModel> {
  private Provider<DataRepository> repositoryProvider;

  private Provider<DataRepository> dataRepositoryProvider;

  private Provider<ErrorManager> errorManagerProvider;

  public UserTypeViewModel_Factory(Provider<DataRepository> repositoryProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public UserTypeViewModel get() {
    // Each call reads three providers, two of them for DataRepository. The constructor argument
    // and the base field come from separate get() calls, so they are the same object only if that
    // binding is scoped.
    UserTypeViewModel instance = newInstance(repositoryProvider.get());
    BaseViewModel_MembersInjector.injectDataRepository(instance, dataRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static UserTypeViewModel newInstance(DataRepository repository) {
    return new UserTypeViewModel(repository);
  }
}
