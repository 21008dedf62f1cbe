/*
 * Screen contract: show or hide loading, and bind subscriptions through AutoDispose.
 */
package com.apple.hera.presenter;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView {
    void showLoading();

    void hideLoading();

    <T> AutoDisposeConverter<T> bindAutoDispose();
}
