/*
 * Stores pending pay orders, each a uid and cno pair, in R2_PAY_ORDER_TABLE, which
 * PayOrderOpenHelper creates. Each method opens the database through the helper, runs one insert,
 * delete or full query, and closes it, so no connection is held between calls.
 * MrPayOrderStatusHandler reads all rows, reports each one, and deletes those the server accepted.
 */
package com.callaren.common.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.callaren.common.utils.MrCommonLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付回调本地缓存管理 DB Operate
 */
public class MrPayOrderDBHandler {

    private PayOrderOpenHelper sqLiteOpenHelper;

    public MrPayOrderDBHandler(Context ctx) {
        sqLiteOpenHelper = new PayOrderOpenHelper(ctx);
    }

    /**
     * Deletes every row whose cno equals the order's cno, so repeated inserts of the same cno are
     * removed together. Returns true when at least one row was removed.
     */
    public boolean deletePayOrder(PayOrderEntity order) {
        SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
        boolean result = db.delete("R2_PAY_ORDER_TABLE", "cno = ?", new String[]{order.getCno()}) != 0;
        MrCommonLogger.d(result ? "delete pay order success" : "delete pay order failed");
        if (db.isOpen()) {
            db.close();
        }
        return result;
    }

    /**
     * Reads every row into a new entity. The list is created here, so an empty table gives an
     * empty list rather than null.
     */
    public List<PayOrderEntity> getAllPayOrder() {
        List<PayOrderEntity> list = new ArrayList<>();
        SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
        Cursor cursor = db.query("R2_PAY_ORDER_TABLE", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String uid = cursor.getString(cursor.getColumnIndex("uid"));
            String cno = cursor.getString(cursor.getColumnIndex("cno"));
            PayOrderEntity order = new PayOrderEntity(uid, cno);
            list.add(order);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        if (db.isOpen()) {
            db.close();
        }
        return list;
    }

    /**
     * Returns false when SQLite reports -1. The id column is an INTEGER PRIMARY KEY filled
     * automatically, and cno has no uniqueness rule, so the same uid and cno can be inserted more
     * than once.
     */
    public boolean insertPayOrder(PayOrderEntity order) {
        SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("uid", order.getUid());
        values.put("cno", order.getCno());
        boolean result = db.insert("R2_PAY_ORDER_TABLE", null, values) != -1;
        MrCommonLogger.d(result ? "insert pay order success" : "insert pay order failed");
        if (db.isOpen()) {
            db.close();
        }
        return result;
    }

    public static class PayOrderEntity {
        private String uid, cno;

        public PayOrderEntity(String uid, String cno) {
            this.uid = uid;
            this.cno = cno;
        }

        public String getCno() {
            return cno;
        }

        public String getUid() {
            return uid;
        }
    }

}
