/* Stand-in for MVCHelper-Library 1.x's RequestHandle (not served by any registry; the library spells it cancle). */
package com.shizhefei.mvc;

public interface RequestHandle {
    void cancle();

    boolean isRunning();
}
