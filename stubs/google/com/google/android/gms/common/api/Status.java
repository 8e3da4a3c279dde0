// Stand-in for Play services: the status of a finished call.
package com.google.android.gms.common.api;

public class Status implements Result {
    private final String statusMessage;

    public Status(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
