// Stand-in for Firebase Authentication: a signed-in user, which this stand-in never has.
package com.google.firebase.auth;

public class FirebaseUser {
}
