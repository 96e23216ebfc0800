/*
 * Builds FragmentRequestPresenter instances from a provider of RetrofitHelper for the dependency
 * graph. get asks the provider for a helper on every call and constructs a new presenter, so
 * whether helpers are shared depends entirely on the provider given to create.
 */
package com.monitor.oascore.bean;

import com.monitor.oascore.retrofit.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentRequestPresenter_Factory
    implements Factory<FragmentRequestPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public FragmentRequestPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public FragmentRequestPresenter get() {
    return newInstance(retrofitHelperProvider.get());
  }

  public static FragmentRequestPresenter_Factory create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new FragmentRequestPresenter_Factory(retrofitHelperProvider);
  }

  public static FragmentRequestPresenter newInstance(RetrofitHelper retrofitHelper) {
    return new FragmentRequestPresenter(retrofitHelper);
  }
}
