/*
 * Callback that receives one Boolean result; PollUiTask uses it to report the outcome of its
 * polling.
 */
package com.cyridex.ime;

public interface BooleanCallback {

    void onResult(Boolean result);
}
