// Stand-in for SmartRefreshLayout 1.1's com.scwang.smartrefresh.layout.api.RefreshLayout (not served):
// only the type the listeners are handed; nothing is called through it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
