/* Stand-in for NoHttp 1.0's RequestMethod (not served by any registry). */
package com.yolanda.nohttp;

public enum RequestMethod {
    GET, POST, HEAD
}
