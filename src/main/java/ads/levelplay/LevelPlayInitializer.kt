package ads.levelplay

import android.content.Context
import android.util.Log
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayConfiguration
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest

object LevelPlayInitializer : LevelPlayInitListener {

    private enum class InitState { IDLE, INITIALIZING, INITIALIZED }
    private var state = InitState.IDLE

    // 초기화 대기 중 들어온 콜백.
    private val pendingCallbacks = mutableListOf<(Boolean) -> Unit>()

    fun init(
        context: Context,
        appKey: String,
        userId: String,
        onResult: (Boolean) -> Unit
    ) {
        // 1) 사용자 ID 동적 설정
        LevelPlay.setDynamicUserId(userId)

        // 2) 상태에 따른 초기화/콜백 큐잉
        when (state) {
            InitState.INITIALIZED -> {
                // 이미 초기화 완료 → 즉시 성공 콜백
                onResult(true)
            }
            InitState.INITIALIZING -> {
                // 초기화 진행 중 → 콜백을 큐에 넣고 결과 대기 (onInitSuccess/onInitFailed 에서 일괄 호출)
                pendingCallbacks += onResult
            }
            InitState.IDLE -> {
                // 첫 초기화 요청 → 콜백을 큐에 넣고 진행
                pendingCallbacks += onResult
                // Set before LevelPlay.init so a call that arrives meanwhile only queues its
                // callback instead of starting a second init.
                state = InitState.INITIALIZING

                val initRequest = LevelPlayInitRequest.Builder(appKey)
                    .withUserId(userId)
                    .build()

                // 3) 초기화 실행
                LevelPlay.init(context.applicationContext, initRequest, this)
            }
        }
    }

    // 초기화 "완료" 시점의 일괄 콜백
    override fun onInitSuccess(configuration: LevelPlayConfiguration) {
        Log.d("LevelPlayInitializer", "onInitSuccess: adQualityEnabled=${configuration.isAdQualityEnabled}")
        state = InitState.INITIALIZED
        notifyCallbacks(true)
    }

    override fun onInitFailed(error: LevelPlayInitError) {
        Log.d("LevelPlayInitializer", "onInitFailed: $error")
        // Returning to IDLE lets the next init call retry from scratch.
        state = InitState.IDLE
        notifyCallbacks(false)
    }

    private fun notifyCallbacks(success: Boolean) {
        // Copy and clear before invoking, so a callback that calls init again joins a fresh queue
        // rather than the list being iterated.
        val toInvoke = pendingCallbacks.toList()
        pendingCallbacks.clear()
        toInvoke.forEach { it(success) }
    }
}
