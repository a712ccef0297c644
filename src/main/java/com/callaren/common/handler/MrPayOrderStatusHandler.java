/*
 * Reports pay orders saved in the local table to the server until each is accepted. startWorker
 * starts a thread that waits 10 seconds and then loops. Each round reads all saved orders, sends
 * one status request per order, and deletes those whose response code is not -1. If any send
 * failed, it waits 60 seconds and tries again. The loop ends when the table is empty. The single
 * instance shares one database handler and the order callback, which fires for responses with
 * status 2.
 */
package com.callaren.common.handler;

import android.content.Context;
import android.os.SystemClock;

import com.callaren.common.callback.MrCallback;
import com.callaren.common.entity.request.OrderStateRequestData;
import com.callaren.common.entity.response.ResponseOrderData;
import com.callaren.common.utils.HttpRequestUtil;
import com.callaren.common.utils.MrCommonLogger;

import java.util.Iterator;
import java.util.List;

/**
 * 支付结果发送服务
 */
public class MrPayOrderStatusHandler {

    private Context context;
    private List<MrPayOrderDBHandler.PayOrderEntity> pendingOrders;
    private MrPayOrderDBHandler dbHandler;
    /**
     * True while a processing run is active. It is volatile so startWorker can read it from
     * another thread without taking the lock.
     */
    private volatile boolean working;

    private static volatile MrPayOrderStatusHandler instance;

    private MrCallback<ResponseOrderData> orderCallback;

    private MrPayOrderStatusHandler(Context ctx) {
        this.context = ctx;
        dbHandler = new MrPayOrderDBHandler(ctx);
    }

    /**
     * Creates the single instance lazily with double-checked locking. The Context from the first
     * call is kept, and later Context arguments have no effect.
     */
    public static MrPayOrderStatusHandler getInstance(Context ctx) {
        if (instance == null) {
            synchronized (MrPayOrderStatusHandler.class) {
                if (instance == null) {
                    instance = new MrPayOrderStatusHandler(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * A code of -1 counts as a failed send and keeps the order for retry. Any other code counts as
     * delivered and the order is deleted, even when status is not 2; in that case the callback is
     * not called. orderCallback must be set before a status 2 response arrives.
     */
    private boolean sendOrderStatus(MrPayOrderDBHandler.PayOrderEntity order) {
        OrderStateRequestData orderStateRequestData = new OrderStateRequestData(context, order.getUid(), order.getCno());
        String remote = HttpRequestUtil.sendRequest(orderStateRequestData);
        ResponseOrderData orderData = new ResponseOrderData(remote);
        boolean sendResult = orderData.getCode() != -1;
        if (sendResult && orderData.getStatus() == 2) {
            orderCallback.onSuccess(orderData);
        }
        return sendResult;
    }

    private static void processPendingOrders(MrPayOrderStatusHandler ins) {
        // A run holds the instance lock for its whole length, sleeps included.
        synchronized (ins) {
            MrCommonLogger.d("MrPayOrderStatusHandler working() called");
            if (!ins.working) {
                ins.working = true;
                // An exception in a round ends this run, but working is cleared all the same, so
                // the next startWorker runs again.
                try {
                    SystemClock.sleep(10000);
                    // 有支付结果在管控台没有接收到并对应实际支付行为时，需要一直发送，直到收到为止
                    while (true) {
                        // The list is reread each round, so orders inserted during sending are
                        // picked up and deleted ones drop out.
                        ins.pendingOrders = ins.dbHandler.getAllPayOrder();
                        if (ins.pendingOrders == null || ins.pendingOrders.size() < 1) {
                            break;
                        }
                        MrCommonLogger.d("some pay orders in the db, so notify sdk server");
                        Iterator<MrPayOrderDBHandler.PayOrderEntity> iterator = ins.pendingOrders.iterator();
                        boolean runAgain = false;
                        while (iterator.hasNext()) {
                            MrPayOrderDBHandler.PayOrderEntity entity = iterator.next();
                            boolean sendResult = ins.sendOrderStatus(entity);
                            if (sendResult) {
                                ins.dbHandler.deletePayOrder(entity);
                            } else {
                                runAgain = true;
                            }
                        }
                        // Example: with three orders where only the second send fails, the first
                        // and third are deleted and runAgain is set. After 60 seconds the next
                        // round reads only the second order.
                        if (runAgain) {
                            SystemClock.sleep(60000);
                        }
                    }
                    MrCommonLogger.d("no pay order in the db, so stop");
                } finally {
                    ins.working = false;
                }
            } else {
                MrCommonLogger.e("THREAD FOR SENDING PAY RESULTS IS ALREADY RUNNING");
            }
        }
    }

    /**
     * This check sits outside the lock, so it only avoids starting a thread when a run is already
     * visible. Each started thread still goes through the check inside processPendingOrders.
     */
    public void startWorker() {
        MrCommonLogger.d("isWorking: " + String.valueOf(working));
        if (working) {
            MrCommonLogger.d("MrPayOrderStatusHandler is working");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                processPendingOrders(MrPayOrderStatusHandler.this);
            }
        }).start();
    }

    public void setOrderCallback(MrCallback<ResponseOrderData> callback) {
        this.orderCallback = callback;
    }
}
