package playrecord

/** The type of ChatStateHolder.playRecord; no file reads or sets a field of it, so it declares none. */
class PlayRecord
