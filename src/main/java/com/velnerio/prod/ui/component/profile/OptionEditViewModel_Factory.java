/*
 * Builds OptionEditViewModel instances: after the no-argument constructor runs,
 * BaseViewModel_MembersInjector sets the base class's repository and error manager from the two
 * providers. Every call to get yields a fresh instance and asks both providers again.
 */
package com.velnerio.prod.ui.component.profile;

import com.velnerio.prod.data.DataRepository;
import com.velnerio.prod.errors.ErrorManager;
import com.velnerio.prod.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptionEditViewModel_Factory implements Factory<OptionEditViewModel> {
  private Provider<DataRepository> repositoryProvider;

  /**
   * Source of the error manager set on the base class.
   */
  private Provider<ErrorManager> errorManagerProvider;

  public OptionEditViewModel_Factory(Provider<DataRepository> repositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public OptionEditViewModel get() {
    OptionEditViewModel instance = newInstance();
    // These assignments follow construction, so the constructor cannot rely on either field.
    BaseViewModel_MembersInjector.injectDataRepository(instance, repositoryProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static OptionEditViewModel newInstance() {
    return new OptionEditViewModel();
  }
}
