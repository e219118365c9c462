/*
 * Assigns UserDetailActivity's imManager field from an IMManager provider, either through
 * injectMembers or by calling the static injectImManager directly.
 */
package com.velnerio.prod.ui.component.details;

import com.velnerio.prod.utils.IMManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class UserDetailActivity_MembersInjector implements MembersInjector<UserDetailActivity> {
  private final Provider<IMManager> imManagerProvider;

  public UserDetailActivity_MembersInjector(Provider<IMManager> imManagerProvider) {
    this.imManagerProvider = imManagerProvider;
  }

  @Override
  public void injectMembers(UserDetailActivity instance) {
    // Takes a value from the provider on each call; whether every activity gets the same IMManager
    // depends on how that provider is bound.
    injectImManager(instance, imManagerProvider.get());
  }

  /**
   * Static so a caller that already holds an IMManager can assign the field directly; the
   * annotation records the fully qualified field it writes.
   */
  @InjectedFieldSignature("com.velnerio.prod.ui.component.details.UserDetailActivity.imManager")
  public static void injectImManager(UserDetailActivity instance, IMManager imManager) {
    instance.imManager = imManager;
  }
}
