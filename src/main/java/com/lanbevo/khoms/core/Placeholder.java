/*
 * Declares an empty public class with no members.
 */
package com.lanbevo.khoms.core;

public class Placeholder {
}
