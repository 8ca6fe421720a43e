/*
 * Holds an id and name and nests children of the same type to form a tree; children default to
 * null.
 */
package com.zenrebex.Energy.homepage.bean

import java.io.Serializable

data class  CitysBean(var id:Int,var name:String,var cityChildren:List<CitysBean>? = null):  Serializable
