/*
 * Callbacks through which a view receives the result of reading or saving the user's device sort
 * info, each tagged with its task id.
 */
package com.symelio.stavix.module.home;

import com.symelio.stavix.base.IBaseView;

import solrira.usersortinfoget.SortInfo;
import solrira.usersortinfoset.UserSortInfoSetResponse;

import java.util.List;

/**
 * des:设备排列/隐藏
 */

public interface IDeviceSortView extends IBaseView {

    void getUserSortInfoResult(long taskId, List<SortInfo> response);

    void setUserSortInfoResult(long taskId, UserSortInfoSetResponse response);
}
