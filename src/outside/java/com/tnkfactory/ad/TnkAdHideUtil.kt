package com.tnkfactory.ad

import android.content.Context
import android.widget.Toast
import androidx.annotation.Keep
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.Settings
import java.text.MessageFormat

/**
 * 특정 광고를 숨(hide)처리하는데 사용
 */
@Keep
object TnkAdHideUtil {
    /**
     * 광고를 숨처리한다.
     * 이후 광고 목록에 나타나지 않는다.
     *
     * @param context
     * @param adItem 광고
     * @param onSuccess 확인 클릭시 처리
     * @param onCancel 취소 버튼 눌렀을 경우
     */
    fun hideApp(context: Context, adItem: AdListVo, onSuccess: () -> Unit, onCancel: () -> Unit) {
        hideApp(context, adItem.title, adItem.appId, onSuccess, onCancel)
    }

    /**
     * 광고를 숨처리한다.
     * 이후 광고 목록에 나타나지 않는다.
     *
     * @param context
     * @param appTitle 광고 명칭
     * @param appId 광고 아이디
     * @param onSuccess 확인 클릭시 처리
     * @param onCancel 취소 버튼 눌렀을 경우
     */
    fun hideApp(context: Context, appTitle: String, appId: Long, onSuccess: () -> Unit, onCancel: () -> Unit) {
        var message: String =
            MessageFormat(com.tnkfactory.ad.rwd.Resources.getResources().hide_app_message).format(arrayOf<Any>(appTitle))

        com.tnkfactory.ad.rwd.common.TAlertDialog.Builder(context).setTitle(appTitle)
            .setMessage(message).setConfirmText("목록에서 제거")
            .setOnConfirm {
                Settings.addHiddenApp(context, appId)
                Toast.makeText(
                    context,
                    "목록에서 제거되었습니다.추후 참여 가능 판정 시, 다시 목록에 노출됩니다.",
                    Toast.LENGTH_SHORT
                ).show()
                onSuccess.invoke()
            }
            .setOnCancel {
                onCancel.invoke()
            }
            .build().run {
                this.show()
            }
    }
}
