// Stand-in for Matisse's com.zhihu.matisse.MimeType (an image picker library not served here): the pickable types.
package com.zhihu.matisse

enum class MimeType(val mimeTypeName: String) {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/x-ms-bmp"), WEBP("image/webp");

    companion object {
        fun ofImage(): Set<MimeType> = entries.toSet()
    }
}
