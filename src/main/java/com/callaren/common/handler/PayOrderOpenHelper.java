/*
 * Creates the version 1 database file holding R2_PAY_ORDER_TABLE, with an auto-numbered id plus
 * uid and cno text columns. An upgrade only logs, so raising the version leaves the existing table
 * as it is.
 */
package com.callaren.common.handler;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.callaren.common.utils.MrCommonLogger;

/**
 * DB SQLiteOpenHelper，管理支付结果回调缓存
 */
public class PayOrderOpenHelper extends SQLiteOpenHelper {

    public PayOrderOpenHelper(Context ctx) {
        super(ctx, "R2COMMON.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE R2_PAY_ORDER_TABLE (id INTEGER PRIMARY KEY,uid TEXT,cno TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MrCommonLogger.d("MrDataBaseOpenHelper onUpgrade is called");
    }
}
