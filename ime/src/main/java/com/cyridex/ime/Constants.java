/*
 * Declares an empty final class with no members.
 */
package com.cyridex.ime;

public final class Constants {
}
