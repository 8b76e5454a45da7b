/*
 * Callback the presenter uses to report a device security-config save result.
 */
package com.symelio.stavix.module.safeprotection;

import com.symelio.stavix.base.IBaseView;

interface IMultiDefenseView extends IBaseView {

    void setHouseDevSecuConfigResult(long result);
}
