/*
 * Empty marker interface that the contracts' Model interfaces extend; it declares nothing itself.
 */
package com.dorvivia.esh.mvp.base;

public interface BaseModel {
}
