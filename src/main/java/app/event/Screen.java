/*
 * Screen identifiers, each with a lowercase string code read through getValue. A private Kotlin
 * EnumEntries list also holds every constant.
 */
package app.event;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Each screen maps to a lowercase string value, for example LORVOLIN_POPUP gives "lorvolin_popup".
 */
public enum Screen {
    PLAY("play"),
    MAIN("main"),
    CHAT_LIST("chat_list"),
    FRIEND_LIST("friend_list"),
    STORY_LIST("story_list"),
    MY_INFO("my_info"),
    MORE("more"),
    LORVOLIN("lorvolin"),
    LORVOLIN_POPUP("lorvolin_popup"),
    ENDING_BOOK("ending_book"),
    MAIN_POPUP("main_popup"),
    MY_TICKET("my_ticket"),
    SHOP_FREE("shop_free"),
    TAROT("tarot"),
    AI_CHARACTER_TALK("ai_character_talk"),
    AI_BUBBLE("ai_bubble");

    private final String value;
    /**
     * The list is built after all constants exist and keeps declaration order, PLAY first and
     * AI_BUBBLE last. It is a raw EnumEntries, so reading it gives Object rather than Screen.
     */
    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(Screen.values());

    private Screen(String value) {
        this.value = value;
    }

    /**
     * Gives the string given to the constant, such as "shop_free" for SHOP_FREE.
     */
    public final String getValue() {
        return this.value;
    }
}
