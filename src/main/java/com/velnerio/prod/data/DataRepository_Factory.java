/*
 * Supplies DataRepository objects to Dagger: get() pulls one RemoteData and one CoroutineContext
 * from the two stored providers and passes them to newInstance, which calls the constructor.
 * create() only wraps the providers, and nothing is cached, so each get() call builds a new
 * DataRepository.
 */
package com.velnerio.prod.data;

import com.velnerio.prod.data.remote.RemoteData;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class DataRepository_Factory implements Factory<DataRepository> {
  private final Provider<RemoteData> remoteData;

  private final Provider<CoroutineContext> coroutineContext;

  public DataRepository_Factory(Provider<RemoteData> remoteData,
      Provider<CoroutineContext> coroutineContext) {
    this.remoteData = remoteData;
    this.coroutineContext = coroutineContext;
  }

  @Override
  public DataRepository get() {
    return newInstance(remoteData.get(), coroutineContext.get());
  }

  public static DataRepository_Factory create(Provider<RemoteData> remoteData,
      Provider<CoroutineContext> coroutineContext) {
    return new DataRepository_Factory(remoteData, coroutineContext);
  }

  public static DataRepository newInstance(RemoteData remoteData,
      CoroutineContext coroutineContext) {
    return new DataRepository(remoteData, coroutineContext);
  }
}
