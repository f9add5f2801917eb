/*
 * Extracts only the resultStatus value from the SDK's semicolon-separated result text and ignores
 * the other sections.
 */
package com.nortevik.huishenghuo.alipay;

/**
 * 解析支付宝返回的 "resultStatus={...};result={...};memo={...}"。resultStatus 9000 成功，8000 处理中，其余未支付。
 */
public class PayResult {

    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={")) {
                // Takes the text between the prefix and the last closing brace, so
                // "resultStatus={9000}" gives "9000". A null input, or no matching part, leaves
                // resultStatus null.
                resultStatus = part.substring("resultStatus={".length(), part.lastIndexOf("}"));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
