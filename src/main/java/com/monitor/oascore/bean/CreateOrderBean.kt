/*
 * Fieldless payload type passed to createOrderSuccess once an order is created.
 */
package com.monitor.oascore.bean

class CreateOrderBean
