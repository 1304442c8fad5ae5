package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (the library is not served): the layout
 * that a refresh or load-more listener is called for.
 */
public interface RefreshLayout {
}
