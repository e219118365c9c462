/*
 * Builds and hands out the app's object graph at nested levels. A process-wide root lazily creates
 * one ServiceGenerator, one CoroutineContext and one IMManager. Under it, a retained level exists
 * per activity. Activity and fragment levels put that IMManager into UserDetailActivity,
 * ChatFragment and MatchFragment and expose view-model factories. A view-model level constructs
 * any of 21 view-model classes on request. Each child builder must receive its Android object
 * before build, and every nested level reaches the root's singletons and ApplicationContextModule
 * through its enclosing instance. View models are never cached here: each request builds a new one
 * with new DataRepository and ErrorManager objects.
 */
package com.velnerio.prod;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.velnerio.prod.data.DataRepository;
import com.velnerio.prod.data.error.mapper.ErrorMapper;
import com.velnerio.prod.data.remote.RemoteData;
import com.velnerio.prod.data.remote.ServiceGenerator;
import com.velnerio.prod.di.AppModule;
import com.velnerio.prod.di.AppModule_ProvideCoroutineContextFactory;
import com.velnerio.prod.errors.ErrorManager;
import com.velnerio.prod.ui.base.BaseViewModel_MembersInjector;
import com.velnerio.prod.ui.component.bill.SubscribeActivity;
import com.velnerio.prod.ui.component.bill.SubscribeViewModel;
import com.velnerio.prod.ui.component.bill.SubscribeViewModel_Factory;
import com.velnerio.prod.ui.component.bill.SubscribeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.chat.ConversationActivity;
import com.velnerio.prod.ui.component.chat.ConversationViewModel;
import com.velnerio.prod.ui.component.chat.ConversationViewModel_Factory;
import com.velnerio.prod.ui.component.chat.ConversationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.chat.HookConversationFragment;
import com.velnerio.prod.ui.component.details.UserDetailActivity;
import com.velnerio.prod.ui.component.details.UserDetailActivity_MembersInjector;
import com.velnerio.prod.ui.component.details.UserDetailViewModel;
import com.velnerio.prod.ui.component.details.UserDetailViewModel_Factory;
import com.velnerio.prod.ui.component.details.UserDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.login.LoginActivity;
import com.velnerio.prod.ui.component.login.LoginViewModel;
import com.velnerio.prod.ui.component.login.LoginViewModel_Factory;
import com.velnerio.prod.ui.component.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.main.ChatFragment;
import com.velnerio.prod.ui.component.main.ChatFragment_MembersInjector;
import com.velnerio.prod.ui.component.main.ChatViewModel;
import com.velnerio.prod.ui.component.main.ChatViewModel_Factory;
import com.velnerio.prod.ui.component.main.ChatViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.main.MainActivity;
import com.velnerio.prod.ui.component.main.MainViewModel;
import com.velnerio.prod.ui.component.main.MainViewModel_Factory;
import com.velnerio.prod.ui.component.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.main.MatchFragment;
import com.velnerio.prod.ui.component.main.MatchFragment_MembersInjector;
import com.velnerio.prod.ui.component.main.MatchViewModel;
import com.velnerio.prod.ui.component.main.MatchViewModel_Factory;
import com.velnerio.prod.ui.component.main.MatchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.main.MineFragment;
import com.velnerio.prod.ui.component.main.SearchFragment;
import com.velnerio.prod.ui.component.main.SearchPreferenceActivity;
import com.velnerio.prod.ui.component.main.SearchPreferenceViewModel;
import com.velnerio.prod.ui.component.main.SearchPreferenceViewModel_Factory;
import com.velnerio.prod.ui.component.main.SearchPreferenceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.main.SearchSortActivity;
import com.velnerio.prod.ui.component.main.SearchSortViewModel;
import com.velnerio.prod.ui.component.main.SearchSortViewModel_Factory;
import com.velnerio.prod.ui.component.main.SearchSortViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.main.SearchViewModel;
import com.velnerio.prod.ui.component.main.SearchViewModel_Factory;
import com.velnerio.prod.ui.component.main.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.main.UserInfoFragment;
import com.velnerio.prod.ui.component.main.UserInfoViewModel;
import com.velnerio.prod.ui.component.main.UserInfoViewModel_Factory;
import com.velnerio.prod.ui.component.main.UserInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.profile.MultiSelectOptionActivity;
import com.velnerio.prod.ui.component.profile.MultiSelectViewModel;
import com.velnerio.prod.ui.component.profile.MultiSelectViewModel_Factory;
import com.velnerio.prod.ui.component.profile.MultiSelectViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.profile.OptionEditViewModel;
import com.velnerio.prod.ui.component.profile.OptionEditViewModel_Factory;
import com.velnerio.prod.ui.component.profile.OptionEditViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.profile.ProfileActivity;
import com.velnerio.prod.ui.component.profile.ProfileEditFragment;
import com.velnerio.prod.ui.component.profile.ProfilePreviewFragment;
import com.velnerio.prod.ui.component.profile.ProfileViewModel;
import com.velnerio.prod.ui.component.profile.ProfileViewModel_Factory;
import com.velnerio.prod.ui.component.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.profile.SingleOptionActivity;
import com.velnerio.prod.ui.component.register.ExtraActivity;
import com.velnerio.prod.ui.component.register.ExtraViewModel;
import com.velnerio.prod.ui.component.register.ExtraViewModel_Factory;
import com.velnerio.prod.ui.component.register.ExtraViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.register.RegisterAccountFragment;
import com.velnerio.prod.ui.component.register.RegisterActivity;
import com.velnerio.prod.ui.component.register.RegisterPersonalFragment;
import com.velnerio.prod.ui.component.register.RegisterViewModel;
import com.velnerio.prod.ui.component.register.RegisterViewModel_Factory;
import com.velnerio.prod.ui.component.register.RegisterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.report.ReportActivity;
import com.velnerio.prod.ui.component.report.ReportViewModel;
import com.velnerio.prod.ui.component.report.ReportViewModel_Factory;
import com.velnerio.prod.ui.component.report.ReportViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.setting.FeedbackActivity;
import com.velnerio.prod.ui.component.setting.FeedbackViewModel;
import com.velnerio.prod.ui.component.setting.FeedbackViewModel_Factory;
import com.velnerio.prod.ui.component.setting.FeedbackViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.setting.SettingActivity;
import com.velnerio.prod.ui.component.setting.SettingViewModel;
import com.velnerio.prod.ui.component.setting.SettingViewModel_Factory;
import com.velnerio.prod.ui.component.setting.SettingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.splash.SplashActivity;
import com.velnerio.prod.ui.component.user.InterestSelectActivity;
import com.velnerio.prod.ui.component.user.InterestSelectViewModel;
import com.velnerio.prod.ui.component.user.InterestSelectViewModel_Factory;
import com.velnerio.prod.ui.component.user.InterestSelectViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.ui.component.user.UserTypeListActivity;
import com.velnerio.prod.ui.component.user.UserTypeViewModel;
import com.velnerio.prod.ui.component.user.UserTypeViewModel_Factory;
import com.velnerio.prod.ui.component.user.UserTypeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velnerio.prod.utils.IMManager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * Root component that owns the module instances and the three singleton fields. Every nested
 * component is an inner class, so each can call getImManager and getDataRepository and read
 * applicationContextModule on this instance.
 */
public final class DaggerApp_HiltComponents_SingletonC extends App_HiltComponents.SingletonC {
  /**
   * Asked for the CoroutineContext only on first use. Builder.build always supplies one, creating
   * a default when none was set.
   */
  private final AppModule appModule;

  /**
   * Source of both the Application passed to the view-model factory builders and the Context
   * passed to ErrorMapper.
   */
  private final ApplicationContextModule applicationContextModule;

  // Singleton-scoped instances, created lazily with double-checked locking.
  private volatile Object serviceGenerator = new MemoizedSentinel();

  /**
   * Holds a MemoizedSentinel until getCoroutineContext replaces it with the real context. It is
   * volatile so that a thread reading it outside the lock sees a fully published object.
   */
  private volatile Object coroutineContext = new MemoizedSentinel();

  /**
   * Uses the same sentinel scheme as the fields above, for the single IMManager that
   * UserDetailActivity, ChatFragment and MatchFragment all receive.
   */
  private volatile Object imManager = new MemoizedSentinel();

  /**
   * Private, so instances come only from Builder.build, which has already checked that
   * applicationContextModule was set.
   */
  private DaggerApp_HiltComponents_SingletonC(AppModule appModuleParam,
      ApplicationContextModule applicationContextModuleParam) {
    this.appModule = appModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
  }

  /**
   * Entry point for creating the root: callers must pass an ApplicationContextModule to the
   * returned builder before calling build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Does nothing: this component sets no fields on App.
   */
  @Override
  public void inject(App app) {
  }

  /**
   * Double-checked locking: the first read skips the lock once the object exists. The lock is the
   * sentinel object itself, so each singleton field has its own monitor and one getter can call
   * another while holding its own lock.
   */
  private ServiceGenerator getServiceGenerator() {
    // Reads the volatile field once into a local, so the type check and the returned value come
    // from the same read.
    Object local = serviceGenerator;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        // Re-reads inside the lock because another thread may have finished creation while this
        // one waited. In that case its object is returned and no second ServiceGenerator is made.
        local = serviceGenerator;
        if (local instanceof MemoizedSentinel) {
          local = new ServiceGenerator();
          // reentrantCheck returns the new object while the field still holds the sentinel. If a
          // recursive call during construction has already stored a different object, it throws
          // IllegalStateException instead of keeping two singletons.
          serviceGenerator = DoubleCheck.reentrantCheck(serviceGenerator, local);
        }
      }
    }
    // The cast holds because the field only ever leaves the sentinel state through the assignment
    // above.
    return (ServiceGenerator) local;
  }

  /**
   * Unscoped: each call wraps the one shared ServiceGenerator in a new RemoteData.
   */
  private RemoteData getRemoteData() {
    return new RemoteData(getServiceGenerator());
  }

  /**
   * Uses the same locking scheme as getServiceGenerator, so every DataRepository built by this
   * component shares one context.
   */
  private CoroutineContext getCoroutineContext() {
    Object local = coroutineContext;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = coroutineContext;
        if (local instanceof MemoizedSentinel) {
          // Runs under this field's lock, so AppModule is asked at most once per root, barring
          // failure. If the call throws, the sentinel stays in place and the next call tries
          // again.
          local = AppModule_ProvideCoroutineContextFactory.provideCoroutineContext(appModule);
          coroutineContext = DoubleCheck.reentrantCheck(coroutineContext, local);
        }
      }
    }
    return (CoroutineContext) local;
  }

  /**
   * Unscoped: every call builds a new DataRepository and a new RemoteData, though all of them
   * share the one ServiceGenerator and CoroutineContext. For example, creating one LoginViewModel
   * calls this twice, once for the constructor and once for field injection, giving two distinct
   * repositories.
   */
  private DataRepository getDataRepository() {
    return new DataRepository(getRemoteData(), getCoroutineContext());
  }

  /**
   * Same double-checked pattern, with one difference: only the repository built during the first
   * successful call is handed to IMManager. Every later getDataRepository call produces other
   * instances.
   */
  private IMManager getImManager() {
    Object local = imManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = imManager;
        if (local instanceof MemoizedSentinel) {
          // The nested getDataRepository call runs while this lock is held. It takes the
          // ServiceGenerator and CoroutineContext locks, which are separate sentinel objects from
          // this one.
          local = new IMManager(getDataRepository());
          imManager = DoubleCheck.reentrantCheck(imManager, local);
        }
      }
    }
    return (IMManager) local;
  }

  /**
   * Each call returns a new builder, and each retained component it builds gets its own lifecycle
   * object.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  /**
   * Service components need the Service only to pass the build check; ServiceCImpl keeps nothing
   * from it.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  /**
   * Exposes a setter only for applicationContextModule, so appModule stays null until build fills
   * it with a default AppModule.
   */
  public static final class Builder {
    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * A missing AppModule is replaced with a default one. ApplicationContextModule has no default:
     * checkBuilderRequirement throws IllegalStateException if applicationContextModule was
     * never called.
     */
    public App_HiltComponents.SingletonC build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException naming ApplicationContextModule when no module was set.
      // Startup without one fails here rather than at the first injection.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerApp_HiltComponents_SingletonC(appModule, applicationContextModule);
    }

    /**
     * checkNotNull rejects null at once with a NullPointerException, so a bad argument is caught
     * where it is passed. Calling this twice keeps the last module.
     */
    public Builder applicationContextModule(
        ApplicationContextModule applicationContextModuleParam) {
      Preconditions.checkNotNull(applicationContextModuleParam);
      this.applicationContextModule = applicationContextModuleParam;
      return this;
    }
  }

  /**
   * Needs no input; every build produces an independent retained component with its own lazily
   * made lifecycle.
   */
  private final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * Builder for ServiceCImpl. service(...) delegates to withService, so both entry points share
   * one null check.
   */
  private final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceComponentBuilder service(Service service) {
      withService(service);
      return this;
    }

    /**
     * Rejects null immediately, which leaves build only the case where no service was ever
     * supplied.
     */
    public ServiceCBuilder withService(Service service) {
      Preconditions.checkNotNull(service);
      this.service = service;
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service was never called on this builder.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  /**
   * Retained level: hands out ActivityCBuilder instances and lazily creates one
   * ActivityRetainedLifecycle per instance of this class.
   */
  private final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    /**
     * Starts as a sentinel, and getLifecycle swaps in the real object on first request. Repeated
     * getActivityRetainedLifecycle calls on one component therefore return the same object.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    private ActivityRetainedCImpl() {
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    /**
     * The cast holds because getLifecycle stores only the result of the lifecycle factory.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) getLifecycle();
    }

    /**
     * Uses the same double-checked locking and reentrantCheck as the root's singletons, but scoped
     * to this retained instance rather than the whole process. It returns Object and leaves the
     * cast to its caller.
     */
    private Object getLifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            lifecycle = DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      return local;
    }

    /**
     * Builder for ActivityCImpl. activity(...) delegates to withActivity, so both entry points
     * share one null check.
     */
    private final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityComponentBuilder activity(Activity activity) {
        withActivity(activity);
        return this;
      }

      /**
       * Throws NullPointerException for null here; build later checks only that a value was
       * stored.
       */
      public ActivityCBuilder withActivity(Activity activity) {
        Preconditions.checkNotNull(activity);
        this.activity = activity;
        return this;
      }

      @Override
      public App_HiltComponents.ActivityC build() {
        // Throws IllegalStateException if no activity was supplied.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Declared at the retained level but used by both activity and fragment components. Each
     * getHiltInternalFactoryFactory call passes a fresh one, which must receive a SavedStateHandle
     * before build.
     */
    private final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
      private SavedStateHandle savedStateHandle;

      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        withSavedStateHandle(handle);
        return this;
      }

      public ViewModelCBuilder withSavedStateHandle(SavedStateHandle handle) {
        Preconditions.checkNotNull(handle);
        this.savedStateHandle = handle;
        return this;
      }

      @Override
      public App_HiltComponents.ViewModelC build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        // ViewModelCImpl receives the handle but does not store it.
        return new ViewModelCImpl(savedStateHandle);
      }
    }

    /**
     * Activity level: holds the Activity for its default view-model factory and is the parent of
     * the fragment and view components built from it.
     */
    private final class ActivityCImpl extends App_HiltComponents.ActivityC {
      private final Activity activity;

      private ActivityCImpl(Activity activity) {
        this.activity = activity;
      }

      /**
       * Among all activity overloads, only this one sets anything: the root's single IMManager.
       */
      @Override
      public void inject(UserDetailActivity activity) {
        injectUserDetailActivity(activity);
      }

      /**
       * Like the other empty overloads below, leaves the activity untouched.
       */
      @Override
      public void inject(ExtraActivity activity) {
      }

      @Override
      public void inject(ConversationActivity activity) {
      }

      @Override
      public void inject(LoginActivity activity) {
      }

      @Override
      public void inject(InterestSelectActivity activity) {
      }

      @Override
      public void inject(FeedbackActivity activity) {
      }

      @Override
      public void inject(ReportActivity activity) {
      }

      @Override
      public void inject(SubscribeActivity activity) {
      }

      @Override
      public void inject(SearchPreferenceActivity activity) {
      }

      @Override
      public void inject(SingleOptionActivity activity) {
      }

      @Override
      public void inject(MultiSelectOptionActivity activity) {
      }

      @Override
      public void inject(ProfileActivity activity) {
      }

      @Override
      public void inject(SplashActivity activity) {
      }

      @Override
      public void inject(SearchSortActivity activity) {
      }

      @Override
      public void inject(SettingActivity activity) {
      }

      @Override
      public void inject(RegisterActivity activity) {
      }

      @Override
      public void inject(MainActivity activity) {
      }

      @Override
      public void inject(UserTypeListActivity activity) {
      }

      /**
       * Combines the application, the 21 view-model keys, a new ViewModelCBuilder and the
       * activity's default factory. The last argument is empty because an activity has no fragment
       * factory. Every piece, including the key set, is built anew on each call.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The Application comes from the root's ApplicationContextModule, reached through the
        // outer instance.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApp_HiltComponents_SingletonC.this.applicationContextModule), viewModelKeys(), new ViewModelCBuilder(), viewModelFactories(), Collections.<ViewModelProvider.Factory>emptySet());
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      /**
       * Sets the IMManager field after the activity already exists, then returns the same
       * instance.
       */
      private UserDetailActivity injectUserDetailActivity(UserDetailActivity instance) {
        UserDetailActivity_MembersInjector.injectImManager(instance, DaggerApp_HiltComponents_SingletonC.this.getImManager());
        return instance;
      }

      /**
       * Rebuilt on every call. The builder is sized for 21 entries, the same count as the
       * providers in ViewModelCImpl.getHiltViewModelMap.
       */
      private Set<String> viewModelKeys() {
        return SetBuilder.<String>newSetBuilder(21).add(ChatViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ConversationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ExtraViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(InterestSelectViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MatchViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MultiSelectViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OptionEditViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RegisterViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ReportViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchPreferenceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchSortViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SubscribeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(UserDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(UserInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(UserTypeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
      }

      /**
       * Passes an empty provider map, so this factory is given none of the 21 view-model
       * providers; those live in ViewModelCImpl.
       */
      private ViewModelProvider.Factory viewModelFactory() {
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApp_HiltComponents_SingletonC.this.applicationContextModule), Collections.<String, Provider<ViewModel>>emptyMap());
      }

      /**
       * Wraps the single activity factory in an immutable one-element set.
       */
      private Set<ViewModelProvider.Factory> viewModelFactories() {
        return Collections.<ViewModelProvider.Factory>singleton(viewModelFactory());
      }

      /**
       * Builder for FragmentCImpl: it rejects a null fragment up front, and build requires that
       * one was set.
       */
      private final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          withFragment(fragment);
          return this;
        }

        public FragmentCBuilder withFragment(Fragment fragment) {
          Preconditions.checkNotNull(fragment);
          this.fragment = fragment;
          return this;
        }

        @Override
        public App_HiltComponents.FragmentC build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      /**
       * Builder for views attached directly to the activity. A View is required, but ViewCImpl
       * keeps nothing from it.
       */
      private final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
        private View view;

        @Override
        public ViewComponentBuilder view(View view) {
          withView(view);
          return this;
        }

        public ViewCBuilder withView(View view) {
          Preconditions.checkNotNull(view);
          this.view = view;
          return this;
        }

        @Override
        public App_HiltComponents.ViewC build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      /**
       * Discards the View it is given.
       */
      private final class ViewCImpl extends App_HiltComponents.ViewC {
        private ViewCImpl(View view) {
        }
      }

      /**
       * Fragment level: keeps the Fragment for its own default view-model factory and puts
       * IMManager into two fragment types.
       */
      private final class FragmentCImpl extends App_HiltComponents.FragmentC {
        private final Fragment fragment;

        private FragmentCImpl(Fragment fragment) {
          this.fragment = fragment;
        }

        @Override
        public void inject(SearchFragment fragment) {
        }

        @Override
        public void inject(ProfileEditFragment fragment) {
        }

        @Override
        public void inject(RegisterPersonalFragment fragment) {
        }

        /**
         * Together with the ChatFragment overload, the only fragment overload that sets anything.
         */
        @Override
        public void inject(MatchFragment fragment) {
          injectMatchFragment(fragment);
        }

        @Override
        public void inject(UserInfoFragment fragment) {
        }

        @Override
        public void inject(RegisterAccountFragment fragment) {
        }

        @Override
        public void inject(ProfilePreviewFragment fragment) {
        }

        @Override
        public void inject(HookConversationFragment fragment) {
        }

        @Override
        public void inject(MineFragment fragment) {
        }

        @Override
        public void inject(ChatFragment fragment) {
          injectChatFragment(fragment);
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentCBuilder();
        }

        /**
         * Differs from the activity version only in its last argument, which here carries this
         * fragment's default factory. The keys, builder and activity factory come from the
         * enclosing ActivityCImpl.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApp_HiltComponents_SingletonC.this.applicationContextModule), ActivityCImpl.this.viewModelKeys(), new ViewModelCBuilder(), ActivityCImpl.this.viewModelFactories(), fragmentViewModelFactories());
        }

        /**
         * ChatFragment and MatchFragment get the same IMManager object as UserDetailActivity,
         * because getImManager creates it once per root component.
         */
        private ChatFragment injectChatFragment(ChatFragment instance) {
          ChatFragment_MembersInjector.injectImManager(instance, DaggerApp_HiltComponents_SingletonC.this.getImManager());
          return instance;
        }

        private MatchFragment injectMatchFragment(MatchFragment instance) {
          MatchFragment_MembersInjector.injectImManager(instance, DaggerApp_HiltComponents_SingletonC.this.getImManager());
          return instance;
        }

        /**
         * Same as the activity's factory, but bound to this fragment and again given an empty
         * provider map.
         */
        private ViewModelProvider.Factory fragmentViewModelFactory() {
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApp_HiltComponents_SingletonC.this.applicationContextModule), Collections.<String, Provider<ViewModel>>emptyMap());
        }

        private Set<ViewModelProvider.Factory> fragmentViewModelFactories() {
          return Collections.<ViewModelProvider.Factory>singleton(fragmentViewModelFactory());
        }

        /**
         * Builder for views inside a fragment. It mirrors ViewCBuilder, with its own null check
         * and build requirement.
         */
        private final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          @Override
          public ViewWithFragmentComponentBuilder view(View view) {
            withView(view);
            return this;
          }

          public ViewWithFragmentCBuilder withView(View view) {
            Preconditions.checkNotNull(view);
            this.view = view;
            return this;
          }

          @Override
          public App_HiltComponents.ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(view);
          }
        }

        /**
         * Discards the View it is given.
         */
        private final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCImpl(View view) {
          }
        }
      }
    }
  }

  /**
   * Receives the Service but keeps no reference to it.
   */
  private final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private ServiceCImpl(Service service) {
    }
  }

  /**
   * View-model level: pairs each view-model class name with a provider that builds new instances
   * on demand.
   */
  private final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    /**
     * Each provider field here starts null and is filled lazily by its accessor without locking.
     * Two racing threads may each create a SwitchingProvider, but a provider holds only its index,
     * so either one behaves the same.
     */
    private volatile Provider<ChatViewModel> chatViewModelProvider;

    private volatile Provider<ConversationViewModel> conversationViewModelProvider;

    private volatile Provider<ExtraViewModel> extraViewModelProvider;

    private volatile Provider<FeedbackViewModel> feedbackViewModelProvider;

    private volatile Provider<InterestSelectViewModel> interestSelectViewModelProvider;

    private volatile Provider<LoginViewModel> loginViewModelProvider;

    private volatile Provider<MainViewModel> mainViewModelProvider;

    private volatile Provider<MatchViewModel> matchViewModelProvider;

    private volatile Provider<MultiSelectViewModel> multiSelectViewModelProvider;

    private volatile Provider<OptionEditViewModel> optionEditViewModelProvider;

    private volatile Provider<ProfileViewModel> profileViewModelProvider;

    private volatile Provider<RegisterViewModel> registerViewModelProvider;

    private volatile Provider<ReportViewModel> reportViewModelProvider;

    private volatile Provider<SearchPreferenceViewModel> searchPreferenceViewModelProvider;

    private volatile Provider<SearchSortViewModel> searchSortViewModelProvider;

    private volatile Provider<SearchViewModel> searchViewModelProvider;

    private volatile Provider<SettingViewModel> settingViewModelProvider;

    private volatile Provider<SubscribeViewModel> subscribeViewModelProvider;

    private volatile Provider<UserDetailViewModel> userDetailViewModelProvider;

    private volatile Provider<UserInfoViewModel> userInfoViewModelProvider;

    private volatile Provider<UserTypeViewModel> userTypeViewModelProvider;

    /**
     * Ignores the SavedStateHandle; no view model built here receives it.
     */
    private ViewModelCImpl(SavedStateHandle savedStateHandleParam) {
    }

    /**
     * Builds a new map on every call, but the providers placed in it are the cached objects
     * returned by the accessors below.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are the fully qualified view-model class names. Each value is cast to a raw Provider
      // so it fits the Provider<ViewModel> value type. The map holds 21 entries, matching the
      // capacity given to newMapBuilder.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(21).put("com.velnerio.prod.ui.component.main.ChatViewModel", ((Provider) chatViewModelProvider())).put("com.velnerio.prod.ui.component.chat.ConversationViewModel", ((Provider) conversationViewModelProvider())).put("com.velnerio.prod.ui.component.register.ExtraViewModel", ((Provider) extraViewModelProvider())).put("com.velnerio.prod.ui.component.setting.FeedbackViewModel", ((Provider) feedbackViewModelProvider())).put("com.velnerio.prod.ui.component.user.InterestSelectViewModel", ((Provider) interestSelectViewModelProvider())).put("com.velnerio.prod.ui.component.login.LoginViewModel", ((Provider) loginViewModelProvider())).put("com.velnerio.prod.ui.component.main.MainViewModel", ((Provider) mainViewModelProvider())).put("com.velnerio.prod.ui.component.main.MatchViewModel", ((Provider) matchViewModelProvider())).put("com.velnerio.prod.ui.component.profile.MultiSelectViewModel", ((Provider) multiSelectViewModelProvider())).put("com.velnerio.prod.ui.component.profile.OptionEditViewModel", ((Provider) optionEditViewModelProvider())).put("com.velnerio.prod.ui.component.profile.ProfileViewModel", ((Provider) profileViewModelProvider())).put("com.velnerio.prod.ui.component.register.RegisterViewModel", ((Provider) registerViewModelProvider())).put("com.velnerio.prod.ui.component.report.ReportViewModel", ((Provider) reportViewModelProvider())).put("com.velnerio.prod.ui.component.main.SearchPreferenceViewModel", ((Provider) searchPreferenceViewModelProvider())).put("com.velnerio.prod.ui.component.main.SearchSortViewModel", ((Provider) searchSortViewModelProvider())).put("com.velnerio.prod.ui.component.main.SearchViewModel", ((Provider) searchViewModelProvider())).put("com.velnerio.prod.ui.component.setting.SettingViewModel", ((Provider) settingViewModelProvider())).put("com.velnerio.prod.ui.component.bill.SubscribeViewModel", ((Provider) subscribeViewModelProvider())).put("com.velnerio.prod.ui.component.details.UserDetailViewModel", ((Provider) userDetailViewModelProvider())).put("com.velnerio.prod.ui.component.main.UserInfoViewModel", ((Provider) userInfoViewModelProvider())).put("com.velnerio.prod.ui.component.user.UserTypeViewModel", ((Provider) userTypeViewModelProvider())).build();
    }

    /**
     * Pattern shared by all 21 accessors: read the volatile field once, create and store a
     * SwitchingProvider on first use, then return it. Index 0 here must match case 0 in
     * SwitchingProvider.get.
     */
    private Provider<ChatViewModel> chatViewModelProvider() {
      Provider<ChatViewModel> provider = chatViewModelProvider;
      if (provider == null) {
        // For example, the first call creates SwitchingProvider(0); later calls return that same
        // object, whose get() builds a new ChatViewModel each time.
        provider = new SwitchingProvider<>(0);
        chatViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<ConversationViewModel> conversationViewModelProvider(
        ) {
      Provider<ConversationViewModel> provider = conversationViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(1);
        conversationViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<ExtraViewModel> extraViewModelProvider() {
      Provider<ExtraViewModel> provider = extraViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(2);
        extraViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<FeedbackViewModel> feedbackViewModelProvider() {
      Provider<FeedbackViewModel> provider = feedbackViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(3);
        feedbackViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<InterestSelectViewModel> interestSelectViewModelProvider(
        ) {
      Provider<InterestSelectViewModel> provider = interestSelectViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(4);
        interestSelectViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<LoginViewModel> loginViewModelProvider() {
      Provider<LoginViewModel> provider = loginViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(5);
        loginViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<MainViewModel> mainViewModelProvider() {
      Provider<MainViewModel> provider = mainViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(6);
        mainViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<MatchViewModel> matchViewModelProvider() {
      Provider<MatchViewModel> provider = matchViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(7);
        matchViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<MultiSelectViewModel> multiSelectViewModelProvider(
        ) {
      Provider<MultiSelectViewModel> provider = multiSelectViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(8);
        multiSelectViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<OptionEditViewModel> optionEditViewModelProvider(
        ) {
      Provider<OptionEditViewModel> provider = optionEditViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(9);
        optionEditViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<ProfileViewModel> profileViewModelProvider() {
      Provider<ProfileViewModel> provider = profileViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(10);
        profileViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<RegisterViewModel> registerViewModelProvider() {
      Provider<RegisterViewModel> provider = registerViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(11);
        registerViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<ReportViewModel> reportViewModelProvider() {
      Provider<ReportViewModel> provider = reportViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(12);
        reportViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<SearchPreferenceViewModel> searchPreferenceViewModelProvider(
        ) {
      Provider<SearchPreferenceViewModel> provider = searchPreferenceViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(13);
        searchPreferenceViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<SearchSortViewModel> searchSortViewModelProvider(
        ) {
      Provider<SearchSortViewModel> provider = searchSortViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(14);
        searchSortViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<SearchViewModel> searchViewModelProvider() {
      Provider<SearchViewModel> provider = searchViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(15);
        searchViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<SettingViewModel> settingViewModelProvider() {
      Provider<SettingViewModel> provider = settingViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(16);
        settingViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<SubscribeViewModel> subscribeViewModelProvider() {
      Provider<SubscribeViewModel> provider = subscribeViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(17);
        subscribeViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<UserDetailViewModel> userDetailViewModelProvider() {
      Provider<UserDetailViewModel> provider = userDetailViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(18);
        userDetailViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<UserInfoViewModel> userInfoViewModelProvider() {
      Provider<UserInfoViewModel> provider = userInfoViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(19);
        userInfoViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    private Provider<UserTypeViewModel> userTypeViewModelProvider() {
      Provider<UserTypeViewModel> provider = userTypeViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(20);
        userTypeViewModelProvider = provider;
      }
      return (Provider) provider;
    }

    // Builds a fresh view model for the index it was created with.
    private final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Selects which view model get builds. Valid values are 0 to 20, assigned only by the
       * accessors above.
       */
      private final int id;

      SwitchingProvider(int id) {
        this.id = id;
      }

      /**
       * No caching: every call constructs, field-injects and returns a new view model, so a caller
       * must keep the result to reuse it.
       */
      @Override
      public T get() {
        // The unchecked cast to T relies on each accessor pairing its type with the matching
        // index. For example, searchViewModelProvider uses 15, and case 15 returns a
        // SearchViewModel.
        switch (id) {
          case 0: // com.velnerio.prod.ui.component.main.ChatViewModel 
          return (T) newChatViewModel();

          case 1: // com.velnerio.prod.ui.component.chat.ConversationViewModel 
          return (T) newConversationViewModel();

          case 2: // com.velnerio.prod.ui.component.register.ExtraViewModel 
          return (T) newExtraViewModel();

          case 3: // com.velnerio.prod.ui.component.setting.FeedbackViewModel 
          return (T) newFeedbackViewModel();

          case 4: // com.velnerio.prod.ui.component.user.InterestSelectViewModel 
          return (T) newInterestSelectViewModel();

          case 5: // com.velnerio.prod.ui.component.login.LoginViewModel 
          return (T) newLoginViewModel();

          case 6: // com.velnerio.prod.ui.component.main.MainViewModel 
          return (T) newMainViewModel();

          case 7: // com.velnerio.prod.ui.component.main.MatchViewModel 
          return (T) newMatchViewModel();

          case 8: // com.velnerio.prod.ui.component.profile.MultiSelectViewModel 
          return (T) newMultiSelectViewModel();

          case 9: // com.velnerio.prod.ui.component.profile.OptionEditViewModel 
          return (T) newOptionEditViewModel();

          case 10: // com.velnerio.prod.ui.component.profile.ProfileViewModel 
          return (T) newProfileViewModel();

          case 11: // com.velnerio.prod.ui.component.register.RegisterViewModel 
          return (T) newRegisterViewModel();

          case 12: // com.velnerio.prod.ui.component.report.ReportViewModel 
          return (T) newReportViewModel();

          case 13: // com.velnerio.prod.ui.component.main.SearchPreferenceViewModel 
          return (T) newSearchPreferenceViewModel();

          case 14: // com.velnerio.prod.ui.component.main.SearchSortViewModel 
          return (T) newSearchSortViewModel();

          case 15: // com.velnerio.prod.ui.component.main.SearchViewModel 
          return (T) newSearchViewModel();

          case 16: // com.velnerio.prod.ui.component.setting.SettingViewModel 
          return (T) newSettingViewModel();

          case 17: // com.velnerio.prod.ui.component.bill.SubscribeViewModel 
          return (T) newSubscribeViewModel();

          case 18: // com.velnerio.prod.ui.component.details.UserDetailViewModel 
          return (T) newUserDetailViewModel();

          case 19: // com.velnerio.prod.ui.component.main.UserInfoViewModel 
          return (T) newUserInfoViewModel();

          case 20: // com.velnerio.prod.ui.component.user.UserTypeViewModel 
          return (T) newUserTypeViewModel();

          // Any index outside 0 to 20 fails at once with an AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }

      /**
       * Constructor and field injection each call getDataRepository, so the view model ends up
       * with two distinct repositories that share the root's ServiceGenerator and
       * CoroutineContext.
       */
      private ConversationViewModel newConversationViewModel() {
        return injectConversationViewModel(ConversationViewModel_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.this.getDataRepository()));
      }

      private ExtraViewModel newExtraViewModel() {
        return injectExtraViewModel(ExtraViewModel_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.this.getDataRepository()));
      }

      private FeedbackViewModel newFeedbackViewModel() {
        return injectFeedbackViewModel(FeedbackViewModel_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.this.getDataRepository()));
      }

      /**
       * Takes no constructor argument, yet injectInterestSelectViewModel still sets a
       * DataRepository and an ErrorManager. The MultiSelect, OptionEdit and SearchSort builders
       * follow the same pattern.
       */
      private InterestSelectViewModel newInterestSelectViewModel() {
        return injectInterestSelectViewModel(InterestSelectViewModel_Factory.newInstance());
      }

      private LoginViewModel newLoginViewModel() {
        return injectLoginViewModel(LoginViewModel_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.this.getDataRepository()));
      }

      private MainViewModel newMainViewModel() {
        return injectMainViewModel(MainViewModel_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.this.getDataRepository()));
      }

      private MatchViewModel newMatchViewModel() {
        return injectMatchViewModel(MatchViewModel_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.this.getDataRepository()));
      }

      private MultiSelectViewModel newMultiSelectViewModel() {
        return injectMultiSelectViewModel(MultiSelectViewModel_Factory.newInstance());
      }

      private OptionEditViewModel newOptionEditViewModel() {
        return injectOptionEditViewModel(OptionEditViewModel_Factory.newInstance());
      }

      private ProfileViewModel newProfileViewModel() {
        return injectProfileViewModel(ProfileViewModel_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.this.getDataRepository()));
      }

      private RegisterViewModel newRegisterViewModel() {
        return injectRegisterViewModel(RegisterViewModel_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.this.getDataRepository()));
      }

      private ReportViewModel newReportViewModel() {
        return injectReportViewModel(ReportViewModel_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.this.getDataRepository()));
      }

      private SearchPreferenceViewModel newSearchPreferenceViewModel() {
        return injectSearchPreferenceViewModel(SearchPreferenceViewModel_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.this.getDataRepository()));
      }

      private SearchSortViewModel newSearchSortViewModel() {
        return injectSearchSortViewModel(SearchSortViewModel_Factory.newInstance());
      }

      private SearchViewModel newSearchViewModel() {
        return injectSearchViewModel(SearchViewModel_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.this.getDataRepository()));
      }

      private SettingViewModel newSettingViewModel() {
        return injectSettingViewModel(SettingViewModel_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.this.getDataRepository()));
      }

      private SubscribeViewModel newSubscribeViewModel() {
        return injectSubscribeViewModel(SubscribeViewModel_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.this.getDataRepository()));
      }

      private UserDetailViewModel newUserDetailViewModel() {
        return injectUserDetailViewModel(UserDetailViewModel_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.this.getDataRepository()));
      }

      private UserInfoViewModel newUserInfoViewModel() {
        return injectUserInfoViewModel(UserInfoViewModel_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.this.getDataRepository()));
      }

      private UserTypeViewModel newUserTypeViewModel() {
        return injectUserTypeViewModel(UserTypeViewModel_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.this.getDataRepository()));
      }

      /**
       * Same shape as the others: construct through the factory with a new repository, then pass
       * the result to the injection step.
       */
      private ChatViewModel newChatViewModel() {
        return injectChatViewModel(ChatViewModel_Factory.newInstance(DaggerApp_HiltComponents_SingletonC.this.getDataRepository()));
      }

      /**
       * Field injection runs only after the constructor has returned, so the constructor cannot
       * see these values. The repository is set first, then the error manager.
       */
      private ChatViewModel injectChatViewModel(ChatViewModel instance) {
        // Sets a second repository object, separate from the one given to the constructor.
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        // errorManager() builds a new ErrorManager and ErrorMapper for each view model, so no two
        // view models share one.
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private ConversationViewModel injectConversationViewModel(
          ConversationViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private ExtraViewModel injectExtraViewModel(ExtraViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private FeedbackViewModel injectFeedbackViewModel(FeedbackViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private InterestSelectViewModel injectInterestSelectViewModel(
          InterestSelectViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private MainViewModel injectMainViewModel(MainViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private MatchViewModel injectMatchViewModel(MatchViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private MultiSelectViewModel injectMultiSelectViewModel(MultiSelectViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private OptionEditViewModel injectOptionEditViewModel(OptionEditViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private ProfileViewModel injectProfileViewModel(ProfileViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private RegisterViewModel injectRegisterViewModel(RegisterViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private ReportViewModel injectReportViewModel(ReportViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private SearchPreferenceViewModel injectSearchPreferenceViewModel(
          SearchPreferenceViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private SearchSortViewModel injectSearchSortViewModel(SearchSortViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private SearchViewModel injectSearchViewModel(SearchViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private SettingViewModel injectSettingViewModel(SettingViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private SubscribeViewModel injectSubscribeViewModel(SubscribeViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private UserDetailViewModel injectUserDetailViewModel(UserDetailViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private UserInfoViewModel injectUserInfoViewModel(UserInfoViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      private UserTypeViewModel injectUserTypeViewModel(UserTypeViewModel instance) {
        BaseViewModel_MembersInjector.injectDataRepository(instance, DaggerApp_HiltComponents_SingletonC.this.getDataRepository());
        BaseViewModel_MembersInjector.injectErrorManager(instance, errorManager());
        return instance;
      }

      /**
       * Unscoped: each call makes a new ErrorManager around a new ErrorMapper.
       */
      private ErrorManager errorManager() {
        return new ErrorManager(errorMapper());
      }

      private ErrorMapper errorMapper() {
        // ErrorMapper is given the Context provided by the root's ApplicationContextModule, not
        // the activity or fragment being served.
        return new ErrorMapper(ApplicationContextModule_ProvideContextFactory.provideContext(DaggerApp_HiltComponents_SingletonC.this.applicationContextModule));
      }
    }
  }
}
