package com.tnkfactory.ad.basic.event

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tnkfactory.ad.R
import com.tnkfactory.ad.off.data.EventListVo
import com.xwray.groupie.h_2
import com.xwray.groupie.i_2
import com.xwray.groupie.j_2

class TnkEventLayoutA(
    val eventVo: List<EventListVo>,
    val onItemClick: (EventListVo) -> Unit,
) : j_2() {

    val adapter = h_2()

    override fun bind(vh: i_2, position: Int) {
        // With attachToRoot true, inflate returns the vh.i() container, not the new item layout,
        // so the lookup below searches the whole container. A rebind reuses the layout it holds.
        val container = vh.i() as ViewGroup
        if (container.findViewById<RecyclerView>(R.id.com_tnk_off_vp_event_list) == null) {
            LayoutInflater.from(vh.itemView.context).inflate(R.layout.com_tnk_event_item_a, container, true)
        }
        container
            .let { inflate ->
                inflate.findViewById<RecyclerView>(R.id.com_tnk_off_vp_event_list).let { recyclerView ->
                    recyclerView.layoutManager = GridLayoutManager(inflate.context, 1, GridLayoutManager.HORIZONTAL, false)
                    // A horizontal grid with one span lays the items out as a single scrolling
                    // row.
                    recyclerView.adapter = adapter
                    // Replaces the rows with one TnkEventItemA per event; an empty list shows no
                    // rows.
                    adapter.update(eventVo.map { TnkEventItemA(it, onItemClick) })
                }
            }
    }

    override fun getLayout(): Int = R.layout.com_tnk_event_layout_a
}
