/*
 * Same shape as the token callbacks: child_logo on success, desc and errorDesc on failure, plus
 * start, end and duration.
 */
package com.zalvetia.sdk.listener;

public interface OpenLoginAuthCallbaks {
    void openPageSuccessed(int status, int cmd, String logo, String child_logo, long startTime, long endTime, long duration);

    void openPageFailed(int status, int cmd, String logo, String desc, String errorDesc, long startTime, long endTime, long duration);
}
