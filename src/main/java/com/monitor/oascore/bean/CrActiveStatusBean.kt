/*
 * Fieldless payload type for the course-status and award-detail results.
 */
package com.monitor.oascore.bean

class CrActiveStatusBean
