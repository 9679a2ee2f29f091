package app.welvimex

import com.melvovan.reccloud.R

/**
 * Where the new video replica takes its source from. The order is relied on by ordinal checks:
 * only TEMPLATE (0) is available; LINK and LOCAL show the "unavailable" tip.
 * Each type carries the icon, title and description of its empty source card and the text of
 * the card's action button.
 */
enum class ReplicaSourceType(val iconRes: Int, val titleRes: Int, val descRes: Int, val actionRes: Int) {
    /**
     * Ordinal 0. Moving or inserting an entry changes which type the ordinal checks treat as
     * available.
     */
    TEMPLATE(
        R.mipmap.bg_video_replica_upload,
        R.string.key_new_video_replica_source_template_title,
        R.string.key_new_video_replica_source_template_desc,
        R.string.key_new_video_replica_choose_template,
    ),
    LINK(
        R.mipmap.ic_stt_export_link_normal,
        R.string.key_new_video_replica_source_link_title,
        R.string.key_new_video_replica_source_link_desc,
        R.string.key_new_video_replica_source_link_action,
    ),
    /**
     * Shares the upload background of TEMPLATE. Only the texts differ.
     */
    LOCAL(
        R.mipmap.bg_video_replica_upload,
        R.string.key_new_video_replica_source_local_title,
        R.string.key_new_video_replica_source_local_desc,
        R.string.key_video_replica_upload_video,
    ),
}
