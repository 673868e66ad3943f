/*
 * Callback that receives a clicked item's object and its position.
 */
package com.jc.yhf.helper.listener

interface ItemClickListener {
     fun OnItemClick(objects: Any,position:Int)
}
