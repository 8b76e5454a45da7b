/*
 * Empty marker interface with no methods, so implementing it adds no obligations.
 */
package com.symelio.stavix.base;

public interface IBaseView {

}
