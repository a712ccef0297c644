/*
 * Gson envelope for page results: a result status plus a data payload.
 */
package com.belvelio.FXCQ1;

public class ExchangeData {
    public Object data;
    public String result;
}
