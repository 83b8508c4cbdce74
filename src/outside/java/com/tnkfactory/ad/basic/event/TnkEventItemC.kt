/*
 * Binds one event row: it loads the event icon with Glide, shows the event name, and picks a
 * status badge from how many of the event's steps have been joined. A click adjusts the badge's
 * visibility, logs an analytics event carrying the item id and name, and then passes the event to
 * onItemClick.
 */
package com.tnkfactory.ad.basic.event

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tnkfactory.ad.R
import com.tnkfactory.ad.TnkAdAnalytics
import com.tnkfactory.ad.off.data.EventListVo
import com.xwray.groupie.h_2
import com.xwray.groupie.i_2
import com.xwray.groupie.j_2

class TnkEventItemC(
    val eventVo: EventListVo,
    val onItemClick: (EventListVo) -> Unit,
) : j_2() {

    val adapter = h_2()

    override fun bind(vh: i_2, position: Int) {
        val container = vh.i()
        container.findViewById<TextView>(R.id.tv_ad_status_icon).let { textView ->
            vh.itemView.context.let { context ->
                container.findViewById<ImageView>(R.id.v_ad_item_icon).let { imgView ->
                    // 이벤트 아이콘
                    Glide.with(context)
                        .load(eventVo.icon_url)
                        .into(imgView)
                }
            }
            // 이벤트 명
            container.findViewById<TextView>(R.id.tv_ad_item_desc).text = eventVo.app_nm
            // 이벤트 아이템 클릭 이벤트 리스너
            container.setOnClickListener {
                this@TnkEventItemC.handleClick(textView, it)
            }
            // 이벤트 아이템 상태값 처리
            if (eventVo.join_cnt == eventVo.evt_cnt) {
                textView.setBackgroundResource(R.drawable.com_tnk_event_a_complete_icon)
                textView.text = ""
            } else if (eventVo.join_cnt > 0) {
                textView.setBackgroundResource(R.drawable.com_tnk_event_a_ing_icon)
                textView.text = (eventVo.evt_cnt - eventVo.join_cnt).toString()
            } else {
                textView.setBackgroundResource(R.drawable.com_tnk_event_a_dot_icon)
                textView.text = ""
            }
        }
    }

    override fun getLayout(): Int = R.layout.com_tnk_event_item_c

    // 이벤트 아이템 클릭 이벤트
    private fun handleClick(textView: TextView, view: View) {
        // After a click, the badge is hidden only when nothing has been joined yet.
        if (eventVo.join_cnt == 0) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
        }
        TnkAdAnalytics.logEvent(
            "tnk_ev_recommend_evnet",
            mapOf(
                "item_id" to eventVo.app_id.toString(),
                "item_name" to eventVo.app_nm
            )
        )
        onItemClick(eventVo)
    }
}
