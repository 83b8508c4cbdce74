/*
 * Feeds sample suggested-scenario cards to Compose preview tooling: a composable parameter
 * annotated with @PreviewParameter that points at this provider is rendered once for each
 * SuggestedScenarioInfo in values, in declaration order. The data is fixed at construction, so
 * every preview run shows the same six cards, and building them involves no network call or
 * repository. All six entries carry the same badge text and five share the same three hashtags.
 * Differences between previews therefore come from the title, image, role fields, subtitle and
 * description.
 */
package com.jalnelia.picka.component.preview.parameter.story

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import scenario3.SuggestedScenarioInfo

/**
 * The tooling creates this class reflectively through its no-argument constructor, so it must stay
 * a plain class without constructor parameters. Because values is a val initialized once from
 * sequenceOf over fixed elements, it can be iterated again on every render and yields the same
 * objects each time. The inherited count is taken by iterating it, which gives six here. Adding an
 * entry adds a preview variant, and moving an edge-case entry forward changes which cards appear
 * first when a preview caps how many values it takes. Several descriptions embed \n line breaks,
 * which tests multi-line wrapping alongside the overlong-text case.
 */
class SuggestedScenarioInfoParameterProvider : PreviewParameterProvider<SuggestedScenarioInfo> {
    /**
     * A preview's limit takes values from the front, so the realistic entries come first and the
     * edge cases last. The id 200 entry has an empty roleName and roleImage,
     * covering the no-character case. The id 0 entry fills title, roleName, subTitle,
     * description and one tag with overlong text to check clipping. It also uses a random
     * picsum.photos image. Every entry uses roleType 10, so no other mode is previewed here.
     */
    override val values = sequenceOf(
        SuggestedScenarioInfo(
            scenarioId = 866,
            title = "CC 방지 위원회 : JM카드",
            image = "https://assets.example/images/866/866_thumbnail_re-656x800.png",
            roleType = 10,
            roleName = "신다영",
            roleImage = "https://assets.example/images/866/866_pf_cc_dy-627x627.png",
            subTitle = "지금부터 모든 사내 연애는 금지됩니다.",
            badge = "강력 추천",
            description = "“우리는 CC(Company Couple)를 없애고\n조직의 효율을 높이는 것을 목표로 합니다.”\n\n평화로운 어느 날 JM 카드에 들이닥친 CC 방지 위원회.\n사적인 대화, 사적인 만남, 사적인 접촉까지 모두 금지!\n그러나 예상치 못한 곳에서 피어나는 비밀스러운 로맨스,\n3년차 마케터 여름이 겪게 될 아찔한 사내 연애의 결말은?",
            keywordList = listOf("#연애프로그램", "#다정남주", "#로맨스"),
        ),
        SuggestedScenarioInfo(
            scenarioId = 235,
            title = "이달의연애: 나비효과",
            image = "https://cdn.example/images/230/230_image-328x400.png",
            roleType = 10,
            roleName = "하연우",
            roleImage = "https://cdn.example/images/230/230_yw_pf-720x720.png",
            subTitle = "믿고 보는 피카의 대표 시리즈 최신작",
            badge = "강력 추천",
            description = "일러스트레이터로 바쁜 나날을 보내는 윤슬, 설렘 가득한 연애 실험에서 마음을 흔들 상대를 만날 수 있을까?",
            keywordList = listOf("#연애프로그램", "#다정남주", "#로맨스"),
        ),
        SuggestedScenarioInfo(
            scenarioId = 193,
            title = "연애 해 봄?",
            image = "https://assets.example/images/193/193_image-328x400.png",
            roleType = 10,
            roleName = "이봄이",
            roleImage = "https://assets.example/images/193/cLove_img00-400x600.jpg",
            subTitle = "봄이의 좌충우돌 사내연애 성공기!",
            badge = "강력 추천",
            description = "입사 2년 차 봄이와 그녀의 짝사랑 상대인 은상, 그리고 봄이의 짝사랑을 지켜보는 남사친 현우까지! 세 사람의 로맨스는 어떻게 될까요? 봄이의 좌충우돌 연애의 결말을 찾아주세요!",
            keywordList = listOf("#연애프로그램", "#다정남주", "#로맨스"),
        ),
        SuggestedScenarioInfo(
            scenarioId = 843,
            title = "그해 마니또",
            image = "https://assets.example/images/843/843_image-656x800-100674540.png",
            roleType = 10,
            roleName = "새연♥︎",
            roleImage = "https://assets.example/images/843/843_pf_sy-400x400.png",
            subTitle = "우리들의 마지막 겨울방학",
            badge = "강력 추천",
            description = "실연의 상처를 극복 중인 열아홉 소녀 혜도. \n졸업을 앞두고 친구들과 함께 추억 쌓기를 하던 중 작은 복병을 맞닥뜨린다. 그건 바로, 잘난 척 아는 척 선수인데다가 특급비밀인 그녀의 짝사랑까지 모두 알고 있다는, 너무나 수상하고 잘생긴 마니또!\n과연, 혜도는 그토록 바라던 첫사랑에 성공할 수 있을까?\n\n🌼 [그해 마니또] 서하늘 작가님의 한마디🌼\n다수의 웹소설 플랫폼에서 로맨스소설 작가로 활동중인 서하늘입니다. 제 안의 다양한 이야기를, 더욱 재미있는 형태로 나누어 보고자 피카오븐으로 인사드리게 되었어요. 사람의 마음을 움직이는 보배로운 글을 쓰고 싶습니다.\n서하늘 작가님 블로그: https://writer-blog.example/author",
            keywordList = listOf("#연애프로그램", "#다정남주", "#로맨스"),
        ),
        SuggestedScenarioInfo(
            scenarioId = 200,
            title = "안녕, 맥스",
            image = "https://assets.example/images/200/200_big-686x800.png",
            roleType = 10,
            roleName = "",
            roleImage = "",
            subTitle = "무채색의 내 일상에 들어온 너",
            badge = "강력 추천",
            description = "실연의 상처를 극복 중인 열아홉 소녀 혜도. \n졸업을 앞두고 친구들과 함께 추억 쌓기를 하던 중 작은 복병을 맞닥뜨린다. 그건 바로, 잘난 척 아는 척 선수인데다가 특급비밀인 그녀의 짝사랑까지 모두 알고 있다는, 너무나 수상하고 잘생긴 마니또!\n과연, 혜도는 그토록 바라던 첫사랑에 성공할 수 있을까?\n\n🌼 [그해 마니또] 서하늘 작가님의 한마디🌼\n다수의 웹소설 플랫폼에서 로맨스소설 작가로 활동중인 서하늘입니다. 제 안의 다양한 이야기를, 더욱 재미있는 형태로 나누어 보고자 피카오븐으로 인사드리게 되었어요. 사람의 마음을 움직이는 보배로운 글을 쓰고 싶습니다.\n서하늘 작가님 블로그: https://writer-blog.example/author",
            keywordList = listOf("#연애프로그램", "#다정남주", "#로맨스"),
        ),
        SuggestedScenarioInfo(
            scenarioId = 0,
            title = "스토리 타이틀이 입력됩니다. 타이틀은 최대 두 줄까지 표시되며 두 줄 이상인 경우 생략 부호가 표시됩니다.",
            image = "https://picsum.photos/200/300",
            roleType = 10,
            roleName = "유저 닉네임이 입력됩니다. 닉네임은 최대 한 줄까지 표시되며 한 줄 이상인 경우 생략 부호가 표시됩니다.",
            roleImage = "",
            subTitle = "스토리 정보가 입력됩니다. 스토리 정보는 최대 두 줄까지 표시되며 두 줄 초과시 말줄임표로 표시됩니다.",
            badge = "강력 추천",
            description = "스토리 설명이 입력됩니다. 스토리 설명은 최대 세 줄까지 표시되며 세 줄 초과 시 말줄임표로 표시됩니다. 스토리 설명이 입력됩니다. 스토리 설명은 최대 세 줄까지 표시되며 세 줄 초과 시 말줄임표로 표시됩니다. 스토리 설명이 입력됩니다. 스토리 설명은 최대 세줄까지 표시되며 세 줄 초과 시 말줄임표로 표시됩니다.",
            keywordList = listOf(
                "#스토리 키워드가 입력됩니다.",
                "#스토리 키워드가 입력됩니다.",
                "#스토리 키워드가 입력됩니다. 스토리 키워드는 최대 두 줄까지 표시되며 두 줄 초과 시 생략 부호가 표시됩니다.",
            ),
        ),
    )
}
