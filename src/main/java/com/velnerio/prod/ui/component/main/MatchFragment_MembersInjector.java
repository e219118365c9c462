/*
 * Fills MatchFragment's imManager field. injectMembers takes one IMManager from the provider on
 * each call and passes it to the static injectImManager, which assigns the field directly.
 */
package com.velnerio.prod.ui.component.main;

import com.velnerio.prod.utils.IMManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MatchFragment_MembersInjector implements MembersInjector<MatchFragment> {
  private final Provider<IMManager> imManagerProvider;

  public MatchFragment_MembersInjector(Provider<IMManager> imManagerProvider) {
    this.imManagerProvider = imManagerProvider;
  }

  @Override
  public void injectMembers(MatchFragment instance) {
    injectImManager(instance, imManagerProvider.get());
  }

  /**
   * Static, so callers can set the field without an injector instance. The annotation records
   * which field is set.
   */
  @InjectedFieldSignature("com.velnerio.prod.ui.component.main.MatchFragment.imManager")
  public static void injectImManager(MatchFragment instance, IMManager imManager) {
    instance.imManager = imManager;
  }
}
