/*
 * Drives a door lock sub-device through the IoT device manager. It reads the lock's latest status
 * commands, sends an unlock command, and polls status to learn whether the lock became active or
 * reported an unlock. Every status read goes through queryDeviceStatus, is mapped on the IO
 * scheduler and is delivered on the main thread, where results are published as plain flags plus
 * LiveData values. setUnlock stamps mSetUnlockTime when the unlock command is answered, and the
 * polling checkDeviceStatus only accepts an unlock report timed after that stamp, so setUnlock
 * must have been answered first. One mDisposable holds the running poll and is shared by dispose
 * and by the next poll.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.symelio.mkiot.bean.ExceptionHandle
import com.symelio.mkiot.bean.OnResponseListener
import com.symelio.mkiot.iotsys.DeviceManager
import com.symelio.mkiot.iotsys.MkIot
import com.symelio.mkiot.sysinterface.IMkIot
import com.symelio.mkiot.utils.ObjUtil
import com.symelio.mkiot.utils.logger.KLog
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse
import iotdevice.devicestatusget.DeviceStatusInfo
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit

class DoorLockViewModel : OperateFragmentViewModel() {

    /**
     * Millisecond timestamp set when the unlock command's response arrives; a 0x65 report is
     * accepted only if its time falls within timeOut seconds after this value.
     */
    internal var mSetUnlockTime: Long = 0
    /**
     * Handle of the running poll, captured in onSubscribe, used to stop it early or before a new
     * poll starts.
     */
    private var mDisposable: Disposable? = null

    var setUnlockResult = false
    val setUnlockCode = MutableLiveData<Long>()
    /**
     * Reads status first and sends the 0xc9 command carrying passWord only when the deciding 0x96
     * command's first argument is 8, 7 or 12; otherwise it publishes code 0 with setUnlockResult
     * false. runBlocking contains no suspending call, so it returns once the chain is subscribed,
     * and results arrive later on the main thread.
     */
    fun setUnlock(devId: String, subDevId: String, passWord: String) {
        runBlocking {

            queryDeviceStatus(devId, subDevId)
                .map { deviceStatusInfo ->
                    var status = false
                    if (ObjUtil.notEmpty(deviceStatusInfo.lastCmdList)) {
                        // the last state command in the list decides
                        for (cmd in deviceStatusInfo.lastCmdList) {
                            // Each match overwrites status, so [0x96 with 8, 0x96 with 3] ends
                            // false.
                            if (cmd.cmdid == 0x96) {
                                status = cmd.argInt32Count > 0 && (cmd.getArgInt32(0) == 8 || cmd.getArgInt32(
                                        0
                                    ) == 7 || cmd.getArgInt32(0) == 12)
                            }
                        }
                    }
                    status
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ status ->
                    if (status!!) {
                        val cmd = DeviceManager.buildYCmdStr(0xc9, passWord)
                        val iotCmd = DeviceManager.buildIotCmd(
                            DeviceManager.buildSiotCmd(
                                devId, subDevId, cmd
                            )
                        )
                        val mkiot: IMkIot = MkIot.getInstance()
                        // The callback sets setUnlockResult true and stamps the time for any
                        // returned code, so observers must read setUnlockCode to tell success.
                        mkiot.deviceManager.runDeviceIotCmd(iotCmd,
                            OnResponseListener<DeviceRunIOTCmdResponse> { code, response ->
                                mSetUnlockTime = System.currentTimeMillis()
                                setUnlockResult = true
                                setUnlockCode.value = code
                            })
                    } else {
                        setUnlockResult = false
                        setUnlockCode.setValue(0L)
                    }
                }, { e ->
                    setUnlockResult = false
                    // Failures are turned into a numeric code by ExceptionHandle.handlerCode.
                    setUnlockCode.value = ExceptionHandle.handlerCode(e).toLong()
                })

        }
    }

    var checkDeviceStatus1Status = false
    val checkDeviceStatus1Code = MutableLiveData<Long>()
    /**
     * One-shot activity check: status is true only when the deciding 0x96 command's first argument
     * is 12. Code 0 is published even when status is false, so callers must read
     * checkDeviceStatus1Status to tell active from inactive.
     */
    fun checkDeviceStatus(devId: String, subDevId: String) {
        runBlocking {

            queryDeviceStatus(devId, subDevId)
                .map { deviceStatusInfo ->
                    var status = false
                    if (ObjUtil.notEmpty(deviceStatusInfo.lastCmdList)) {
                        // the last state command in the list decides
                        for (cmd in deviceStatusInfo.lastCmdList) {
                            if (cmd.cmdid == 0x96) {
                                status = cmd.argInt32Count > 0 && cmd.getArgInt32(0) == 12
                            }
                        }
                    }
                    status
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(status: Boolean) {
                        checkDeviceStatus1Status = status
                        checkDeviceStatus1Code.value = 0L //默认传成功
                    }

                    override fun onError(e: Throwable) {
                        checkDeviceStatus1Status = false
                        checkDeviceStatus1Code.value = ExceptionHandle.handlerCode(e).toLong()
                    }

                    override fun onComplete() {

                    }
                })
        }
    }

    var checkDeviceStatusTimeout = false //状态查询活跃超时
    val checkDeviceStatusActive = MutableLiveData<Boolean>()
    val checkUnlockResult = MutableLiveData<List<Int>>()

    private var mActiveBacked = false //状态
    private var mUnlockBacked = false //开锁

    /**
     * If a poll is still running, an activity poll (isUnlock false) returns and leaves it alone,
     * while an unlock poll disposes it and starts over. The reset flags make each poll report at
     * most one activity result and one unlock result.
     */
    fun checkDeviceStatus(devId: String, subDevId: String, isUnlock: Boolean, timeOut: Int) {
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                //活跃查询
                if (!isUnlock) {
                    return
                }
                //开锁查询，活跃没反应在尝试
                mDisposable?.dispose()
            }
        }
        mActiveBacked = false
        mUnlockBacked = false
        // Ticks at 0, 1, 2… seconds, limited to timeOut ticks for an unlock poll or 60 otherwise;
        // timeOut 10 gives up to 10 queries spanning about 9 seconds. flatMap does not wait for
        // each query, so responses may overlap or arrive out of order.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(if (isUnlock) timeOut.toLong() else 60)
            .flatMap { queryDeviceStatus(devId, subDevId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<DeviceStatusInfo> {
                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onNext(deviceStatusInfo: DeviceStatusInfo) {
                    Log.i("Holo", "Holo返回结果 \n $deviceStatusInfo")
                    for (cmd in deviceStatusInfo.lastCmdList) {
                        // An activity report counts once; an activity poll stops here, while an
                        // unlock poll keeps waiting for a 0x65 report.
                        if (cmd.cmdid == 0x96 && !mActiveBacked) {
                            if (cmd.argInt32Count > 0 && cmd.getArgInt32(0) == 12) {
                                //单次活跃,除开锁查询外都dispose
                                if (!isUnlock) {
                                    mDisposable?.dispose()
                                }
                                mActiveBacked = true
                                KLog.json(Gson().toJson(cmd))
                                checkDeviceStatusTimeout = false
                                checkDeviceStatusActive.value = true
                            }
                        }
                        if (cmd.cmdid == 0x65 && !mUnlockBacked && isUnlock) {
                            if (cmd.argInt32Count >= 5) {
                                //开锁
                                //判断锁时间
                                val unlockTime: Long = cmd.getArgInt32(4) * 1000L //解锁时间
                                val deviceStatus = cmd.getArgInt32(0) // 1  : 关锁 0 : 开锁
                                val unlockStatus = cmd.getArgInt32(1)
                                Log.e(
                                    "Holo", "Holo 点击时间：" + mSetUnlockTime + "  解锁时间：" +
                                            unlockTime + " " + (if (deviceStatus == 1) " 关锁" else "  开锁") + "状态：" + unlockStatus
                                )
                                // Argument 4 is in seconds and is scaled to milliseconds. With
                                // mSetUnlockTime 1,000,000 and a report of 1,003 s (1,003,000 ms),
                                // the gap is 3,000, which is above 0 and within 10,000 for timeOut
                                // 10, so the report is accepted.
                                if (unlockTime - mSetUnlockTime > 0 && unlockTime - mSetUnlockTime <= timeOut * 1000) {
                                    mUnlockBacked = true
                                    KLog.json(Gson().toJson(cmd))
                                    checkUnlockResult.value = cmd.argInt32List
                                }
                            }
                        }
                    }
                }

                // If no activity was seen, the timeout flag is set and false is published; an
                // unlock poll without a match publishes an empty list as its failure result.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    mDisposable?.dispose()
                    if (!mActiveBacked) {
                        checkDeviceStatusTimeout = true
                        checkDeviceStatusActive.value = false
                    }
                    if (!mUnlockBacked && isUnlock) {
                        checkUnlockResult.value = emptyList<Int>()
                    }
                }

                // Reached when the take limit is used up; it publishes the same timeout results as
                // onError.
                override fun onComplete() {
                    mDisposable?.dispose()
                    if (!mActiveBacked) {
                        checkDeviceStatusTimeout = true
                        checkDeviceStatusActive.value = false
                    }
                    if (!mUnlockBacked && isUnlock) {
                        checkUnlockResult.value = emptyList<Int>()
                    }
                }
            })
    }

    /**
     * Stops the current poll. Neither onError nor onComplete then runs, so no timeout values are
     * published.
     */
    fun dispose() {
        mDisposable?.dispose()
    }

    /**
     * Builds the query from both ids and returns the device manager's status Observable without
     * setting schedulers; each caller chooses its own.
     */
    internal fun queryDeviceStatus(devId: String, subDevId: String): Observable<DeviceStatusInfo> {
        val queryInfo = DeviceManager.buildDeviceQueryInfo(devId, subDevId)
        val mkiot: IMkIot = MkIot.getInstance()
        return mkiot.deviceManager.getDeviceStatus(queryInfo)
    }
}
