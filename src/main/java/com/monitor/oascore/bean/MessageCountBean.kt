/*
 * Fieldless payload type passed to getMessageCountSuccess.
 */
package com.monitor.oascore.bean

class MessageCountBean
