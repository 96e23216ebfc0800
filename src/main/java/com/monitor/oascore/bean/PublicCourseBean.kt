/*
 * Fieldless payload type passed to getPublicCourseSuccess.
 */
package com.monitor.oascore.bean

class PublicCourseBean
