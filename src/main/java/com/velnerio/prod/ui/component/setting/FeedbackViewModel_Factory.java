/*
 * Builds a FeedbackViewModel for Dagger in two steps. get passes a DataRepository to the
 * constructor through newInstance, then sets the base class's DataRepository and ErrorManager
 * fields through BaseViewModel_MembersInjector. Each call to get asks every provider again and
 * returns a new instance.
 */
package com.velnerio.prod.ui.component.setting;

import com.velnerio.prod.data.DataRepository;
import com.velnerio.prod.errors.ErrorManager;
import com.velnerio.prod.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  private Provider<DataRepository> repositoryProvider;

  private Provider<DataRepository> baseRepositoryProvider;

  private Provider<ErrorManager> errorManagerProvider;

  public FeedbackViewModel_Factory(Provider<DataRepository> repositoryProvider,
      Provider<DataRepository> baseRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public FeedbackViewModel get() {
    FeedbackViewModel instance = newInstance(repositoryProvider.get());
    // The two DataRepository providers are called separately; whether the constructor argument and
    // this base field are the same object depends on how the binding is scoped.
    BaseViewModel_MembersInjector.injectDataRepository(instance, baseRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static FeedbackViewModel newInstance(DataRepository repository) {
    return new FeedbackViewModel(repository);
  }
}
