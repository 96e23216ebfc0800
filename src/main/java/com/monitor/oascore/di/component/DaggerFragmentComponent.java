/*
 * Wires dependencies for fragments by setting mPresenter on a BaseImplFragment to a new
 * FragmentRequestPresenter built from the parent AppComponent's RetrofitHelper. Both a
 * FragmentModule and an AppComponent must be given to the Builder. The Activity from
 * FragmentModule is cached per component, while each inject call creates a new presenter.
 */
package com.monitor.oascore.di.component;

import android.app.Activity;

import com.monitor.oascore.BaseInjectFragment_MembersInjector;
import com.monitor.oascore.bean.FragmentRequestPresenter;
import com.monitor.oascore.di.module.FragmentModule;
import com.monitor.oascore.di.module.FragmentModule_ProvideActivityFactory;
import com.monitor.oascore.fragment.BaseImplFragment;
import com.monitor.oascore.retrofit.RetrofitHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  private final DaggerFragmentComponent fragmentComponent = this;

  /**
   * DoubleCheck makes the module's activity provider run once per component; later getActivity
   * calls reuse that result.
   */
  private Provider<Activity> provideActivityProvider;

  private final AppComponent appComponent;

  private DaggerFragmentComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(fragmentModuleParam,appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a fresh presenter on every call; a null helper from the AppComponent throws
   * NullPointerException.
   */
  private FragmentRequestPresenter fragmentRequestPresenter() {
    return new FragmentRequestPresenter(Preconditions.checkNotNullFromComponent(appComponent.getRetrofitHelper()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final AppComponent appComponentParam) {
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  @Override
  public void inject(BaseImplFragment fragment) {
    injectBaseImplFragment(fragment);
  }

  @Override
  public RetrofitHelper getRetrofitHelper() {
    return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitHelper());
  }

  private BaseImplFragment injectBaseImplFragment(BaseImplFragment instanceParam) {
    BaseInjectFragment_MembersInjector.injectMPresenter(instanceParam, fragmentRequestPresenter());
    return instanceParam;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null argument throws immediately rather than at build.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if either input was never set.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(fragmentModule, appComponent);
    }
  }
}
