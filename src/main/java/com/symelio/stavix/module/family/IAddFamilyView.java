/*
 * Callbacks for creating a house and for saving edits to one, each giving a result code and the
 * house id.
 */
package com.symelio.stavix.module.family;

import com.symelio.stavix.base.IBaseView;

public interface IAddFamilyView extends IBaseView {

    void createHouseResult(long code, String houseId);

    void houseEditResult(long code, String houseId);

}
