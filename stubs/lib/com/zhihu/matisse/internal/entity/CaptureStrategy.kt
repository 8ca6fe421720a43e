// Stand-in for Matisse's com.zhihu.matisse.internal.entity.CaptureStrategy (an image picker library not served here):
// where a captured photo goes, shared through the FileProvider with this authority. The stand-in keeps photos in the
// app's external files folder, under Pictures, public or not.
package com.zhihu.matisse.internal.entity

class CaptureStrategy(val isPublic: Boolean, val authority: String)
