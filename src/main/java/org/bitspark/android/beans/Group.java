/*
 * Channel group with an id and a display name; GroupCache keys groups by that id.
 */
package org.bitspark.android.beans;

public class Group {
    public int id;
    public String name;
}
