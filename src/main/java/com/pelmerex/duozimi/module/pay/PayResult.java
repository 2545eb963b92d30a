package com.pelmerex.duozimi.module.pay;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The string Alipay's PayTask.pay returns, in the form
 * resultStatus={9000};memo={...};result={...}. resultStatus "9000" means paid, "8000" means the
 * payment is still being processed; anything else failed or was cancelled. The memo (a message
 * for the user) is not kept.
 */
public class PayResult {

    /**
     * A key, then its value in braces up to the "}" that ends the whole string or is followed by
     * the next key. The result value is JSON and holds braces of its own.
     */
    private static final Pattern FIELD = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        Matcher matcher = FIELD.matcher(rawResult);
        while (matcher.find()) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
