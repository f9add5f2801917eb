/* Stand-in for MVCHelper-Library 1.x's ResponseSender (not served by any registry); may be called from any thread. */
package com.shizhefei.mvc;

public interface ResponseSender<DATA> {
    void sendData(DATA data);

    void sendError(Exception exception);
}
