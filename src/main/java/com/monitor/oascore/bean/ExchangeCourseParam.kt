/*
 * Declares an empty class with no properties, body or methods.
 */
package com.monitor.oascore.bean

class ExchangeCourseParam
