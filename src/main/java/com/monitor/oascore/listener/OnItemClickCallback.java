/*
 * The overloads report a position alone, a position with its item, or a group position and
 * position with a type string.
 */
package com.monitor.oascore.listener;

/**
 * 列表点击回调
 */
public interface OnItemClickCallback {

    void onItemClick(int position);

    void onItemClick(Object obj, int position);

    void onItemClick(int groupPos, int position, String type);
}
