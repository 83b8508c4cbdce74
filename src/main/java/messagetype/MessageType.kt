package messagetype

/**
 * The body_type of a play message: what its body holds. value is the number on the wire and in
 * play_messages.body_type; code is the same number under the name the view code uses.
 */
enum class MessageType(val value: Int) {
    Text(100),
    Info(110),
    Image(200),
    Link(210),
    Sound(300),
    Line(400),
    Video(500),
    VideoShortForm(520),
    Promotion(600),
    Callback(700),
    CallComplete(800),
    CallPass(810),
    CallCancel(820),
    CallFake(830),
    Post(900),
    Comment(910),
    Paywall(1000),
    RennoVan(1100);

    val code: Int get() = value
}
