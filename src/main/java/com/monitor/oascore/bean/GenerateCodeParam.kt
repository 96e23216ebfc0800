/*
 * Wraps a single count field, held as a String rather than a number.
 */
package com.monitor.oascore.bean

data class GenerateCodeParam(
    val count:String
)
