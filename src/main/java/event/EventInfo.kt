package event

/** The type of ChatStateHolder.eventInfo; no file reads or sets a field of it, so it declares none. */
class EventInfo
