/*
 * Counts seconds on a worker thread and reports each tick to a listener through a Handler.
 * startRead or startReadUnLimit stores the mode and the listener, then start launches a worker
 * that sleeps one second and posts a message for as long as sendEnable holds. The handler
 * decrements recLen and calls reading, or calls end once a limited count runs out. stopRead clears
 * the count, drops queued ticks and lets go of the worker.
 */
package com.example.scaffolding.util.timer

import android.os.Handler
import android.os.Message
import com.example.scaffolding.util.log.LogUtil

/**
 * 秒级计时工具：支持限时倒计时和不限时正计时，每秒通过 handler 回调一次
 */
class SecondReadingUtils {
    val TAG = "onReadTime"
    /**
     * The handler writes this and the worker reads it in sendEnable; in unlimited mode it drops
     * below zero.
     */
    @Volatile
    private var recLen = 0
    private val TIME_HANDLER = 1

    //限时计时
    val TIMER_TYPE_LIMITED = 0

    //不限时计时
    val TIMER_TYPE_UNLIMITED = 1
    @Volatile
    var timerType = TIMER_TYPE_UNLIMITED
    @Volatile
    private var thread: Thread? = null
    var listener: OnSecondReadingListener? = null

    /**
     * 开始计时
     * @param reclen 限时计时，如果传入≤0，则自动改为不限时间计时
     */
    fun startRead(reclen: Int, listener: OnSecondReadingListener) {
        recLen = reclen
        this.listener = listener
        // Example: startRead(3, l) gives reading(2), then reading(1), then end on the third
        // second.
        timerType = if (reclen <= 0) {
            TIMER_TYPE_UNLIMITED
        } else {
            TIMER_TYPE_LIMITED
        }
        start()
    }

    /**
     * 开始计时
     * 不限时计时
     */
    fun startReadUnLimit(listener: OnSecondReadingListener) {
        // recLen is not reset, so counting goes on from its current value; after stopRead it is 0,
        // and ticks report 1, 2, 3.
        timerType = TIMER_TYPE_UNLIMITED
        this.listener = listener
        start()
    }

    private fun start() {
        // 已结束的线程不能再次 start，需重新创建
        if (thread == null || thread!!.state == Thread.State.TERMINATED) {
            thread = Thread(MyThread())
        }
        // If the worker is still alive, no new thread is started and listener.start is not called
        // again.
        if (!thread!!.isAlive()) {
            thread!!.start()
            listener!!.start()
            LogUtil.d(TAG, "start")
        } else {
            recLen = recLen
        }
    }

    /**
     * 停止计时
     */
    fun stopRead() {
        timerType = TIMER_TYPE_LIMITED
        recLen = 0
        // Drops ticks already posted, so reading does not fire after end.
        handler.removeMessages(TIME_HANDLER)
        listener!!.end()
        LogUtil.d(TAG, "end")
        thread = null
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * every listener callback runs on that thread.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == TIME_HANDLER) {
                recLen--
                if (timerType == TIMER_TYPE_LIMITED) {
                    if (recLen > 0) {
                        listener!!.reading(recLen)
                        LogUtil.d(TAG, recLen.toString())
                    } else {
                        this.removeMessages(TIME_HANDLER)
                        listener!!.end()
                        LogUtil.d(TAG, "end")
                    }
                } else if (timerType == TIMER_TYPE_UNLIMITED) {
                    // recLen falls from its start value, so -recLen is the number of seconds
                    // elapsed: 0 becomes -1, and reading gets 1.
                    listener!!.reading(-recLen)
                    LogUtil.d(TAG, (-recLen).toString())
                }
            }
        }
    }

    inner class MyThread : Runnable {
        override fun run() {
            while (sendEnable) {
                try {
                    Thread.sleep(1000)
                    if (sendEnable) {
                        val message = Message()
                        message.what = TIME_HANDLER
                        // 发送消息
                        handler.sendMessage(message)
                    }
                } catch (e: InterruptedException) {
                    // An interrupt only skips that tick; the loop ends only when sendEnable turns
                    // false.
                    e.printStackTrace()
                }
            }
        }

        //计时是否可以继续
        // A worker that stopRead has let go (thread no longer this one) posts no more ticks.
        val sendEnable: Boolean
            get() = thread === Thread.currentThread() &&
                when (timerType) {
                    TIMER_TYPE_LIMITED -> {
                        if (recLen <= 0) {
                            false
                        } else {
                            true
                        }
                    }
                    TIMER_TYPE_UNLIMITED -> {
                        true
                    }
                    else -> {
                        true
                    }
                }
    }
}
