/*
 * Defines nameMarker by passing a literal unchanged through StringResources.get.
 */
package org.bitspark.android;

import strings.StringResources;

public class AccountConfig {
    public static final String nameMarker = StringResources.get("");
}
