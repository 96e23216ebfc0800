/*
 * Every overload does nothing, so a subclass overrides only the one its list actually calls and
 * inherits the rest.
 */
package com.monitor.oascore.listener;

/**
 * 列表点击回调的空实现，按需覆写
 */
public class OnItemSubClick implements OnItemClickCallback {

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onItemClick(Object obj, int position) {
    }

    @Override
    public void onItemClick(int groupPos, int position, String type) {
    }
}
