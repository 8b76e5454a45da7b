/*
 * View contract for the scene-selection screen; it declares nothing beyond IBaseView.
 */
package com.symelio.stavix.module.automation.sceneaction;

import com.symelio.stavix.base.IBaseView;

public interface ISceneOpenListView extends IBaseView {
}
