/*
 * Flowable subtype fixing each emitted item to a Resp wrapper; declares nothing.
 */
package com.apple.hera.presenter;

import com.apple.hera.bean.Resp;

import io.reactivex.Flowable;

public abstract class Obs<T> extends Flowable<Resp<T>> {
}
