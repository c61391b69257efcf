/*
 * Stand-in for the old AdMob SDK's AdRequest, which no package registry serves: an empty request
 * that the stand-in AdView accepts.
 */
package com.google.ads;

/**
 * Holds nothing, unlike AdMob's AdRequest, which carries options such as test devices.
 */
public class AdRequest {
}
