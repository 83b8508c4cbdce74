package com.jalnelia.picka.model.shorts.prompt

/** Why making a shorts dialog failed, by the reason string the server sends. */
enum class DialogMakeErrorType(val value: String) {
    DANGEROUS("dangerous"),
    OTHER("other"),
    GPT_ERROR("gpt_error")
}
