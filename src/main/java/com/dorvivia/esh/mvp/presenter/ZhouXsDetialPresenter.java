/*
 * Declares a presenter that adds no members to its contract's Presenter base.
 */
package com.dorvivia.esh.mvp.presenter;

import com.dorvivia.esh.mvp.contract.ZhouXsDetialContract;

public class ZhouXsDetialPresenter extends ZhouXsDetialContract.Presenter {
}
