/*
 * Order-list filter carrying a single integer pay_status value.
 */
package com.monitor.oascore.bean

data class MyOrderParam(val pay_status: Int)
