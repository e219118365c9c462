/*
 * Declares the Dagger component tree for the app. SingletonC is the root @Component, and each
 * nested @Subcomponent is tied to one scope annotation, so a scoped binding is shared within one
 * component instance. Parents expose their children's builders through the entry-point interfaces
 * they implement: SingletonC creates ActivityRetainedC and ServiceC, ActivityRetainedC creates
 * ActivityC, ActivityC creates FragmentC and ViewC, and FragmentC creates ViewWithFragmentC. Each
 * component implements the injector interfaces of the activities, fragments or App it serves, so
 * each class is injected from the component that matches its lifetime.
 */
package com.velnerio.prod;

import com.velnerio.prod.ui.component.bill.SubscribeActivity_GeneratedInjector;
import com.velnerio.prod.ui.component.chat.ConversationActivity_GeneratedInjector;
import com.velnerio.prod.ui.component.chat.HookConversationFragment_GeneratedInjector;
import com.velnerio.prod.ui.component.details.UserDetailActivity_GeneratedInjector;
import com.velnerio.prod.ui.component.login.LoginActivity_GeneratedInjector;
import com.velnerio.prod.ui.component.main.ChatFragment_GeneratedInjector;
import com.velnerio.prod.ui.component.main.MainActivity_GeneratedInjector;
import com.velnerio.prod.ui.component.main.MatchFragment_GeneratedInjector;
import com.velnerio.prod.ui.component.main.MineFragment_GeneratedInjector;
import com.velnerio.prod.ui.component.main.SearchFragment_GeneratedInjector;
import com.velnerio.prod.ui.component.main.SearchPreferenceActivity_GeneratedInjector;
import com.velnerio.prod.ui.component.main.SearchSortActivity_GeneratedInjector;
import com.velnerio.prod.ui.component.main.UserInfoFragment_GeneratedInjector;
import com.velnerio.prod.ui.component.profile.MultiSelectOptionActivity_GeneratedInjector;
import com.velnerio.prod.ui.component.profile.ProfileActivity_GeneratedInjector;
import com.velnerio.prod.ui.component.profile.ProfileEditFragment_GeneratedInjector;
import com.velnerio.prod.ui.component.profile.ProfilePreviewFragment_GeneratedInjector;
import com.velnerio.prod.ui.component.profile.SingleOptionActivity_GeneratedInjector;
import com.velnerio.prod.ui.component.register.ExtraActivity_GeneratedInjector;
import com.velnerio.prod.ui.component.register.RegisterAccountFragment_GeneratedInjector;
import com.velnerio.prod.ui.component.register.RegisterActivity_GeneratedInjector;
import com.velnerio.prod.ui.component.register.RegisterPersonalFragment_GeneratedInjector;
import com.velnerio.prod.ui.component.report.ReportActivity_GeneratedInjector;
import com.velnerio.prod.ui.component.setting.FeedbackActivity_GeneratedInjector;
import com.velnerio.prod.ui.component.setting.SettingActivity_GeneratedInjector;
import com.velnerio.prod.ui.component.splash.SplashActivity_GeneratedInjector;
import com.velnerio.prod.ui.component.user.InterestSelectActivity_GeneratedInjector;
import com.velnerio.prod.ui.component.user.UserTypeListActivity_GeneratedInjector;

import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

public final class App_HiltComponents {
  /**
   * The class is only a namespace for the nested types and is never instantiated.
   */
  private App_HiltComponents() {
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Implements the injector of every listed fragment, so a fragment's inject call resolves here
   * with access to its parent ActivityC's bindings. FragmentEntryPoint supplies the default
   * view-model factory that fragments use.
   */
  @Subcomponent
  @FragmentScoped
  public abstract static class FragmentC implements HookConversationFragment_GeneratedInjector,
      ChatFragment_GeneratedInjector,
      MatchFragment_GeneratedInjector,
      MineFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      UserInfoFragment_GeneratedInjector,
      ProfileEditFragment_GeneratedInjector,
      ProfilePreviewFragment_GeneratedInjector,
      RegisterAccountFragment_GeneratedInjector,
      RegisterPersonalFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * ActivityC hands out this builder through FragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Implements the injector of every listed activity plus the default view-model factory entry
   * point. It also exposes the builders of FragmentC and ViewC, so fragments and views obtain
   * their components through their activity.
   */
  @Subcomponent
  @ActivityScoped
  public abstract static class ActivityC implements SubscribeActivity_GeneratedInjector,
      ConversationActivity_GeneratedInjector,
      UserDetailActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      SearchPreferenceActivity_GeneratedInjector,
      SearchSortActivity_GeneratedInjector,
      MultiSelectOptionActivity_GeneratedInjector,
      ProfileActivity_GeneratedInjector,
      SingleOptionActivity_GeneratedInjector,
      ExtraActivity_GeneratedInjector,
      RegisterActivity_GeneratedInjector,
      ReportActivity_GeneratedInjector,
      FeedbackActivity_GeneratedInjector,
      SettingActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      InterestSelectActivity_GeneratedInjector,
      UserTypeListActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Module
  @DisableInstallInCheck
  interface ViewWithFragmentCBuilderModule {
  }

  @Module
  @DisableInstallInCheck
  interface FragmentCBuilderModule {
  }

  @Module
  @DisableInstallInCheck
  interface ViewCBuilderModule {
  }

  @Module
  @DisableInstallInCheck
  interface ViewModelCBuilderModule {
  }

  @Module
  @DisableInstallInCheck
  interface ActivityCBuilderModule {
  }

  @Module
  @DisableInstallInCheck
  interface ActivityRetainedCBuilderModule {
  }

  @Module
  @DisableInstallInCheck
  interface ServiceCBuilderModule {
  }
}
