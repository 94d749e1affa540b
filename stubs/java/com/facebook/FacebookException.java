// Stand-in for the Facebook SDK's FacebookException (the Facebook services are not reachable here).
package com.facebook;

public class FacebookException extends RuntimeException {
}
