/*
 * Declares an empty class, so an instance carries nothing beyond its type.
 */
package com.selriria.dranerex.model;

public class UnlockPrivacyEvent {
}
