/*
 * View contract that adds nothing to IBaseView.
 */
package com.symelio.stavix.module.automation.deviceaction;

import com.symelio.stavix.base.IBaseView;

interface CMSWActionView extends IBaseView {

}
