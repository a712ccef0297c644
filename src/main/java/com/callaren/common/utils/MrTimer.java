/*
 * Runs a callback on the main thread after a delay. doInBackground sleeps on the AsyncTask worker
 * thread, and onPostExecute then calls Task.doTask.
 */
package com.callaren.common.utils;

import android.os.AsyncTask;
import android.util.Log;

/**
 * 计时器，可以使用execute(Void... params)方法开始计时
 */
public class MrTimer extends AsyncTask<Void, Void, Boolean> {
    private long delay;
    private Task task;

    public interface Task{
        void doTask();
    }

    /**
     * 计时
     * @param delayed 计时时间，单位ms
     * @param task 计时完成后需要执行的代码块，放在该类的doTask方法中
     */
    public MrTimer(long delayed, Task task) {
        this.delay=delayed;
        this.task=task;
    }

    /**
     * Sleeping here keeps the UI thread free. The result is true even if the sleep is interrupted,
     * so doTask runs in either case, possibly early.
     */
    protected Boolean doInBackground(Void... params) {
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            Log.e("ContentValues", "Something went wrong with making the thread sleep...");
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean bool) {
        if (bool) {
            task.doTask();
        }
    }
}
