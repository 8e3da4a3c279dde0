// Stand-in for Play services: names an API that a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public class Api<O> {
    public Api() {
    }
}
