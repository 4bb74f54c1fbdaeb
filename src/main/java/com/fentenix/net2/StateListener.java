/*
 * Declares StateListener as a public interface with no methods, so implementing it adds no
 * obligations.
 */
package com.fentenix.net2;

public interface StateListener {
}
