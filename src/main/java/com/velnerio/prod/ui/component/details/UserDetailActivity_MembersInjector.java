package com.velnerio.prod.ui.component.details;

import com.velnerio.prod.utils.IMManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

/**
 * Assigns imManager directly. The field must not be private, or this assignment from another class
 * will not compile.
 */
public final class UserDetailActivity_MembersInjector implements MembersInjector<UserDetailActivity> {
  @InjectedFieldSignature
  public static void injectIMManager(UserDetailActivity instance, IMManager imManager) {
    instance.imManager = imManager;
  }
}
