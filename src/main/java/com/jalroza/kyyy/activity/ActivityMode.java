/*
 * Study modes that list screens read from their static mode fields.
 */
package com.jalroza.kyyy.activity;

public enum ActivityMode {
    NEW_CHAPTER, REVIEW, IMPORTANT
}
