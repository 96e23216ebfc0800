/*
 * Wires dependencies for activities by setting the mPresenter member of BaseImplActivity and
 * MainActivity to a new BasicRequestPresenter built on the RetrofitHelper from the parent
 * AppComponent. The Builder needs both an ActivityModule and an AppComponent before build
 * succeeds. The Activity from the module is cached, so getActivity returns the same object for the
 * life of this component, while each inject call gets a fresh presenter.
 */
package com.monitor.oascore.di.component;

import android.app.Activity;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.BaseInjectActivity_MembersInjector;
import com.monitor.oascore.activity.MainActivity;
import com.monitor.oascore.bean.BasicRequestPresenter;
import com.monitor.oascore.di.module.ActivityModule;
import com.monitor.oascore.di.module.ActivityModule_ProvideActivityFactory;
import com.monitor.oascore.retrofit.RetrofitHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  private final DaggerActivityComponent activityComponent = this;

  /**
   * Wrapped in DoubleCheck, so the module's provide method runs at most once and later calls
   * return the cached Activity.
   */
  private Provider<Activity> provideActivityProvider;

  private final AppComponent appComponent;

  private DaggerActivityComponent(ActivityModule activityModuleParam,
      AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(activityModuleParam,appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call; throws NullPointerException if the AppComponent returns
   * a null RetrofitHelper.
   */
  private BasicRequestPresenter basicRequestPresenter() {
    return new BasicRequestPresenter(Preconditions.checkNotNullFromComponent(appComponent.getRetrofitHelper()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final AppComponent appComponentParam) {
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  @Override
  public void inject(BaseImplActivity baseImplActivity) {
    injectBaseImplActivity(baseImplActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public RetrofitHelper getRetrofitHelper() {
    // Delegates to the parent AppComponent, with the same null check as presenter creation.
    return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitHelper());
  }

  private BaseImplActivity injectBaseImplActivity(BaseImplActivity instanceParam) {
    BaseInjectActivity_MembersInjector.injectMPresenter(instanceParam, basicRequestPresenter());
    return instanceParam;
  }

  private MainActivity injectMainActivity(MainActivity instanceParam) {
    BaseInjectActivity_MembersInjector.injectMPresenter(instanceParam, basicRequestPresenter());
    return instanceParam;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Passing null throws at once, not later at build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both inputs are required; a missing one fails here with that type's canonical name in the
     * message.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(activityModule, appComponent);
    }
  }
}
