/*
 * Two-method presenter contract; implementers decide what subscribe and unsubscribe start and
 * stop.
 */
package com.drasato.subwayapp.base;

public  interface BasePresenter {

    void subscribe();

    void unsubscribe();
}
