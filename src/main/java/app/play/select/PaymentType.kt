package app.play.select

/**
 * How the options of a select message are paid for: a permanent unlock, a temporary one, or a
 * select ticket. OptionAdapter draws each option's price badge from it.
 */
enum class PaymentType {
    PERMANENT,
    TEMPORARY,
    TICKET,
}
