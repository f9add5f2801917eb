/* Stand-in for MVCHelper-Library 1.x's IDataCacheLoader (not served by any registry). */
package com.shizhefei.mvc;

public interface IDataCacheLoader<DATA> {
    DATA loadCache(boolean isEmpty);
}
