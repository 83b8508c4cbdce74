/*
 * Embeds a horizontal row of news-feed ad items in a LinearLayout that is also its own
 * LifecycleOwner, so its coroutines and LiveData observers follow the view's window attachment and
 * the host activity's destruction. Construction inflates the row layout, wires up that lifecycle
 * and then fills the adapter. If the repository's news list already has entries they are added at
 * once; otherwise the list is loaded on the IO dispatcher and then added. Each ad becomes an item
 * through getBasicAdItem, and addItems always switches to the main thread before it touches the
 * adapter.
 */
package com.tnkfactory.ad.basic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tnkfactory.ad.R
import com.tnkfactory.ad.TnkAdConfig
import com.tnkfactory.ad.TnkAdLayoutConfig
import com.tnkfactory.ad.TnkContext
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.off.data.isCorrectItem
import com.tnkfactory.ad.off.data.isInstallComplete
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.rwd.data.layout.TnkLayoutType
import com.tnkfactory.ad.style.ITnkOffAdItem
import com.xwray.groupie.h_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TnkEmbedNewList(private val tnkContext: TnkContext) : LinearLayout(tnkContext.activity),
    LifecycleOwner {

    lateinit var root: ViewGroup
    /**
     * lifecycleScope and the dataChanged observation below both run against this registry's state.
     */
    private val lifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    private val activity: FragmentActivity = tnkContext.activity

    val mContext: FragmentActivity
        get() = activity

    lateinit var recyclerview: RecyclerView

    /**
     * The same adapter is filled by addItems and refreshed by the dataChanged observer.
     */
    val adapter = h_2()

    /**
     * Computed once, on first read, from popular, so later changes to the repository are not
     * reflected.
     */
    val adList: List<AdListVo> by lazy {
        popular
    }

    /**
     * Recomputed on every read. It keeps the items that pass isCorrectItem and puts those where
     * isInstallComplete is true first, because the comparison is reversed. For example, [A(false),
     * B(true)] becomes [B, A]. The sort is stable, so ties keep the repository's order.
     */
    val popular: List<AdListVo>
        get() = TnkCore.offRepository.newsList.asSequence()
            .filter {
                isCorrectItem(it, activity)
            }
            .sortedWith { o1, o2 ->
                compareValues(
                    isInstallComplete(o2, mContext), isInstallComplete(o1, mContext)
                )
            }
            .toList()

    /**
     * Adds the given items to the list on the main thread.
     */
    fun addItems(arrListVo: ArrayList<AdListVo>) {
        // The coroutine is tied to this view's lifecycle and is cancelled once the state reaches
        // DESTROYED.
        lifecycleScope.launch(Dispatchers.Main) {
            arrListVo.forEach { adapter.add(getBasicAdItem(it)) }
        }
    }

    init {
        // The layout is inflated without attaching it and then added explicitly, so it gets layout
        // params from this parent.
        root = LayoutInflater.from(activity)
            .inflate(R.layout.com_tnk_offerwall_ad_popular_list, this, false) as ViewGroup
        addView(root)
        recyclerview = root.findViewById(R.id.com_tnk_off_rv_popular_list)

        // If the view is attached, the state is RESUMED and drops to CREATED on detach. If it is
        // not attached, the state is CREATED and becomes RESUMED on attach. Each listener removes
        // itself after it fires once.
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        if (isAttachedToWindow) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this);
                    lifecycleRegistry.currentState = Lifecycle.State.RESUMED
                }

                override fun onViewDetachedFromWindow(v: View) {

                }
            })
        }
        if (!isAttachedToWindow) {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {

                }

                override fun onViewDetachedFromWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    lifecycleRegistry.currentState = Lifecycle.State.CREATED
                }
            })
        }
        // The state becomes DESTROYED when the host activity is destroyed.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
            }
        })
        // HORIZONTAL resolves to LinearLayout's constant through inheritance, and it has the same
        // value as RecyclerView's horizontal orientation.
        recyclerview.layoutManager = LinearLayoutManager(mContext, HORIZONTAL, false)
        recyclerview.adapter = adapter

        if (TnkCore.offRepository.newsList.isEmpty()) {
            lifecycleScope.launch(Dispatchers.IO) {
                // loads the news feed in the background, then shows it
                TnkCore.offRepository.loadNewsList(mContext)
                // This runs on the IO thread, and addItems moves the adapter work back to the main
                // thread.
                addItems(TnkCore.offRepository.newsList)
            }

            // LiveData delivers values only while this lifecycle is at least STARTED, and a value
            // of true forces a full redraw of the adapter.
            TnkCore.offRepository.dataChanged.observe(this) {
                if (it) adapter.notifyDataSetChanged()
            }
        } else {
            addItems(TnkCore.offRepository.newsList)
        }
    }

    fun getBasicAdItem(adItem: AdListVo): ITnkOffAdItem {
        // The layout config is looked up on every call, and its viewClass decides which item type
        // newInstance builds for each ad.
        val layoutInfo: TnkAdLayoutConfig.TnkAdListLayout = TnkAdConfig.getLayoutInfo(TnkLayoutType.AD_LIST_NEWS)

        return ITnkOffAdItem.newInstance(tnkContext, layoutInfo.viewClass, adItem)
    }

    final override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }

}
