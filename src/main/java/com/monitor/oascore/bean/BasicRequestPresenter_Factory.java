/*
 * Builds BasicRequestPresenter instances from a provider of RetrofitHelper for the dependency
 * graph. get asks the provider for a helper on every call and builds a new presenter, so any
 * sharing of the helper depends on the provider passed to create.
 */
package com.monitor.oascore.bean;

import com.monitor.oascore.retrofit.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasicRequestPresenter_Factory implements Factory<BasicRequestPresenter> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public BasicRequestPresenter_Factory(Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public BasicRequestPresenter get() {
    return newInstance(retrofitHelperProvider.get());
  }

  public static BasicRequestPresenter_Factory create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new BasicRequestPresenter_Factory(retrofitHelperProvider);
  }

  public static BasicRequestPresenter newInstance(RetrofitHelper retrofitHelper) {
    return new BasicRequestPresenter(retrofitHelper);
  }
}
