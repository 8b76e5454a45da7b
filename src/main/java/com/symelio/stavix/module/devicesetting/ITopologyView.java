/*
 * View contract, extending the base view, that receives a loaded Topo result.
 */
package com.symelio.stavix.module.devicesetting;

import com.symelio.stavix.base.IBaseView;
import com.symelio.stavix.widget.topoview.Topo;

public interface ITopologyView extends IBaseView {
    void getTopologyRes(Topo body);
}
