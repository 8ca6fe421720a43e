/*
 * Shows products as a paged two-column grid, fetched from "battery/getProduct" 10 at a time and
 * filtered by vehicle model when one is set. The page counter and adapter data are shared state:
 * load-more raises the page before fetching, and loadPrdList rolls it back when a later page is
 * empty or fails. Page 1 replaces the list, later pages append, and a short page turns off
 * load-more. dynamicUI must run before setEmptyView, setNoNetEmpty or refreshData, because they
 * rely on screenHeight and the bound views.
 */
package com.zenrebex.Energy.homepage.fragment

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.zenrebex.Energy.R
import com.zenrebex.Energy.custom.view.EmptView
import com.zenrebex.Energy.databinding.RecyclerviewLoadmoreBinding
import com.zenrebex.Energy.homepage.activity.ImgActivity
import com.zenrebex.Energy.homepage.bean.ProductBean
import com.zenrebex.Energy.network.BaseListBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.example.scaffolding.base.fragment.BaseVBFragment
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ext.toast

//首页-分类-列表
class HomeProdListFragment : BaseVBFragment<RecyclerviewLoadmoreBinding>() {
    val homeProductAdapter = MyAdapter(R.layout.item_home_product)

    var page = 1
    var screenHeight: Int? = null
    /**
     * A value of -1 means no filter: loadPrdList then omits the vehicleModelId parameter.
     */
    var vehicleModelId = -1
    var isCreate: Boolean = false
    override fun dynamicUI() {
        isCreate = true
        // Throws if the fragment has no arguments bundle; newInstance always supplies one.
        vehicleModelId = arguments?.getInt("id")!!
        binding.recyclerView.layoutManager =
            object : GridLayoutManager(context, 2) {
            }
        binding.recyclerView.adapter = homeProductAdapter

        // The page is raised before the request, so a failed or empty result must undo it in
        // loadPrdList.
        binding.refreshLayout.setOnLoadMoreListener { page++;loadPrdList() }
        binding.refreshLayout.setEnableRefresh(false)

        val dm = DisplayMetrics()
        requireActivity()
            .getWindowManager()
            .getDefaultDisplay()
            .getMetrics(dm)
        // The screen height becomes the empty view's height, so the empty state fills the screen
        // instead of collapsing to wrap content.
        screenHeight = dm.heightPixels

        setEmptyView()
    }

    /**
     * Reloads from page 1 only while the list is empty, so calling it again after data has arrived
     * does not duplicate or reset items.
     */
    fun refreshData(){
        if (homeProductAdapter.data.isNullOrEmpty()){
            page=1
            loadPrdList()
        }
    }

    /**
     * Needs screenHeight, which only dynamicUI sets; calling this earlier fails on the non-null
     * assertion.
     */
    fun setEmptyView(){
        var view = EmptView.getListEmptProd(requireContext())
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            screenHeight!!
        )
        homeProductAdapter.setEmptyView(view)
    }

    fun setNoNetEmpty(msg:String){
        var view = EmptView.getNoNetEmptProd(requireContext(),msg)

        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            screenHeight!!
        )

        homeProductAdapter.setEmptyView(view)
    }

    fun loadPrdList() {
        scopeNetLife {
            var resp=Get<BaseListBean<ProductBean>>("battery/getProduct"){
                param("pageNum",page)
                param("pageSize",10)
                if (vehicleModelId != -1) {
                    param("vehicleModelId",vehicleModelId)
                }
            }.await()

            if (page == 1) {
                if (resp.rows==null||resp.rows.isEmpty()) {
                    setEmptyView()
                    binding.refreshLayout.setEnableLoadMore(false)
                } else {
                    homeProductAdapter.setNewInstance(resp.rows)
                    // A page with fewer than 10 rows is treated as the last one; for example, 7
                    // rows turns load-more off.
                    if (resp.rows.size < 10) {
                        binding.refreshLayout.setEnableLoadMore(false)
                    }else{
                        binding.refreshLayout.setEnableLoadMore(true)
                    }
                }
                binding.refreshLayout.finishRefresh()
            } else {
                if (resp.rows==null||resp.rows.isEmpty()) {
                    // Example: a page-3 request comes back empty, so page returns to 2 and the
                    // next pull asks for page 3 again.
                    page -- //没有更多，页码不改变
                    toast("没有更多了")
                } else {
                    homeProductAdapter.addData(resp.rows)
                    if (resp.rows.size < 10) {
                        toast("没有更多了")
                        binding.refreshLayout.setEnableLoadMore(false)
                    }
                }
                binding.refreshLayout.finishLoadMore()
            }

        }.catch {
            // Falls back to the cause's message; if both are null, the result is the text "null".
            var msg=if (it.message.isNullOrEmpty()){
                it.cause?.message.toString()
            }else{
                it.message
            }


            // A first-page failure replaces the list's empty view with an error view showing the
            // message and stops load-more.
            if (page == 1) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.setEnableLoadMore(false)

                setNoNetEmpty(msg.toString())
            } else {
                page--

                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    override fun loadData() {}
    override fun initClick() {}

    class MyAdapter(private val layoutRes: Int) :
        BaseQuickAdapter<ProductBean, BaseViewHolder>(layoutRes) {

        /**
         * Each product's name and detail URL go to ImgActivity on click; toString turns a null
         * field into "null".
         */
        override fun convert(holder: BaseViewHolder, item: ProductBean) {
            val ivImg = holder.getView<ImageView>(R.id.iv_img)
            val tvContent = holder.getView<TextView>(R.id.tv_content)

            Glide.with(ivImg.context).load(item.productHeaderUrl)
                .placeholder(R.mipmap.img_home_product).into(ivImg)

            tvContent.text=item.productName

            holder.itemView.clickWithTrigger {
                ImgActivity.start(ivImg.context,item.productName.toString(),item.productDetailUrl.toString())
            }
        }
    }

    companion object {
        /**
         * 创建Fragment
         *
         * @param id 车型ID
         */
        fun newInstance(id: Int): HomeProdListFragment {
            // Stores the id under "id", the key that dynamicUI reads back.
            val fragment = HomeProdListFragment()
            val args = Bundle()
            args.putInt("id", id)
            fragment.arguments = args
            return fragment
        }
    }
}
