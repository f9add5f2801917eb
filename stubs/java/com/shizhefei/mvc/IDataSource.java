/* Stand-in for MVCHelper-Library 1.x's IDataSource (not served by any registry): run off the main thread by the helper. */
package com.shizhefei.mvc;

public interface IDataSource<DATA> {
    DATA refresh() throws Exception;

    DATA loadMore() throws Exception;

    boolean hasMore();
}
