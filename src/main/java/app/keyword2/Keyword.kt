package app.keyword2

/** A keyword is its label, as the server sends it and the chips show it. */
typealias Keyword = String
