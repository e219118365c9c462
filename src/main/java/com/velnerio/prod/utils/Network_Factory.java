/*
 * Supplies Network instances built from the context provider's value. create() wraps a provider in
 * a factory, and newInstance() builds a Network straight from a context without a provider.
 */
package com.velnerio.prod.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Network_Factory implements Factory<Network> {
  private final Provider<Context> contextProvider;

  public Network_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static Network_Factory create(Provider<Context> contextProvider) {
    return new Network_Factory(contextProvider);
  }

  @Override
  public Network get() {
    return newInstance(contextProvider.get());
  }

  public static Network newInstance(Context context) {
    return new Network(context);
  }
}
