/*
 * Lists diary entries from RecordDbManager in a one-column RecyclerView. Row icons delete, edit or
 * share an entry, and a long press calls setishow(true) on the adapter. ribean holds the list last
 * loaded and given to the adapter, so an adapter position indexes ribean. The list is reloaded in
 * three places: at setup, after a confirmed delete and in onResume. Each reload fetches every
 * entry again and replaces the adapter data with setNewInstance.
 */
package com.norveto.zhiwenxinagji.fragment

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.norveto.zhiwenxinagji.R
import com.norveto.zhiwenxinagji.activty.RijiActivity
import com.norveto.zhiwenxinagji.adapter.RijiAdpter
import com.norveto.zhiwenxinagji.base.BaseFragment
import com.norveto.zhiwenxinagji.decoration.GridSpaceItemDecoration
import com.norveto.zhiwenxinagji.entity.RijBean
import com.norveto.zhiwenxinagji.manager.RecordDbManager
import com.norveto.zhiwenxinagji.view.DelDialog
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout

import org.jetbrains.anko.support.v4.startActivity

class Tab3Fragment : BaseFragment() {
    /**
     * Set in initKotlinWidget; as a lateinit, any earlier use from onResume or showdel throws.
     */
    private lateinit var adapter: RijiAdpter
    /**
     * A new dialog replaces this one on each delete tap; only the latest is kept.
     */
    var delDialog: DelDialog? = null
    var ribean: List<RijBean> = ArrayList()
    override fun getLayoutId(): Int {
        return R.layout.fragment_tab3
    }

    override fun initKotlinWidget() {
        super.initKotlinWidget()
        val topbar = requireView().findViewById<QMUITopBarLayout>(R.id.topbar)
        topbar.setTitle("私密日记")

        adapter=RijiAdpter()
        // A span count of 1 makes the grid a single column.
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = GridLayoutManager(activity, 1)
        requireView().findViewById<RecyclerView>(R.id.list).addItemDecoration(
            GridSpaceItemDecoration(
                1,
                QMUIDisplayHelper.dp2px(activity, 14),
                QMUIDisplayHelper.dp2px(activity, 14)
            )
        )
        requireView().findViewById<RecyclerView>(R.id.list).adapter=adapter
        // The listener calls setishow(true) and redraws every row with notifyDataSetChanged.
        // Returning false leaves the long press unconsumed.
        adapter.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(
                adapters: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ): Boolean {
                adapter.setishow(true)
                adapter.notifyDataSetChanged()
                return false
            }

        })
        // Only views registered here reach the child click listener below, where view.id picks one
        // of the three actions.
        adapter.addChildClickViewIds(R.id.ivshare,R.id.ivbj, R.id.ivdel)
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when(view.id){
                    R.id.ivdel->{
                        showdel(position)
                    }
                    R.id.ivbj->{
                        // The entry's id travels as the "id" extra; the fab below opens the same
                        // activity without it.
                        startActivity<RijiActivity>("id" to ribean.get(position).id)

                    }
                    R.id.ivshare->{
                        val textIntent = Intent()
                        textIntent.action = Intent.ACTION_SEND
                        textIntent.putExtra(Intent.EXTRA_TEXT, ribean.get(position).content)
                        textIntent.type = "text/plain"
                        //设置分享列表的标题 ,并且每次都显示分享列表
                        startActivity(Intent.createChooser(textIntent, "分享到"))
                    }
                }

            }

        })
        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            startActivity<RijiActivity>()
        }
        ribean=RecordDbManager.getInstance().getAllrjInfo()
        adapter.setNewInstance(ribean as MutableList<RijBean>)
    }

    /**
     * Asks before deleting. Only the positive button deletes the entry at position by its id and
     * then reloads the whole list; the negative button does nothing.
     */
    private fun showdel(position: Int) {
        delDialog = DelDialog(context, object :DelDialog.OnClickBottomListener{
            override fun onPositiveClick() {
                RecordDbManager.getInstance( ).deleterjById(ribean.get(position).id)
                ribean=RecordDbManager.getInstance().getAllrjInfo()
                adapter.setNewInstance(ribean as MutableList<RijBean>)
            }

            override fun onNegtiveClick() {

            }

        })
        delDialog!!.show()
    }

    /**
     * Reloading on each resume shows changes made elsewhere, such as in RijiActivity, once the
     * fragment is back in front.
     */
    override fun onResume() {
        super.onResume()
        ribean=RecordDbManager.getInstance().getAllrjInfo()
        adapter.setNewInstance(ribean as MutableList<RijBean>)
    }
}
