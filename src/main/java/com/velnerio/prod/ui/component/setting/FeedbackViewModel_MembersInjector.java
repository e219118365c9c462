/*
 * Members injector for FeedbackViewModel whose injectMembers sets nothing, leaving the instance
 * unchanged as given.
 */
package com.velnerio.prod.ui.component.setting;

import dagger.MembersInjector;

public final class FeedbackViewModel_MembersInjector implements MembersInjector<FeedbackViewModel> {
  @Override
  public void injectMembers(FeedbackViewModel instance) {
  }
}
