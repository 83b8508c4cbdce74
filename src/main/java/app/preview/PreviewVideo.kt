package app.preview

/** A scenario's preview video (preview_list): its title, YouTube video id and thumbnail image. */
data class PreviewVideo(
    val title: String,
    val id: String,
    val thumbnailUrl: String
)
