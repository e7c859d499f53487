/*
 * Home event record: an image, a title and an int tag.
 */
package org.bitspark.android.beans;

public class EventBean {
    public String image;
    public String title;
    public int tag;
}
