/*
 * Declares an empty final class with no fields or methods.
 */
package com.mitetec;

public final class Marker2 {

}
