/*
 * Fills a BaseInjectFragment's presenter field: injectMembers asks the provider for a presenter on
 * each call and hands it to the static injectMPresenter, which writes the field.
 */
package com.monitor.oascore;

import com.monitor.oascore.bean.BaseContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the @Inject mPresenter field of BaseInjectFragment from a provider.
 */
public final class BaseInjectFragment_MembersInjector<T extends BaseContract.BasePresenter> implements MembersInjector<BaseInjectFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseInjectFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseContract.BasePresenter> MembersInjector<BaseInjectFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseInjectFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseInjectFragment<T> instance) {
    // get() runs once per injection, so whether fragments share a presenter depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.monitor.oascore.BaseInjectFragment.mPresenter")
  public static <T extends BaseContract.BasePresenter> void injectMPresenter(
      BaseInjectFragment<T> instance, T mPresenter) {
    // Assigned directly, so the field cannot be private.
    instance.mPresenter = mPresenter;
  }
}
