/*
 * No-op member injector; ChatViewModel_Factory sets the inherited members.
 */
package com.velnerio.prod.ui.component.main;

import dagger.MembersInjector;

public final class ChatViewModel_MembersInjector implements MembersInjector<ChatViewModel> {
  @Override
  public void injectMembers(ChatViewModel instance) {
  }
}
