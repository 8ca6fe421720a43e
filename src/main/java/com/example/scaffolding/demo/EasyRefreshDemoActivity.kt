/*
 * Shows a full-screen list whose rows, reload and paging all go through EasyRefreshListLayout,
 * which gets a row binder, a refresh/load-more listener and the row binding class in one init
 * call. getContentView creates the layout and dynamicUI then configures it. onRefresh replaces the
 * rows with a new batch of ten and onLoadMore appends ten more, each after a one-second delay
 * posted through the shared handler.
 */
package com.example.scaffolding.demo

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.example.scaffolding.base.activity.BaseTitleActivity
import com.example.scaffolding.base.adapter.EasyAdapterConvert
import com.example.scaffolding.base.adapter.VBViewHolder
import com.example.scaffolding.databinding.ItemRefershdemoBinding
import com.example.scaffolding.ui.refresh.EasyRefreshListLayout
import com.example.scaffolding.ui.refresh.EasyRefreshLoadmoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class EasyRefreshDemoActivity: BaseTitleActivity(){

    lateinit var easyListLayout: EasyRefreshListLayout<ItemRefershdemoBinding, String>
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the activity, so the
     * delayed runnables below run on that thread and can touch the list views.
     */
    val handler = Handler()

    override fun getTitleName(): String {
       return "测试刷新"
    }

    override fun getContentView(): View {
        // Assigning the lateinit field here is required, because initRefresh reads easyListLayout
        // and would throw if this had not run first.
        easyListLayout = EasyRefreshListLayout(getContext());
        easyListLayout.layoutParams= ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        return easyListLayout
    }

    override fun dynamicUI() {
        initRefresh();
    }

    override fun initClick() {

    }

    override fun loadData() {

    }

    fun initRefresh(){
        // The type arguments must match the binding class passed as the last argument, so that
        // holder.vb exposes the tvTest view used in convert.
        easyListLayout.init(object : EasyAdapterConvert<ItemRefershdemoBinding, String>{
            override fun convert(
                holder: VBViewHolder<ItemRefershdemoBinding>,
                item: String
            ) {
                // Appending the zero-based layout position tells the identical rows apart: the
                // fourth row shows the item string followed by 3.
                holder.vb.tvTest.text=item+holder.layoutPosition
            }

        },object : EasyRefreshLoadmoreListener{


            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The one-second delay stands in for a slow fetch; refresh hands a new page to
                // setData, while load-more below uses addData.
                handler.postDelayed(object : Runnable{
                    override fun run() {
                        easyListLayout.setData(getTestList())
                    }
                },1000)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                handler.postDelayed(object : Runnable{
                    override fun run() {
                        easyListLayout.addData(getTestList())
                    }
                },1000)
            }
        },ItemRefershdemoBinding::class.java)
        // Fills the first page right after init, so the list has content before any pull gesture.
        easyListLayout.setData(getTestList())
    }

    fun getTestList():MutableList<String>{
        var list= mutableListOf<String>();
        // 0..9 is inclusive, so each call returns a new list of ten equal strings.
        for (index in 0..9){
            list.add("测试数据")
        }
        return list;
    }

    companion object {
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, EasyRefreshDemoActivity::class.java))

        }


    }


}
