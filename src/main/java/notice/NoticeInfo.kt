package notice

/** The type of ChatStateHolder.noticeInfo; no file reads or sets a field of it, so it declares none. */
class NoticeInfo
