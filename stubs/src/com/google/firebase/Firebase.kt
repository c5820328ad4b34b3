// Stand-in for Firebase (analytics and remote config): the real SDK needs a Firebase project and
// Google's servers. Events are written to Android's log; remote config holds no values.
package com.google.firebase

object Firebase
