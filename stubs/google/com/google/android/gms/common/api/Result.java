// Stand-in for Play services: what a pending call hands back.
package com.google.android.gms.common.api;

public interface Result {
}
