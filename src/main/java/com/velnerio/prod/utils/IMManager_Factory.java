/*
 * Supplies IMManager instances by passing the repository provider's current value to the
 * constructor, building a new manager on every get() call and never caching it.
 */
package com.velnerio.prod.utils;

import com.velnerio.prod.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IMManager_Factory implements Factory<IMManager> {
  private Provider<DataRepository> repositoryProvider;

  public IMManager_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IMManager get() {
    return newInstance(repositoryProvider.get());
  }

  public static IMManager newInstance(DataRepository repository) {
    return new IMManager(repository);
  }
}
