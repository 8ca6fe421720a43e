/*
 * Sends heating, force-start, DC switch and appointment commands through scopeNet, and each method
 * routes request errors to a catch handler built from the same callback. LoopResult follows an
 * issued instruction by polling its status once a second on the main thread under a shared job,
 * then reports the outcome to the callback. After a result or a timeout, reloadBattery has a
 * main-looper Handler post a battery-query event five seconds later. cancel() ends only the
 * polling tied to that job.
 */
package com.zenrebex.Energy

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.zenrebex.Energy.battery.bean.ControlStatusBean
import com.zenrebex.Energy.network.BaseBean
import com.zenrebex.Energy.utils.eventbus.CustomEventModel
import com.zenrebex.Energy.utils.eventbus.EventBusUtils
import com.drake.net.Get
import com.drake.net.utils.scopeNet
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ControllManager{
    /**
     * Parent of every LoopResult scope; once it is cancelled, later LoopResult calls start
     * coroutines that are cancelled immediately, since a cancelled Job cannot be reused.
     */
    val job: CompletableJob = Job()
    /**
     * The callback gets a success flag and a message; errors raised inside scopeNet go to a
     * handler built from the same callback.
     */
    fun heating(block:(Boolean,String)->Unit){
        scopeNet {
            heatingRequest(this,this@ControllManager,block)
        }.catch(heatingCatch(block))
    }

    fun cancelHeating(block:(Boolean,String) -> Unit){
        scopeNet {
            cancelHeatingRequest(this@ControllManager,block)
        }.catch(ControllManagerCancelHeatingCatch(block))
    }

    fun forceStart(block:(Boolean,String) -> Unit){
        scopeNet {
            this.forceStart(this@ControllManager,block)
        }.catch(forceStartError(block))
    }

    fun dcSwitch(isOpen:Boolean,block:(Boolean,String) -> Unit){
        scopeNet {
            dcSwitchRequest(this@ControllManager,isOpen,block)
        }.catch(ControllManagerDcSwitchCatch(block))
    }

    fun appointHeating(time:String,once:Boolean,isCheck:Boolean,block: (Boolean, String) -> Unit){
        scopeNet {
            this.appointHeating(isCheck,once,time,block)
        }.catch(appointHeatingCatch(block))
    }
    val LOOP_QUERY_BATTERY = 0x0B
    val handler = object : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Any other message code gets only the superclass handling.
            if(msg.what == LOOP_QUERY_BATTERY){
                EventBusUtils.post(CustomEventModel.LOOP_QUERY_BATTERY)
            }

        }
    }
    // Polls the instruction status once a second; gives up after 9 attempts.
    fun LoopResult(srid:String,msg:String,block:(Boolean,String)->Unit){
        val scope = CoroutineScope(job)
        scope.launch(Dispatchers.Main){
            var retry:Int = 0
            var resultMsg:String? = msg
            // Each pass increments retry first, so passes 1 to 9 poll once each. If none settles,
            // the tenth pass sees retry 10 and reports the still-running message. A settled status
            // sets retry to 10, which fails this test and exits without that message.
            while (retry <= 9){
                retry++
                if(retry > 9){
                    block(false,"执行中，请稍等")
                    reloadBattery()
                    return@launch
                }
                delay(1000)
                // retry is 10 once a poll has settled, so no further poll goes out.
                if (retry > 9) break
                // Each poll is awaited, so the next one-second delay starts after this response
                // arrives; a failed poll is skipped and cancel() still ends the loop.
                try { coroutineScope {
                    val bean = Get<BaseBean<ControlStatusBean>>("instruction/getInstructionPerformStatus"){
                        param("srid",srid)
                    }.await()
                    if(!bean.data?.note.isNullOrEmpty()){
                        resultMsg = bean.data?.note
                    }
                    // Status 0 reports success. Status 2 reports failure with the note, or an
                    // empty string. Any other value, or null data, leaves retry unchanged so
                    // polling continues.
                    when(bean.data?.performStatus){
                        0 -> {block(true,""); retry = 10; reloadBattery()}
                        2 -> {block(false,if(bean.data?.note.isNullOrEmpty()) "" else bean.data?.note!!); retry = 10; reloadBattery()}
                        else -> {}
                    }
                } } catch (error: Exception) {
                    // Any other exception uses up that attempt with no result.
                    if (error is CancellationException) throw error
                }
            }
        }
    }
    fun reloadBattery(){
        // Each call queues its own message, so two calls within five seconds post the event twice.
        handler.sendEmptyMessageDelayed(LOOP_QUERY_BATTERY,5000)
    }
    fun cancel(){
        // Requests already started by heating and the other scopeNet methods are not bound to this
        // job.
        job.cancel()
    }

}
