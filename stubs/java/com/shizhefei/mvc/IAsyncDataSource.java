/* Stand-in for MVCHelper-Library 1.x's IAsyncDataSource (not served by any registry). */
package com.shizhefei.mvc;

public interface IAsyncDataSource<DATA> {
    RequestHandle refresh(ResponseSender<DATA> sender) throws Exception;

    RequestHandle loadMore(ResponseSender<DATA> sender) throws Exception;

    boolean hasMore();
}
