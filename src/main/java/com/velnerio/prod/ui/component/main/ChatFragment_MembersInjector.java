package com.velnerio.prod.ui.component.main;

import com.velnerio.prod.utils.IMManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

/**
 * Assigns imManager directly. The field must not be private, or this assignment will not compile.
 */
public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  @InjectedFieldSignature
  public static void injectIMManager(ChatFragment instance, IMManager imManager) {
    instance.imManager = imManager;
  }
}
