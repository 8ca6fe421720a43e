/*
 * Shows a plain list built entirely in code, with no layout file and no refresh control, to
 * exercise BaseVBAdapter on its own. getContentView creates the RecyclerView, gives it a linear
 * layout manager, attaches the nested adapter and seeds ten rows. That is why the other lifecycle
 * hooks are empty.
 */
package com.example.scaffolding.demo.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.scaffolding.base.activity.BaseTitleActivity
import com.example.scaffolding.base.adapter.BaseVBAdapter
import com.example.scaffolding.base.adapter.VBViewHolder
import com.example.scaffolding.databinding.ItemRefershdemoBinding

class TestEasyAdapterActivity : BaseTitleActivity() {

    lateinit var recyclerView: RecyclerView;
    lateinit var adapter: testAdapter

    override fun getTitleName(): String {
        return "测试easyadapter"
    }

    override fun getContentView(): View {
        recyclerView = RecyclerView(getContext());
        recyclerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.layoutManager = LinearLayoutManager(getContext())
        adapter = testAdapter();
        recyclerView.adapter = adapter;
        // Data is set before the view is returned, so the first layout already shows ten rows.
        adapter.setNewInstance(getTestList())

        return recyclerView
    }

    fun getTestList():MutableList<String>{
        var list = mutableListOf<String>();
        for (index in 0..9){
            list.add("测试数据")
        }

        return list;
    }

    override fun dynamicUI() {

    }

    override fun initClick() {

    }

    override fun loadData() {

    }

    /**
     * A subclass only has to supply convert; the binding type argument is what lets holder.vb
     * expose tvTest.
     */
    class testAdapter : BaseVBAdapter<ItemRefershdemoBinding, String>() {
        override fun convert(holder: VBViewHolder<ItemRefershdemoBinding>, item: String) {
            // Shows the item unchanged, so all ten rows read the same, unlike
            // EasyRefreshDemoActivity, which appends the position.
            holder.vb.tvTest.text = item
        }

    }

    companion object {
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, TestEasyAdapterActivity::class.java))

        }


    }


}
