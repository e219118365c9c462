/*
 * Members injector for ReportViewModel whose injectMembers sets nothing, leaving the instance
 * unchanged.
 */
package com.velnerio.prod.ui.component.report;

import dagger.MembersInjector;

public final class ReportViewModel_MembersInjector implements MembersInjector<ReportViewModel> {
  @Override
  public void injectMembers(ReportViewModel instance) {
  }
}
