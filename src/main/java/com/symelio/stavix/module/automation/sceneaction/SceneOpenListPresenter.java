/*
 * Presenter for the scene list screen that only passes its view to BasePresenter.
 */
package com.symelio.stavix.module.automation.sceneaction;

import com.symelio.stavix.base.BasePresenter;

public class SceneOpenListPresenter extends BasePresenter<ISceneOpenListView> {

    public SceneOpenListPresenter(ISceneOpenListView pView) {
        super(pView);
    }
}
