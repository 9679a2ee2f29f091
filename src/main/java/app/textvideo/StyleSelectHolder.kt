package app.textvideo

import com.melvovan.reccloud.http.data.textvideo.StyleItem

/** Receives the video style the user picked in the text-to-video style list. */
typealias StyleSelectHolder = (StyleItem) -> Unit
