/*
 * Single-method callback that receives a HandleResult once an update to the card repository ends.
 */
package com.ralbedor.healthserviceresident.listener.tcm;

import com.ralbedor.healthserviceresident.comm.HandleResult;

/**
 * 就诊卡增删改完成的回调
 */
public interface UpdateTmCardRepositoryListener {
    void updateTmCardFinished(HandleResult result);
}
