package room

/** The type of ChatStateHolder.roomEntry; no file reads or sets a field of it, so it declares none. */
class RoomEntry
