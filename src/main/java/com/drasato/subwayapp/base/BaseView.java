/*
 * View contract, generic in its presenter type, that receives its presenter through setPresenter.
 */
package com.drasato.subwayapp.base;

public  interface BaseView<T> {

    void setPresenter(T presenter);
}
