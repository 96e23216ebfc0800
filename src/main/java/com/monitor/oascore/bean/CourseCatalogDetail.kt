/*
 * Fieldless payload type passed with msg to getCatalogListSuccess.
 */
package com.monitor.oascore.bean

class CourseCatalogDetail
