/*
 * Fieldless parameter type passed to addToCollect and cancelCollect requests.
 */
package com.monitor.oascore.bean

class AddCollectParam
