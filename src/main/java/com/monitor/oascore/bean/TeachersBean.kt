/*
 * An empty class with no fields, methods or constructor parameters.
 */
package com.monitor.oascore.bean

class TeachersBean
