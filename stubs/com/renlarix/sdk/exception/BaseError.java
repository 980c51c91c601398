// Stand-in for the renlarix SDK's error type.
package com.renlarix.sdk.exception;

public class BaseError extends Exception {
}
