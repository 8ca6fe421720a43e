/*
 * Empty callback for the photo-taking path; invoking it has no effect.
 */
package com.zenrebex.Energy.mine.activity

val TakePhotoNoop: () -> Unit = {}
