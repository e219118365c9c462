/*
 * Creates LoginViewModel instances for Hilt in two stages. get first calls the constructor with
 * the repository from repositoryProvider. It then fills the inherited DataRepository and
 * ErrorManager members through BaseViewModel_MembersInjector. Those inherited fields are set only
 * after the constructor returns, so the constructor cannot depend on this factory having assigned
 * them.
 */
package com.velnerio.prod.ui.component.login;

import com.velnerio.prod.data.DataRepository;
import com.velnerio.prod.errors.ErrorManager;
import com.velnerio.prod.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private Provider<DataRepository> repositoryProvider;

  /**
   * Feeds the inherited repository field rather than the constructor argument; it may or may not
   * return the same object as repositoryProvider.
   */
  private Provider<DataRepository> baseRepositoryProvider;

  private Provider<ErrorManager> errorManagerProvider;

  public LoginViewModel_Factory(Provider<DataRepository> repositoryProvider,
      Provider<DataRepository> baseRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Constructor-only path: produces a LoginViewModel without the base-class member injection done
   * in get.
   */
  public static LoginViewModel newInstance(DataRepository repository) {
    return new LoginViewModel(repository);
  }

  @Override
  public LoginViewModel get() {
    LoginViewModel instance = newInstance(repositoryProvider.get());
    BaseViewModel_MembersInjector.injectDataRepository(instance, baseRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
