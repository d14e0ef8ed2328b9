/*
 * Implements the model contract without adding any fields or methods.
 */
package com.dorvivia.esh.mvp.model;

import com.dorvivia.esh.mvp.contract.ZhouXsDetialContract;

public class ZhouXsDetialModel implements ZhouXsDetialContract.Model {
}
