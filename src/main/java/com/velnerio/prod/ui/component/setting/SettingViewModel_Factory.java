/*
 * Builds a SettingViewModel for Dagger in two steps. get passes a DataRepository to the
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

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private Provider<DataRepository> repositoryProvider;

  private Provider<DataRepository> baseRepositoryProvider;

  private Provider<ErrorManager> errorManagerProvider;

  public SettingViewModel_Factory(Provider<DataRepository> repositoryProvider,
      Provider<DataRepository> baseRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public SettingViewModel get() {
    SettingViewModel instance = newInstance(repositoryProvider.get());
    // The two DataRepository providers are called separately; whether the constructor argument and
    // this base field are the same object depends on how the binding is scoped.
    BaseViewModel_MembersInjector.injectDataRepository(instance, baseRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static SettingViewModel newInstance(DataRepository repository) {
    return new SettingViewModel(repository);
  }
}
