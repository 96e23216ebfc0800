/*
 * Fieldless payload type passed to getAgentQRcodeSuccess by its subscriber.
 */
package com.monitor.oascore.bean

class ExtendQRcodeBean
