/*
 * Dagger MembersInjector that fills BaseInjectActivity's mPresenter. create wraps a Provider, and
 * injectMembers takes one value from it on each call and hands it to injectMPresenter, which
 * writes the field. The static injectMPresenter can also assign a presenter that was obtained
 * elsewhere.
 */
package com.monitor.oascore;

import com.monitor.oascore.bean.BaseContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the @Inject mPresenter field of BaseInjectActivity from a provider.
 */
public final class BaseInjectActivity_MembersInjector<T extends BaseContract.BasePresenter> implements MembersInjector<BaseInjectActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseInjectActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseContract.BasePresenter> MembersInjector<BaseInjectActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseInjectActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseInjectActivity<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The annotation names the exact field this method writes.
   */
  @InjectedFieldSignature("com.monitor.oascore.BaseInjectActivity.mPresenter")
  public static <T extends BaseContract.BasePresenter> void injectMPresenter(
      BaseInjectActivity<T> instance, T mPresenter) {
    // Direct assignment works because mPresenter is protected and this class is in the same
    // package.
    instance.mPresenter = mPresenter;
  }
}
