package play

// play에서 필요한 데이터
data class PlayScenario(
    val id: Int,                    // 플레이한 시나리오 ID
    val scenarioType: Int,          // 시나리오 타입 ID
    val scenarioId: Int,            // 시나리오 ID
    val scenarioTitle: String,      // 시나리오 제목
    val scenarioSubTitle: String,   // 시나리오 서브 제목
    val scenarioImage: String,      // 시나리오 이미지
    val stageId: String,            // 현재 플레이 중인 스테이지 ID
    val stageType: String,          // 현재 플레이 중인 스테이지 타입
    val stageImage: String,         // 현재 플레이 중인 스테이지 배경
    val stageTitle: String,         // 현재 플레이 중인 스테이지 제목
    val stageSubTitle: String,      // 현재 플레이 중인 스테이지 부제목
    val roleType: Int,              // 현재 플레이하는 역할군 ID
    val roleKey: String,            // 현재 플레이하는 역할군 키값
    val roleActor: String,          // 현재 플레이하는 사람 정보
    val roleName: String,           // 현재 플레이하는 역할군 이름
    val roleMessage: String,        // 현재 플레이하는 역할군 메시지
    val roleImage: String,          // 현재 플레이하는 역할군 이미지
    val roleBackground: String,     // 현재 플레이하는 역할군 배경 이미지
    val status: String,             // 현재 플레이하는 스테이지 상태
    val totalSaveNum: Int,          // 스테이지 전체 저장 수
    val openSaveNum: Int,           // 스테이지 선택 전체 저장 수
    val userSaveNum: Int,           // 스테이지 현재 사용자 저장 수
    val badge: Int,                 // 현재 플레이하고 있는 스테이지 보유 아이템 수
    val timestamp: Long,            // 데이터 저장 타임스탬프
    var activation: Boolean = false,    // 시나리오 사용 가능
    val playCount: Int = 0, // 플레이 횟수
    val hidden: Boolean = false
)
