/*
 * An empty model class with no fields or methods.
 */
package com.galribex.core.model;

public class AdExtra {
}
