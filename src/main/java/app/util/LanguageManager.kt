package app.util

/**
 * The KO/EN/JP switch. One build serves one language; its flavor (language + prod/dev) decides
 * which language the screens show and which language-only features are on.
 */
object LanguageManager {
    enum class Language { KO, EN, JP }

    enum class Flavor(val value: String, val language: Language, val isDev: Boolean) {
        KO_PROD("koProd", Language.KO, false),
        KO_DEV("koDev", Language.KO, true),
        EN_PROD("enProd", Language.EN, false),
        EN_DEV("enDev", Language.EN, true),
        JP_PROD("jpProd", Language.JP, false),
        JP_DEV("jpDev", Language.JP, true),
    }

    /** The release the build was made for (picka.release: KO, EN or JP; the Korean one by default), never a dev flavor. */
    val flavor: Flavor = Flavor.valueOf(System.getProperty("picka.release", "KO") + "_PROD")

    fun currentLanguage(): Language = flavor.language

    /** Dev builds: debug logging, server-side purchase shortcut, parse errors rethrown. */
    fun isDebugMode(): Boolean = flavor.isDev

    /** The story button on the ending screen exists only in the Korean service. */
    fun isOneStoryButtonEnabled(): Boolean = currentLanguage() == Language.KO

    /** The AI companion (and its notification channel) is a Korean-service feature. */
    fun isPriviZaEnabled(): Boolean = currentLanguage() == Language.KO

    /** The message-count unlock gate in the play screen is on for the Korean service. */
    fun isUnlockGateEnabled(): Boolean = currentLanguage() == Language.KO

    /** The first tutorial can be skipped in the Korean service. */
    fun isTutorialSkippable(): Boolean = currentLanguage() == Language.KO

    /** The story-tab tip is shown in the Korean service. */
    fun isStoryTipEnabled(): Boolean = currentLanguage() == Language.KO

    /** The tutorial-end story suggestion is offered in the Korean service. */
    fun isStorySuggestEnabled(): Boolean = currentLanguage() == Language.KO

    /** The swipe-tutorial hand animation plays only in the Korean service. */
    fun shouldSkipAnimation(): Boolean = currentLanguage() != Language.KO

    /** Rewarded video comes from IronSource outside the Korean service. */
    fun isIronSourceAdEnabled(): Boolean = currentLanguage() != Language.KO

    /** The story detail's preview videos are shown in the Korean service. */
    fun isPreviewAvailable(): Boolean = currentLanguage() == Language.KO
}
