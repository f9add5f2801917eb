/* Stand-in for MVCHelper-Library 1.x's IDataAdapter (not served by any registry). */
package com.shizhefei.mvc;

public interface IDataAdapter<DATA> {
    void notifyDataChanged(DATA data, boolean isRefresh);

    DATA getData();

    boolean isEmpty();
}
