/*
 * Supplies ChatViewModel instances to Hilt. get constructs the view model with a repository from
 * repositoryProvider. It then assigns the inherited DataRepository and ErrorManager members
 * through BaseViewModel_MembersInjector. Those members are therefore not yet set by this factory
 * while the ChatViewModel constructor runs.
 */
package com.velnerio.prod.ui.component.main;

import com.velnerio.prod.data.DataRepository;
import com.velnerio.prod.errors.ErrorManager;
import com.velnerio.prod.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private Provider<DataRepository> repositoryProvider;

  /**
   * Used only for the inherited repository field; it is a separate provider from the one that
   * feeds the constructor.
   */
  private Provider<DataRepository> baseRepositoryProvider;

  private Provider<ErrorManager> errorManagerProvider;

  public ChatViewModel_Factory(Provider<DataRepository> repositoryProvider,
      Provider<DataRepository> baseRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Static path that runs only the constructor and skips the base-class member injection.
   */
  public static ChatViewModel newInstance(DataRepository repository) {
    return new ChatViewModel(repository);
  }

  @Override
  public ChatViewModel get() {
    ChatViewModel instance = newInstance(repositoryProvider.get());
    BaseViewModel_MembersInjector.injectDataRepository(instance, baseRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
