/*
 * Builds each screen in code as a vertical LinearLayout. An optional title bar is inflated into it
 * first, then the subclass's content view is added with weight 1 so it fills the remaining height.
 * After that, onCreate calls the subclass hooks dynamicUI, initClick and loadData in that order,
 * so data loading can rely on the views and click handlers already being set up. The title bar
 * views are lateinit and are assigned only when isHideTitle is false. With the title hidden, any
 * setter that touches them throws UninitializedPropertyAccessException.
 */
package com.example.scaffolding.base.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.scaffolding.R
import com.example.scaffolding.ext.clickWithTrigger

abstract class BaseTitleActivity: BaseActivity(),IBaseActFrg {

    lateinit var root: LinearLayout
    lateinit var titleView: View
    lateinit var rlTitlebarBg: RelativeLayout
    lateinit var tvTitlebarLeft: TextView
    lateinit var tvTitlebarTitle: TextView
    lateinit var tvTitlebarRight: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        root = LinearLayout(getContext()).apply {
            layoutParams =
                ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            orientation = LinearLayout.VERTICAL
        }
        setContentView(root)
        // Runs before setContent, so the title bar is added to root above the content.
        initTitleBar()
        setContent()
        dynamicUI()
        initClick()
        loadData()
    }

    fun setContent(){
        // In view-binding subclasses this call is what creates binding, so binding cannot be used
        // before this point in onCreate.
        val contView = getContentView()
        contView.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        root.addView(contView)
    }

    fun getViewById(id: Int): View {
        // Inflates with no parent, so the layout params from the XML root are dropped. setContent
        // replaces them anyway.
        return View.inflate(this, id, null)
    }

    fun initTitleBar() {
        if (isHideTitle()) {
            return
        }
        setTitleBar()
        tvTitlebarTitle.text = getTitleName()
        // The left title button finishes the activity through clickWithTrigger.
        tvTitlebarLeft.clickWithTrigger { finish() }
    }

    /**
     * An override may pass a different layout and ids to setTitleBarView, but it must assign the
     * title and left views, because initTitleBar uses them right after.
     */
    open fun setTitleBar(){
        setTitleBarView(
            R.layout.activity_base_titlebar,
            R.id.tv_titlebar_left,
            R.id.tv_titlebar_title,
            R.id.tv_titlebar_right,
            R.id.rl_titlebar_bg
        )
    }

    abstract fun getTitleName(): String

    fun setTitleBarView(
        layoutId: Int, leftId: Int, titleId: Int, rightId: Int, bg: Int
    ) {
        // Inflating into root attaches the layout and returns root itself
        titleView = View.inflate(this, layoutId, root)
        // titleView is root here, so each lookup searches the whole root, which at this point
        // holds only the title bar.
        tvTitlebarLeft = titleView.findViewById(leftId)
        tvTitlebarTitle = titleView.findViewById(titleId)
        tvTitlebarRight = titleView.findViewById(rightId)
        rlTitlebarBg = titleView.findViewById(bg)
    }

    open fun isHideTitle() = false

    fun setLeftStr(left: String){
        tvTitlebarLeft.text = left
    }

    fun setRightStr(right: String){
        tvTitlebarRight.text = right
    }

    fun setLeftDrawableLeft(id: Int) {
        tvTitlebarLeft.apply {
            // setCompoundDrawables draws nothing for a drawable without bounds, hence setBounds to
            // its intrinsic size. The other three existing drawables are passed back unchanged.
            // getDrawable loads without a theme.
            resources.getDrawable(id, null).run {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                setCompoundDrawables(this, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])//左上右下
            }
        }
    }

    /**
     * Same as above, but places the drawable at the right slot of the left button.
     */
    fun setLeftDrawableRight(id: Int) {
        tvTitlebarLeft.apply {
            resources.getDrawable(id, null).run {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], this, compoundDrawables[3])//左上右下
            }
        }
    }

    fun setRightDrawableLeft(id: Int) {
        tvTitlebarRight.apply {
            resources.getDrawable(id, null).run {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                setCompoundDrawables(this, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])//左上右下
            }
        }
    }

    fun setRightDrawableRight(id: Int) {
        tvTitlebarRight.apply {
            resources.getDrawable(id, null).run {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], this, compoundDrawables[3])//左上右下
            }
        }
    }

}
