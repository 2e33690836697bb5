/*
 * Empty interface: implementing it marks a type without adding any methods.
 */
package com.mitetec;

public interface Tagged {
}
