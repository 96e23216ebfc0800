/*
 * Request body carrying only a page number, as used by getMessageList.
 */
package com.monitor.oascore.bean

data class PageParam(val page: Int)
