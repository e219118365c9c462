/*
 * Fills ChatFragment's imManager field from an IMManager provider, through injectMembers or the
 * static injectImManager.
 */
package com.velnerio.prod.ui.component.main;

import com.velnerio.prod.utils.IMManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<IMManager> imManagerProvider;

  public ChatFragment_MembersInjector(Provider<IMManager> imManagerProvider) {
    this.imManagerProvider = imManagerProvider;
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // Draws one value per call from the provider; whether the value is shared between fragments
    // depends on the provider's binding.
    injectImManager(instance, imManagerProvider.get());
  }

  /**
   * Static so a caller can write the field with an IMManager it already has; the annotation names
   * the exact field written.
   */
  @InjectedFieldSignature("com.velnerio.prod.ui.component.main.ChatFragment.imManager")
  public static void injectImManager(ChatFragment instance, IMManager imManager) {
    instance.imManager = imManager;
  }
}
