/*
 * Fieldless payload type passed to orderPaySuccess after a payment request.
 */
package com.monitor.oascore.bean

class OrderPaymentBean
