/*
 * Empty interface that declares no methods or constants.
 */
package com.mitetec;

public interface Marker {
}
