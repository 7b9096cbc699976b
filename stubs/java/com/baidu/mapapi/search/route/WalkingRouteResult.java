// Stand-in for the Baidu map search SDK (a route service, not served): a walking route answer
// (the app never asks for one).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
