/*
 * Keeps one process-wide set of shared app state in a Kotlin object, created on first access with
 * its properties initialised in the order written. Most members are holders built by a_2.x, which
 * takes a starting value, or by b_2.x, which takes only a type. The remaining vars are plain
 * fields for products, genres, story tabs and session data. Inside AppState, lock is used only as
 * lockSubject's starting value and in notLock, and bundleBenefitInfo is derived from lockSubject
 * by dropping that value.
 */
package app.protocol.request

import app.viewmodel.GenreItem
import app.viewmodel.StoryItem
import billing.BillingError
import cf.m_2
import com.jalnelia.picka_english.data.protocol.model.BundleBenefitInfo
import com.jalnelia.picka_english.data.protocol.model.BuyProduct
import com.jalnelia.picka_english.data.protocol.model.CallInfo
import com.jalnelia.picka_english.data.protocol.model.CodeInfo
import com.jalnelia.picka_english.data.protocol.model.EffectInfo
import com.jalnelia.picka_english.data.protocol.model.TorteTroSlot
import com.jalnelia.picka_english.data.protocol.model.Event
import com.jalnelia.picka_english.data.protocol.model.Gacha
import com.jalnelia.picka_english.data.protocol.model.Genre
import com.jalnelia.picka_english.data.protocol.model.Gifticon
import com.jalnelia.picka_english.data.protocol.model.Message
import com.jalnelia.picka_english.data.protocol.model.Notice
import com.jalnelia.picka_english.data.protocol.model.OpenScenario
import com.jalnelia.picka_english.data.protocol.model.PackageInfo
import com.jalnelia.picka_english.data.protocol.model.PlayDone
import com.jalnelia.picka_english.data.protocol.model.PowerInfo
import com.jalnelia.picka_english.data.protocol.model.Product
import com.jalnelia.picka_english.data.protocol.model.ProductInfo
import com.jalnelia.picka_english.data.protocol.model.Reward
import com.jalnelia.picka_english.data.protocol.model.SalaryInfo
import com.jalnelia.picka_english.data.protocol.model.SaveData
import com.jalnelia.picka_english.data.protocol.model.Scenario
import com.jalnelia.picka_english.data.protocol.model.ScenarioAsset
import com.jalnelia.picka_english.data.protocol.model.SelectInfo
import com.jalnelia.picka_english.data.protocol.model.StoryTab
import com.jalnelia.picka_english.data.protocol.model.TermCurrency
import com.jalnelia.picka_english.data.protocol.model.TicketProduct
import com.jalnelia.picka_english.data.protocol.model.TimerInfo
import com.jalnelia.picka_english.data.protocol.model.UserAsset
import com.jalnelia.picka_english.data.protocol.model.UserInfo
import com.jalnelia.picka_english.data.protocol.model.UserPurchase
import com.jalnelia.picka_english.data.protocol.model.UserTicket
import com.jalnelia.picka_english.data.protocol.model.VerifyResult
import com.jalnelia.picka_english.data.protocol.model.WaitInfo
import event.ConsumableEvent
import wf.a_2
import wf.b_2

/**
 * Being an object, it has a single instance, so every reader shares the same holders and vars.
 */
object AppState {
    /**
     * A fresh Any equals only itself, which makes it a marker that no real payload can match;
     * notLock relies on this to tell the untouched starting value apart.
     */
    val lock = Any()

    val limit = a_2.x(100)

    val isReady = a_2.x(false)
    val isLoading = a_2.x(false)

    /**
     * Starts at 0L, so the holder is typed Long rather than Int.
     */
    val timestamp = a_2.x(0L)

    // 시나리오 응답
    val scenario = b_2.x<Scenario>()

    // 저장 정보
    val saveDataList = b_2.x<List<SaveData>>()

    // 게임 시작
    val openScenarioSubject = b_2.x<OpenScenario>()

    // 게임 플레이 종료
    val playDoneSubject = b_2.x<PlayDone>()

    // 유저 에셋
    val userAssetSubject = b_2.x<UserAsset>()

    val isPaused = a_2.x(false)
    val effectInfo = b_2.x<EffectInfo>()

    val connectionFlag = b_2.x<Boolean>()

    val enabledFlag = b_2.x<Boolean>()

    // 스토어 결제 정보
    val userPurchases = a_2.x(emptyList<UserPurchase>())

    // 가챠 결과
    val gachaList = b_2.x<List<Gacha>>()
    val rewardList = b_2.x<List<Reward>>()

    // 기프티콘 결과
    val gifticonList = b_2.x<List<Gifticon>>()

    val counter = a_2.x(0)

    // 파워 데이터 갱신
    val powerInfo = b_2.x<PowerInfo>()

    val consumableBoolean = b_2.x<ConsumableEvent<Boolean>>()

    val flagW = b_2.x<Boolean>()

    // 번돈 정보
    val salaryInfo = b_2.x<SalaryInfo>()

    /**
     * With private set, outside code can read this holder but cannot replace it; only code inside
     * AppState could reassign it.
     */
    var billingError = b_2.x<BillingError>()
        private set

    var intSubject = b_2.x<Int>()
        private set

    val buyProduct = b_2.x<BuyProduct>()

    val title = b_2.x<String>()

    // 스토어 티켓상품 정보
    val ticketProduct = b_2.x<TicketProduct>()

    val text = b_2.x<String>()

    // 메시지
    val message = b_2.x<Message>()

    // 선택지 정보
    val selectInfo = b_2.x<SelectInfo>()

    val waitInfo = b_2.x<WaitInfo>()

    val waitInfo2 = b_2.x<WaitInfo>()

    val waitInfo3 = b_2.x<WaitInfo>()

    val text2 = b_2.x<String>()

    // 메시지
    val message2 = b_2.x<Message>()

    val flagL = b_2.x<Boolean>()

    // 타이머 정보
    val timerInfo = b_2.x<TimerInfo>()

    val flagN = a_2.x(false)

    // 에셋 목록
    val scenarioAssets = a_2.x(emptyList<ScenarioAsset>())

    val userAssetMap = a_2.x(emptyMap<String, UserAsset>())

    /**
     * flagQ to flagU are built by b_2.x with no starting value, whereas flagV is built by a_2.x
     * starting from false.
     */
    val flagQ = b_2.x<Boolean>()
    val flagR = b_2.x<Boolean>()
    val flagS = b_2.x<Boolean>()
    val flagT = b_2.x<Boolean>()
    val flagU = b_2.x<Boolean>()
    val flagV = a_2.x(false)

    val notice = b_2.x<Notice>()

    val flagX = b_2.x<Boolean>()

    // 사용되지 않는 Subject 생성
    init {
        // Init blocks run in textual order with the property initialisers. This call therefore
        // happens after flagX and before torteTroSlot.
        b_2.x<Any>()
    }

    val torteTroSlot = b_2.x<TorteTroSlot>()

    val flagZ = b_2.x<Boolean>()

    val verifyResult = b_2.x<VerifyResult>()

    /**
     * Starts from a default-constructed CodeInfo rather than from nothing.
     */
    val codeInfo = a_2.x(CodeInfo())

    val consumableBoolean2 = b_2.x<ConsumableEvent<Boolean>>()
    val consumableString = b_2.x<ConsumableEvent<String>>()
    val consumableBoolean3 = b_2.x<ConsumableEvent<Boolean>>()

    val callInfo = b_2.x<CallInfo>()

    val flagG = b_2.x<Boolean>()

    val consumableBoolean4 = b_2.x<ConsumableEvent<Boolean>>()

    val flagI = a_2.x(false)

    /**
     * Uses != and thus equals. Because lock is a plain Any, this is false only for values that
     * equal lock, which for a type keeping the default or data-class equals means the lock
     * instance itself.
     */
    private fun notLock(v: Any) = v != lock
    /**
     * The type is inferred from lock as Any, so this holder accepts values of any type; lock is
     * its starting value and the one that notLock excludes.
     */
    var lockSubject = a_2.x(lock)
        private set
    // 초기값(lock)을 제외한 BundleBenefitInfo만 전달
    var bundleBenefitInfo: m_2<BundleBenefitInfo> = lockSubject.i { notLock(it) }.f(BundleBenefitInfo::class.java)
        private set

    /**
     * Both start with an empty Event list wrapped in ConsumableEvent, while eventList below holds
     * the bare list.
     */
    val eventListConsumable = a_2.x(ConsumableEvent(emptyList<Event>()))
    val eventListConsumable2 = a_2.x(ConsumableEvent(emptyList<Event>()))
    val eventList = a_2.x(emptyList<Event>())

    val flagO = b_2.x<Boolean>()

    val userTickets = a_2.x(emptyList<UserTicket>())

    val userTickets2 = a_2.x(emptyList<UserTicket>())

    /**
     * Being a set, adding an id that is already present leaves it unchanged; being a var, callers
     * may also swap in a whole new set.
     */
    var selectedIds = mutableSetOf<Int>()
    var ticketProducts = emptyList<TicketProduct>()
    /**
     * These plain vars are separate from storeProductsState and saleProductsState below; nothing
     * in AppState copies one into the other, so the two can differ unless the writer sets both.
     */
    var storeProducts = emptyList<Product>()
    var bundleProducts = emptyList<Product>()
    var saleProducts = emptyList<Product>()

    // 상품 데이터
    val storeProductsState = a_2.x(emptyList<Product>())
    val saleProductsState = a_2.x(emptyList<Product>())

    // 장르 데이터
    var genres = emptyList<Genre>()

    var storyTabs = emptyList<StoryTab>()
    /**
     * Each entry pairs a MutableList of StoryItem with a String, so the lists can be changed in
     * place without reassigning the var.
     */
    var pendingLists = emptyList<Pair<MutableList<StoryItem>, String>>()
    var queuedLists = emptyList<Pair<MutableList<StoryItem>, String>>()
    var itemList = emptyList<GenreItem>()
    var label: String = ""

    /**
     * These start as null and stay null until assigned, so readers must handle null; retryCount is
     * the only non-null field in this group and starts at 0.
     */
    var termCurrency: TermCurrency? = null
    var userInfo: UserInfo? = null
    var retryCount = 0
    var openScenario: OpenScenario? = null
    var playDone: PlayDone? = null
    var rewards: MutableList<Reward>? = null
    var productInfo: ProductInfo? = null
    var packageInfo: PackageInfo? = null
}
