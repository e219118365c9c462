/*
 * Builds UserInfoViewModel instances: get passes a DataRepository from one provider to the
 * constructor, then sets the base class's repository and error manager through
 * BaseViewModel_MembersInjector using two more providers. Each call to get makes a new instance
 * and asks every provider again.
 */
package com.velnerio.prod.ui.component.main;

import com.velnerio.prod.data.DataRepository;
import com.velnerio.prod.errors.ErrorManager;
import com.velnerio.prod.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoViewModel_Factory implements Factory<UserInfoViewModel> {
  private Provider<DataRepository> repositoryProvider;

  /**
   * Feeds the repository set on the base class, kept apart from the one passed to the constructor.
   */
  private Provider<DataRepository> baseRepositoryProvider;

  private Provider<ErrorManager> errorManagerProvider;

  public UserInfoViewModel_Factory(Provider<DataRepository> repositoryProvider,
      Provider<DataRepository> baseRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public UserInfoViewModel get() {
    UserInfoViewModel instance = newInstance(repositoryProvider.get());
    // These setters run only after the constructor returns, so the constructor cannot yet see the
    // base class's repository or error manager.
    BaseViewModel_MembersInjector.injectDataRepository(instance, baseRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static UserInfoViewModel newInstance(DataRepository repository) {
    return new UserInfoViewModel(repository);
  }
}
